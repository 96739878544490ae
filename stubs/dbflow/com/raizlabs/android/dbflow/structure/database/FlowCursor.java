/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor with readers that give a default for a missing column or a NULL value. */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(int index, String defaultValue) {
        return has(index) ? getString(index) : defaultValue;
    }

    public String getStringOrDefault(int index) {
        return getStringOrDefault(index, null);
    }

    public String getStringOrDefault(String column, String defaultValue) {
        return getStringOrDefault(getColumnIndex(column), defaultValue);
    }

    public String getStringOrDefault(String column) {
        return getStringOrDefault(getColumnIndex(column), null);
    }

    public int getIntOrDefault(int index) {
        return has(index) ? getInt(index) : 0;
    }

    public int getIntOrDefault(String column) {
        return getIntOrDefault(getColumnIndex(column));
    }

    public Integer getIntOrDefault(String column, Integer defaultValue) {
        int index = getColumnIndex(column);
        return has(index) ? Integer.valueOf(getInt(index)) : defaultValue;
    }

    public long getLongOrDefault(int index) {
        return has(index) ? getLong(index) : 0;
    }

    public long getLongOrDefault(String column) {
        return getLongOrDefault(getColumnIndex(column));
    }

    public Long getLongOrDefault(String column, Long defaultValue) {
        int index = getColumnIndex(column);
        return has(index) ? Long.valueOf(getLong(index)) : defaultValue;
    }

    public double getDoubleOrDefault(String column) {
        int index = getColumnIndex(column);
        return has(index) ? getDouble(index) : 0;
    }

    public Double getDoubleOrDefault(String column, Double defaultValue) {
        int index = getColumnIndex(column);
        return has(index) ? Double.valueOf(getDouble(index)) : defaultValue;
    }

    public float getFloatOrDefault(String column) {
        int index = getColumnIndex(column);
        return has(index) ? getFloat(index) : 0;
    }

    public Float getFloatOrDefault(String column, Float defaultValue) {
        int index = getColumnIndex(column);
        return has(index) ? Float.valueOf(getFloat(index)) : defaultValue;
    }

    /**
     * Any non-zero integer reads as true here; DBFlow's FlowCursor returns true only for exactly
     * 1, so a stored 2 or -1 reads differently.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }

    public boolean getBooleanOrDefault(int index) {
        return has(index) && getBoolean(index);
    }
}

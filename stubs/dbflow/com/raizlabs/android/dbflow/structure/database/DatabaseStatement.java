/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;

/** A compiled statement; the *OrNull binders bind NULL for a null value. */
public class DatabaseStatement implements Closeable {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindStringOrNull(int index, String value) {
        if (value == null) bindNull(index);
        else bindString(index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        if (value == null) bindNull(index);
        else bindLong(index, value.longValue());
    }

    public void bindDoubleOrNull(int index, Double value) {
        if (value == null) bindNull(index);
        else bindDouble(index, value);
    }

    public void bindFloatOrNull(int index, Float value) {
        if (value == null) bindNull(index);
        else bindDouble(index, value);
    }

    /** Returns the new row id, or -1. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
        statement.close();
    }
}

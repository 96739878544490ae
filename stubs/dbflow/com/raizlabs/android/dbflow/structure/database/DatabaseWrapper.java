/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/** An open database. Statements built by the query builder are bound with typed values. */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public FlowCursor rawQuery(String sql, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(sql, selectionArgs));
    }

    public FlowCursor rawQuery(QueryBuilder query) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            bind(sqLiteQuery, query.getArgs());
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.toString(), null, null));
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public DatabaseStatement compileStatement(QueryBuilder query) {
        SQLiteStatement statement = database.compileStatement(query.toString());
        bind(statement, query.getArgs());
        return new DatabaseStatement(statement);
    }

    /**
     * Binds arguments to ? marks 1 to n: null as NULL, Double or Float as REAL, other Numbers as
     * INTEGER, byte arrays as BLOB, anything else by toString.
     */
    private static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Double || value instanceof Float) program.bindDouble(i + 1, ((Number) value).doubleValue());
            else if (value instanceof Number) program.bindLong(i + 1, ((Number) value).longValue());
            else if (value instanceof byte[]) program.bindBlob(i + 1, (byte[]) value);
            else program.bindString(i + 1, value.toString());
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}

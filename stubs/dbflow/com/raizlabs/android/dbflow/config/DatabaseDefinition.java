/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One database: its adapters and migrations (registered by the generated subclass) and its
 * SQLite file, opened on first use. A new file gets every table from the adapters' creation
 * queries. An older file gets any missing table, then the migrations whose version lies above
 * the file's version, in order, within the upgrade's transaction.
 */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Class<?>, QueryModelAdapter<?>> queryModelAdapters = new HashMap<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private String databaseName;
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    protected <T> void addModelAdapter(ModelAdapter<T> adapter, DatabaseHolder holder) {
        modelAdapters.put(adapter.getModelClass(), adapter);
        holder.putDatabaseForTable(adapter.getModelClass(), this);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> adapter, DatabaseHolder holder) {
        queryModelAdapters.put(adapter.getModelClass(), adapter);
        holder.putDatabaseForTable(adapter.getModelClass(), this);
    }

    protected void addMigration(int version, BaseMigration migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    /**
     * Neither this nor areConsistencyChecksEnabled() is read anywhere in this stub, so opening a
     * database never checks the file's integrity or keeps a backup copy, as DBFlow does when these
     * return true.
     */
    public abstract boolean backupEnabled();

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    @SuppressWarnings("unchecked")
    <T> InstanceAdapter<T> getInstanceAdapterForTable(Class<T> table) {
        InstanceAdapter<T> adapter = (InstanceAdapter<T>) modelAdapters.get(table);
        return adapter != null ? adapter : (InstanceAdapter<T>) queryModelAdapters.get(table);
    }

    void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        wrapper = null;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            String name = (databaseName != null ? databaseName : getDatabaseName()) + ".db";
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name, null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    if (isForeignKeysSupported()) db.setForeignKeyConstraintsEnabled(true);
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    wrapper = new DatabaseWrapper(db);
                    createTables();
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    wrapper = new DatabaseWrapper(db);
                    createTables();
                    // Only the BaseMigration objects registered through addMigration run here;
                    // DBFlow also runs the SQL migration files kept in the app's assets for each
                    // version in this range.
                    for (List<BaseMigration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                        for (BaseMigration migration : list) {
                            migration.onPreMigrate();
                            migration.migrate(wrapper);
                            migration.onPostMigrate();
                        }
                    }
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables() {
        for (ModelAdapter<?> adapter : modelAdapters.values()) wrapper.execSQL(adapter.getCreationQuery());
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /** Runs the work in a transaction on the calling thread; it rolls back if the work throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

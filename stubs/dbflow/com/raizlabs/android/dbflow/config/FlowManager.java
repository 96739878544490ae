/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init() loads the app's GeneratedDatabaseHolder (which registers the converters and
 * the database definitions) and applies the config. A second init() closes the databases opened
 * before and starts afresh. Lookups throw for a class that no database knows.
 */
public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) database.close();
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER, e);
        }
        for (DatabaseConfig databaseConfig : config.databaseConfigs) {
            DatabaseDefinition database = holder.getDatabase(databaseConfig.databaseClass);
            if (database != null && databaseConfig.databaseName != null) database.setDatabaseName(databaseConfig.databaseName);
        }
    }

    static Context getContext() {
        return config.context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = holder.getDatabase(databaseClass);
        if (database == null) throw new IllegalArgumentException("No database for " + databaseClass);
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) throw new IllegalArgumentException("No database has a table for " + table);
        return database;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) throw new IllegalArgumentException("No table adapter for " + table);
        return adapter;
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> table) {
        return getDatabaseForTable(table).getInstanceAdapterForTable(table);
    }

    @SuppressWarnings("rawtypes")
    public static TypeConverter getTypeConverterForClass(Class<?> modelClass) {
        return holder.getTypeConverterForClass(modelClass);
    }
}

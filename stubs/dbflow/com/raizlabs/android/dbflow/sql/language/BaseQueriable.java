/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to run a built statement. Without a wrapper, the database of the statement's table is
 * used. Rows are loaded into models by the table's adapter.
 */
public abstract class BaseQueriable<T> {
    Class<T> table;

    BaseQueriable(Class<T> table) {
        this.table = table;
    }

    abstract void appendTo(QueryBuilder queryBuilder);

    boolean isSelect() {
        return false;
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public String getQuery() {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendTo(queryBuilder);
        return queryBuilder.toString();
    }

    public FlowCursor query() {
        return query(database());
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendTo(queryBuilder);
        return wrapper.rawQuery(queryBuilder);
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return load(wrapper, false);
    }

    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        List<T> list = load(wrapper, true);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> load(DatabaseWrapper wrapper, boolean single) {
        InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(wrapper)) {
            while ((!single || list.isEmpty()) && cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /** The first column of the first row as a number (0 when there is no row). */
    public long longValue() {
        return longValue(database());
    }

    public long longValue(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public long count() {
        return longValue();
    }

    public long count(DatabaseWrapper wrapper) {
        return longValue(wrapper);
    }

    public boolean hasData() {
        return longValue() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return longValue(wrapper) > 0;
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        if (isSelect()) query(wrapper).close();
        else executeUpdateDelete(wrapper);
    }

    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendTo(queryBuilder);
        try (DatabaseStatement statement = wrapper.compileStatement(queryBuilder)) {
            return statement.executeUpdateDelete();
        }
    }
}

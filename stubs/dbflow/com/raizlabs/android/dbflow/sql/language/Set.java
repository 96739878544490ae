/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** UPDATE table SET column = value, ... */
public class Set<T> extends BaseQueriable<T> {
    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator[] assignments) {
        super(table);
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendTo(QueryBuilder queryBuilder) {
        queryBuilder.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) queryBuilder.append(", ");
            if (assignments[i] instanceof Operator) ((Operator<?>) assignments[i]).appendAssignment(queryBuilder);
            else assignments[i].appendConditionToQuery(queryBuilder);
        }
    }
}

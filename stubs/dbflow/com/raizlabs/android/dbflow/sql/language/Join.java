/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A JOIN of table J onto the FROM of F. */
public class Join<J, F> {
    private final From<F> from;
    private final Class<J> table;
    private final JoinType type;
    private OperatorGroup on;

    public enum JoinType {
        INNER("INNER"), LEFT_OUTER("LEFT OUTER");

        private final String sql;

        JoinType(String sql) {
            this.sql = sql;
        }
    }

    Join(From<F> from, Class<J> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<F> on(SQLOperator... conditions) {
        on = OperatorGroup.nonGroupingClause(conditions);
        return from;
    }

    void appendTo(QueryBuilder queryBuilder) {
        queryBuilder.append(" ").append(type.sql).append(" JOIN ").append(FlowManager.getTableName(table));
        if (on != null && !on.isEmpty()) {
            queryBuilder.append(" ON ");
            on.appendConditionToQuery(queryBuilder);
        }
    }
}

/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/** The FROM part of a SELECT (select != null) or of a DELETE. */
public class From<T> extends BaseQueriable<T> {
    private final Select select;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public <J> Join<J, T> join(Class<J> table, Join.JoinType type) {
        Join<J, T> join = new Join<>(this, table, type);
        joins.add(join);
        return join;
    }

    public <J> Join<J, T> innerJoin(Class<J> table) {
        return join(table, Join.JoinType.INNER);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> groupBy(IProperty... properties) {
        return where().groupBy(properties);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    @Override
    boolean isSelect() {
        return select != null;
    }

    @Override
    void appendTo(QueryBuilder queryBuilder) {
        if (select != null) select.appendTo(queryBuilder);
        else queryBuilder.append("DELETE");
        queryBuilder.append(" FROM ").append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) join.appendTo(queryBuilder);
    }
}

/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WHERE, GROUP BY, HAVING, ORDER BY and LIMIT of a query; each call adds to this object. */
public class Where<T> extends BaseQueriable<T> {
    private final BaseQueriable<T> parent;
    private final OperatorGroup conditions;
    private final List<IProperty> groupBy = new ArrayList<>();
    private final OperatorGroup having = OperatorGroup.nonGroupingClause();
    private final List<OrderBy> orderBy = new ArrayList<>();
    private Integer limit;

    @SuppressWarnings("unchecked")
    Where(BaseQueriable<T> parent, SQLOperator... conditions) {
        super(parent.table);
        this.parent = parent;
        this.conditions = OperatorGroup.nonGroupingClause(conditions);
        // from() without a class: the table is the one of the first condition's column
        for (SQLOperator condition : conditions) {
            if (table == null && condition instanceof Operator) table = parent.table = (Class<T>) ((Operator<?>) condition).getTable();
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        groupBy.addAll(Arrays.asList(properties));
        return this;
    }

    public Where<T> having(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) having.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property, ascending));
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    @Override
    boolean isSelect() {
        return parent.isSelect();
    }

    @Override
    void appendTo(QueryBuilder queryBuilder) {
        parent.appendTo(queryBuilder);
        if (!conditions.isEmpty()) {
            queryBuilder.append(" WHERE ");
            conditions.appendConditionToQuery(queryBuilder);
        }
        for (int i = 0; i < groupBy.size(); i++) {
            queryBuilder.append(i == 0 ? " GROUP BY " : ", ");
            groupBy.get(i).appendTo(queryBuilder);
        }
        if (!having.isEmpty()) {
            queryBuilder.append(" HAVING ");
            having.appendConditionToQuery(queryBuilder);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            queryBuilder.append(i == 0 ? " ORDER BY " : ", ");
            orderBy.get(i).appendTo(queryBuilder);
        }
        // The limit is bound as a '?' argument here, whereas DBFlow writes the number into the SQL
        // text.
        if (limit != null) queryBuilder.append(" LIMIT ").appendArg(limit);
    }
}

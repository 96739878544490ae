/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND / OR; a clause is written in parentheses. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> links = new ArrayList<>();
    private final boolean parentheses;

    private OperatorGroup(boolean parentheses) {
        this.parentheses = parentheses;
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup(true);
        for (SQLOperator condition : conditions) group.and(condition);
        return group;
    }

    /** A group written without parentheses, as the top level of a WHERE or ON. */
    static OperatorGroup nonGroupingClause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup(false);
        for (SQLOperator condition : conditions) group.and(condition);
        return group;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    private OperatorGroup add(String link, SQLOperator condition) {
        conditions.add(condition);
        links.add(link);
        return this;
    }

    private static boolean isEmpty(SQLOperator condition) {
        if (!(condition instanceof OperatorGroup)) return false;
        for (SQLOperator c : ((OperatorGroup) condition).conditions) if (!isEmpty(c)) return false;
        return true;
    }

    boolean isEmpty() {
        return isEmpty(this);
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (isEmpty()) return;
        if (parentheses) queryBuilder.append("(");
        boolean first = true;
        for (int i = 0; i < conditions.size(); i++) {
            if (isEmpty(conditions.get(i))) continue;
            if (!first) queryBuilder.append(links.get(i));
            conditions.get(i).appendConditionToQuery(queryBuilder);
            first = false;
        }
        if (parentheses) queryBuilder.append(")");
    }
}

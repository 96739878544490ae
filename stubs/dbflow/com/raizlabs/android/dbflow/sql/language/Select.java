/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT [DISTINCT] columns (all when none given), or COUNT(columns) for selectCountOf. */
public class Select {
    private final boolean countOf;
    private final IProperty[] columns;
    private boolean distinct;

    Select(boolean countOf, IProperty[] columns) {
        this.countOf = countOf;
        this.columns = columns;
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    /** FROM the table of the columns the WHERE conditions name (for callers that give no class). */
    public <T> From<T> from() {
        return new From<>(this, null);
    }

    void appendTo(QueryBuilder queryBuilder) {
        queryBuilder.append(distinct ? "SELECT DISTINCT " : "SELECT ").append(countOf ? "COUNT(" : "");
        if (columns.length == 0) queryBuilder.append("*");
        for (int i = 0; i < columns.length; i++) {
            queryBuilder.append(i > 0 ? ", " : "").append(columns[i].getNameAlias().getFullQuery());
        }
        queryBuilder.append(countOf ? ")" : "");
    }
}

/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column name with its optional table, alias and DISTINCT prefix. */
public class NameAlias {
    private final String name;
    private final String table;
    private final String alias;
    private final boolean distinct;
    private final boolean quote;

    private NameAlias(String name, String table, String alias, boolean distinct, boolean quote) {
        this.name = name;
        this.table = table;
        this.alias = alias;
        this.distinct = distinct;
        this.quote = quote;
    }

    public static NameAlias of(String name) {
        return new NameAlias(name, null, null, false, true);
    }

    /** An SQL expression used as is, e.g. a function call. */
    public static NameAlias rawOf(String expression) {
        return new NameAlias(expression, null, null, false, false);
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public NameAlias withTable(String table) {
        return new NameAlias(name, table, alias, distinct, quote);
    }

    public NameAlias as(String alias) {
        return new NameAlias(name, table, alias, distinct, quote);
    }

    public NameAlias distinct() {
        return new NameAlias(name, table, alias, true, quote);
    }

    /** The reference used in conditions and orderings: [table.]name. */
    public String getQuery() {
        String column = quote ? QueryBuilder.quoteIfNeeded(name) : name;
        return table == null ? column : table + "." + column;
    }

    /** The form used in a select list: [DISTINCT ]reference[ AS alias]. */
    public String getFullQuery() {
        return (distinct ? "DISTINCT " : "") + getQuery()
                + (alias == null ? "" : " AS " + QueryBuilder.quoteIfNeeded(alias));
    }

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return of(name);
        }
    }
}

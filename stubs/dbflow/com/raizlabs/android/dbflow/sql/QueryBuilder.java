/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

/** SQL text plus the values bound to its '?' placeholders, in order. */
public class QueryBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    /** Wraps a column or table name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`") || name.equals("*")) return name;
        return "`" + name + "`";
    }

    public QueryBuilder append(Object text) {
        sql.append(text);
        return this;
    }

    /** Appends a placeholder bound to the given database value. */
    public QueryBuilder appendArg(Object value) {
        sql.append('?');
        args.add(value);
        return this;
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}

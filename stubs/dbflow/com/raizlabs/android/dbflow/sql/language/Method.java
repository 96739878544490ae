/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** SQL aggregate functions over columns. */
public class Method extends Property<Object> {

    private Method(String function, IProperty... arguments) {
        super(null, NameAlias.rawOf(function + "(" + list(arguments) + ")"));
    }

    private static String list(IProperty... arguments) {
        if (arguments.length == 0) return "*";
        QueryBuilder queryBuilder = new QueryBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) queryBuilder.append(", ");
            arguments[i].appendTo(queryBuilder);
        }
        return queryBuilder.toString();
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX", properties);
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM", properties);
    }
}

/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** Makes a value usable where a column is expected, e.g. "value IN (colA, colB)". */
public class PropertyFactory {

    public static <T> Property<T> from(final T value) {
        return new Property<T>(null, NameAlias.rawOf("?")) {
            @Override
            public void appendTo(QueryBuilder queryBuilder) {
                queryBuilder.appendArg(Operator.toDatabaseValue(value, null));
            }
        };
    }
}

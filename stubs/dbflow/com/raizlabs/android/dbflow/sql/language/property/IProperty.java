/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A column (or expression) usable in select lists and conditions. */
public interface IProperty {

    NameAlias getNameAlias();

    /** Writes the reference used in conditions, orderings and groupings. */
    void appendTo(QueryBuilder queryBuilder);
}

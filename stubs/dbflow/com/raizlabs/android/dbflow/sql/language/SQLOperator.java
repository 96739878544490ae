/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A condition that writes itself into a query. */
public interface SQLOperator {

    void appendConditionToQuery(QueryBuilder queryBuilder);
}

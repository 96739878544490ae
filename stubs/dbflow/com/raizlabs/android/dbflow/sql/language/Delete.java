/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM a table. */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(null, table);
    }
}

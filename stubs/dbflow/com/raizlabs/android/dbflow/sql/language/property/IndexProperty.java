/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

/** Names an index of a table. The adapters declare them; the stand-in creates no indexes. */
public class IndexProperty<T> {

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... properties) {
    }
}

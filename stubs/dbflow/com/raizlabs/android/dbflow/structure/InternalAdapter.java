/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

/** What a bulk store needs from an adapter. */
public interface InternalAdapter<T> {

    void insertAll(Collection<T> models, DatabaseWrapper wrapper);
}

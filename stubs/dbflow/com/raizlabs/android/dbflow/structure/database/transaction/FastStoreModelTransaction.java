/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.InternalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Inserts a list of models through one adapter. */
public class FastStoreModelTransaction<T> implements ITransaction {
    private final InternalAdapter<T> adapter;
    private final List<T> models;

    FastStoreModelTransaction(InternalAdapter<T> adapter, List<T> models) {
        this.adapter = adapter;
        this.models = models;
    }

    public static <T> Builder<T> insertBuilder(InternalAdapter<T> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        adapter.insertAll(models, databaseWrapper);
    }

    public static final class Builder<T> {
        private final InternalAdapter<T> adapter;
        private final List<T> models = new ArrayList<>();

        Builder(InternalAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            // A null collection throws NullPointerException here; DBFlow's builder skips a null
            // collection.
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(adapter, models);
        }
    }
}

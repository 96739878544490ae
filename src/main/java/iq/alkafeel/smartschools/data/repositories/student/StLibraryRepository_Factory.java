/*
 * Supplies StLibraryRepository objects that wrap an AppRemote. create stores the provider. On each
 * get() the provider is resolved and its result passed to newInstance, which calls the
 * constructor, yielding a new repository every time.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class StLibraryRepository_Factory implements Factory<StLibraryRepository> {
    /**
     * Resolved lazily inside get(), not when the factory is created.
     */
    private final Provider<AppRemote> remoteProvider;

    private StLibraryRepository_Factory(Provider<AppRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StLibraryRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StLibraryRepository_Factory create(Provider<AppRemote> remoteProvider) {
        return new StLibraryRepository_Factory(remoteProvider);
    }

    public static StLibraryRepository newInstance(AppRemote remote) {
        return new StLibraryRepository(remote);
    }
}

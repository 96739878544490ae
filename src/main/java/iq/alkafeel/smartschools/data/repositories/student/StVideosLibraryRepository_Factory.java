/*
 * Produces StVideosLibraryRepository objects backed by an AppRemote. create captures the provider.
 * On every get() the provider is asked for an AppRemote, which newInstance passes to the
 * repository constructor, so each call returns a new repository.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class StVideosLibraryRepository_Factory implements Factory<StVideosLibraryRepository> {
    /**
     * Not dereferenced until get() runs, so a problem in the provider shows up at that point.
     */
    private final Provider<AppRemote> remoteProvider;

    private StVideosLibraryRepository_Factory(Provider<AppRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StVideosLibraryRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StVideosLibraryRepository_Factory create(Provider<AppRemote> remoteProvider) {
        return new StVideosLibraryRepository_Factory(remoteProvider);
    }

    public static StVideosLibraryRepository newInstance(AppRemote remote) {
        return new StVideosLibraryRepository(remote);
    }
}

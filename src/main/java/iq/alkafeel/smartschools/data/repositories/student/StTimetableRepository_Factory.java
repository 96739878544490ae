/*
 * Supplies StTimetableRepository instances wrapping an AppRemote. create records the provider.
 * Each get() resolves an AppRemote from it and forwards it to newInstance, which calls the
 * constructor, so this factory never reuses a repository between calls.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class StTimetableRepository_Factory implements Factory<StTimetableRepository> {
    /**
     * Resolved only inside get(), once per call.
     */
    private final Provider<AppRemote> remoteProvider;

    private StTimetableRepository_Factory(Provider<AppRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StTimetableRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StTimetableRepository_Factory create(Provider<AppRemote> remoteProvider) {
        return new StTimetableRepository_Factory(remoteProvider);
    }

    public static StTimetableRepository newInstance(AppRemote remote) {
        return new StTimetableRepository(remote);
    }
}

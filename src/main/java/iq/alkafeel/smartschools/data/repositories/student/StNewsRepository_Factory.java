/*
 * Builds StNewsRepository instances around an AppRemote for Dagger. create captures the provider.
 * Each get() call fetches an AppRemote from it and passes it to newInstance, which invokes the
 * constructor, so repositories are never reused by this factory.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class StNewsRepository_Factory implements Factory<StNewsRepository> {
    /**
     * Asked for an AppRemote on every get() call.
     */
    private final Provider<AppRemote> remoteProvider;

    private StNewsRepository_Factory(Provider<AppRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StNewsRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StNewsRepository_Factory create(Provider<AppRemote> remoteProvider) {
        return new StNewsRepository_Factory(remoteProvider);
    }

    public static StNewsRepository newInstance(AppRemote remote) {
        return new StNewsRepository(remote);
    }
}

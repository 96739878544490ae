/*
 * Provides StContactsRepository objects backed by an AppRemote. create captures the AppRemote
 * provider. get() resolves it on each call and forwards the result to newInstance, so a new
 * repository is built per request. Code outside Dagger can call newInstance directly with its own
 * AppRemote.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class StContactsRepository_Factory implements Factory<StContactsRepository> {
    private final Provider<AppRemote> remoteProvider;

    private StContactsRepository_Factory(Provider<AppRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StContactsRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StContactsRepository_Factory create(Provider<AppRemote> remoteProvider) {
        return new StContactsRepository_Factory(remoteProvider);
    }

    public static StContactsRepository newInstance(AppRemote remote) {
        return new StContactsRepository(remote);
    }
}

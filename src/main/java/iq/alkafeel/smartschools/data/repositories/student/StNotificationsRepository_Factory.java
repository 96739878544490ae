/*
 * Provides StNotificationsRepository objects backed by a StudentRemote. create wraps the provider.
 * get() resolves it on each call and forwards the StudentRemote to newInstance, which calls the
 * constructor. Callers outside Dagger can use newInstance with a remote they supply themselves.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;

public final class StNotificationsRepository_Factory implements Factory<StNotificationsRepository> {
    /**
     * Stored unresolved so each get() sees whatever the provider returns at that moment.
     */
    private final Provider<StudentRemote> remoteProvider;

    private StNotificationsRepository_Factory(Provider<StudentRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StNotificationsRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StNotificationsRepository_Factory create(
            Provider<StudentRemote> remoteProvider) {
        return new StNotificationsRepository_Factory(remoteProvider);
    }

    public static StNotificationsRepository newInstance(StudentRemote remote) {
        return new StNotificationsRepository(remote);
    }
}

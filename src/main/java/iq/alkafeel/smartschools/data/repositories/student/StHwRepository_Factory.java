/*
 * Builds StHwRepository instances for Dagger from a StudentRemote. create wraps the provider. Each
 * get() call resolves a StudentRemote from it and hands it to newInstance, which invokes the
 * constructor, giving a distinct repository per call.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;

public final class StHwRepository_Factory implements Factory<StHwRepository> {
    /**
     * No null check is made here, so a null provider surfaces only when get() dereferences it.
     */
    private final Provider<StudentRemote> remoteProvider;

    private StHwRepository_Factory(Provider<StudentRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StHwRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StHwRepository_Factory create(Provider<StudentRemote> remoteProvider) {
        return new StHwRepository_Factory(remoteProvider);
    }

    public static StHwRepository newInstance(StudentRemote remote) {
        return new StHwRepository(remote);
    }
}

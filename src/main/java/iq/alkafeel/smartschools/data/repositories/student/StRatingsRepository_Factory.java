/*
 * Builds StRatingsRepository objects around a StudentRemote. create stores the provider. Each
 * get() call resolves a StudentRemote and passes it to newInstance, which runs the repository
 * constructor, giving a fresh repository per request.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;

public final class StRatingsRepository_Factory implements Factory<StRatingsRepository> {
    /**
     * Kept unresolved; get() fetches a StudentRemote from it on every call.
     */
    private final Provider<StudentRemote> remoteProvider;

    private StRatingsRepository_Factory(Provider<StudentRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public StRatingsRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static StRatingsRepository_Factory create(Provider<StudentRemote> remoteProvider) {
        return new StRatingsRepository_Factory(remoteProvider);
    }

    public static StRatingsRepository newInstance(StudentRemote remote) {
        return new StRatingsRepository(remote);
    }
}

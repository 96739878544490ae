/*
 * Creates StQuizzesRepository instances from a StudentRemote and AppExecutors supplied by Dagger
 * providers. create holds both providers. Each get() resolves the remote and then the executors,
 * hands them to newInstance, and newInstance calls the constructor, so every call returns a
 * separate repository.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class StQuizzesRepository_Factory implements Factory<StQuizzesRepository> {
    /**
     * Remote data source provider, queried first in get().
     */
    private final Provider<StudentRemote> remoteProvider;

    /**
     * Executors provider, queried second in get().
     */
    private final Provider<AppExecutors> appExecutorsProvider;

    private StQuizzesRepository_Factory(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.remoteProvider = remoteProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public StQuizzesRepository get() {
        return newInstance(remoteProvider.get(), appExecutorsProvider.get());
    }

    public static StQuizzesRepository_Factory create(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new StQuizzesRepository_Factory(remoteProvider, appExecutorsProvider);
    }

    /**
     * Parameters follow the constructor order; the two types differ, so they cannot be swapped
     * silently.
     */
    public static StQuizzesRepository newInstance(StudentRemote remote, AppExecutors appExecutors) {
        return new StQuizzesRepository(remote, appExecutors);
    }
}

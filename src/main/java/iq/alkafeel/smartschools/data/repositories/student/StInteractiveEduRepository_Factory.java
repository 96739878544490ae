/*
 * Produces StInteractiveEduRepository objects from a StudentRemote and AppExecutors. create
 * records both providers. Each get() resolves them, remote first and then executors, and passes
 * both to newInstance, which calls the constructor. A new repository therefore results on every
 * call, and newInstance also serves callers that already hold both dependencies.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class StInteractiveEduRepository_Factory implements Factory<StInteractiveEduRepository> {
    /**
     * Provider for the remote data source; resolved fresh on each get().
     */
    private final Provider<StudentRemote> remoteProvider;

    /**
     * Provider for the executors handed to the repository alongside the remote; also resolved on
     * each get().
     */
    private final Provider<AppExecutors> appExecutorsProvider;

    private StInteractiveEduRepository_Factory(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.remoteProvider = remoteProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public StInteractiveEduRepository get() {
        // Both providers are queried on every call, in argument order, before the repository
        // exists.
        return newInstance(remoteProvider.get(), appExecutorsProvider.get());
    }

    public static StInteractiveEduRepository_Factory create(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new StInteractiveEduRepository_Factory(remoteProvider, appExecutorsProvider);
    }

    public static StInteractiveEduRepository newInstance(StudentRemote remote,
            AppExecutors appExecutors) {
        return new StInteractiveEduRepository(remote, appExecutors);
    }
}

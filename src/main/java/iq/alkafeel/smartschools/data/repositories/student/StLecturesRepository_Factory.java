package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

/**
 * Creates StLecturesRepository instances from a StudentRemote and AppExecutors, both reached
 * through Dagger providers. create keeps the two providers. Each get() resolves the remote and
 * then the executors and forwards them to newInstance, which runs the constructor, so each request
 * gets its own repository.
 */
public final class StLecturesRepository_Factory implements Factory<StLecturesRepository> {
    private final Provider<StudentRemote> remoteProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private StLecturesRepository_Factory(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.remoteProvider = remoteProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public StLecturesRepository get() {
        // Left-to-right argument evaluation means the remote provider is always asked before the
        // executors provider.
        return newInstance(remoteProvider.get(), appExecutorsProvider.get());
    }

    public static StLecturesRepository_Factory create(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        return new StLecturesRepository_Factory(remoteProvider, appExecutorsProvider);
    }

    /**
     * Argument order mirrors the repository constructor: remote first, executors second.
     */
    public static StLecturesRepository newInstance(StudentRemote remote, AppExecutors appExecutors) {
        return new StLecturesRepository(remote, appExecutors);
    }
}

/*
 * Assembles StInfoRepository, the widest repository here, from five dependencies: a StudentRemote,
 * AppExecutors, the SchoolsApp application object, an AppRemote and the Session. create captures
 * all five providers. get() resolves each of them and passes the results to newInstance, which
 * calls the constructor, so each call builds a new repository with freshly requested dependencies.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class StInfoRepository_Factory implements Factory<StInfoRepository> {
    /**
     * One field per constructor dependency; each is read only inside get().
     */
    private final Provider<StudentRemote> remoteProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<SchoolsApp> schoolsAppProvider;

    private final Provider<AppRemote> appRemoteProvider;

    private final Provider<Session> sessionProvider;

    /**
     * Private, so instances come only from create(), which takes the providers in the same order
     * as the constructor.
     */
    private StInfoRepository_Factory(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider, Provider<SchoolsApp> schoolsAppProvider,
            Provider<AppRemote> appRemoteProvider, Provider<Session> sessionProvider) {
        this.remoteProvider = remoteProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.schoolsAppProvider = schoolsAppProvider;
        this.appRemoteProvider = appRemoteProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public StInfoRepository get() {
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order: remote, executors, app, app remote, session. All five are asked again on every
        // call, and an exception from any of them aborts construction before the repository is
        // built.
        return newInstance(remoteProvider.get(), appExecutorsProvider.get(), schoolsAppProvider.get(), appRemoteProvider.get(), sessionProvider.get());
    }

    public static StInfoRepository_Factory create(Provider<StudentRemote> remoteProvider,
            Provider<AppExecutors> appExecutorsProvider, Provider<SchoolsApp> schoolsAppProvider,
            Provider<AppRemote> appRemoteProvider, Provider<Session> sessionProvider) {
        return new StInfoRepository_Factory(remoteProvider, appExecutorsProvider, schoolsAppProvider, appRemoteProvider, sessionProvider);
    }

    /**
     * Parameter order must match the StInfoRepository constructor. StudentRemote and AppRemote are
     * distinct types, so swapping them fails to compile.
     */
    public static StInfoRepository newInstance(StudentRemote remote, AppExecutors appExecutors,
            SchoolsApp app, AppRemote appRemote, Session session) {
        return new StInfoRepository(remote, appExecutors, app, appRemote, session);
    }
}

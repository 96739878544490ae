/*
 * Builds TeInfoRepository objects, which need five dependencies: a StaffRemote, AppExecutors, a
 * SchoolsApp, an AppRemote and a Session. create stores one provider per dependency, and every
 * get() reads all five and passes them to newInstance in constructor order. Unlike most factories
 * here, this one takes both remote types.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class TeInfoRepository_Factory implements Factory<TeInfoRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SchoolsApp> schoolsAppProvider;

  private final Provider<AppRemote> appRemoteProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Private, so factories come only from create; the five providers are kept as given and are
   * first read in get().
   */
  private TeInfoRepository_Factory(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<SchoolsApp> schoolsAppProvider,
      Provider<AppRemote> appRemoteProvider, Provider<Session> sessionProvider) {
    this.remoteProvider = remoteProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.schoolsAppProvider = schoolsAppProvider;
    this.appRemoteProvider = appRemoteProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TeInfoRepository get() {
    // Java evaluates these arguments left to right, so the providers are read in the order
    // StaffRemote, AppExecutors, SchoolsApp, AppRemote, Session; if a provider has side effects
    // when read, reordering these arguments changes the order of those effects. Each call builds a
    // new repository.
    return newInstance(remoteProvider.get(), appExecutorsProvider.get(), schoolsAppProvider.get(), appRemoteProvider.get(), sessionProvider.get());
  }

  public static TeInfoRepository_Factory create(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<SchoolsApp> schoolsAppProvider,
      Provider<AppRemote> appRemoteProvider, Provider<Session> sessionProvider) {
    // The argument order here must match the constructor's parameter list. Because StaffRemote and
    // AppRemote have different types, swapping them will not compile.
    return new TeInfoRepository_Factory(remoteProvider, appExecutorsProvider, schoolsAppProvider, appRemoteProvider, sessionProvider);
  }

  /**
   * The parameter order must match the TeInfoRepository constructor.
   */
  public static TeInfoRepository newInstance(StaffRemote remote, AppExecutors appExecutors,
      SchoolsApp schoolsApp, AppRemote appRemote, Session session) {
    return new TeInfoRepository(remote, appExecutors, schoolsApp, appRemote, session);
  }
}

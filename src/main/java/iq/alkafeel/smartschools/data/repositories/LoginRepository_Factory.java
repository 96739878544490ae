/*
 * Builds LoginRepository objects from a LoginAppRemote and a SchoolsApp. create stores both
 * providers in a new factory, and each get() reads them and passes the values to newInstance,
 * which calls the constructor.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.remote.dao.LoginAppRemote;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginAppRemote> appRemoteProvider;

  private final Provider<SchoolsApp> appProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private LoginRepository_Factory(Provider<LoginAppRemote> appRemoteProvider,
      Provider<SchoolsApp> appProvider) {
    this.appRemoteProvider = appRemoteProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LoginRepository get() {
    // Java evaluates arguments left to right, so appRemoteProvider is asked before appProvider on
    // every call, and each call yields a new repository.
    return newInstance(appRemoteProvider.get(), appProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginAppRemote> appRemoteProvider,
      Provider<SchoolsApp> appProvider) {
    return new LoginRepository_Factory(appRemoteProvider, appProvider);
  }

  /**
   * The parameter order, remote then app, must match the LoginRepository constructor.
   */
  public static LoginRepository newInstance(LoginAppRemote appRemote, SchoolsApp app) {
    return new LoginRepository(appRemote, app);
  }
}

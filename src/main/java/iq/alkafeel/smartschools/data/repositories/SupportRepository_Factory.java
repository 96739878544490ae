/*
 * Builds SupportRepository objects from a SchoolsApp and an AppRemote. create stores a provider
 * for each, and each get() reads both and passes them to newInstance, which runs the constructor.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class SupportRepository_Factory implements Factory<SupportRepository> {
  private final Provider<SchoolsApp> schoolsAppProvider;

  private final Provider<AppRemote> remoteProvider;

  /**
   * Private, so factories come only from create.
   */
  private SupportRepository_Factory(Provider<SchoolsApp> schoolsAppProvider,
      Provider<AppRemote> remoteProvider) {
    this.schoolsAppProvider = schoolsAppProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SupportRepository get() {
    // schoolsAppProvider is asked first, then remoteProvider, because Java evaluates arguments
    // left to right; each call yields a new repository.
    return newInstance(schoolsAppProvider.get(), remoteProvider.get());
  }

  public static SupportRepository_Factory create(Provider<SchoolsApp> schoolsAppProvider,
      Provider<AppRemote> remoteProvider) {
    return new SupportRepository_Factory(schoolsAppProvider, remoteProvider);
  }

  /**
   * The parameter order, app then remote, follows the SupportRepository constructor.
   */
  public static SupportRepository newInstance(SchoolsApp schoolsApp, AppRemote remote) {
    return new SupportRepository(schoolsApp, remote);
  }
}

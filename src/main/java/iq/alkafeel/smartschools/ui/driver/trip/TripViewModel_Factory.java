/*
 * Builds TripViewModel instances for Dagger. The factory holds one provider for each constructor
 * dependency. Each get() call pulls a value from every provider and passes them to newInstance,
 * which runs the constructor. Because the constructor is private, create() is the only way to
 * obtain a factory.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.driver.DriverRepository;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  private final Provider<DriverRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private TripViewModel_Factory(Provider<DriverRepository> repoProvider,
      Provider<Session> sessionProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TripViewModel get() {
    // The providers are queried on every call, so whether the repository, session and preferences
    // are shared or fresh is decided by their own bindings.
    return newInstance(repoProvider.get(), sessionProvider.get(), sharedPreferencesProvider.get());
  }

  public static TripViewModel_Factory create(Provider<DriverRepository> repoProvider,
      Provider<Session> sessionProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TripViewModel_Factory(repoProvider, sessionProvider, sharedPreferencesProvider);
  }

  public static TripViewModel newInstance(DriverRepository repo, Session session,
      SharedPreferences sharedPreferences) {
    return new TripViewModel(repo, session, sharedPreferences);
  }
}

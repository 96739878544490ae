/*
 * Builds DrMainViewModel instances from a DriverRepository provider and a Session provider. create
 * stores both providers, and each get call pulls a value from each one and passes both to
 * newInstance, which calls the view model's constructor.
 */
package iq.alkafeel.smartschools.ui.driver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.driver.DriverRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DrMainViewModel_Factory implements Factory<DrMainViewModel> {
  private final Provider<DriverRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  private DrMainViewModel_Factory(Provider<DriverRepository> repoProvider,
      Provider<Session> sessionProvider) {
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
  }

  // Each call queries both providers again, so whether instances are shared depends on how those
  // providers are bound.
  @Override
  public DrMainViewModel get() {
    return newInstance(repoProvider.get(), sessionProvider.get());
  }

  public static DrMainViewModel_Factory create(Provider<DriverRepository> repoProvider,
      Provider<Session> sessionProvider) {
    return new DrMainViewModel_Factory(repoProvider, sessionProvider);
  }

  // Callers can pass the dependencies here directly, without going through providers.
  public static DrMainViewModel newInstance(DriverRepository repo, Session session) {
    return new DrMainViewModel(repo, session);
  }
}

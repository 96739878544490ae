/*
 * Builds StMainViewModel instances for Dagger from a Session provider and a StInfoRepository
 * provider, both held since construction. Each get call asks both providers for values and hands
 * them to newInstance. The constructor is private, so create is the only way to get a factory.
 */
package iq.alkafeel.smartschools.ui.student.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository;

public final class StMainViewModel_Factory implements Factory<StMainViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StInfoRepository> stInfoRepositoryProvider;

  private StMainViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StInfoRepository> stInfoRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.stInfoRepositoryProvider = stInfoRepositoryProvider;
  }

  @Override
  public StMainViewModel get() {
    // Session comes first, matching the order of the StMainViewModel constructor.
    return newInstance(sessionProvider.get(), stInfoRepositoryProvider.get());
  }

  public static StMainViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StInfoRepository> stInfoRepositoryProvider) {
    return new StMainViewModel_Factory(sessionProvider, stInfoRepositoryProvider);
  }

  public static StMainViewModel newInstance(Session session, StInfoRepository stInfoRepository) {
    return new StMainViewModel(session, stInfoRepository);
  }
}

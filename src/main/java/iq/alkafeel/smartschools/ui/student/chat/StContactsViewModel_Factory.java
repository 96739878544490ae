/*
 * Builds StContactsViewModel instances for Dagger from two providers. create stores them. Each get
 * takes a Session and a StContactsRepository from them, and newInstance passes both to the
 * constructor.
 */
package iq.alkafeel.smartschools.ui.student.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StContactsRepository;

public final class StContactsViewModel_Factory implements Factory<StContactsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StContactsRepository> repositoryProvider;

  private StContactsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StContactsRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StContactsViewModel get() {
    // There is no SavedStateHandle here, unlike the three-provider factories. Each call yields a
    // new ViewModel.
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }

  public static StContactsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StContactsRepository> repositoryProvider) {
    return new StContactsViewModel_Factory(sessionProvider, repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold both values.
   */
  public static StContactsViewModel newInstance(Session session,
      StContactsRepository repository) {
    return new StContactsViewModel(session, repository);
  }
}

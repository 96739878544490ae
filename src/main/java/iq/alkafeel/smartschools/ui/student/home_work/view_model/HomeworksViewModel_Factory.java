/*
 * Builds HomeworksViewModel objects for Dagger from only two providers, session and repository.
 * create stores them, and each get call reads both and passes them to newInstance.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository;

public final class HomeworksViewModel_Factory implements Factory<HomeworksViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StHwRepository> repositoryProvider;

  private HomeworksViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StHwRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeworksViewModel get() {
    // Each call reads the session first, then the repository, and constructs a new view model.
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }

  public static HomeworksViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StHwRepository> repositoryProvider) {
    // Stores providers only; nothing resolves until get.
    return new HomeworksViewModel_Factory(sessionProvider, repositoryProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies.
   */
  public static HomeworksViewModel newInstance(Session session, StHwRepository repository) {
    return new HomeworksViewModel(session, repository);
  }
}

/*
 * Builds QuizResultsViewModel instances for Dagger from three providers: a Session, a
 * TeQuizzesRepository and a SavedStateHandle. create stores the providers once. Each get call
 * reads all three at that moment and passes the values through newInstance to the constructor in
 * the same order. The factory caches nothing, so every get gives a new view model, and whether the
 * repository is shared with other quiz view models depends on how its provider is scoped.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeQuizzesRepository;

public final class QuizResultsViewModel_Factory implements Factory<QuizResultsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeQuizzesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private so that factories come only from create; the provider fields are set here and never
   * reassigned.
   */
  private QuizResultsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public QuizResultsViewModel get() {
    // Providers are read left to right: session, repository, then saved state. If one throws, no
    // view model is created.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static QuizResultsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QuizResultsViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  public static QuizResultsViewModel newInstance(Session session, TeQuizzesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new QuizResultsViewModel(session, repository, savedStateHandle);
  }
}

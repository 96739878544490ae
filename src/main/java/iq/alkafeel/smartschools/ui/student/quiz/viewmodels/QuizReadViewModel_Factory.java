/*
 * Builds QuizReadViewModel instances for Dagger. The factory stores one provider for each of the
 * session, the quizzes repository and the saved state. Each get() call pulls a value from all
 * three and hands them to newInstance, which calls the constructor. The private constructor means
 * factories come only from create().
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository;

public final class QuizReadViewModel_Factory implements Factory<QuizReadViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StQuizzesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private QuizReadViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public QuizReadViewModel get() {
    // Arguments are fetched in constructor order. No instance is kept between calls, so each get()
    // returns a fresh view model.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static QuizReadViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QuizReadViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static entry point for building the view model directly when its arguments are already
   * available.
   */
  public static QuizReadViewModel newInstance(Session session, StQuizzesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new QuizReadViewModel(session, repository, savedStateHandle);
  }
}

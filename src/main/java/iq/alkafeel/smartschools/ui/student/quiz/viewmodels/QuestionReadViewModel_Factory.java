/*
 * Builds QuestionReadViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument. Each get() call draws a value from every provider and passes them to
 * newInstance, which calls the constructor. Because the constructor is private, create() is the
 * only way to obtain a factory.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository;

public final class QuestionReadViewModel_Factory implements Factory<QuestionReadViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StQuizzesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private QuestionReadViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public QuestionReadViewModel get() {
    // Providers are read in constructor-argument order (session, repository, saved state). Nothing
    // is cached here, so every call yields a new view model.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static QuestionReadViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QuestionReadViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a view model can be built without a factory instance when the three arguments are
   * already at hand.
   */
  public static QuestionReadViewModel newInstance(Session session, StQuizzesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new QuestionReadViewModel(session, repository, savedStateHandle);
  }
}

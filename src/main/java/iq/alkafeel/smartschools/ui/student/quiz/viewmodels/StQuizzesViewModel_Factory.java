/*
 * Builds StQuizzesViewModel instances for Dagger. The factory holds four providers, one per
 * constructor argument: session, quizzes repository, courses repository and saved state. Each
 * get() call draws from all four and passes the values to newInstance, which invokes the
 * constructor. Factories are obtained only through create(), since the constructor is private.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StCoursesRepository;
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository;

public final class StQuizzesViewModel_Factory implements Factory<StQuizzesViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StQuizzesRepository> repositoryProvider;

  /**
   * Unlike the two read view models, this one also needs the courses repository. So this factory
   * carries a fourth provider, and its argument lists differ in length from the other factories.
   */
  private final Provider<StCoursesRepository> stCoursesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StQuizzesViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<StCoursesRepository> stCoursesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.stCoursesRepositoryProvider = stCoursesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StQuizzesViewModel get() {
    // The order of arguments matches the constructor exactly: session, quizzes repository, courses
    // repository, saved state. Nothing is cached, so each call builds a new view model.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), stCoursesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static StQuizzesViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StQuizzesRepository> repositoryProvider,
      Provider<StCoursesRepository> stCoursesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StQuizzesViewModel_Factory(sessionProvider, repositoryProvider, stCoursesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static so the view model can be constructed directly from already-resolved arguments.
   */
  public static StQuizzesViewModel newInstance(Session session, StQuizzesRepository repository,
      StCoursesRepository stCoursesRepository, SavedStateHandle savedStateHandle) {
    return new StQuizzesViewModel(session, repository, stCoursesRepository, savedStateHandle);
  }
}

/*
 * Builds AddLectureQuestionViewModel objects for the dependency graph. The factory stores the
 * session, repository and saved-state providers passed to create(), and on each get() it takes one
 * value from every provider and builds the view model through newInstance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

public final class AddLectureQuestionViewModel_Factory implements Factory<AddLectureQuestionViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private AddLectureQuestionViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * A new view model is constructed on every call. Whether the dependencies are shared depends
   * only on what the providers return.
   */
  @Override
  public AddLectureQuestionViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This static method is the sole way to build the factory, since the constructor is private.
   */
  public static AddLectureQuestionViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddLectureQuestionViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * The arguments go to the AddLectureQuestionViewModel constructor in this order: session,
   * repository, saved state.
   */
  public static AddLectureQuestionViewModel newInstance(Session session,
      TeLecturesRepository repository, SavedStateHandle savedStateHandle) {
    return new AddLectureQuestionViewModel(session, repository, savedStateHandle);
  }
}

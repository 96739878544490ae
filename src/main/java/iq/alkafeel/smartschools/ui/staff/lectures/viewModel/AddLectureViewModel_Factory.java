/*
 * Builds AddLectureViewModel objects for the dependency graph. Unlike the other view model
 * factories here, its providers and constructor arguments come in the order repository, session,
 * then saved-state handle.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

public final class AddLectureViewModel_Factory implements Factory<AddLectureViewModel> {
  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private AddLectureViewModel_Factory(Provider<TeLecturesRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> stateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  /**
   * Every call asks each provider again and constructs a new AddLectureViewModel.
   */
  @Override
  public AddLectureViewModel get() {
    return newInstance(repositoryProvider.get(), sessionProvider.get(), stateHandleProvider.get());
  }

  /**
   * This is the only public way to build the factory, since the constructor is private.
   */
  public static AddLectureViewModel_Factory create(
      Provider<TeLecturesRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    return new AddLectureViewModel_Factory(repositoryProvider, sessionProvider, stateHandleProvider);
  }

  /**
   * The repository comes first here, matching this view model's constructor rather than the
   * session-first order used by the other factories.
   */
  public static AddLectureViewModel newInstance(TeLecturesRepository repository, Session session,
      SavedStateHandle stateHandle) {
    return new AddLectureViewModel(repository, session, stateHandle);
  }
}

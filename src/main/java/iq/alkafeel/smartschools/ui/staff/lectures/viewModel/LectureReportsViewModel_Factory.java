/*
 * Builds LectureReportsViewModel objects from three providers: a Session, a TeLecturesRepository
 * and a SavedStateHandle. create stores the providers. Each get pulls one value from every
 * provider and forwards them, in constructor order, to newInstance, which calls the constructor.
 * The factory keeps nothing but the providers, so whether reports view models share a session or
 * repository depends on the providers' scopes.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

public final class LectureReportsViewModel_Factory implements Factory<LectureReportsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private LectureReportsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LectureReportsViewModel get() {
    // Returns a new view model each time, because newInstance always goes through the constructor.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LectureReportsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LectureReportsViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Also callable directly when the caller already has the three arguments.
   */
  public static LectureReportsViewModel newInstance(Session session,
      TeLecturesRepository repository, SavedStateHandle savedStateHandle) {
    return new LectureReportsViewModel(session, repository, savedStateHandle);
  }
}

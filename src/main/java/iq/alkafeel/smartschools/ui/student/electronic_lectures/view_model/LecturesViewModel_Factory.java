/*
 * Builds LecturesViewModel instances for Dagger. create stores three providers. Each get takes a
 * Session, a StLecturesRepository and a SavedStateHandle from them and hands them to newInstance,
 * which calls the constructor.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StLecturesRepository;

public final class LecturesViewModel_Factory implements Factory<LecturesViewModel> {
  private final Provider<Session> sessionProvider;

  /**
   * LectureReadViewModel_Factory also uses the StLecturesRepository type.
   */
  private final Provider<StLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private LecturesViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LecturesViewModel get() {
    // The providers are queried afresh on each call, in session, repository, saved-state order, so
    // every call returns a new ViewModel.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The constructor is private, so this is how a factory with these providers is obtained.
   */
  public static LecturesViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LecturesViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * This is static, so a caller holding the three values can build the ViewModel directly.
   */
  public static LecturesViewModel newInstance(Session session, StLecturesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new LecturesViewModel(session, repository, savedStateHandle);
  }
}

/*
 * Builds StVideosCoursesViewModel objects for Dagger from three providers: the videos library
 * repository, the session and the saved state handle. create stores the providers. Each get reads
 * all three and passes them in constructor order to newInstance, which calls the constructor. The
 * factory keeps no view model, so any sharing between view models comes from how the providers are
 * scoped.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StVideosLibraryRepository;

public final class StVideosCoursesViewModel_Factory implements Factory<StVideosCoursesViewModel> {
  private final Provider<StVideosLibraryRepository> stVideosLibraryRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StVideosCoursesViewModel_Factory(
      Provider<StVideosLibraryRepository> stVideosLibraryRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.stVideosLibraryRepositoryProvider = stVideosLibraryRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StVideosCoursesViewModel get() {
    // Every call reads the providers again, so each get returns a new view model.
    return newInstance(stVideosLibraryRepositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  public static StVideosCoursesViewModel_Factory create(
      Provider<StVideosLibraryRepository> stVideosLibraryRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StVideosCoursesViewModel_Factory(stVideosLibraryRepositoryProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * Builds a view model from values that are already resolved, skipping the providers.
   */
  public static StVideosCoursesViewModel newInstance(
      StVideosLibraryRepository stVideosLibraryRepository, Session session,
      SavedStateHandle savedStateHandle) {
    return new StVideosCoursesViewModel(stVideosLibraryRepository, session, savedStateHandle);
  }
}

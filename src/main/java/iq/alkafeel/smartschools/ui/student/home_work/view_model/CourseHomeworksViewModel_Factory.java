/*
 * Builds CourseHomeworksViewModel objects for Dagger. create wraps three providers once. Each
 * later get call pulls one value from every provider and passes them to newInstance, which runs
 * the constructor.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository;

public final class CourseHomeworksViewModel_Factory implements Factory<CourseHomeworksViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StHwRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CourseHomeworksViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StHwRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CourseHomeworksViewModel get() {
    // Providers are read in constructor argument order: session, repository, saved state. Each
    // call constructs a new view model, so any reuse of instances must happen in the caller.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CourseHomeworksViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StHwRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Holds the providers without reading them, so no dependency is resolved until get runs.
    return new CourseHomeworksViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds resolved dependencies can build the view model without a
   * factory object.
   */
  public static CourseHomeworksViewModel newInstance(Session session, StHwRepository repository,
      SavedStateHandle savedStateHandle) {
    return new CourseHomeworksViewModel(session, repository, savedStateHandle);
  }
}

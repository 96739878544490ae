/*
 * Builds HomeworkViewModel objects for Dagger. create stores three providers. Each get call reads
 * one value from each provider and hands them to newInstance, which invokes the constructor.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository;

public final class HomeworkViewModel_Factory implements Factory<HomeworkViewModel> {
  private final Provider<StHwRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private HomeworkViewModel_Factory(Provider<StHwRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeworkViewModel get() {
    // The order here is repository, session, saved state. This differs from the course homeworks
    // factory, so the argument order must match this constructor. Each call constructs a new view
    // model.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeworkViewModel_Factory create(Provider<StHwRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    // Stores providers only; resolution is deferred to each get call.
    return new HomeworkViewModel_Factory(repositoryProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * Static entry for callers that already hold resolved dependencies.
   */
  public static HomeworkViewModel newInstance(StHwRepository repository, Session session,
      SavedStateHandle savedStateHandle) {
    return new HomeworkViewModel(repository, session, savedStateHandle);
  }
}

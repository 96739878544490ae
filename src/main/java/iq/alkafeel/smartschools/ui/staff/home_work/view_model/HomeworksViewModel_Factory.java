/*
 * Builds HomeworksViewModel instances for Dagger. create stores three providers, and each get call
 * asks them for a Session, a TeHomeWorkRepository and a SavedStateHandle, then passes these to
 * newInstance, which calls the constructor.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository;

public final class HomeworksViewModel_Factory implements Factory<HomeworksViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeHomeWorkRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so the factory is obtained only through create.
   */
  private HomeworksViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeHomeWorkRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeworksViewModel get() {
    // The providers are queried on every call rather than at construction, and their results reach
    // the constructor in its parameter order.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeworksViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeHomeWorkRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeworksViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the ViewModel without providers.
   */
  public static HomeworksViewModel newInstance(Session session,
      TeHomeWorkRepository repository, SavedStateHandle savedStateHandle) {
    return new HomeworksViewModel(session, repository, savedStateHandle);
  }
}

/*
 * Builds AddHwViewModel instances for Dagger. create stores three providers, and each get call
 * asks them for a Session, a TeHomeWorkRepository and a SavedStateHandle, then passes these to
 * newInstance, which calls the constructor.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository;

public final class AddHwViewModel_Factory implements Factory<AddHwViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeHomeWorkRepository> teHomeWorkRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so callers obtain the factory through create.
   */
  private AddHwViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeHomeWorkRepository> teHomeWorkRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.teHomeWorkRepositoryProvider = teHomeWorkRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AddHwViewModel get() {
    // The providers are queried on every call, not when the factory is built, and their results go
    // to the constructor in its parameter order.
    return newInstance(sessionProvider.get(), teHomeWorkRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static AddHwViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeHomeWorkRepository> teHomeWorkRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddHwViewModel_Factory(sessionProvider, teHomeWorkRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds all three dependencies build the ViewModel without a factory or
   * providers.
   */
  public static AddHwViewModel newInstance(Session session,
      TeHomeWorkRepository teHomeWorkRepository, SavedStateHandle savedStateHandle) {
    return new AddHwViewModel(session, teHomeWorkRepository, savedStateHandle);
  }
}

/*
 * Builds InteractiveEduViewModel instances for Dagger from three providers that are stored once
 * when the factory is made. Each get call asks every provider for a value and passes the three
 * values to newInstance, which calls the view model constructor. The constructor is private, so
 * create is the only way to obtain a factory. newInstance can also be called directly when the
 * arguments are already resolved.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StInteractiveEduRepository;

public final class InteractiveEduViewModel_Factory implements Factory<InteractiveEduViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StInteractiveEduRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private InteractiveEduViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StInteractiveEduRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InteractiveEduViewModel get() {
    // The argument order must match the InteractiveEduViewModel constructor: session, then
    // repository, then saved state handle.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static InteractiveEduViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StInteractiveEduRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InteractiveEduViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * This skips the providers entirely, so the caller is responsible for supplying ready values.
   */
  public static InteractiveEduViewModel newInstance(Session session,
      StInteractiveEduRepository repository, SavedStateHandle savedStateHandle) {
    return new InteractiveEduViewModel(session, repository, savedStateHandle);
  }
}

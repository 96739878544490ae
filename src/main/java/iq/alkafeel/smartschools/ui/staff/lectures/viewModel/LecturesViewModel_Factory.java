/*
 * Builds LecturesViewModel instances for Dagger. create stores three providers. Each get call asks
 * every provider for a value and passes the results to newInstance, which calls the view model
 * constructor directly. Callers that already hold a session, repository and SavedStateHandle can
 * call newInstance and skip the providers.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

/**
 * Holds no state besides the three providers, so one factory can serve any number of get calls.
 */
public final class LecturesViewModel_Factory implements Factory<LecturesViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only from create.
   */
  private LecturesViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LecturesViewModel get() {
    // The providers are asked in the same order as the constructor's parameters: session, then
    // repository, then saved state.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LecturesViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LecturesViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * No provider is consulted here; the arguments go straight to the constructor.
   */
  public static LecturesViewModel newInstance(Session session, TeLecturesRepository repository,
      SavedStateHandle savedStateHandle) {
    return new LecturesViewModel(session, repository, savedStateHandle);
  }
}

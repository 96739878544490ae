/*
 * Builds AddFileViewModel objects for the dependency graph. create() stores the session,
 * repository and saved-state providers, and each get() draws one value from every provider and
 * passes the three values to newInstance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

public final class AddFileViewModel_Factory implements Factory<AddFileViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private AddFileViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * The factory keeps nothing between calls, so every call yields a new AddFileViewModel built
   * from fresh provider lookups.
   */
  @Override
  public AddFileViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The constructor is private, so callers must obtain the factory through this method.
   */
  public static AddFileViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddFileViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Parameters are forwarded in the constructor's order: session, then repository, then saved
   * state.
   */
  public static AddFileViewModel newInstance(Session session,
      TeLecturesRepository repository, SavedStateHandle savedStateHandle) {
    return new AddFileViewModel(session, repository, savedStateHandle);
  }
}

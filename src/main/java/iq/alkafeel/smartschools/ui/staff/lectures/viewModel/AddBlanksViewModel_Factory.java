/*
 * Builds AddBlanksViewModel objects for the dependency graph. The three providers are stored once
 * when create() builds the factory, and each get() pulls a Session, a TeLecturesRepository and a
 * SavedStateHandle from them and hands them to newInstance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository;

public final class AddBlanksViewModel_Factory implements Factory<AddBlanksViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeLecturesRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private AddBlanksViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call asks every provider again and constructs a new view model, so the factory itself
   * holds no instance between calls.
   */
  @Override
  public AddBlanksViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private.
   */
  public static AddBlanksViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeLecturesRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddBlanksViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * The argument order must match the AddBlanksViewModel constructor: session, then repository,
   * then saved state.
   */
  public static AddBlanksViewModel newInstance(Session session,
      TeLecturesRepository repository, SavedStateHandle savedStateHandle) {
    return new AddBlanksViewModel(session, repository, savedStateHandle);
  }
}

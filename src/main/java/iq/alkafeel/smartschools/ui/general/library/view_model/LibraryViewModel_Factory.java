/*
 * Creates LibraryViewModel objects for Dagger from a LibraryRepository, a Session and a
 * SavedStateHandle provider. get() resolves them and calls the constructor through newInstance.
 * Unlike the books factory, the argument order here is repository, session, saved state.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.LibraryRepository;

public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  private final Provider<LibraryRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  /**
   * This provider is resolved on each get(), so every view model gets the handle current at that
   * call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private LibraryViewModel_Factory(Provider<LibraryRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LibraryViewModel get() {
    // The providers are resolved in the constructor's order: repository, session, saved-state
    // handle. Each call yields a new view model.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static LibraryViewModel_Factory create(Provider<LibraryRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LibraryViewModel_Factory(repositoryProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * The parameters follow the view model's constructor order. Their types are distinct, so a
   * reordering mismatch fails to compile.
   */
  public static LibraryViewModel newInstance(LibraryRepository repository, Session session,
      SavedStateHandle savedStateHandle) {
    return new LibraryViewModel(repository, session, savedStateHandle);
  }
}

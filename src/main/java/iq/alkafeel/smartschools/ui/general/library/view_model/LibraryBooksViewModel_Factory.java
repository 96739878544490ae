/*
 * Creates LibraryBooksViewModel objects for Dagger from three providers: a StLibraryRepository, a
 * SavedStateHandle and a Session. get() resolves all three and hands them to newInstance, which
 * calls the constructor in the order repository, saved state, session. create wraps the providers,
 * because the constructor is private.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StLibraryRepository;

public final class LibraryBooksViewModel_Factory implements Factory<LibraryBooksViewModel> {
  private final Provider<StLibraryRepository> repositoryProvider;

  /**
   * This provider is resolved again on every get(). Each new view model therefore receives
   * whatever handle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Session> sessionProvider;

  private LibraryBooksViewModel_Factory(Provider<StLibraryRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Session> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LibraryBooksViewModel get() {
    // The providers are resolved in the order the constructor needs. Each call returns a fresh
    // view model.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get(), sessionProvider.get());
  }

  public static LibraryBooksViewModel_Factory create(
      Provider<StLibraryRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Session> sessionProvider) {
    return new LibraryBooksViewModel_Factory(repositoryProvider, savedStateHandleProvider, sessionProvider);
  }

  /**
   * The parameter order must match the view model's constructor. The three types differ, so a
   * mismatch fails to compile rather than swapping values.
   */
  public static LibraryBooksViewModel newInstance(StLibraryRepository repository,
      SavedStateHandle savedStateHandle, Session session) {
    return new LibraryBooksViewModel(repository, savedStateHandle, session);
  }
}

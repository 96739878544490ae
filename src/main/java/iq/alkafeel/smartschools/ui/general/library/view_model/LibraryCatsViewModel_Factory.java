/*
 * Creates LibraryCatsViewModel objects for Dagger. get() resolves a StLibraryRepository and a
 * Session from the stored providers, then constructs the view model through newInstance. Instances
 * of this factory come only from create, because the constructor is private.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StLibraryRepository;

public final class LibraryCatsViewModel_Factory implements Factory<LibraryCatsViewModel> {
  private final Provider<StLibraryRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private LibraryCatsViewModel_Factory(Provider<StLibraryRepository> repositoryProvider,
      Provider<Session> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LibraryCatsViewModel get() {
    // The repository is resolved before the session, matching the constructor order. A new view
    // model is returned on each call.
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static LibraryCatsViewModel_Factory create(
      Provider<StLibraryRepository> repositoryProvider, Provider<Session> sessionProvider) {
    return new LibraryCatsViewModel_Factory(repositoryProvider, sessionProvider);
  }

  /**
   * Unlike the books view model, this one takes no SavedStateHandle.
   */
  public static LibraryCatsViewModel newInstance(StLibraryRepository repository, Session session) {
    return new LibraryCatsViewModel(repository, session);
  }
}

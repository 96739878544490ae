/*
 * Builds ArticleReadViewModel instances from a StNewsRepository, the current Session and a
 * SavedStateHandle. create captures three providers. Each get call resolves all three and passes
 * them to newInstance, which calls the constructor directly.
 */
package iq.alkafeel.smartschools.ui.general.article;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StNewsRepository;

public final class ArticleReadViewModel_Factory implements Factory<ArticleReadViewModel> {
  private final Provider<StNewsRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ArticleReadViewModel_Factory(Provider<StNewsRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ArticleReadViewModel get() {
    // Every call builds a new view model from freshly resolved dependencies, because this factory
    // caches no instance.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static ArticleReadViewModel_Factory create(
      Provider<StNewsRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArticleReadViewModel_Factory(repositoryProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the view model without
   * creating a factory object.
   */
  public static ArticleReadViewModel newInstance(StNewsRepository repository, Session session,
      SavedStateHandle savedStateHandle) {
    return new ArticleReadViewModel(repository, session, savedStateHandle);
  }
}

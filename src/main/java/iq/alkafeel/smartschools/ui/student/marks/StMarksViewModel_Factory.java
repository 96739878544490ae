/*
 * Builds StMarksViewModel instances for Dagger from three providers stored when the factory is
 * made. Each get call asks every provider for a value and forwards the three values through
 * newInstance to the view model constructor. Because the constructor is private, factories come
 * only from create.
 */
package iq.alkafeel.smartschools.ui.student.marks;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StMarksRepository;

public final class StMarksViewModel_Factory implements Factory<StMarksViewModel> {
  private final Provider<StMarksRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  /**
   * This provider feeds the third constructor argument, the view model's SavedStateHandle.
   */
  private final Provider<SavedStateHandle> saveStateHandleProvider;

  private StMarksViewModel_Factory(Provider<StMarksRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> saveStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.saveStateHandleProvider = saveStateHandleProvider;
  }

  @Override
  public StMarksViewModel get() {
    // The repository comes first here, unlike the session-first order in the other student view
    // model factories. The argument order must match the StMarksViewModel constructor.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), saveStateHandleProvider.get());
  }

  public static StMarksViewModel_Factory create(
      Provider<StMarksRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<SavedStateHandle> saveStateHandleProvider) {
    return new StMarksViewModel_Factory(repositoryProvider, sessionProvider, saveStateHandleProvider);
  }

  /**
   * Builds the view model directly from resolved values without touching any provider.
   */
  public static StMarksViewModel newInstance(StMarksRepository repository, Session session,
      SavedStateHandle saveStateHandle) {
    return new StMarksViewModel(repository, session, saveStateHandle);
  }
}

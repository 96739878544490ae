/*
 * Dagger factory that builds TeMonthlyTimetableViewModel from a TeTimetableRepository, a Session
 * and a SavedStateHandle. create() stores the three providers. Each get() call reads one value
 * from every provider and passes the three to newInstance in constructor order. Callers that
 * already hold the values can call newInstance directly.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeTimetableRepository;

public final class TeMonthlyTimetableViewModel_Factory implements Factory<TeMonthlyTimetableViewModel> {
  private final Provider<TeTimetableRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only through create().
   */
  private TeMonthlyTimetableViewModel_Factory(Provider<TeTimetableRepository> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TeMonthlyTimetableViewModel get() {
    // Each call builds a new view model. Whether the dependencies are new objects depends on how
    // each provider is bound.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static TeMonthlyTimetableViewModel_Factory create(
      Provider<TeTimetableRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TeMonthlyTimetableViewModel_Factory(repositoryProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * Makes no provider lookups and only forwards the arguments to the constructor.
   */
  public static TeMonthlyTimetableViewModel newInstance(TeTimetableRepository repository,
      Session session, SavedStateHandle savedStateHandle) {
    return new TeMonthlyTimetableViewModel(repository, session, savedStateHandle);
  }
}

/*
 * Builds StAttendanceViewModel instances for Dagger. create stores three providers. Each get call
 * then takes a Session, a StAttendanceRepository and a SavedStateHandle from them and hands all
 * three to newInstance, which calls the constructor.
 */
package iq.alkafeel.smartschools.ui.student.attendance.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StAttendanceRepository;

public final class StAttendanceViewModel_Factory implements Factory<StAttendanceViewModel> {
  /**
   * The three providers are fixed at creation and only read later, inside get.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<StAttendanceRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StAttendanceViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StAttendanceRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StAttendanceViewModel get() {
    // The providers are asked again on every call, so each ViewModel receives whatever they yield
    // at that moment. The argument order is session, repository, then saved state.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory holding these
   * providers.
   */
  public static StAttendanceViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StAttendanceRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StAttendanceViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * This is static, so a caller that already holds the three values can build the ViewModel
   * without any provider.
   */
  public static StAttendanceViewModel newInstance(Session session,
      StAttendanceRepository repository, SavedStateHandle savedStateHandle) {
    return new StAttendanceViewModel(session, repository, savedStateHandle);
  }
}

/*
 * Builds StudentAbViewModel instances for Dagger from a Session, a TeAttendanceRepository and a
 * SavedStateHandle. get takes one value from each provider per call and hands them to newInstance,
 * which can also be called directly with ready values. create is the only way to construct the
 * factory.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository;

public final class StudentAbViewModel_Factory implements Factory<StudentAbViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeAttendanceRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StudentAbViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call resolves the providers anew, so whether these dependencies are shared follows the
   * providers' own scoping.
   */
  @Override
  public StudentAbViewModel get() {
    return newInstance(sessionProvider.get(), repoProvider.get(), savedStateHandleProvider.get());
  }

  public static StudentAbViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StudentAbViewModel_Factory(sessionProvider, repoProvider, savedStateHandleProvider);
  }

  /**
   * The argument order follows the StudentAbViewModel constructor.
   */
  public static StudentAbViewModel newInstance(Session session, TeAttendanceRepository repo,
      SavedStateHandle savedStateHandle) {
    return new StudentAbViewModel(session, repo, savedStateHandle);
  }
}

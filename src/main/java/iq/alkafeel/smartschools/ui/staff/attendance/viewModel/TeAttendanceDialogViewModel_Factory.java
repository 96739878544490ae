/*
 * Builds TeAttendanceDialogViewModel instances for Dagger from a Session, a TeAttendanceRepository
 * and a SavedStateHandle. get takes one value from each provider per call and passes them to
 * newInstance, which can also be called directly with ready values. create is the only way to
 * construct the factory.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository;

public final class TeAttendanceDialogViewModel_Factory implements Factory<TeAttendanceDialogViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeAttendanceRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private TeAttendanceDialogViewModel_Factory(Provider<Session> sessionProvider,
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
  public TeAttendanceDialogViewModel get() {
    return newInstance(sessionProvider.get(), repoProvider.get(), savedStateHandleProvider.get());
  }

  public static TeAttendanceDialogViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TeAttendanceDialogViewModel_Factory(sessionProvider, repoProvider, savedStateHandleProvider);
  }

  /**
   * The argument order follows the TeAttendanceDialogViewModel constructor.
   */
  public static TeAttendanceDialogViewModel newInstance(Session session,
      TeAttendanceRepository repo, SavedStateHandle savedStateHandle) {
    return new TeAttendanceDialogViewModel(session, repo, savedStateHandle);
  }
}

/*
 * Builds StudentAlertsViewModel instances for Dagger. create stores providers for the session, the
 * saved state handle and the TeStudentAlertsRepository. Each get call asks all three for a value
 * and passes them to newInstance, which calls the constructor. newInstance can be called with
 * existing values to skip the providers.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeStudentAlertsRepository;

public final class StudentAlertsViewModel_Factory implements Factory<StudentAlertsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TeStudentAlertsRepository> repoProvider;

  /**
   * Private, so factories come only from create.
   */
  private StudentAlertsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeStudentAlertsRepository> repoProvider) {
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public StudentAlertsViewModel get() {
    // The saved state handle is passed second and the repository last, following the constructor's
    // parameter order.
    return newInstance(sessionProvider.get(), savedStateHandleProvider.get(), repoProvider.get());
  }

  public static StudentAlertsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeStudentAlertsRepository> repoProvider) {
    return new StudentAlertsViewModel_Factory(sessionProvider, savedStateHandleProvider, repoProvider);
  }

  public static StudentAlertsViewModel newInstance(Session session,
      SavedStateHandle savedStateHandle, TeStudentAlertsRepository repo) {
    // Calls the constructor with the given arguments; no provider lookup happens here.
    return new StudentAlertsViewModel(session, savedStateHandle, repo);
  }
}

/*
 * Builds MyStudentsViewModel instances for Dagger from six providers. There are four repositories,
 * the session and the saved state handle. create only stores the providers. Each get call asks all
 * six for a value and passes them to newInstance, which calls the constructor. newInstance also
 * serves callers that already hold all six values.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.SchoolRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository;

/**
 * Keeps its six providers in final fields and nothing else, so repeated get calls differ only in
 * what the providers return.
 */
public final class MyStudentsViewModel_Factory implements Factory<MyStudentsViewModel> {
  /**
   * Supplies the SchoolRepository, which is passed as the first constructor argument.
   */
  private final Provider<SchoolRepository> schoolRepoProvider;

  /**
   * Supplies the TeMyStudentsRepository. It is distinct from schoolRepoProvider by type, and the
   * constructor receives it second.
   */
  private final Provider<TeMyStudentsRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Supplies the TeAttendanceRepository, which is passed as the fourth constructor argument.
   */
  private final Provider<TeAttendanceRepository> attendanceRepoProvider;

  private final Provider<TeClassRepository> teClassRepositoryProvider;

  /**
   * Supplies the SavedStateHandle, which is always the last constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so create is the only way to build a factory.
   */
  private MyStudentsViewModel_Factory(Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> attendanceRepoProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.schoolRepoProvider = schoolRepoProvider;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.attendanceRepoProvider = attendanceRepoProvider;
    this.teClassRepositoryProvider = teClassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MyStudentsViewModel get() {
    // Evaluates the providers left to right in constructor order: school repository, students
    // repository, session, attendance repository, class repository, then saved state. One get call
    // therefore triggers six provider lookups before the view model exists.
    return newInstance(schoolRepoProvider.get(), repoProvider.get(), sessionProvider.get(), attendanceRepoProvider.get(), teClassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MyStudentsViewModel_Factory create(
      Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> attendanceRepoProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Argument order here must match the private constructor's parameter order. All six parameters
    // have different types, so a mismatch fails to compile rather than misassigning.
    return new MyStudentsViewModel_Factory(schoolRepoProvider, repoProvider, sessionProvider, attendanceRepoProvider, teClassRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor with the given values and consults no providers.
   */
  public static MyStudentsViewModel newInstance(SchoolRepository schoolRepo,
      TeMyStudentsRepository repo, Session session, TeAttendanceRepository attendanceRepo,
      TeClassRepository teClassRepository, SavedStateHandle savedStateHandle) {
    return new MyStudentsViewModel(schoolRepo, repo, session, attendanceRepo, teClassRepository, savedStateHandle);
  }
}

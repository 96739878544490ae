/*
 * Builds AssessmentViewModel instances for Dagger by taking one value from each of seven providers
 * and passing them to the view model's constructor. create wraps the providers, and get resolves
 * them in a fixed order on each call. newInstance does the actual construction, so it can also be
 * called with dependencies that are already resolved.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.viewModels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.SchoolRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeRatingRepository;

public final class AssessmentViewModel_Factory implements Factory<AssessmentViewModel> {
  private final Provider<SchoolRepository> schoolRepoProvider;

  /**
   * Supplies the TeMyStudentsRepository, which is passed second. Do not confuse it with
   * repositoryProvider, which supplies the TeRatingRepository.
   */
  private final Provider<TeMyStudentsRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TeAttendanceRepository> attendanceRepoProvider;

  /**
   * Supplies the TeRatingRepository, which is passed fifth. This name and repoProvider are close
   * enough that the two arguments are easy to swap when editing.
   */
  private final Provider<TeRatingRepository> repositoryProvider;

  private final Provider<TeClassRepository> teClassRepositoryProvider;

  /**
   * Supplies the SavedStateHandle, which is always the last argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private AssessmentViewModel_Factory(Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> attendanceRepoProvider,
      Provider<TeRatingRepository> repositoryProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.schoolRepoProvider = schoolRepoProvider;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.attendanceRepoProvider = attendanceRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.teClassRepositoryProvider = teClassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call asks every provider again, so whether the repositories and session are shared or
   * fresh depends on how those providers are scoped. The argument order here must match
   * newInstance exactly, because several parameters differ only in type.
   */
  @Override
  public AssessmentViewModel get() {
    return newInstance(schoolRepoProvider.get(), repoProvider.get(), sessionProvider.get(), attendanceRepoProvider.get(), repositoryProvider.get(), teClassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private. The providers
   * are stored and not resolved until get is called.
   */
  public static AssessmentViewModel_Factory create(
      Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeAttendanceRepository> attendanceRepoProvider,
      Provider<TeRatingRepository> repositoryProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AssessmentViewModel_Factory(schoolRepoProvider, repoProvider, sessionProvider, attendanceRepoProvider, repositoryProvider, teClassRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from resolved values without touching any provider. The
   * parameter order follows the AssessmentViewModel constructor.
   */
  public static AssessmentViewModel newInstance(SchoolRepository schoolRepository,
      TeMyStudentsRepository repo, Session session, TeAttendanceRepository attendanceRepo,
      TeRatingRepository repository, TeClassRepository teClassRepository,
      SavedStateHandle savedStateHandle) {
    return new AssessmentViewModel(schoolRepository, repo, session, attendanceRepo, repository, teClassRepository, savedStateHandle);
  }
}

/*
 * Creates TeStudentRatingDialogViewModel for Dagger from the same five dependencies that
 * StudentRatingViewModel_Factory takes: the school, student and class repositories, the session
 * and the SavedStateHandle. create stores the providers once. Each get draws new values from all
 * five and hands them to the constructor through newInstance.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.SchoolRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository;

public final class TeStudentRatingDialogViewModel_Factory implements Factory<TeStudentRatingDialogViewModel> {
  /**
   * Each provider is final and assigned once in the constructor, and this class never caches its
   * result.
   */
  private final Provider<SchoolRepository> schoolRepoProvider;

  private final Provider<TeMyStudentsRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TeClassRepository> teClassRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only from create.
   */
  private TeStudentRatingDialogViewModel_Factory(Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.schoolRepoProvider = schoolRepoProvider;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.teClassRepositoryProvider = teClassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TeStudentRatingDialogViewModel get() {
    // All five providers are read on every call, in parameter order. Whether dialogs share
    // repositories or the session is decided by the scopes of those bindings, not here.
    return newInstance(schoolRepoProvider.get(), repoProvider.get(), sessionProvider.get(), teClassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TeStudentRatingDialogViewModel_Factory create(
      Provider<SchoolRepository> schoolRepoProvider,
      Provider<TeMyStudentsRepository> repoProvider, Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TeStudentRatingDialogViewModel_Factory(schoolRepoProvider, repoProvider, sessionProvider, teClassRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Parameters follow the order of the TeStudentRatingDialogViewModel constructor. The five types
   * are distinct, so a reordering is caught at compile time.
   */
  public static TeStudentRatingDialogViewModel newInstance(SchoolRepository schoolRepo,
      TeMyStudentsRepository repo, Session session, TeClassRepository teClassRepository,
      SavedStateHandle savedStateHandle) {
    return new TeStudentRatingDialogViewModel(schoolRepo, repo, session, teClassRepository, savedStateHandle);
  }
}

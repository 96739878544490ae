/*
 * Builds TeExamsMarksViewModel instances from providers of a TeExamMarksRepository, a Session and
 * a SavedStateHandle. create stores the providers without calling them. Each get call draws one
 * value from each provider and passes them to newInstance. newInstance builds the view model
 * directly when the values are already known.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeExamMarksRepository;

public final class TeExamsMarksViewModel_Factory implements Factory<TeExamsMarksViewModel> {
  private final Provider<TeExamMarksRepository> repoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only from create.
   */
  private TeExamsMarksViewModel_Factory(Provider<TeExamMarksRepository> repoProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Asks the providers again on each call, so every result is a new view model. Whether the
   * repository, session or saved state are shared follows from the providers' scoping.
   */
  @Override
  public TeExamsMarksViewModel get() {
    return newInstance(repoProvider.get(), sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static TeExamsMarksViewModel_Factory create(Provider<TeExamMarksRepository> repoProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TeExamsMarksViewModel_Factory(repoProvider, sessionProvider, savedStateHandleProvider);
  }

  /**
   * Argument order matches the constructor: repository, session, saved state handle.
   */
  public static TeExamsMarksViewModel newInstance(TeExamMarksRepository repo, Session session,
      SavedStateHandle savedStateHandle) {
    return new TeExamsMarksViewModel(repo, session, savedStateHandle);
  }
}

/*
 * Builds StudentHomeworksViewModel instances for Dagger. create stores providers for the session,
 * the saved state handle and the TeStudentHomeworksRepository. Each get call asks all three for a
 * value and passes them to newInstance, which invokes the constructor. newInstance can also be
 * used directly by callers that already hold the three values.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeStudentHomeworksRepository;

/**
 * Keeps only its three providers, so each get result depends entirely on what they return.
 */
public final class StudentHomeworksViewModel_Factory implements Factory<StudentHomeworksViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TeStudentHomeworksRepository> repoProvider;

  /**
   * Private, so the only way to obtain this factory is create.
   */
  private StudentHomeworksViewModel_Factory(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeStudentHomeworksRepository> repoProvider) {
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public StudentHomeworksViewModel get() {
    // The providers are asked in constructor order: session first, saved state second, repository
    // third.
    return newInstance(sessionProvider.get(), savedStateHandleProvider.get(), repoProvider.get());
  }

  public static StudentHomeworksViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TeStudentHomeworksRepository> repoProvider) {
    return new StudentHomeworksViewModel_Factory(sessionProvider, savedStateHandleProvider, repoProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor in the same order.
   */
  public static StudentHomeworksViewModel newInstance(Session session,
      SavedStateHandle savedStateHandle, TeStudentHomeworksRepository repo) {
    return new StudentHomeworksViewModel(session, savedStateHandle, repo);
  }
}

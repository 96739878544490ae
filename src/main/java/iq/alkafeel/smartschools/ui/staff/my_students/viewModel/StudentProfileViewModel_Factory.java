/*
 * Builds StudentProfileViewModel for Dagger from a single SavedStateHandle provider.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StudentProfileViewModel_Factory implements Factory<StudentProfileViewModel> {
  /**
   * Queried on every get and never cached here, so each new ViewModel receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StudentProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StudentProfileViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static StudentProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StudentProfileViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold a SavedStateHandle and need no
   * Provider.
   */
  public static StudentProfileViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StudentProfileViewModel(savedStateHandle);
  }
}

/*
 * Builds AddQuestionViewModel instances for Dagger from a Session provider and a SavedStateHandle
 * provider. Each get call draws current values from both providers and passes them through
 * newInstance to the constructor. The factory keeps no view model of its own, so every get yields
 * a new instance.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;

public final class AddQuestionViewModel_Factory implements Factory<AddQuestionViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private so that factories are obtained only through create.
   */
  private AddQuestionViewModel_Factory(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AddQuestionViewModel get() {
    return newInstance(sessionProvider.get(), savedStateHandleProvider.get());
  }

  public static AddQuestionViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AddQuestionViewModel_Factory(sessionProvider, savedStateHandleProvider);
  }

  public static AddQuestionViewModel newInstance(Session session,
      SavedStateHandle savedStateHandle) {
    return new AddQuestionViewModel(session, savedStateHandle);
  }
}

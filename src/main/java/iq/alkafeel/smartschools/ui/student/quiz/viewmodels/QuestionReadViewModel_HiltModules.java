/*
 * Registers QuestionReadViewModel with Hilt's view-model maps under a lazy class key. BindsModule
 * puts the instance binding into the map that view models are drawn from. KeyModule puts true into
 * the key set that marks the class as a Hilt view model.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionReadViewModel_HiltModules {
  private QuestionReadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(QuestionReadViewModel.class)
    public abstract ViewModel binds(QuestionReadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(QuestionReadViewModel.class)
    public static boolean provide() {
      // The value is a constant marker; only the presence of the key matters.
      return true;
    }
  }
}

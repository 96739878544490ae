/*
 * Registers StQuizzesViewModel with Hilt's view-model maps under a lazy class key. BindsModule
 * adds the instance binding to the view-model map. KeyModule adds true under the same key to the
 * set that marks Hilt view models.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StQuizzesViewModel_HiltModules {
  private StQuizzesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StQuizzesViewModel.class)
    public abstract ViewModel binds(StQuizzesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StQuizzesViewModel.class)
    public static boolean provide() {
      // Constant marker; only the key's presence in the set carries meaning.
      return true;
    }
  }
}

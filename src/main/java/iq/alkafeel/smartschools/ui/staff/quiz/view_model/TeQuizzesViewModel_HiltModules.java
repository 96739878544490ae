/*
 * Registers TeQuizzesViewModel with Hilt's view model maps. BindsModule puts the view model into
 * the ViewModel map under its class key. KeyModule adds that same class key to the key set, which
 * marks the view model as one Hilt can inject.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeQuizzesViewModel_HiltModules {
  /**
   * Never instantiated; the outer class only groups the two modules.
   */
  private TeQuizzesViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeQuizzesViewModel.class)
    public abstract ViewModel binds(TeQuizzesViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeQuizzesViewModel.class)
    public static boolean provide() {
      // The value is always true; the entry records the class key.
      return true;
    }
  }
}

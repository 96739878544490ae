/*
 * Registers TeTimeTableIViewModel with Hilt's view model maps. BindsModule maps the view model's
 * class key to the view model. KeyModule adds that key to the key set, which marks the view model
 * as one Hilt can inject.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeTimeTableIViewModel_HiltModules {
  /**
   * Never instantiated; the outer class only groups the two modules.
   */
  private TeTimeTableIViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeTimeTableIViewModel.class)
    public abstract ViewModel binds(TeTimeTableIViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeTimeTableIViewModel.class)
    public static boolean provide() {
      // Always true; the entry records the class key.
      return true;
    }
  }
}

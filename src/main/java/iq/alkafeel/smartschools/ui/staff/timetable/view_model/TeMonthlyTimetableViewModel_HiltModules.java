/*
 * Registers TeMonthlyTimetableViewModel with Hilt's view model maps. BindsModule maps the view
 * model's class key to the view model. KeyModule adds that class key to the key set, which marks
 * the view model as one Hilt can inject.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeMonthlyTimetableViewModel_HiltModules {
  /**
   * Never instantiated; the outer class only groups the two modules.
   */
  private TeMonthlyTimetableViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeMonthlyTimetableViewModel.class)
    public abstract ViewModel binds(TeMonthlyTimetableViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeMonthlyTimetableViewModel.class)
    public static boolean provide() {
      // Always true; the entry records the class key.
      return true;
    }
  }
}

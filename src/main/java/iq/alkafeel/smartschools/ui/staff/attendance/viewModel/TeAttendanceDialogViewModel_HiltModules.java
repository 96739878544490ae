/*
 * Registers TeAttendanceDialogViewModel with Hilt's view model support through two Dagger modules
 * kept inside a holder that cannot be instantiated. BindsModule adds the view model to the
 * class-keyed map that Hilt creates view models from. KeyModule adds the matching class key to the
 * set Hilt checks to recognize it.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeAttendanceDialogViewModel_HiltModules {
  private TeAttendanceDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeAttendanceDialogViewModel.class)
    public abstract ViewModel binds(TeAttendanceDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeAttendanceDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

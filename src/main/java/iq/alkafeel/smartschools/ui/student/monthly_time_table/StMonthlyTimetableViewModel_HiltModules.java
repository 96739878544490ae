/*
 * Registers StMonthlyTimetableViewModel in Hilt's view model maps. KeyModule adds the class to the
 * key set, and BindsModule maps the same class key to the view model, bound as a ViewModel. Both
 * use the same LazyClassKey, so the two entries must stay aligned.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StMonthlyTimetableViewModel_HiltModules {
  private StMonthlyTimetableViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StMonthlyTimetableViewModel.class)
    public static boolean provide() {
      // Only the key carries meaning here; the value is the constant true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StMonthlyTimetableViewModel.class)
    public abstract ViewModel binds(StMonthlyTimetableViewModel vm);
  }
}

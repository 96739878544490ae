/*
 * Declares two Dagger modules for StudentAlertsViewModel. BindsModule registers the view model in
 * the Hilt view model map under a lazy class key. KeyModule registers a true entry for the same
 * key in the key set map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StudentAlertsViewModel_HiltModules {
  /**
   * Private and never invoked, so the outer class only holds the two nested modules.
   */
  private StudentAlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StudentAlertsViewModel.class)
    public abstract ViewModel binds(StudentAlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StudentAlertsViewModel.class)
    public static boolean provide() {
      // Always true, so every entry this contributes has the same value and differs from others
      // only by class key.
      return true;
    }
  }
}

/*
 * Declares two Dagger modules for TeacherViewModel. BindsModule adds the view model to the Hilt
 * view model map under a lazy class key. KeyModule adds a true entry under the same key to the key
 * set map.
 */
package iq.alkafeel.smartschools.ui.staff.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeacherViewModel_HiltModules {
  /**
   * Private and unused, so the outer class only groups the nested modules.
   */
  private TeacherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeacherViewModel.class)
    public abstract ViewModel binds(TeacherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeacherViewModel.class)
    public static boolean provide() {
      // Constant true: entries in this map all share one value and are told apart only by class
      // key.
      return true;
    }
  }
}

/*
 * Declares two Dagger modules for MyStudentsViewModel. BindsModule places the view model in the
 * Hilt view model map under a lazy class key. KeyModule places a true entry under the same key in
 * the key set map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStudentsViewModel_HiltModules {
  /**
   * Private and never called, so the outer class serves only to group the two modules.
   */
  private MyStudentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MyStudentsViewModel.class)
    public abstract ViewModel binds(MyStudentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MyStudentsViewModel.class)
    public static boolean provide() {
      // Constant true, so entries in this map carry the same value and are distinguished only by
      // their class key.
      return true;
    }
  }
}

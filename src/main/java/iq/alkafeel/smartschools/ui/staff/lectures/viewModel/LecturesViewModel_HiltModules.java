/*
 * Declares two Dagger modules for LecturesViewModel. BindsModule puts the view model into the Hilt
 * view model map under a lazy class key. KeyModule puts a boolean entry under the same class key
 * into the key set map.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LecturesViewModel_HiltModules {
  /**
   * Private and never called, so the outer class is only a holder for the two nested modules.
   */
  private LecturesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LecturesViewModel.class)
    public abstract ViewModel binds(LecturesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LecturesViewModel.class)
    public static boolean provide() {
      // Always true, so every entry added this way has the same value and differs only by its
      // class key.
      return true;
    }
  }
}

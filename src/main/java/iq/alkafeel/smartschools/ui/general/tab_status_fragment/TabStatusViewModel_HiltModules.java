/*
 * Registers TabStatusViewModel with Hilt's ViewModel map. BindsModule maps the class key to the
 * injected instance as a ViewModel, and KeyModule adds the same class key to the key set with a
 * marker value.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TabStatusViewModel_HiltModules {
  private TabStatusViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TabStatusViewModel.class)
    public abstract ViewModel binds(TabStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TabStatusViewModel.class)
    public static boolean provide() {
      // The value is fixed at true, because the entry only serves as a key.
      return true;
    }
  }
}

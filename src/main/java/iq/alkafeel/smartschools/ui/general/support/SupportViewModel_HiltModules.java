/*
 * Registers SupportViewModel with Hilt's ViewModel map. BindsModule maps the class key to the
 * injected instance as a ViewModel, and KeyModule adds the same class key to the key set.
 */
package iq.alkafeel.smartschools.ui.general.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SupportViewModel.class)
    public abstract ViewModel binds(SupportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SupportViewModel.class)
    public static boolean provide() {
      // The value is fixed at true, because this entry only serves as a key.
      return true;
    }
  }
}

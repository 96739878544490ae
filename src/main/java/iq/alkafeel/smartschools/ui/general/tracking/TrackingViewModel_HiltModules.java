/*
 * Registers TrackingViewModel with Hilt's ViewModel map. BindsModule maps the class key to the
 * injected instance as a ViewModel, and KeyModule adds the same class key to the key set.
 */
package iq.alkafeel.smartschools.ui.general.tracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrackingViewModel_HiltModules {
  private TrackingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TrackingViewModel.class)
    public abstract ViewModel binds(TrackingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TrackingViewModel.class)
    public static boolean provide() {
      // The value is fixed at true, because this entry only serves as a key.
      return true;
    }
  }
}

/*
 * Registers TripViewModel with Hilt's view-model map through two modules. KeyModule adds the class
 * key to the key set, which marks the class as injectable. BindsModule maps that same key to the
 * TripViewModel binding, typed as a ViewModel.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripViewModel_HiltModules {
  private TripViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TripViewModel.class)
    public static boolean provide() {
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
    @LazyClassKey(TripViewModel.class)
    public abstract ViewModel binds(TripViewModel vm);
  }
}

/*
 * Holds two Dagger modules that register TeInfoViewModel with Hilt's view model lookup under a
 * lazy class key.
 */
package iq.alkafeel.smartschools.ui.staff.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeInfoViewModel_HiltModules {
  private TeInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete TeInfoViewModel as a ViewModel entry in the map, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeInfoViewModel.class)
    public abstract ViewModel binds(TeInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to Hilt's key set; the value true only marks the key as present.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

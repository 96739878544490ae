/*
 * Registers StMainViewModel in Hilt's view model map with two Dagger modules that share one lazy
 * class key. KeyModule adds a true marker to the key set, and BindsModule maps that key to the
 * view model typed as ViewModel. The outer class is a holder that cannot be instantiated.
 */
package iq.alkafeel.smartschools.ui.student.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StMainViewModel_HiltModules {
  private StMainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StMainViewModel.class)
    public static boolean provide() {
      // A constant true; the class key is what identifies the entry.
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
    @LazyClassKey(StMainViewModel.class)
    public abstract ViewModel binds(StMainViewModel vm);
  }
}

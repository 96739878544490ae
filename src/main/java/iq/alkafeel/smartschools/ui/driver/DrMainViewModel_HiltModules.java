/*
 * Registers DrMainViewModel in Hilt's view-model maps under a lazy class key. BindsModule maps
 * that key to the view model as a ViewModel, and KeyModule adds the same key to the key set with
 * the value true.
 */
package iq.alkafeel.smartschools.ui.driver;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrMainViewModel_HiltModules {
  private DrMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DrMainViewModel.class)
    public abstract ViewModel binds(DrMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is constant; only the key's presence in the set matters here.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DrMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers StInfoViewModel with Hilt. KeyModule puts its class into the key set of injectable
 * view models, and BindsModule maps the same class key to the instance, upcast to ViewModel.
 */
package iq.alkafeel.smartschools.ui.student.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StInfoViewModel_HiltModules {
  private StInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body runs for this abstract binding. Dagger reads the signature to map the class key to
     * the StInfoViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StInfoViewModel.class)
    public abstract ViewModel binds(StInfoViewModel vm);
  }
}

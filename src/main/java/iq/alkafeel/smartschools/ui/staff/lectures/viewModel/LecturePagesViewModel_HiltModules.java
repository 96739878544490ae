/*
 * Registers LecturePagesViewModel in two view-model maps keyed lazily by its class. BindsModule
 * binds the key to the injected instance as a ViewModel. KeyModule binds the same key to a Boolean
 * in the key set, which marks the class as available without constructing it.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LecturePagesViewModel_HiltModules {
  private LecturePagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LecturePagesViewModel.class)
    public abstract ViewModel binds(LecturePagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LecturePagesViewModel.class)
    public static boolean provide() {
      // Returns a constant, so the key-set entry for this class is always true.
      return true;
    }
  }
}

/*
 * Registers LibraryViewModel with Hilt through two Dagger modules. KeyModule marks the class key
 * as an injectable view model. BindsModule maps that lazy class key to the instance, typed as
 * ViewModel.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LibraryViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the key set matters; the returned value is a marker.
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
    @LazyClassKey(LibraryViewModel.class)
    public abstract ViewModel binds(LibraryViewModel viewModel);
  }
}

/*
 * Registers AddLinkViewModel in two view-model maps keyed by its class through LazyClassKey.
 * BindsModule maps that key to the injected instance, typed as ViewModel. KeyModule maps the same
 * key to a Boolean in the key set, so the class can be listed without building the view model.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddLinkViewModel_HiltModules {
  private AddLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AddLinkViewModel.class)
    public abstract ViewModel binds(AddLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AddLinkViewModel.class)
    public static boolean provide() {
      // Constant true, so every lookup of this key in the key set yields true.
      return true;
    }
  }
}

/*
 * Registers AddYoutubeViewModel under its class as a lazy map key. BindsModule maps the key to the
 * injected instance, typed as ViewModel. KeyModule maps the same key to a Boolean in the key set,
 * so the class can be advertised without building the view model.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddYoutubeViewModel_HiltModules {
  private AddYoutubeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AddYoutubeViewModel.class)
    public abstract ViewModel binds(AddYoutubeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AddYoutubeViewModel.class)
    public static boolean provide() {
      // Constant true, so every key-set lookup for this class returns true.
      return true;
    }
  }
}

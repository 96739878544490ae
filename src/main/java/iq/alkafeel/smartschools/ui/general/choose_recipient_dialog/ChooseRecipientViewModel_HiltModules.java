/*
 * Registers ChooseRecipientViewModel with Hilt's view-model maps. BindsModule adds the view model
 * to the map keyed by its class, and KeyModule adds that same class key to the key set with the
 * value true.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChooseRecipientViewModel_HiltModules {
  private ChooseRecipientViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ChooseRecipientViewModel.class)
    public abstract ViewModel binds(ChooseRecipientViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ChooseRecipientViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

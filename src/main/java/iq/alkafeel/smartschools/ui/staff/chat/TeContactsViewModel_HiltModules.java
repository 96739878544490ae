/*
 * Registers TeContactsViewModel in two class-keyed maps. BindsModule maps the key to the instance,
 * typed as ViewModel. KeyModule puts the same key, with the value true, into a key set. Both use a
 * lazy class key, matched by the class-name strings in the companion key holders.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeContactsViewModel_HiltModules {
  private TeContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type instead of writing a provider method; the
     * map key is TeContactsViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeContactsViewModel.class)
    public abstract ViewModel binds(TeContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence in the set carries meaning.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeContactsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

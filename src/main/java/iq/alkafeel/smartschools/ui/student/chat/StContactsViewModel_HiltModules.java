/*
 * Registers StContactsViewModel with Hilt's ViewModel lookup. BindsModule maps its class key to
 * the Dagger-built instance, and KeyModule adds that same key to the key set.
 */
package iq.alkafeel.smartschools.ui.student.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StContactsViewModel_HiltModules {
  private StContactsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only re-types the injected StContactsViewModel as a ViewModel in the map under its lazy
     * class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StContactsViewModel.class)
    public abstract ViewModel binds(StContactsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. What this entry contributes is its key, which must match the one
     * used in BindsModule.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StContactsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers BaseViewModel with Hilt's ViewModel maps. BindsModule binds the class into the map of
 * ViewModel instances, and KeyModule adds its key to the key set; both are keyed lazily by class.
 */
package iq.alkafeel.smartschools.ui.general.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BaseViewModel_HiltModules {
    private BaseViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(BaseViewModel.class)
        public abstract ViewModel binds(BaseViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @LazyClassKey(BaseViewModel.class)
        @SuppressWarnings("unchecked")
        public static boolean provide() {
            // The value only marks presence; the map key, BaseViewModel's class, carries the
            // information.
            return true;
        }
    }
}

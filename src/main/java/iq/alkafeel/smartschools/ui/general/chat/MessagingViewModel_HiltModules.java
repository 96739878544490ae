/*
 * Registers MessagingViewModel with Hilt's ViewModel maps. BindsModule binds the class into the
 * map of ViewModel instances, and KeyModule adds its key to the key set; both use a lazy class
 * key.
 */
package iq.alkafeel.smartschools.ui.general.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MessagingViewModel_HiltModules {
    private MessagingViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(MessagingViewModel.class)
        public abstract ViewModel binds(MessagingViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @LazyClassKey(MessagingViewModel.class)
        @SuppressWarnings("unchecked")
        public static boolean provide() {
            // The value only marks presence; the map key, MessagingViewModel's class, carries the
            // information.
            return true;
        }
    }
}

/*
 * Registers SendNotificationViewModel with Hilt's view model map in two parts. BindsModule maps
 * the class key to the injected instance, typed as ViewModel. KeyModule adds the same class key to
 * a separate key set with the value true. That allows a check for the key without constructing the
 * view model.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SendNotificationViewModel_HiltModules {
  private SendNotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SendNotificationViewModel.class)
    public abstract ViewModel binds(SendNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SendNotificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

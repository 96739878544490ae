/*
 * Registers NotificationShowViewModel with Hilt's view model lookup through two modules that share
 * the same lazy class key. BindsModule puts the view model into the map of ViewModel bindings, and
 * KeyModule adds that key to the key set Hilt consults to tell which classes are Hilt view models.
 */
package iq.alkafeel.smartschools.ui.student.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = NotificationShowViewModel.class
)
public final class NotificationShowViewModel_HiltModules {
  private NotificationShowViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NotificationShowViewModel.class)
    public abstract ViewModel binds(NotificationShowViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NotificationShowViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is always true.
      return true;
    }
  }
}

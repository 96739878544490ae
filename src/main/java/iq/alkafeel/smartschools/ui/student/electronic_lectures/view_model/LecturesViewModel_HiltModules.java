/*
 * Registers LecturesViewModel with Hilt's ViewModel lookup. BindsModule maps its class key to the
 * Dagger-built instance, and KeyModule adds that key to the key set.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LecturesViewModel_HiltModules {
  private LecturesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only re-types the injected LecturesViewModel as a ViewModel in the map under its lazy class
     * key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LecturesViewModel.class)
    public abstract ViewModel binds(LecturesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. The entry's key, which must match BindsModule's, is what it
     * contributes.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LecturesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

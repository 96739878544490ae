/*
 * Registers InteractiveEduViewModel in Hilt's view model map through two Dagger modules keyed by
 * the same lazy class key. KeyModule adds a boolean marker for the class to the key set.
 * BindsModule maps the same key to the concrete view model typed as ViewModel. The outer class
 * only groups the two modules and cannot be instantiated.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InteractiveEduViewModel_HiltModules {
  private InteractiveEduViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the class key it is stored under carries information.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(InteractiveEduViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(InteractiveEduViewModel.class)
    public abstract ViewModel binds(InteractiveEduViewModel vm);
  }
}

/*
 * Registers StMarksViewModel in Hilt's view model map through two Dagger modules under one lazy
 * class key. KeyModule contributes a true marker to the key set, and BindsModule maps the key to
 * the concrete view model typed as ViewModel. The outer class only groups the two modules and
 * cannot be instantiated.
 */
package iq.alkafeel.smartschools.ui.student.marks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StMarksViewModel_HiltModules {
  private StMarksViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StMarksViewModel.class)
    public static boolean provide() {
      // The value is fixed at true; only the key it is stored under matters.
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
    @LazyClassKey(StMarksViewModel.class)
    public abstract ViewModel binds(StMarksViewModel vm);
  }
}

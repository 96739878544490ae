/*
 * Registers StAttendanceViewModel with Hilt's ViewModel lookup in two halves. BindsModule puts the
 * Dagger-built instance into the ViewModel map under its class key. KeyModule puts the same class
 * key into the key set.
 */
package iq.alkafeel.smartschools.ui.student.attendance.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StAttendanceViewModel_HiltModules {
  private StAttendanceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no logic. It exposes the injected StAttendanceViewModel as a plain ViewModel under its
     * lazy class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StAttendanceViewModel.class)
    public abstract ViewModel binds(StAttendanceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned boolean is a constant, and what this method contributes is the entry's key.
     * Both modules must use the same key class for the two halves to match.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StAttendanceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

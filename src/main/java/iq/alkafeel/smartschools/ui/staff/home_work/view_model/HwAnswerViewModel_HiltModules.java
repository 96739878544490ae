/*
 * Registers HwAnswerViewModel in Hilt's ViewModel maps under one lazy class key. KeyModule adds
 * that key to the key set, and BindsModule maps the same key to the injected instance, typed as
 * ViewModel.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HwAnswerViewModel_HiltModules {
  private HwAnswerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key carries meaning in this entry; the value is always true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HwAnswerViewModel.class)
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
    @LazyClassKey(HwAnswerViewModel.class)
    public abstract ViewModel binds(HwAnswerViewModel vm);
  }
}

/*
 * Registers LectureReportsViewModel under its class as a lazy map key in two maps. BindsModule
 * maps the key to the injected instance, typed as ViewModel. KeyModule maps the same key to a
 * Boolean in the key set, so the class can be listed as present without building the view model.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LectureReportsViewModel_HiltModules {
  private LectureReportsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LectureReportsViewModel.class)
    public abstract ViewModel binds(LectureReportsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LectureReportsViewModel.class)
    public static boolean provide() {
      // Constant true, so every key-set lookup for this class yields true.
      return true;
    }
  }
}

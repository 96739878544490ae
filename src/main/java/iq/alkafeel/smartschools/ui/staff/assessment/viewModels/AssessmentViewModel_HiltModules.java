/*
 * Registers AssessmentViewModel with Hilt's view model support through two Dagger modules kept
 * inside a holder that cannot be instantiated. BindsModule puts the view model into the
 * class-keyed map that Hilt creates view models from. KeyModule adds the same class key to the set
 * Hilt consults to recognize injectable view models.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AssessmentViewModel_HiltModules {
  private AssessmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AssessmentViewModel.class)
    public abstract ViewModel binds(AssessmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AssessmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

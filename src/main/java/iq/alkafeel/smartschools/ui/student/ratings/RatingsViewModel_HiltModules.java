/*
 * Groups two Dagger modules that register RatingsViewModel with Hilt's view model lookup, each
 * keyed lazily by the view model's class.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RatingsViewModel_HiltModules {
  private RatingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the ViewModel map that Hilt reads when RatingsViewModel
     * is requested.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RatingsViewModel.class)
    public abstract ViewModel binds(RatingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to Hilt's key set of injectable view models; the true value only marks
     * membership.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RatingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

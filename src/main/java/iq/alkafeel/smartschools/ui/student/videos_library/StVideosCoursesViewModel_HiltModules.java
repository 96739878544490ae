/*
 * Groups two Dagger modules that register StVideosCoursesViewModel with Hilt's view model lookup,
 * keyed lazily by its class.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StVideosCoursesViewModel_HiltModules {
  private StVideosCoursesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the ViewModel map that Hilt reads when
     * StVideosCoursesViewModel is requested by class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StVideosCoursesViewModel.class)
    public abstract ViewModel binds(StVideosCoursesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to Hilt's key set of injectable view models; the true value only marks that
     * the class is present.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StVideosCoursesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Holds two Dagger modules that register AddQuizViewModel with Hilt's view model lookup under a
 * lazy class key.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddQuizViewModel_HiltModules {
  private AddQuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete AddQuizViewModel as a ViewModel entry in the map, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AddQuizViewModel.class)
    public abstract ViewModel binds(AddQuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to Hilt's key set; the value true only marks the key as present.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AddQuizViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

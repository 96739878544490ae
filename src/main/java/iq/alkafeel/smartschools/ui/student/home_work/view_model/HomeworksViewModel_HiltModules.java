/*
 * Registers HomeworksViewModel with Hilt's view model lookup. BindsModule maps its class key to
 * the instance binding. KeyModule adds the same class key to the key set.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeworksViewModel_HiltModules {
  private HomeworksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HomeworksViewModel.class)
    public abstract ViewModel binds(HomeworksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the presence of the key is what matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HomeworksViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

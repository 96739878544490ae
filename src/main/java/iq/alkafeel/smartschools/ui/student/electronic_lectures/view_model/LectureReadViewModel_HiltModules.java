/*
 * Registers LectureReadViewModel with Hilt's ViewModel lookup in two halves. BindsModule maps its
 * class key to the injected instance, and KeyModule adds the same key to the key set.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LectureReadViewModel_HiltModules {
  private LectureReadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Carries no logic. It exposes the injected LectureReadViewModel as a ViewModel under its lazy
     * class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LectureReadViewModel.class)
    public abstract ViewModel binds(LectureReadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is constant, and the entry's key is what matters. It must match BindsModule's
     * key for the two halves to line up.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LectureReadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

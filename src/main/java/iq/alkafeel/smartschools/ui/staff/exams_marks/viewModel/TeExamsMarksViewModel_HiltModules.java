/*
 * Places TeExamsMarksViewModel into two maps under one lazy class key. BindsModule maps the key to
 * the instance typed as ViewModel. KeyModule marks the key as present with the value true. The
 * key's class-name string sits in the companion key holder classes.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeExamsMarksViewModel_HiltModules {
  private TeExamsMarksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeExamsMarksViewModel.class)
    public abstract ViewModel binds(TeExamsMarksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the key itself is what the key set records.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeExamsMarksViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

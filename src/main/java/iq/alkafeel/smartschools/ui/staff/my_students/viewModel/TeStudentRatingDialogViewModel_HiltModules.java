/*
 * Enrolls TeStudentRatingDialogViewModel with Hilt. BindsModule puts it in the ViewModel map under
 * its class key, and KeyModule adds the same key to the set Hilt checks before it builds a
 * ViewModel.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeStudentRatingDialogViewModel_HiltModules {
  private TeStudentRatingDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TeStudentRatingDialogViewModel.class)
    public abstract ViewModel binds(TeStudentRatingDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt uses only the key of this entry; the value is always true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeStudentRatingDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

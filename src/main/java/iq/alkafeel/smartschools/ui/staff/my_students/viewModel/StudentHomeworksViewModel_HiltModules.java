/*
 * Registers StudentHomeworksViewModel with Hilt through two Dagger modules. One binds the instance
 * into the class-keyed ViewModel map. The other adds the same key to the set Hilt checks before it
 * creates a ViewModel.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StudentHomeworksViewModel_HiltModules {
  private StudentHomeworksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StudentHomeworksViewModel.class)
    public abstract ViewModel binds(StudentHomeworksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt reads only the keys of this map, so each entry holds true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StudentHomeworksViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers AddLectureViewModel in two multibinding maps keyed lazily by its class. One map holds
 * the injected object as a ViewModel, and the other adds the class to the view model key set.
 */
public final class AddLectureViewModel_HiltModules {
  private AddLectureViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding to the ViewModel type lets AddLectureViewModel share one map with the other view
     * model classes.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AddLectureViewModel.class)
    public abstract ViewModel binds(AddLectureViewModel viewModel);
  }

  @Module
  public final static class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true is only a marker. Its presence in the key set is what registers
     * AddLectureViewModel.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AddLectureViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

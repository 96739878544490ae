package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map entries Hilt uses to find QuizResultsViewModel. Both entries must use the same
 * class key.
 */
public final class QuizResultsViewModel_HiltModules {
  private QuizResultsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizResultsViewModel.class)
    public abstract ViewModel binds(QuizResultsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizResultsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

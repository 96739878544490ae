/*
 * Registers ArticleReadViewModel with Hilt's ViewModel maps. BindsModule puts the instance, typed
 * as ViewModel, under its class key. KeyModule adds the same key to the key set, which marks the
 * class as injectable. LazyClassKey lets the map refer to the class by name through its key
 * holders.
 */
package iq.alkafeel.smartschools.ui.general.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleReadViewModel_HiltModules {
  private ArticleReadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ArticleReadViewModel.class)
    public abstract ViewModel binds(ArticleReadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ArticleReadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

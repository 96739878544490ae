/*
 * Supplies the key-set Boolean for ArticleReadViewModel from one shared, stateless factory that
 * delegates to KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.general.article;

import dagger.internal.Factory;

public final class ArticleReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleReadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArticleReadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it, and class
   * initialization runs that creation only once.
   */
  private static final class InstanceHolder {
    static final ArticleReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

package iq.alkafeel.smartschools.ui.general.article;

/**
 * A class to provide keys for the ArticleReadViewModel class.
 */
public final class ArticleReadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticleReadViewModel keepFieldType;

  /**
   * Must equal ArticleReadViewModel's fully qualified name. Update it if the class moves.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.article.ArticleReadViewModel";
}

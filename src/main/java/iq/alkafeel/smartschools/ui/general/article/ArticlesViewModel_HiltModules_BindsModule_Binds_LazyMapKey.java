package iq.alkafeel.smartschools.ui.general.article;

/**
 * A class to provide keys for the ArticlesViewModel class.
 */
public final class ArticlesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticlesViewModel keepFieldType;

  /**
   * Must equal ArticlesViewModel's fully qualified name. Update it if the class moves.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.article.ArticlesViewModel";
}

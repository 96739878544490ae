package iq.alkafeel.smartschools.ui.general.library.view_model;

public final class LibraryCatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must equal the fully qualified name of LibraryCatsViewModel, the map key.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.library.view_model.LibraryCatsViewModel";

  // Field typed with the view model so the class is kept.
  static LibraryCatsViewModel keepFieldType;
}

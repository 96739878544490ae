package iq.alkafeel.smartschools.ui.general.library.view_model;

public final class LibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must equal the fully qualified name of LibraryViewModel, the map key.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.library.view_model.LibraryViewModel";

  // Field typed with the view model so the class is kept.
  static LibraryViewModel keepFieldType;
}

package iq.alkafeel.smartschools.ui.general.library.view_model;

public final class LibraryBooksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must equal the fully qualified name of LibraryBooksViewModel, the map key.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.library.view_model.LibraryBooksViewModel";

  // Field typed with the view model so the class is kept.
  static LibraryBooksViewModel keepFieldType;
}

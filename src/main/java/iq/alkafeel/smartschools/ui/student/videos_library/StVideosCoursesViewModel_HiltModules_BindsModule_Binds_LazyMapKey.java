/*
 * Holds the fully qualified class name used as the lazy map key when binding
 * StVideosCoursesViewModel into the view model map.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

public final class StVideosCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StVideosCoursesViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.videos_library.StVideosCoursesViewModel";
}

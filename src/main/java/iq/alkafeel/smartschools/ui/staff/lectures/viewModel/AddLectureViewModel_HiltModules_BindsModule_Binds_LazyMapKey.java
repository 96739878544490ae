package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

/**
 * Pairs the class name string used as the lazy map key with a static field of type
 * AddLectureViewModel, which keeps that type referenced next to the name.
 */
public final class AddLectureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureViewModel";

  static AddLectureViewModel keepFieldType;
}

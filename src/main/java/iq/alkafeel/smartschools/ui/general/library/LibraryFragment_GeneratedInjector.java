/*
 * Declares the hook through which Hilt's component injects LibraryFragment's fields.
 */
package iq.alkafeel.smartschools.ui.general.library;

public interface LibraryFragment_GeneratedInjector {
  void injectLibraryFragment(LibraryFragment libraryFragment);
}

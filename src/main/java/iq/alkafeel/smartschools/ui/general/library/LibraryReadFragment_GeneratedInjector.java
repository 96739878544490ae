/*
 * Declares the hook through which Hilt's component injects LibraryReadFragment's fields.
 */
package iq.alkafeel.smartschools.ui.general.library;

public interface LibraryReadFragment_GeneratedInjector {
  void injectLibraryReadFragment(LibraryReadFragment libraryReadFragment);
}

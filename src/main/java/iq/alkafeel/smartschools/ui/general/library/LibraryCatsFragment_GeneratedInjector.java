/*
 * Declares the hook through which Hilt's component injects LibraryCatsFragment's fields.
 */
package iq.alkafeel.smartschools.ui.general.library;

public interface LibraryCatsFragment_GeneratedInjector {
  void injectLibraryCatsFragment(LibraryCatsFragment libraryCatsFragment);
}

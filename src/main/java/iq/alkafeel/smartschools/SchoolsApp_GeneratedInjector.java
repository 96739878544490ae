/*
 * Declares one method that receives a SchoolsApp instance for injection.
 */
package iq.alkafeel.smartschools;

public interface SchoolsApp_GeneratedInjector {
  void injectSchoolsApp(SchoolsApp schoolsApp);
}

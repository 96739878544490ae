/*
 * Declares the single method through which a component fills the dependencies of an Add360Fragment
 * instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add;

public interface Add360Fragment_GeneratedInjector {
  void injectAdd360Fragment(Add360Fragment add360Fragment);
}

/*
 * Declares an empty final class with no fields or methods.
 */
package iq.alkafeel.smartschools;

public final class SchoolsApp_ComponentTreeDeps {
}

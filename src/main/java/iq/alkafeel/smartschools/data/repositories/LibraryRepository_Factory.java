/*
 * Supplies LibraryRepository objects, which need no dependencies, through a single shared factory
 * instance.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;

public final class LibraryRepository_Factory implements Factory<LibraryRepository> {
  @Override
  public LibraryRepository get() {
    return newInstance();
  }

  public static LibraryRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LibraryRepository newInstance() {
    return new LibraryRepository();
  }

  /**
   * This holder is initialized only when create() first reads INSTANCE, and JVM class
   * initialization runs that setup once, even across threads.
   */
  private static final class InstanceHolder {
    static final LibraryRepository_Factory INSTANCE = new LibraryRepository_Factory();
  }
}

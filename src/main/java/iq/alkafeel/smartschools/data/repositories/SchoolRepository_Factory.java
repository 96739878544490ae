/*
 * Hands out SchoolRepository objects, which take no arguments, from one factory object that every
 * caller shares.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;

public final class SchoolRepository_Factory implements Factory<SchoolRepository> {
  @Override
  public SchoolRepository get() {
    return newInstance();
  }

  public static SchoolRepository_Factory create() {
    // Every call returns the same factory; the factory keeps no state, so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static SchoolRepository newInstance() {
    return new SchoolRepository();
  }

  /**
   * INSTANCE is created lazily, on the first read, under the JVM's one-time class initialization.
   */
  private static final class InstanceHolder {
    static final SchoolRepository_Factory INSTANCE = new SchoolRepository_Factory();
  }
}

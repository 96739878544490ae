/*
 * Builds ImageRepository objects for injection: create wraps a SchoolsApp provider in a factory,
 * and each get() takes a SchoolsApp from it and passes it to newInstance.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;

public final class ImageRepository_Factory implements Factory<ImageRepository> {
  private final Provider<SchoolsApp> applicationContextProvider;

  private ImageRepository_Factory(Provider<SchoolsApp> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ImageRepository get() {
    // The provider is asked again on every call, so each call returns a new repository; whether
    // the SchoolsApp is shared depends on the provider.
    return newInstance(applicationContextProvider.get());
  }

  public static ImageRepository_Factory create(
      Provider<SchoolsApp> applicationContextProvider) {
    return new ImageRepository_Factory(applicationContextProvider);
  }

  public static ImageRepository newInstance(SchoolsApp applicationContext) {
    return new ImageRepository(applicationContext);
  }
}

/*
 * Builds TeInfoViewModel instances for Dagger from five providers: a Session, a TeInfoRepository,
 * a TeNotificationRepository, an ImageRepository and the SchoolsApp application. create wraps the
 * providers in a factory. Each later get call asks every provider for a value at that moment and
 * hands the values to newInstance, which calls the view model constructor with the same argument
 * order. The factory holds no view model or repository itself, so whether two get calls share a
 * repository depends only on how each provider is scoped.
 */
package iq.alkafeel.smartschools.ui.staff.profile;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.ImageRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeInfoRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository;

public final class TeInfoViewModel_Factory implements Factory<TeInfoViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeInfoRepository> teInfoRepositoryProvider;

  private final Provider<TeNotificationRepository> teNotificationRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<SchoolsApp> applicationContextProvider;

  /**
   * Private so that factories come only from create; each field is assigned once here and never
   * changes.
   */
  private TeInfoViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeInfoRepository> teInfoRepositoryProvider,
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<SchoolsApp> applicationContextProvider) {
    this.sessionProvider = sessionProvider;
    this.teInfoRepositoryProvider = teInfoRepositoryProvider;
    this.teNotificationRepositoryProvider = teNotificationRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public TeInfoViewModel get() {
    // Arguments are evaluated left to right, so the providers are read in constructor order; if
    // any provider throws, no view model is built.
    return newInstance(sessionProvider.get(), teInfoRepositoryProvider.get(), teNotificationRepositoryProvider.get(), imageRepositoryProvider.get(), applicationContextProvider.get());
  }

  public static TeInfoViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeInfoRepository> teInfoRepositoryProvider,
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<SchoolsApp> applicationContextProvider) {
    return new TeInfoViewModel_Factory(sessionProvider, teInfoRepositoryProvider, teNotificationRepositoryProvider, imageRepositoryProvider, applicationContextProvider);
  }

  public static TeInfoViewModel newInstance(Session session, TeInfoRepository teInfoRepository,
      TeNotificationRepository teNotificationRepository, ImageRepository imageRepository,
      SchoolsApp application) {
    return new TeInfoViewModel(session, teInfoRepository, teNotificationRepository, imageRepository, application);
  }
}

/*
 * Builds StInfoViewModel instances for Dagger from five providers: the info repository, the
 * ratings repository, the image repository, the session and the SchoolsApp application. create
 * stores the providers. get resolves all five on each call and passes them to newInstance, which
 * invokes the constructor with the arguments in that fixed order.
 */
package iq.alkafeel.smartschools.ui.student.profile;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.ImageRepository;
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository;
import iq.alkafeel.smartschools.data.repositories.student.StRatingsRepository;

public final class StInfoViewModel_Factory implements Factory<StInfoViewModel> {
  private final Provider<StInfoRepository> stInfoRepositoryProvider;

  private final Provider<StRatingsRepository> ratingsRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Supplies the SchoolsApp instance, which is passed as the view model's last constructor
   * argument.
   */
  private final Provider<SchoolsApp> applicationContextProvider;

  /**
   * Private, so instances come only from create.
   */
  private StInfoViewModel_Factory(Provider<StInfoRepository> stInfoRepositoryProvider,
      Provider<StRatingsRepository> ratingsRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider, Provider<Session> sessionProvider,
      Provider<SchoolsApp> applicationContextProvider) {
    this.stInfoRepositoryProvider = stInfoRepositoryProvider;
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public StInfoViewModel get() {
    // The providers are resolved left to right on every call, so a provider that builds a new
    // object yields a fresh one for each view model. The argument order must match the
    // StInfoViewModel constructor.
    return newInstance(stInfoRepositoryProvider.get(), ratingsRepositoryProvider.get(), imageRepositoryProvider.get(), sessionProvider.get(), applicationContextProvider.get());
  }

  public static StInfoViewModel_Factory create(
      Provider<StInfoRepository> stInfoRepositoryProvider,
      Provider<StRatingsRepository> ratingsRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider, Provider<Session> sessionProvider,
      Provider<SchoolsApp> applicationContextProvider) {
    return new StInfoViewModel_Factory(stInfoRepositoryProvider, ratingsRepositoryProvider, imageRepositoryProvider, sessionProvider, applicationContextProvider);
  }

  public static StInfoViewModel newInstance(StInfoRepository stInfoRepository,
      StRatingsRepository ratingsRepository, ImageRepository imageRepository, Session session,
      SchoolsApp applicationContext) {
    return new StInfoViewModel(stInfoRepository, ratingsRepository, imageRepository, session, applicationContext);
  }
}

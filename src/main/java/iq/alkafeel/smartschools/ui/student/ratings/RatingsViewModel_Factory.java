/*
 * Builds RatingsViewModel objects for Dagger by holding one Provider for each constructor
 * dependency. create wraps the four providers in a factory. Each get call then asks every provider
 * for a value and passes them to newInstance, which calls the constructor in the order session,
 * ratings repository, courses repository and saved state handle. Whether those values are shared
 * between view models depends on how each provider is scoped, since this class stores nothing but
 * the providers.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StCoursesRepository;
import iq.alkafeel.smartschools.data.repositories.student.StRatingsRepository;

public final class RatingsViewModel_Factory implements Factory<RatingsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StRatingsRepository> ratingsRepositoryProvider;

  private final Provider<StCoursesRepository> stCoursesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private RatingsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StRatingsRepository> ratingsRepositoryProvider,
      Provider<StCoursesRepository> stCoursesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
    this.stCoursesRepositoryProvider = stCoursesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RatingsViewModel get() {
    // The providers are read again on every call and nothing is cached here, so two get calls
    // build two separate view models.
    return newInstance(sessionProvider.get(), ratingsRepositoryProvider.get(), stCoursesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only the static create builds a factory, because the constructor is private.
   */
  public static RatingsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StRatingsRepository> ratingsRepositoryProvider,
      Provider<StCoursesRepository> stCoursesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RatingsViewModel_Factory(sessionProvider, ratingsRepositoryProvider, stCoursesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the providers, with
   * arguments in the same order as the constructor.
   */
  public static RatingsViewModel newInstance(Session session,
      StRatingsRepository ratingsRepository, StCoursesRepository stCoursesRepository,
      SavedStateHandle savedStateHandle) {
    return new RatingsViewModel(session, ratingsRepository, stCoursesRepository, savedStateHandle);
  }
}

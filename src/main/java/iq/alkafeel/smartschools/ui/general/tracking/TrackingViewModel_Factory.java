/*
 * Builds TrackingViewModel instances for Dagger from a single TrackingRepository provider. create
 * stores the provider, and get passes whatever repository it returns to the constructor.
 */
package iq.alkafeel.smartschools.ui.general.tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.repositories.TrackingRepository;

public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private TrackingViewModel_Factory(Provider<TrackingRepository> trackingRepositoryProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public TrackingViewModel get() {
    // The provider is asked again on every call, so its scoping decides whether view models share
    // one repository.
    return newInstance(trackingRepositoryProvider.get());
  }

  public static TrackingViewModel_Factory create(
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new TrackingViewModel_Factory(trackingRepositoryProvider);
  }

  public static TrackingViewModel newInstance(TrackingRepository trackingRepository) {
    return new TrackingViewModel(trackingRepository);
  }
}

/*
 * Builds StMonthlyTimetableViewModel instances for Dagger. create wraps three providers for the
 * timetable repository, the session and the executors in a factory. Each get call pulls a value
 * from every provider and hands the three to newInstance, which calls the constructor. Nothing is
 * resolved until get runs.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;
import iq.alkafeel.smartschools.data.repositories.student.StTimetableRepository;

public final class StMonthlyTimetableViewModel_Factory implements Factory<StMonthlyTimetableViewModel> {
  private final Provider<StTimetableRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private StMonthlyTimetableViewModel_Factory(
      Provider<StTimetableRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public StMonthlyTimetableViewModel get() {
    // Every call asks each provider again, so whether view models share a repository, session or
    // executors depends on how those providers are scoped. The argument order must match the
    // constructor.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), appExecutorsProvider.get());
  }

  public static StMonthlyTimetableViewModel_Factory create(
      Provider<StTimetableRepository> repositoryProvider, Provider<Session> sessionProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new StMonthlyTimetableViewModel_Factory(repositoryProvider, sessionProvider, appExecutorsProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build the view model
   * directly, without wrapping them in providers.
   */
  public static StMonthlyTimetableViewModel newInstance(StTimetableRepository repository,
      Session session, AppExecutors appExecutors) {
    return new StMonthlyTimetableViewModel(repository, session, appExecutors);
  }
}

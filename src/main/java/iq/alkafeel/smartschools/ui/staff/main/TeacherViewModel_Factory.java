/*
 * Builds TeacherViewModel instances for Dagger. create stores a session provider and a
 * TeInfoRepository provider. Each get call asks both providers for a value and hands them to
 * newInstance, which calls the constructor. newInstance can also be called directly with ready
 * values.
 */
package iq.alkafeel.smartschools.ui.staff.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeInfoRepository;

public final class TeacherViewModel_Factory implements Factory<TeacherViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeInfoRepository> teInfoRepositoryProvider;

  /**
   * Private, so the only way to obtain a factory is create.
   */
  private TeacherViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeInfoRepository> teInfoRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.teInfoRepositoryProvider = teInfoRepositoryProvider;
  }

  @Override
  public TeacherViewModel get() {
    // The session comes first and the repository second, matching the constructor's parameter
    // order.
    return newInstance(sessionProvider.get(), teInfoRepositoryProvider.get());
  }

  public static TeacherViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeInfoRepository> teInfoRepositoryProvider) {
    return new TeacherViewModel_Factory(sessionProvider, teInfoRepositoryProvider);
  }

  public static TeacherViewModel newInstance(Session session, TeInfoRepository teInfoRepository) {
    return new TeacherViewModel(session, teInfoRepository);
  }
}

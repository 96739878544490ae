/*
 * Builds CoursesClassesViewModel instances for Dagger from two providers, one per constructor
 * argument. Each get() call pulls a Session and a TeClassRepository from those providers and
 * passes them to the constructor through newInstance. Callers obtain the factory through create,
 * because the constructor is private.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository;

public final class CoursesClassesViewModel_Factory implements Factory<CoursesClassesViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeClassRepository> teClassRepositoryProvider;

  private CoursesClassesViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.teClassRepositoryProvider = teClassRepositoryProvider;
  }

  @Override
  public CoursesClassesViewModel get() {
    // The session provider is asked first, then the repository provider. Every call constructs a
    // new view model, and the factory keeps no instance of its own.
    return newInstance(sessionProvider.get(), teClassRepositoryProvider.get());
  }

  public static CoursesClassesViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider) {
    return new CoursesClassesViewModel_Factory(sessionProvider, teClassRepositoryProvider);
  }

  public static CoursesClassesViewModel newInstance(Session session,
      TeClassRepository teClassRepository) {
    return new CoursesClassesViewModel(session, teClassRepository);
  }
}

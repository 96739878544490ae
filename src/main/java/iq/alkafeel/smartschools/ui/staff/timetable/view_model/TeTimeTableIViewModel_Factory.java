/*
 * Dagger factory that builds TeTimeTableIViewModel from a Session alone. get() takes a Session
 * from the stored provider on each call and passes it to newInstance. Callers holding a Session
 * can call newInstance directly.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;

public final class TeTimeTableIViewModel_Factory implements Factory<TeTimeTableIViewModel> {
  private final Provider<Session> sessionProvider;

  /**
   * Private, so instances come only through create().
   */
  private TeTimeTableIViewModel_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TeTimeTableIViewModel get() {
    // Each call returns a new view model.
    return newInstance(sessionProvider.get());
  }

  public static TeTimeTableIViewModel_Factory create(Provider<Session> sessionProvider) {
    return new TeTimeTableIViewModel_Factory(sessionProvider);
  }

  public static TeTimeTableIViewModel newInstance(Session session) {
    return new TeTimeTableIViewModel(session);
  }
}

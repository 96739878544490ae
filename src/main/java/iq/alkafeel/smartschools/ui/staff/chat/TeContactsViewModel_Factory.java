/*
 * Builds TeContactsViewModel instances from three providers held in final fields. The create
 * method wraps the providers without calling them. Each get call then pulls one AppRemote, one
 * Session and one TeContactsRepository and hands them to newInstance. newInstance can also be
 * called on its own when the three values are already at hand.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;
import iq.alkafeel.smartschools.data.repositories.staff.TeContactsRepository;

public final class TeContactsViewModel_Factory implements Factory<TeContactsViewModel> {
  private final Provider<AppRemote> remoteProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<TeContactsRepository> repositoryProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private TeContactsViewModel_Factory(Provider<AppRemote> remoteProvider,
      Provider<Session> sessionProvider, Provider<TeContactsRepository> repositoryProvider) {
    this.remoteProvider = remoteProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Queries every provider again on each call and always returns a new view model, so whether the
   * dependencies are shared depends on how each provider is scoped.
   */
  @Override
  public TeContactsViewModel get() {
    return newInstance(remoteProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }

  public static TeContactsViewModel_Factory create(Provider<AppRemote> remoteProvider,
      Provider<Session> sessionProvider, Provider<TeContactsRepository> repositoryProvider) {
    return new TeContactsViewModel_Factory(remoteProvider, sessionProvider, repositoryProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order: remote, session,
   * repository.
   */
  public static TeContactsViewModel newInstance(AppRemote remote, Session session,
      TeContactsRepository repository) {
    return new TeContactsViewModel(remote, session, repository);
  }
}

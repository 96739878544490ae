/*
 * Builds MessagesRepository objects that pair an AppRemote with a MessagesDao. create holds a
 * provider for each, and every get() pulls both values and hands them to newInstance.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.dao.MessagesDao;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class MessagesRepository_Factory implements Factory<MessagesRepository> {
  private final Provider<AppRemote> remoteProvider;

  private final Provider<MessagesDao> messagesDaoProvider;

  private MessagesRepository_Factory(Provider<AppRemote> remoteProvider,
      Provider<MessagesDao> messagesDaoProvider) {
    this.remoteProvider = remoteProvider;
    this.messagesDaoProvider = messagesDaoProvider;
  }

  @Override
  public MessagesRepository get() {
    // remoteProvider is read before messagesDaoProvider because arguments are evaluated left to
    // right, and both are read again on each call.
    return newInstance(remoteProvider.get(), messagesDaoProvider.get());
  }

  public static MessagesRepository_Factory create(Provider<AppRemote> remoteProvider,
      Provider<MessagesDao> messagesDaoProvider) {
    return new MessagesRepository_Factory(remoteProvider, messagesDaoProvider);
  }

  /**
   * Argument order, remote first and DAO second, mirrors the MessagesRepository constructor;
   * swapping them will not compile because the types differ.
   */
  public static MessagesRepository newInstance(AppRemote remote, MessagesDao messagesDao) {
    return new MessagesRepository(remote, messagesDao);
  }
}

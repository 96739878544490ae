/*
 * Hands out the ActivityModule's MessagesDao on each get() call. Nothing is cached here, so
 * repeated calls reach the module every time, and a null from the module fails with a
 * NullPointerException.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iq.alkafeel.smartschools.data.local.dao.MessagesDao;

public final class ActivityModule_ProvideMessagesDaoFactory implements Factory<MessagesDao> {
  private final ActivityModule module;

  private ActivityModule_ProvideMessagesDaoFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MessagesDao get() {
    return provideMessagesDao(module);
  }

  public static ActivityModule_ProvideMessagesDaoFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMessagesDaoFactory(module);
  }

  public static MessagesDao provideMessagesDao(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesDao());
  }
}

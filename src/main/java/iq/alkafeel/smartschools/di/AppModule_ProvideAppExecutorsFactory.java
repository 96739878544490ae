/*
 * Gives out the AppModule's AppExecutors. get() takes no providers and delegates to the static
 * helper, which calls provideAppExecutors() and throws a NullPointerException on a null result.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class AppModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  private final AppModule module;

  private AppModule_ProvideAppExecutorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    // No caching happens here: two get() calls mean two module calls.
    return provideAppExecutors(module);
  }

  public static AppModule_ProvideAppExecutorsFactory create(AppModule module) {
    return new AppModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors provideAppExecutors(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppExecutors());
  }
}

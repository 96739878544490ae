/*
 * Yields the SchoolsApp from AppModule.app(Context), with the Context pulled from its provider on
 * every get() call. The module is called anew each time, and a null return throws a
 * NullPointerException.
 */
package iq.alkafeel.smartschools.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;

public final class AppModule_AppFactory implements Factory<SchoolsApp> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_AppFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SchoolsApp get() {
    return app(module, contextProvider.get());
  }

  public static AppModule_AppFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_AppFactory(module, contextProvider);
  }

  /**
   * This static entry serves callers that already hold the module and a Context, so no provider is
   * needed.
   */
  public static SchoolsApp app(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.app(context));
  }
}

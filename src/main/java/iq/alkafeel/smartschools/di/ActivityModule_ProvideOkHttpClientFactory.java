/*
 * Obtains an OkHttpClient from the ActivityModule, giving it the SchoolsApp and Session taken from
 * two providers on every get() call. The static helper makes the module call and throws a
 * NullPointerException if the module returns null, so callers never receive a null client. The
 * constructor is private, and create() is the entry point.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;

import okhttp3.OkHttpClient;

public final class ActivityModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ActivityModule module;

  private final Provider<SchoolsApp> schoolsAppProvider;

  private final Provider<Session> sessionProvider;

  private ActivityModule_ProvideOkHttpClientFactory(ActivityModule module,
      Provider<SchoolsApp> schoolsAppProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.schoolsAppProvider = schoolsAppProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OkHttpClient get() {
    // SchoolsApp is fetched before Session because Java evaluates arguments left to right.
    return provideOkHttpClient(module, schoolsAppProvider.get(), sessionProvider.get());
  }

  public static ActivityModule_ProvideOkHttpClientFactory create(ActivityModule module,
      Provider<SchoolsApp> schoolsAppProvider, Provider<Session> sessionProvider) {
    return new ActivityModule_ProvideOkHttpClientFactory(module, schoolsAppProvider, sessionProvider);
  }

  public static OkHttpClient provideOkHttpClient(ActivityModule instance, SchoolsApp schoolsApp,
      Session session) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(schoolsApp, session));
  }
}

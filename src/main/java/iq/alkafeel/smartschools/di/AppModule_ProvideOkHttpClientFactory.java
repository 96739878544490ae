/*
 * Builds an OkHttpClient from the AppModule, given the SchoolsApp its provider returns on each
 * get() call. It differs from the ActivityModule variant by taking no Session. A null client from
 * the module throws a NullPointerException. The private constructor leaves create() as the only
 * way to obtain a factory.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<SchoolsApp> schoolsAppProvider;

  private AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<SchoolsApp> schoolsAppProvider) {
    this.module = module;
    this.schoolsAppProvider = schoolsAppProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, schoolsAppProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<SchoolsApp> schoolsAppProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, schoolsAppProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance, SchoolsApp schoolsApp) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(schoolsApp));
  }
}

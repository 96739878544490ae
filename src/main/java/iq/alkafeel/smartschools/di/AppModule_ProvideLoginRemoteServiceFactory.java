/*
 * Creates a LoginAppRemote from the AppModule using a Gson and an OkHttpClient pulled from
 * providers on every get() call. Unlike the remote factories on ActivityModule, no Session is
 * involved here. The static helper calls the module and throws a NullPointerException if it
 * returns null. Instances come only from create().
 */
package iq.alkafeel.smartschools.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.LoginAppRemote;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideLoginRemoteServiceFactory implements Factory<LoginAppRemote> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideLoginRemoteServiceFactory(AppModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LoginAppRemote get() {
    // Gson is fetched before the OkHttpClient, following argument order. A throw from the Gson
    // provider skips the client provider and the module.
    return provideLoginRemoteService(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_ProvideLoginRemoteServiceFactory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideLoginRemoteServiceFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static LoginAppRemote provideLoginRemoteService(AppModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRemoteService(gson, okHttpClient));
  }
}

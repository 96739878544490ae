/*
 * Produces a DriverRemote by passing a Gson, an OkHttpClient and a Session, taken fresh from their
 * providers on every get(), into the ActivityModule. This class holds no result between calls, so
 * repeated get() calls reach the module each time. A null DriverRemote from the module surfaces as
 * a NullPointerException from Preconditions. Instances are built only through create(), because
 * the constructor is private.
 */
package iq.alkafeel.smartschools.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.dao.DriverRemote;

import okhttp3.OkHttpClient;

public final class ActivityModule_ProvideDriverRemoteServiceFactory implements Factory<DriverRemote> {
  private final ActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Session> sessionProvider;

  private ActivityModule_ProvideDriverRemoteServiceFactory(ActivityModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DriverRemote get() {
    // Provider calls run in argument order: Gson, then OkHttpClient, then Session. An exception
    // from any of them stops the call before the module is reached.
    return provideDriverRemoteService(module, gsonProvider.get(), okHttpClientProvider.get(), sessionProvider.get());
  }

  public static ActivityModule_ProvideDriverRemoteServiceFactory create(ActivityModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Session> sessionProvider) {
    return new ActivityModule_ProvideDriverRemoteServiceFactory(module, gsonProvider, okHttpClientProvider, sessionProvider);
  }

  public static DriverRemote provideDriverRemoteService(ActivityModule instance, Gson gson,
      OkHttpClient okHttpClient, Session session) {
    return Preconditions.checkNotNullFromProvides(instance.provideDriverRemoteService(gson, okHttpClient, session));
  }
}

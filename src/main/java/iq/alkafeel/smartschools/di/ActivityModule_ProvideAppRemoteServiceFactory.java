/*
 * Builds an AppRemote from the ActivityModule, feeding it a Gson, an OkHttpClient and a Session
 * pulled from three providers. Each get() asks every provider again and calls the module again, so
 * two get() calls mean two module calls. The static helper does the module call and turns a null
 * return into a NullPointerException. The constructor is private, so create() is the only way to
 * obtain a factory.
 */
package iq.alkafeel.smartschools.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

import okhttp3.OkHttpClient;

public final class ActivityModule_ProvideAppRemoteServiceFactory implements Factory<AppRemote> {
  private final ActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Session> sessionProvider;

  private ActivityModule_ProvideAppRemoteServiceFactory(ActivityModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppRemote get() {
    // Java evaluates arguments left to right, so the Gson provider is asked first and the Session
    // provider last. If an earlier provider throws, the later ones are never asked.
    return provideAppRemoteService(module, gsonProvider.get(), okHttpClientProvider.get(), sessionProvider.get());
  }

  public static ActivityModule_ProvideAppRemoteServiceFactory create(ActivityModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Session> sessionProvider) {
    return new ActivityModule_ProvideAppRemoteServiceFactory(module, gsonProvider, okHttpClientProvider, sessionProvider);
  }

  public static AppRemote provideAppRemoteService(ActivityModule instance, Gson gson,
      OkHttpClient okHttpClient, Session session) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRemoteService(gson, okHttpClient, session));
  }
}

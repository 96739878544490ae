/*
 * Fills four fields of a SchoolsApp instance with values from Dagger providers. The create method
 * builds an injector that holds the providers. injectMembers calls get on each provider in a fixed
 * order and passes each value to a static setter that assigns the field directly. The static
 * setters can also be called alone with a value that is already built.
 */
package iq.alkafeel.smartschools;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

import java.util.HashMap;
import java.util.UUID;

import javax.inject.Named;

public final class SchoolsApp_MembersInjector implements MembersInjector<SchoolsApp> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HashMap<UUID, Session>> sessionContainerProvider;

  /**
   * Private, so instances are made only through create.
   */
  private SchoolsApp_MembersInjector(Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HashMap<UUID, Session>> sessionContainerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionContainerProvider = sessionContainerProvider;
  }

  @Override
  public void injectMembers(SchoolsApp instance) {
    // Each get runs when injection happens, not when create is called.
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionContainer(instance, sessionContainerProvider.get());
  }

  public static MembersInjector<SchoolsApp> create(
      Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HashMap<UUID, Session>> sessionContainerProvider) {
    return new SchoolsApp_MembersInjector(appExecutorsProvider, gsonProvider, sharedPreferencesProvider, sessionContainerProvider);
  }

  /**
   * Assigns the field directly, so SchoolsApp must expose it to this package.
   */
  public static void injectAppExecutors(SchoolsApp instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectGson(SchoolsApp instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(SchoolsApp instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * The sessionStack name qualifies the UUID-keyed session map that this setter stores.
   */
  @Named("sessionStack")
  public static void injectSessionContainer(SchoolsApp instance,
      HashMap<UUID, Session> sessionContainer) {
    instance.sessionContainer = sessionContainer;
  }
}

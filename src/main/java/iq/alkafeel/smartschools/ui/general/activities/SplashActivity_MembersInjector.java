/*
 * Sets the SchoolsApp and SharedPreferences fields of a SplashActivity from two providers. create
 * only stores the providers. injectMembers then resolves each provider once per call and writes
 * the result through a static helper. Those helpers can also be called directly when the values
 * are already resolved.
 */
package iq.alkafeel.smartschools.ui.general.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> 
{
    private final Provider<SchoolsApp> schoolsAppProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The providers are kept unresolved, so each injectMembers call fetches values according to
     * each provider's own scoping rather than reusing values captured at construction.
     */
    private SplashActivity_MembersInjector(Provider<SchoolsApp> schoolsAppProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.schoolsAppProvider = schoolsAppProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SchoolsApp> schoolsAppProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SplashActivity_MembersInjector(schoolsAppProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // The two writes are independent plain field assignments, so neither needs the other to be
        // set first.
        injectSchoolsApp(instance, schoolsAppProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSchoolsApp(SplashActivity instance, SchoolsApp schoolsApp) {
        instance.schoolsApp = schoolsApp;
    }

    public static void injectSharedPreferences(SplashActivity instance,
            SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}

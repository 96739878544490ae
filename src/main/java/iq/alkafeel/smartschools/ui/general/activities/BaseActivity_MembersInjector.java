/*
 * Fills the injectable members of a BaseActivity from three providers. injectMembers asks each
 * provider for a value and passes it to a static helper, which either writes the field or calls
 * the setter. The static helpers can also be called directly with values that are already
 * resolved, without building this object. Values are fetched on every injectMembers call, so
 * whether activities share an instance depends on each provider's own scoping.
 */
package iq.alkafeel.smartschools.ui.general.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;

import java.util.UUID;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> 
{
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<SchoolsApp> schoolsAppProvider;

    private final Provider<UUID> uuidProvider;

    /**
     * Private, so create is the only way in; the providers are only stored here and are not
     * resolved until injectMembers runs.
     */
    private BaseActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<SchoolsApp> schoolsAppProvider,
            Provider<UUID> uuidProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.schoolsAppProvider = schoolsAppProvider;
        this.uuidProvider = uuidProvider;
    }

    public static MembersInjector<BaseActivity> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<SchoolsApp> schoolsAppProvider,
            Provider<UUID> uuidProvider) {
        return new BaseActivity_MembersInjector(sharedPreferencesProvider, schoolsAppProvider, uuidProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectSchoolsApp(instance, schoolsAppProvider.get());
        // The UUID goes through setSessionUUID1 rather than a direct field write, so whatever that
        // setter does runs at injection time.
        injectSetSessionUUID1(instance, uuidProvider.get());
    }

    public static void injectSharedPreferences(BaseActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectSchoolsApp(BaseActivity instance, SchoolsApp schoolsApp) {
        instance.schoolsApp = schoolsApp;
    }

    public static void injectSetSessionUUID1(BaseActivity instance, UUID uuid) {
        instance.setSessionUUID1(uuid);
    }
}

/*
 * Builds BaseViewModel instances for Dagger from one Provider per constructor dependency. create
 * wraps the five providers once. get asks each provider for a value in a fixed order and hands
 * them to newInstance. newInstance calls the BaseViewModel constructor directly, so a caller that
 * already holds the dependencies can skip the providers.
 */
package iq.alkafeel.smartschools.ui.general.base;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.MainRepository;
import iq.alkafeel.smartschools.data.repositories.SupportRepository;
import iq.alkafeel.smartschools.data.repositories.WisdomRepository;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
    private final Provider<SchoolsApp> schoolAppProvider;

    private final Provider<MainRepository> mainRepositoryProvider;

    private final Provider<WisdomRepository> wisdomRepositoryProvider;

    private final Provider<SupportRepository> supportRepositoryProvider;

    private final Provider<Session> sessionProvider;

    /**
     * Private, so instances come only from create; the providers are stored as given and none is
     * resolved until get is called.
     */
    private BaseViewModel_Factory(Provider<SchoolsApp> schoolAppProvider,
            Provider<MainRepository> mainRepositoryProvider,
            Provider<WisdomRepository> wisdomRepositoryProvider,
            Provider<SupportRepository> supportRepositoryProvider,
            Provider<Session> sessionProvider) {
        this.schoolAppProvider = schoolAppProvider;
        this.mainRepositoryProvider = mainRepositoryProvider;
        this.wisdomRepositoryProvider = wisdomRepositoryProvider;
        this.supportRepositoryProvider = supportRepositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public BaseViewModel get() {
        // Each call resolves every provider again, so whether the repositories and session are
        // shared or fresh depends on how those providers are scoped; the argument order must match
        // newInstance's parameter order.
        return newInstance(schoolAppProvider.get(), mainRepositoryProvider.get(), wisdomRepositoryProvider.get(), supportRepositoryProvider.get(), sessionProvider.get());
    }

    public static BaseViewModel_Factory create(Provider<SchoolsApp> schoolAppProvider,
            Provider<MainRepository> mainRepositoryProvider,
            Provider<WisdomRepository> wisdomRepositoryProvider,
            Provider<SupportRepository> supportRepositoryProvider,
            Provider<Session> sessionProvider) {
        return new BaseViewModel_Factory(schoolAppProvider, mainRepositoryProvider, wisdomRepositoryProvider, supportRepositoryProvider, sessionProvider);
    }

    /**
     * A plain constructor call with no provider lookup; the order is app, main, wisdom and support
     * repositories, then session, the same order as the BaseViewModel constructor.
     */
    public static BaseViewModel newInstance(SchoolsApp schoolApp, MainRepository mainRepository,
                                            WisdomRepository wisdomRepository,
                                            SupportRepository supportRepository, Session session) {
        return new BaseViewModel(schoolApp, mainRepository, wisdomRepository, supportRepository, session);
    }
}

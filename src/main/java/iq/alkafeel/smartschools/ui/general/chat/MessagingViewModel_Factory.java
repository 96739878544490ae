/*
 * Builds MessagingViewModel instances for Dagger from five providers: session, application,
 * messages repository, executors and a SavedStateHandle. create stores the providers. get resolves
 * each one in constructor order and passes the values to newInstance, which calls the constructor
 * directly.
 */
package iq.alkafeel.smartschools.ui.general.chat;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;
import iq.alkafeel.smartschools.data.repositories.MessagesRepository;

public final class MessagingViewModel_Factory implements Factory<MessagingViewModel> {
    private final Provider<Session> sessionProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<MessagesRepository> repositoryProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * Private, so instances come only from create; no provider is resolved here.
     */
    private MessagingViewModel_Factory(Provider<Session> sessionProvider,
            Provider<Application> applicationProvider,
            Provider<MessagesRepository> repositoryProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        this.sessionProvider = sessionProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public MessagingViewModel get() {
        // Every call takes a new value from each provider, including the SavedStateHandle, so each
        // view model gets whatever those providers yield at that moment; the argument order must
        // follow newInstance.
        return newInstance(sessionProvider.get(), applicationProvider.get(), repositoryProvider.get(), appExecutorsProvider.get(), savedStateHandleProvider.get());
    }

    public static MessagingViewModel_Factory create(Provider<Session> sessionProvider,
            Provider<Application> applicationProvider,
            Provider<MessagesRepository> repositoryProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {
        return new MessagingViewModel_Factory(sessionProvider, applicationProvider, repositoryProvider, appExecutorsProvider, savedStateHandleProvider);
    }

    /**
     * A direct constructor call for callers that already hold all five dependencies, with no
     * provider lookup.
     */
    public static MessagingViewModel newInstance(Session session, Application application,
            MessagesRepository repository, AppExecutors appExecutors,
            SavedStateHandle savedStateHandle) {
        return new MessagingViewModel(session, application, repository, appExecutors, savedStateHandle);
    }
}

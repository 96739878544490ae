package iq.alkafeel.smartschools.ui.student.alerts;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.student.StNotificationsRepository;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NotificationShowViewModel_Factory implements Factory<NotificationShowViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<StNotificationsRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private NotificationShowViewModel_Factory(Provider<Session> sessionProvider,
      Provider<StNotificationsRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NotificationShowViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static NotificationShowViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<StNotificationsRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NotificationShowViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  public static NotificationShowViewModel newInstance(Session session,
      StNotificationsRepository repository, SavedStateHandle savedStateHandle) {
    return new NotificationShowViewModel(session, repository, savedStateHandle);
  }
}

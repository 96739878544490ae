/*
 * Supplies TeStudentHomeworksRepository objects to Dagger, built around a StaffRemote. create
 * wraps the provider once. Each later get() asks that provider for a StaffRemote and passes it to
 * newInstance, which runs the repository constructor, so every call yields a new repository.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeStudentHomeworksRepository_Factory implements Factory<TeStudentHomeworksRepository> {
    /**
     * Kept as a provider rather than a resolved StaffRemote, so the dependency is fetched only
     * when get() runs and again on each call.
     */
    private final Provider<StaffRemote> remoteProvider;

    private TeStudentHomeworksRepository_Factory(Provider<StaffRemote> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public TeStudentHomeworksRepository get() {
        return newInstance(remoteProvider.get());
    }

    public static TeStudentHomeworksRepository_Factory create(
            Provider<StaffRemote> remoteProvider) {
        return new TeStudentHomeworksRepository_Factory(remoteProvider);
    }

    public static TeStudentHomeworksRepository newInstance(StaffRemote remote) {
        return new TeStudentHomeworksRepository(remote);
    }
}

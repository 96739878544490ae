/*
 * Creates StAttendanceRepository instances around a Session obtained through a Dagger provider.
 * create stores the provider. Each get() pulls a Session from it and passes it to newInstance,
 * which calls the repository constructor, so each request produces a separate repository.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;

public final class StAttendanceRepository_Factory implements Factory<StAttendanceRepository> {
    /**
     * Queried on every get() call, so whatever Session the provider returns at that moment is what
     * the repository receives.
     */
    private final Provider<Session> sessionProvider;

    private StAttendanceRepository_Factory(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public StAttendanceRepository get() {
        return newInstance(sessionProvider.get());
    }

    public static StAttendanceRepository_Factory create(Provider<Session> sessionProvider) {
        return new StAttendanceRepository_Factory(sessionProvider);
    }

    public static StAttendanceRepository newInstance(Session session) {
        return new StAttendanceRepository(session);
    }
}

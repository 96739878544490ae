/*
 * Supplies TeTimetableRepository objects, which need no dependencies. create hands back one shared
 * factory, while get() and newInstance construct a fresh repository on every call.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;

public final class TeTimetableRepository_Factory implements Factory<TeTimetableRepository> {
    @Override
    public TeTimetableRepository get() {
        return newInstance();
    }

    public static TeTimetableRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TeTimetableRepository newInstance() {
        return new TeTimetableRepository();
    }

    /**
     * The JVM initializes this class only when create() first reads INSTANCE, so the shared
     * factory is built lazily and once.
     */
    private static final class InstanceHolder {
        static final TeTimetableRepository_Factory INSTANCE = new TeTimetableRepository_Factory();
    }
}

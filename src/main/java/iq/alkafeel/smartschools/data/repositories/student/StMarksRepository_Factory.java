/*
 * Supplies StMarksRepository objects, which have no dependencies. create always returns the same
 * factory, while get() and newInstance build a new repository per call.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;

public final class StMarksRepository_Factory implements Factory<StMarksRepository> {
    @Override
    public StMarksRepository get() {
        return newInstance();
    }

    public static StMarksRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StMarksRepository newInstance() {
        return new StMarksRepository();
    }

    /**
     * Class initialization on first use from create() makes the single factory lazy.
     */
    private static final class InstanceHolder {
        static final StMarksRepository_Factory INSTANCE = new StMarksRepository_Factory();
    }
}

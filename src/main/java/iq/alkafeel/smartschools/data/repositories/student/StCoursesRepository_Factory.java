/*
 * Supplies StCoursesRepository objects, which take no dependencies. create returns a single shared
 * factory, and both get() and newInstance construct a new repository each time.
 */
package iq.alkafeel.smartschools.data.repositories.student;

import dagger.internal.Factory;

public final class StCoursesRepository_Factory implements Factory<StCoursesRepository> {
    @Override
    public StCoursesRepository get() {
        return newInstance();
    }

    public static StCoursesRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StCoursesRepository newInstance() {
        return new StCoursesRepository();
    }

    /**
     * Loaded on first access from create(), which makes the one shared factory instance lazy.
     */
    private static final class InstanceHolder {
        static final StCoursesRepository_Factory INSTANCE = new StCoursesRepository_Factory();
    }
}

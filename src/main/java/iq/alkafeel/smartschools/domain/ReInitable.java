/*
 * Hook for re-initialization; reInit does nothing unless an implementer overrides it.
 */
package iq.alkafeel.smartschools.domain;

public interface ReInitable {

    default void reInit() {}

}

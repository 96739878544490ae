/*
 * Contract for handing a caught exception to some reporter.
 */
package iq.alkafeel.smartschools.utils.exception;

public interface CrashListener {
    void reportException(Exception exception) ;
}

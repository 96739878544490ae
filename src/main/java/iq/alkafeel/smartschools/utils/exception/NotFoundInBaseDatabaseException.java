/*
 * Checked exception that carries either a fixed default message or a message the caller supplies.
 */
package iq.alkafeel.smartschools.utils.exception;

public class NotFoundInBaseDatabaseException extends Exception {

    public NotFoundInBaseDatabaseException() {
        this("School Not found") ;
    }

    public NotFoundInBaseDatabaseException(String holderName) {
        super(holderName) ;
    }

}

/*
 * Lists five request states: success, loading, error, empty and saved.
 */
package iq.alkafeel.smartschools.data.remote.response;

public enum RequestState {
    SUCCESS,
    LOADING,
    ERROR,
    EMPTY,
    SAVED
}

/*
 * Extends Response with one item of type T, which may be null. The constructors set the item with
 * or without an explicit ResponseStatus.
 */
package iq.alkafeel.smartschools.data.remote.response;

import javax.annotation.Nullable;

public class SingleResponse<T> extends Response {

    private T item;

    @Nullable
    public T getItem() {
        return item;
    }

    public void setItem(@Nullable T item) {
        this.item = item;
    }

    public SingleResponse(){}

    /**
     * Sets only the item, so the status stays whatever Response's no-arg constructor gives.
     */
    public SingleResponse(@Nullable T item) {
        this.item = item;
    }

    public SingleResponse(ResponseStatus status, T item) {
        super(status);
        this.item = item;
    }
}

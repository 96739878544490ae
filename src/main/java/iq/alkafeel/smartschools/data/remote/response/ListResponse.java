package iq.alkafeel.smartschools.data.remote.response;

import java.util.List;

/**
 * A response whose payload is the list under "items".
 */
public class ListResponse<T> extends Response {

    private List<T> items;

    public ListResponse() {}

    public ListResponse(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}

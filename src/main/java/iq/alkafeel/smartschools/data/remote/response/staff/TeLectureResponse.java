/*
 * Response that carries the lecture's pages, parsed by a custom deserializer.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import com.google.gson.annotations.JsonAdapter;

import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage;
import iq.alkafeel.smartschools.data.remote.response.Response;
import iq.alkafeel.smartschools.data.remote.utils.JsonUtils;

import java.util.List;

public class TeLectureResponse extends Response {

    /**
     * Gson hands this field's JSON to JsonUtils.LecturePageDeserializer instead of its default
     * list handling; the field is package-private and reached through the getter and setter.
     */
    @JsonAdapter(JsonUtils.LecturePageDeserializer.class)
    List<TeLecturePage> pages;

    public List<TeLecturePage> getPages() {
        return pages;
    }

    public void setPages(List<TeLecturePage> pages) {
        this.pages = pages;
    }
}

/*
 * Extends the generic list response for StHomework items with one more list, of StCourse objects,
 * held as a plain field that stays null until setCourses is called.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import iq.alkafeel.smartschools.data.local.entities.student.StCourse;
import iq.alkafeel.smartschools.data.local.entities.student.StHomework;
import iq.alkafeel.smartschools.data.remote.response.ListResponse;

import java.util.List;

public class StActiveHwResponse extends ListResponse<StHomework> {

    private List<StCourse> courses;

    public void setCourses(List<StCourse> courses) {
        this.courses = courses;
    }

    public List<StCourse> getCourses() {
        return courses;
    }
}

/*
 * Typed ListResponse whose payload is a list of TeHomeworkAnswer; the no-argument constructor
 * leaves the list to the parent, the other passes a given list through.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer;
import iq.alkafeel.smartschools.data.remote.response.ListResponse;

import java.util.List;

public class TeHwAnswersResponse extends ListResponse<TeHomeworkAnswer> {
    public TeHwAnswersResponse() {
        super();
    }

    public TeHwAnswersResponse(List<TeHomeworkAnswer> teHomeworkAnswers) {
        super(teHomeworkAnswers);
    }
}

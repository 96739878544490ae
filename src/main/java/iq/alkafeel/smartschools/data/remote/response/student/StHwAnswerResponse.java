/*
 * Single-item response for a StHomeworkAnswer; the no-argument constructor leaves the item to the
 * parent, the other passes it to SingleResponse.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer;
import iq.alkafeel.smartschools.data.remote.response.SingleResponse;

public class StHwAnswerResponse extends SingleResponse<StHomeworkAnswer> {

    public StHwAnswerResponse() {
    }

    public StHwAnswerResponse(StHomeworkAnswer mItem) {
        super(mItem);
    }
}

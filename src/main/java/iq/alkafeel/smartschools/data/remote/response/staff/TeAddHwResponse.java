/*
 * Typed SingleResponse carrying one TeHomework; both constructors pass straight through to the
 * parent, either empty or with the given homework.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework;
import iq.alkafeel.smartschools.data.remote.response.SingleResponse;

public class TeAddHwResponse extends SingleResponse<TeHomework> {
    public TeAddHwResponse() {
        super();
    }

    public TeAddHwResponse(TeHomework teHomework) {
        super(teHomework);
    }
}

/*
 * Wraps one StAttendance record as a text dashboard card and picks where a click leads from that
 * record's type. The caller supplies the title, text, icon, badge and right-side color, which go
 * straight to TextStMainView.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.ui.student.main.model.TextStMainView

class AttendanceItem(title: String, private val attendance: StAttendance, private val dashboardListener: StInfoRepository.DashboardListener, text: String, icon:Int, badge:Int, rightColor:Int) : TextStMainView(icon,badge,title,text,rightStatusCard = rightColor) {

    /**
     * The activity, session, position and view are ignored. For example, type 1 opens section 3L,
     * while type 0 or 2 opens section 4L.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        // type 1 is an absence, anything else a lateness
        if(attendance.type==1) {
            dashboardListener.openMenuItemSection(3L)
        }else{
            dashboardListener.openMenuItemSection(4L)
        }
    }
}

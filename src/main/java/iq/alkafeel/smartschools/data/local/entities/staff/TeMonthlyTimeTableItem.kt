/*
 * Holds one monthly timetable entry: course name, title, type text, date and an integer state. It
 * is linked to a class through class_id and to tpy_id.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

import java.time.ZonedDateTime

class TeMonthlyTimeTableItem : BaseModel() {

    @SerializedName("course_name")
    var courseName = ""

    var title = ""

    var type = ""

    @SerializedName("tpy_id")
    var tpyId: Long = 0

    var date: ZonedDateTime? = null

    @SerializedName("class_id")
    var classId: Long = 0

    var state = 0

}

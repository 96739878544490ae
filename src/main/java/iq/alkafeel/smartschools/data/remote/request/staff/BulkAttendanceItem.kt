/*
 * Turns a locally stored TeAttendanceItem into a request item whose JSON keys follow the
 * SerializedName annotations. It copies ids, type, lessons, details and staff name, and turns its
 * two date values into strings with formatDateTime and format.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.extension.format
import iq.alkafeel.smartschools.utils.extension.formatDateTime

class BulkAttendanceItem(item: TeAttendanceItem) {
    @SerializedName("spy_id")
    var spyId:Long
    @SerializedName("stuff_name")
    var stuffname:String?
    var type:AttendanceType  = AttendanceType.PRESENT
    @SerializedName("local_created_at")
    var localCreatedAt: String?
    var date: String?
    var id:Long = item.id
    var details:String? = item.details
    var lessons:Int
    init {
        spyId = item.spyId
        type = item.type
        lessons = item.lessons
        // Safe calls leave null timestamps null instead of formatting them.
        localCreatedAt = item.localCreatedAt?.formatDateTime()
        date = item.date?.format()
        stuffname=item.stuffName
    }
}

/*
 * Carries an attendance record as a data class with the same fields as TeAttendanceItem. Its type
 * is a plain Int instead of an AttendanceType, and every property has a default, so it can be
 * built empty.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * The generated equals, hashCode and copy cover the thirteen constructor properties but not
 * BaseModel's fields. Because isAdmin and onlineId lack SerializedName, Gson uses those exact
 * property names as their JSON keys.
 */
data class TeOfflineAttendanceItem(

    @JvmField
    @SerializedName("details")
    var details: String? = null,

    @JvmField
    @SerializedName("date")
    var date: LocalDate?= null,

    @JvmField
    @SerializedName("tpy_id")
    var tpyId: Long = 0,

    @JvmField
    @SerializedName("stuff_name")
    var stuffName: String? = null,

    @JvmField
    @SerializedName("spy_id")
    var spyId:Long = 0,

    @JvmField
    @SerializedName("type")
    var type: Int = 0,

    @JvmField
    var isAdmin: Int = 0,


    @JvmField
    @SerializedName("lessons")
    var lessons: Int = 0,

    @JvmField
    @SerializedName("created_at")
    var createdAt: ZonedDateTime? = null,

    @JvmField
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime? = null,

    @JvmField
    @SerializedName("is_deleted")
    var isDeleted: Boolean = false,

    @JvmField
    var onlineId: Long = 0,

    @JvmField
    var waiting:Boolean = false

) : BaseModel()

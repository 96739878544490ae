/*
 * Holds one meeting record as Gson reads it. The SerializedName annotations map snake_case JSON
 * keys onto camelCase properties, and fields with no annotation are matched by their own names.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.model

import com.google.gson.annotations.SerializedName

/**
 * The start date stays a raw string and is not parsed here, and the two flags are read as separate
 * booleans.
 */
data class Meeting(val id:Long,
                   @SerializedName("start_date")
                   val startDate:String,
                   @SerializedName("is_started")
                   val isStarted:Boolean,
                   @SerializedName("is_finished")
                   val isFinished:Boolean,
                   @SerializedName("start_url")
                   val startUrl:String,
                   @SerializedName("join_name")
                   val joinName:String,
                   @SerializedName("join_url")
                   val joinUrl:String,
                   @SerializedName("zoom_id")
                   val zoomId:String,
                   val zak:String,
                   val jwt:String,
                   val password:String)

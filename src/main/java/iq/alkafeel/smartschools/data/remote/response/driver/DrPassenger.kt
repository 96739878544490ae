/*
 * Holds one passenger entry from the driver info response; Gson maps the snake_case JSON keys onto
 * the annotated properties.
 */
package iq.alkafeel.smartschools.data.remote.response.driver

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
class DrPassenger(
    var id: Int = 0,
    @SerializedName("full_name")
    var fullName: String? = null,
    var type: Int = 0,
    var image: String? = null,
    @SerializedName("active_near_button")
    var activeNearButton: Boolean = false,
    @SerializedName("active_arrive_button")
    var activeArriveButton: Boolean = false,
    @JvmField
    var latitude: Double = 0.toDouble(),
    @JvmField
    var longitude: Double = 0.toDouble(),
    var order: Int = 0
)

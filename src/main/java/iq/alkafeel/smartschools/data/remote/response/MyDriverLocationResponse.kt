/*
 * Carries a driver position as latitude and longitude doubles.
 */
package iq.alkafeel.smartschools.data.remote.response

class MyDriverLocationResponse(
        val lat: Double,
        val lng: Double
)

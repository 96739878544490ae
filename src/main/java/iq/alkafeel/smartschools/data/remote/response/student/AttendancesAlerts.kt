/*
 * Three nullable strings, first, second and final, each null by default.
 */
package iq.alkafeel.smartschools.data.remote.response.student

data class AttendancesAlerts(
        var first: String? = null,
        var second: String? = null,
        var final: String? = null
)

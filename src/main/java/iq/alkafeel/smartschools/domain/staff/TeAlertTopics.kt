/*
 * Groups notification destinations into two separate lists, administration and scientific, without
 * merging or checking them.
 */
package iq.alkafeel.smartschools.domain.staff

import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination

class TeAlertTopics(
    val administrationTopics : List<TeNotificationDestination>,
    val scientificTopics : List<TeNotificationDestination>
)

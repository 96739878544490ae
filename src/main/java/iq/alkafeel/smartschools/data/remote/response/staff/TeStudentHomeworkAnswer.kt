/*
 * Couples one TeHomeworkAnswer with an optional date parsed by ZonedDateTimeDeserializer; date is
 * a var, so it can be replaced after parsing.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.JsonAdapter

import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer

import java.time.ZonedDateTime

data class TeStudentHomeworkAnswer(
    val answer: TeHomeworkAnswer,
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    var date: ZonedDateTime?
)

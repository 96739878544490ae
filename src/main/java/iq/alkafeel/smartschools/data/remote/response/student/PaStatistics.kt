/*
 * Statistics payload that Gson fills by mapping snake_case keys, such as homework_responses_count,
 * onto camelCase properties.
 */
package iq.alkafeel.smartschools.data.remote.response.student

import com.google.gson.annotations.SerializedName

data class PaStatistics(
        @SerializedName("homework_count")
        val homeWorkCount: Double,
        @SerializedName("homework_responses_count")
        val answeredHomeWorksCount: Double,
        @SerializedName("absences")
        val absences: Int,
        @SerializedName("avg_degree")
        val avgDegree: Float,
        @SerializedName("avg_rating")
        val avgRating: Float
)

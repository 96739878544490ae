package iq.alkafeel.smartschools.data.remote.response.student

import com.google.gson.annotations.SerializedName

/** Item of the reply to a multi-choice lecture answer: the correct and the submitted choice ids. */
class StLectureAnswerMultiChoiceResponse(
    @SerializedName("correct_choice_ids") val correctChoiceIds: List<Long>? = null,
    @SerializedName("answer_choice_ids") val answerChoiceIds: List<Long>? = null
)

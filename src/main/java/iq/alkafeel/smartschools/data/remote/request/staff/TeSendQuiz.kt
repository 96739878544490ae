/*
 * Mutable quiz description, filled in field by field and serialized under the JSON names given by
 * SerializedName. It carries timing and access settings, a count for each question type, the
 * question list, and the classes and students the quiz targets. Properties without an annotation
 * use their own names as keys.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

import androidx.collection.ArraySet

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent

class TeSendQuiz : BaseModel() {
    @SerializedName("blank_type_count")
    var blankTypeCount = 0
    @SerializedName("course_id")
    var courseId: Long? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    var description: String? = null
    @SerializedName("end_date")
    var endDate: String? = null
    @SerializedName("file_type_count")
    var fileTypeCount = 0
    /**
     * Both flags have no SerializedName, so Gson writes them under their property names as they
     * stand.
     */
    var isFinished = false
    var isStarted = false
    @SerializedName("max_degree")
    var maxDegree = 0f
    @SerializedName("multi_choice_count")
    var multiChoiceCount = 0
    @SerializedName("number_type_count")
    var numberTypeCount = 0
    var password: String? = null
    @SerializedName("quiz_time")
    var quizTime: Long = 0
    @SerializedName("random_delivery")
    var randomDelivery = false
    @SerializedName("restrict_app_exit")
    var restrictAppExit = false
    @SerializedName("single_choice_count")
    var singleChoiceCount = 0
    @SerializedName("start_date")
    var startDate: String? = null
    @SerializedName("text_type_count")
    var textTypeCount = 0
    var title: String? = null
    /**
     * Serialized under the key tpy_id, spelled exactly this way.
     */
    @SerializedName("tpy_id")
    var tpyId: Long = 0
    /**
     * Starts as an empty list, but the type is nullable, so callers may set it to null.
     */
    var questions: List<TeQuizQuestion>? = ArrayList()
    @SerializedName("classes")
    var selectedClasses: Set<TeClass> = ArraySet()
    @SerializedName("students")
    var selectedStudents: Set<TeStudent> = ArraySet()

}

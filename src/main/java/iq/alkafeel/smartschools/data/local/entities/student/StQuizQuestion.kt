/*
 * Models one quiz question together with its choices, the student's answer, the correct answer and
 * any attached files. save() stamps every child with this question's scId, spyId, quizId and id,
 * then saves the children before the question row. That means quizId and id must be set first, as
 * StQuiz.save does. Files are loaded lazily from ModelFile rows, and equality adds the id check to
 * BaseModel's.
 */
package iq.alkafeel.smartschools.data.local.entities.student

import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.utils.ModelFileType
import java.util.ArrayList

class StQuizQuestion : BaseModel {

    @JvmField
    var question: String = ""

    @JvmField
    var type: String = ""

    @JvmField
    var answers: MutableList<StQuestionChoice>? = ArrayList()

    @JvmField
    @SerializedName("my_answer")
    var myAnswer: StQuestionAnswer? = null

    @JvmField
    @SerializedName("correct_answer")
    var correctAnswer: StQuestionAnswer? = null

    @JvmField
    @SerializedName("quiz_id")
    var quizId: Long = 0

    @JvmField
    var degree: Float? = null

    @JvmField
    var answered: Boolean = false

    @JvmField
    @SerializedName("spy_id")
    var spyId: Long = 0

    constructor()

    /**
     * Maps the type code to a display label; any unknown code gives an empty string.
     */
    val typeName: String
        get() = when (type) {
            "NUMBER" -> "حقل رقمي"
            "TEXT" -> "حقل نصي"
            "BLANK" -> "فراغ"
            "SINGLE_CHOICE" -> "اختيار"
            "MULTI_CHOICE" -> "اختيار متعدد"
            "FILE" -> "ملف"
            else -> ""
        }

    // question weight
    @JvmField
    var weight: Float = 0.toFloat()

    /**
     * Queries ModelFile rows of type QuizQuestion that match this id and scId whenever images is
     * null or empty. A question with no files therefore runs the query again on every call. The
     * result is cached in images.
     */
    fun getFiles(): List<ModelFile>? {
        if (images == null || images!!.isEmpty()) {
            images = SQLite.select().from(ModelFile::class.java)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.QuizQuestion))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList()
        }
        return images
    }

    fun setFiles(files: List<ModelFile>?) {
        this.images = files
    }

    /**
     * Gson fills this from the "files" key; getFiles and setFiles read and replace it.
     */
    @JvmField
    @SerializedName("files")
    var images: List<out ModelFile>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Both BaseModel equality and the id must match; hashCode mixes the same two parts, so the
        // two stay consistent.
        if (!super.equals(other)) return false

        other as StQuizQuestion

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    constructor(id: Long) : this() {
        this.id = id
    }

    override fun getId(): Long {
        return id
    }

    override fun setId(id: Long) {
        this.id = id
    }

    /**
     * Stamps files with scId, this id and the QuizQuestion type and updates them before updating
     * the question. Answers are not touched here.
     */
    override fun update(databaseWrapper: DatabaseWrapper): Boolean {
        if (images != null) {
            for (f in images!!) {
                f.setScId(scId)
                f.modelId = this.id
                f.modelType = ModelFileType.QuizQuestion
                f.update(databaseWrapper)
            }
        }
        return super.update(databaseWrapper)
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        if (answers != null) {
            // Each choice gets spyId, quizId and this question's id so it can be queried back
            // under this question.
            for (a in answers!!) {
                a.setScId(scId)
                a.spyId = spyId
                a.quizId = this.quizId
                a.questionId = this.id
                a.save(databaseWrapper)
            }
        }

        if (myAnswer != null) {
            myAnswer!!.setScId(scId)
            myAnswer!!.spyId = spyId
            myAnswer!!.questionId = this.id
            // The student's answer is flagged isMyAnswer so it can be told apart from the choices
            // and from the correct answer.
            myAnswer!!.isMyAnswer = true
            myAnswer!!.quizId = this.quizId
            myAnswer!!.save(databaseWrapper)
        }

        if (correctAnswer != null) {
            correctAnswer!!.setScId(scId)
            correctAnswer!!.spyId = spyId
            correctAnswer!!.questionId = this.id
            // The correct answer is flagged isCorrect and has isMyAnswer cleared.
            correctAnswer!!.isCorrect = true
            correctAnswer!!.isMyAnswer = false
            correctAnswer!!.quizId = this.quizId
            correctAnswer!!.save(databaseWrapper)
        }

        // Files are linked through modelId and modelType, the same keys getFiles queries with.
        if (images != null) {
            for (f in images!!) {
                f.setScId(scId)
                f.modelId = this.id
                f.modelType = ModelFileType.QuizQuestion
                f.save(databaseWrapper)
            }
        }
        return super.save(databaseWrapper)
    }

    /**
     * Blocked so that writes always cascade through save.
     */
    override fun insert(): Long {
        throw IllegalStateException("Use save() instead")
    }

    /**
     * Blocked for the same reason as insert.
     */
    override fun update(): Boolean {
        throw IllegalStateException("Use save() instead")
    }

}

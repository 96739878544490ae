/*
 * Builds the student's mark views from the local DBFlow database only, so the rows must already be
 * stored. Every loader filters by spyId and school id, first selects exams, then runs one mark
 * query per exam. Daily exams produce a flat list of marks, while non-daily exams are reached
 * through their courses and returned either as one item per exam or as one item per course.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.local.entities.student.StExam
import iq.alkafeel.smartschools.data.local.entities.student.StExam_Table
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.local.entities.student.StMark_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.student.StMarkExtendableItem
import iq.alkafeel.smartschools.utils.ExamSubType
import javax.inject.Inject

class StMarksRepository @Inject constructor() : BaseRepository() {

    /**
     * Returns the marks of daily exams, with each exam's marks ordered newest first. Exams are
     * taken in query order, so marks are not sorted across exams. For example, exam A with marks
     * created at 3 and 1 and exam B with a mark created at 2 yield 3, 1, 2.
     */
    fun loadDailyMarks(databaseWrapper: DatabaseWrapper, spyId: Long, scId: String) : ListResponse<StMark> {
        val activeExams = SQLite.select()
            .from(StExam::class.java)
            .where(StMark_Table.spyId.eq(spyId))
            .and(BaseModel.scIdOp.eq(scId))
            .and(StExam_Table.subType.eq(ExamSubType.DAILY))
            .queryList(databaseWrapper)


        val dailyItems = mutableListOf<StMark>()
        activeExams.forEach { exam ->
            dailyItems.addAll(SQLite.select()
                .from(StMark::class.java)
                .where(StMark_Table.spyId.eq(spyId))
                .and(StMark_Table.examId.eq(exam.id))
                .and(BaseModel.scIdOp.eq(scId))
                .orderBy(StMark_Table.createdAt, false)
                .queryList(databaseWrapper)
            )
        }

        return ListResponse(dailyItems)
    }

    /**
     * Produces one StMarkExtendableItem per non-daily exam, carrying its examType and its marks;
     * an exam with no marks still gets an item with an empty list. Returns an empty response when
     * no course qualifies.
     */
    fun loadExamMark(databaseWrapper: DatabaseWrapper, spyId: Long, scId: String?) : ListResponse<StMarkExtendableItem> {
        val items = mutableListOf<StMarkExtendableItem>()

        // The join picks courses that have at least one non-daily exam with a positive id for this
        // student and school. DISTINCT over the three selected columns collapses a course with
        // several such exams into one row. Course fields outside those columns are not loaded.
        val courses = SQLite.select(StCourse_Table.id.withTable().distinct(), StCourse_Table.title, StCourse_Table.spyId.withTable())
            .from(StCourse::class.java)
            .innerJoin(StExam::class.java)
            .on(StCourse_Table.id.withTable().eq(StExam_Table.courseId.withTable()), StExam_Table.scId.withTable().eq(StCourse_Table.scId.withTable()))
            .where(StCourse_Table.spyId.withTable().eq(spyId))
            .and(StExam_Table.spyId.withTable().eq(spyId))
            .and(StExam_Table.scId.withTable().eq(scId))
            .and(StExam_Table.subType.notEq(ExamSubType.DAILY))
            .and(StExam_Table.id.withTable().greaterThan(0))
            .queryList(databaseWrapper)

        if (courses.size == 0) return ListResponse(emptyList())

        // This second pass reloads every exam of each course and also accepts exams whose subType
        // is null. The join above drops those rows, since a SQL comparison with NULL is never
        // true.
        val activeExams = mutableListOf<StExam>()
        courses.forEach { course ->
            activeExams.addAll(SQLite.select()
                .from(StExam::class.java)
                .where(StExam_Table.courseId.eq(course.id))
                .and(StExam_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId))
                .and(
                    OperatorGroup.clause()
                        .and(StExam_Table.subType.notEq(ExamSubType.DAILY))
                        .or(StExam_Table.subType.isNull())
                ).queryList(databaseWrapper)
            )
        }


        activeExams.forEach { exam ->
            val marks = SQLite.select()
                .from(StMark::class.java)
                .where(StMark_Table.examId.eq(exam.id))
                .and(StMark_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId))
                .queryList(databaseWrapper)

            items.add(StMarkExtendableItem(examType = exam.examType, marks = marks, exam = exam))

        }


        return ListResponse(items)
    }

    /**
     * Uses the same course and exam selection as loadExamMark, but pools the marks of all those
     * exams and regroups them into one item per course.
     */
    fun loadCoursesMark(databaseWrapper: DatabaseWrapper, spyId: Long, scId: String?) : ListResponse<StMarkExtendableItem> {
        val items = mutableListOf<StMarkExtendableItem>()

        val courses = SQLite.select(StCourse_Table.id.withTable().distinct(), StCourse_Table.title, StCourse_Table.spyId.withTable())
            .from(StCourse::class.java)
            .innerJoin(StExam::class.java)
            .on(StCourse_Table.id.withTable().eq(StExam_Table.courseId.withTable()), StExam_Table.scId.withTable().eq(StCourse_Table.scId.withTable()))
            .where(StCourse_Table.spyId.withTable().eq(spyId))
            .and(StExam_Table.spyId.withTable().eq(spyId))
            .and(StExam_Table.scId.withTable().eq(scId))
            .and(StExam_Table.subType.notEq(ExamSubType.DAILY))
            .and(StExam_Table.id.withTable().greaterThan(0))
            .queryList(databaseWrapper)

        if (courses.size == 0) return ListResponse(emptyList())

        val activeExams = mutableListOf<StExam>()
        courses.forEach { course ->
            activeExams.addAll(SQLite.select()
                .from(StExam::class.java)
                .where(StExam_Table.courseId.eq(course.id))
                .and(StExam_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId))
                .and(
                    OperatorGroup.clause()
                        .and(StExam_Table.subType.notEq(ExamSubType.DAILY))
                        .or(StExam_Table.subType.isNull())
                ).queryList(databaseWrapper)
            )
        }


        val marksAll = mutableListOf<StMark>()
        activeExams.forEach { exam ->
           marksAll.addAll(SQLite.select()
                .from(StMark::class.java)
                .where(StMark_Table.examId.eq(exam.id))
                .and(StMark_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId))
                .queryList(databaseWrapper)
            )
        }

        // Grouping goes through each mark's own exam relation rather than the course list above.
        // Marks whose exam or course resolves to null fall into one group with a null key, and
        // groupBy keeps first-seen order.
        val groups = marksAll.groupBy { mark -> mark.exam?.course }
        groups.forEach { items.add(StMarkExtendableItem(marks = it.value, course = it.key, exam = null)) }


        return ListResponse(items)
    }


}

/*
 * Fetches a teacher's courses and classes from the staff remote and keeps them in the local DBFlow
 * database, scoped by scId and tpyId. Each save method first deletes the rows of its scope, then
 * stamps scId, tpyId and a class type on every incoming item and saves it. The local getters read
 * back with the same filters. Teaching and attendance classes share the TeClass table and are kept
 * apart only by type, so each save replaces just its own kind. Reads match only rows saved with
 * the same scId and tpyId.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStage
import iq.alkafeel.smartschools.data.local.entities.staff.TeStage_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.TeClassType

import javax.inject.Inject

class TeClassRepository @Inject constructor(private val remote: StaffRemote) : BaseRepository() {

    var teClasses : Set<TeClass> = mutableSetOf()

    suspend fun remoteCoursesClasses() : ListResponse<TeCourse> = remote.getCourses()
    suspend fun remoteClassesWithStudents() : ListResponse<TeClass> = remote.getClassesWithStudents(true, false)
    suspend fun remoteClasses() : ListResponse<TeClass> = remote.getClasses()
    suspend fun remoteAttendanceClasses(withStudents: Boolean) : ListResponse<TeClass> = remote.getAttendanceClasses(withStudents)


    /**
     * Returns every course of the scope, unfiltered by class; the list is wrapped as is, so an
     * empty table yields an empty ListResponse.
     */
    fun getLocalCourses(databaseWrapper: DatabaseWrapper, scId: String?, tpyId : Long): ListResponse<TeCourse> =
        ListResponse(
            SQLite.select().from(TeCourse::class.java).where(TeCourse_Table.tpyId.eq(tpyId))
                .and(TeCourse_Table.scId.eq(scId))
                .queryList(databaseWrapper)
        )


    /**
     * Picks only ATTENDANCE_CLASS rows, the ones written by saveAttendanceClasses, so teaching
     * classes of the same scope are excluded.
     */
    fun getLocalAttendanceClasses(databaseWrapper: DatabaseWrapper, scId: String?, tpyId: Long): ListResponse<TeClass> =
        ListResponse(
            SQLite.select().from(TeClass::class.java).where(TeClass_Table.tpyId.eq(tpyId))
                .and(TeClass_Table.scId.eq(scId))
                .and(TeClass_Table.type.eq(TeClassType.ATTENDANCE_CLASS))
                .queryList(databaseWrapper)
        )

    /**
     * Class membership is checked in memory after the query, on each course's classes list, and
     * results are ordered by id descending. For example, courses 9 with classes [3, 5] and 4 with
     * class [7], with classId 5, give only course 9.
     */
    fun getLocalCoursesOfClass(scId: String?, tpyId: Long, classId: Long): ListResponse<TeCourse> {
        return ListResponse( // filter courses that contains any class with the given classId
            SQLite.select().from(TeCourse::class.java).where(TeCourse_Table.tpyId.eq(tpyId))
                .and(TeCourse_Table.scId.eq(scId)).orderBy(TeCourse_Table.id, false)
                .queryList().filter { course -> course.classes.any { cls -> cls.id == classId } }
        )
    }

    /**
     * A courseId of 0 means no course filter. Any other value narrows the query to that course id.
     * Either branch still keeps only courses holding a class with classId, so a course that lacks
     * it yields an empty list.
     */
    fun getLocalCoursesOfAssessmentClass(scId: String?, tpyId: Long, classId: Long, courseId: Long): ListResponse<TeCourse> {
        // filter courses that contains any class with the given classId
        return if (courseId == 0L)
            ListResponse(
                SQLite.select().from(TeCourse::class.java).where(TeCourse_Table.tpyId.eq(tpyId))
                    .and(TeCourse_Table.scId.eq(scId)).orderBy(TeCourse_Table.id, false)
                    .queryList().filter { course -> course.classes.any { cls -> cls.id == classId } }
            )
        else ListResponse(
            SQLite.select().from(TeCourse::class.java).where(TeCourse_Table.tpyId.eq(tpyId))
                .and(TeCourse_Table.scId.eq(scId))
                .and(TeCourse_Table.id.eq(courseId)).orderBy(TeCourse_Table.id, false)
                .queryList().filter { course -> course.classes.any { cls -> cls.id == classId } }
        )
    }

    /**
     * Scope is matched through BaseModel.scIdOp instead of TeClass_Table.scId. A null
     * databaseWrapper throws at the !! before any query runs.
     */
    fun getLocalClasses(databaseWrapper: DatabaseWrapper?, scId: String?, tpyId: Long): ListResponse<TeClass> =
        ListResponse(
            SQLite.select().from(TeClass::class.java).where(BaseModel.scIdOp.eq(scId))
                .and(TeClass_Table.tpyId.eq(tpyId))
                .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
                .queryList(databaseWrapper!!)
        )


    /**
     * Replaces the whole course tree of one scope. Stages, teaching classes and courses with the
     * given scId and tpyId are deleted first. Attendance classes stay because of the type filter.
     */
    fun saveCoursesClassesStages(
        courses: ListResponse<TeCourse>,
        scId: String,
        tpyId: Long,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite.delete().from(TeStage::class.java).where(TeStage_Table.tpyId.eq(tpyId))
            .and(TeStage_Table.scId.eq(scId))
            .execute(databaseWrapper)
        SQLite.delete().from(TeClass::class.java).where(TeClass_Table.tpyId.eq(tpyId))
            .and(TeClass_Table.scId.eq(scId))
            .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
            .execute(databaseWrapper)
        SQLite.delete().from(TeCourse::class.java).where(TeCourse_Table.tpyId.eq(tpyId))
            .and(TeCourse_Table.scId.eq(scId))
            .execute(databaseWrapper)
        // Each course, its classes and any non-null stage get the same scId and tpyId before
        // saving, so the delete and the local getters match them next time. Every class here is
        // typed TEACHING_CLASS.
        for (course in courses.items) {
            course.scId = scId
            course.id = course.id
            course.tpyId = tpyId
            course.classes.forEach {
                it.scId = scId
                it.tpyId = tpyId
                it.type = TeClassType.TEACHING_CLASS
                it.stage?.scId = scId
                it.stage?.tpyId = tpyId
            }
            course.save(databaseWrapper)
        }
    }

    /**
     * Only ATTENDANCE_CLASS rows of the scope are deleted. Courses, stages and teaching classes
     * stay, so this call can run before or after saveCoursesClassesStages without undoing it.
     */
    fun saveAttendanceClasses(
        classes: ListResponse<TeClass>,
        scId: String,
        tpyId: Long,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite.delete().from(TeClass::class.java).where(TeClass_Table.tpyId.eq(tpyId))
            .and(TeClass_Table.scId.eq(scId))
            .and(TeClass_Table.type.eq(TeClassType.ATTENDANCE_CLASS))
            .execute(databaseWrapper)
        for (cls in classes.items) {
            cls.scId = scId
            cls.tpyId = tpyId
            cls.type = TeClassType.ATTENDANCE_CLASS
            cls.stage?.scId = scId
            cls.stage?.tpyId = tpyId
            cls.save(databaseWrapper)
        }
    }

    /**
     * Replaces the scope's TEACHING_CLASS rows but, unlike saveCoursesClassesStages, deletes no
     * courses or stages.
     */
    fun saveClassesWithStudents(
        classes: ListResponse<TeClass>,
        scId: String,
        tpyId: Long,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite.delete().from(TeClass::class.java).where(TeClass_Table.tpyId.eq(tpyId))
            .and(TeClass_Table.scId.eq(scId))
            .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
            .execute(databaseWrapper)
        for (cls in classes.items) {
            cls.scId = scId
            cls.tpyId = tpyId
            cls.type = TeClassType.TEACHING_CLASS
            cls.stage?.scId = scId
            cls.stage?.tpyId = tpyId
            cls.save(databaseWrapper)
        }
    }
}

/*
 * Fetches a student's ratings and behavior records through StudentRemote and caches them locally
 * with DBFlow, keyed by scId and spyId. save stamps each downloaded rating, its course and each
 * behavior with those two keys before storing it, so the local queries, which all filter on scId
 * and spyId, can find the rows again. getLastLocalRatings keeps only the newest rating per course
 * and merges the newest behavior record into the same list as an extra StRating. The other getters
 * return plain slices for general ratings, one course or behaviors. Every local method runs on the
 * DatabaseWrapper the caller passes in.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Behavior_Table
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.local.entities.student.StRating_Table
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.ui.student.profile.model.RatingsWithBehaviors
import iq.alkafeel.smartschools.utils.RatingType
import javax.inject.Inject

class StRatingsRepository @Inject constructor(val remote: StudentRemote)
    : BaseRepository(){


    /**
     * Delegates to StudentRemote.ratings and writes nothing locally itself; the caller caches the
     * response by passing it to save.
     */
    suspend fun getRatings(): SingleResponse<RatingsWithBehaviors> {
        return remote.ratings()
    }

    /**
     * Works in two queries: MAX(id) grouped by course_id gives the newest rating id per course,
     * then those rows are loaded sorted by course_id. For example, ids 1 and 3 for course 0 and
     * ids 2 and 4 for course 5 give the id set {4, 3} and the list [3, 4].
     */
    fun getLastLocalRatings(scId: String,
                            spyId: Long,
                            databaseWrapper: DatabaseWrapper): List<StRating>{
        //get last local records ids
        val latestIds = SQLite.select(Method.max(StRating_Table.id))
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(spyId))
            .and(StRating_Table.scId.eq(scId))
            .groupBy(StRating_Table.course_id)
            .orderBy(StRating_Table.id.desc())
            .query(databaseWrapper)
            .use{ cursor ->
                val ids = LinkedHashSet<Long>()
                // Column 0 holds the MAX(id) value; the LinkedHashSet keeps the id-descending
                // order and drops repeats.
                while (cursor.moveToNext())
                    ids.add(cursor.getLong(0))
                ids
            }

        // The IN filter picks the rows, while the repeated spyId and scId checks keep the result
        // scoped to the same student.
        val list = SQLite.select()
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(spyId))
            .and(StRating_Table.scId.eq(scId))
            .and(StRating_Table.id.`in`(latestIds))
            .orderBy(StRating_Table.course_id.asc())
            .queryList(databaseWrapper)

         // With the id-descending order, querySingle takes the behavior record with the highest
         // id, or null when none is stored, in which case the list is returned unchanged.
         val behaviors = SQLite.select()
             .from(Behavior::class.java)
             .where(Behavior_Table.spyId.eq(spyId))
             .and(Behavior_Table.scId.eq(scId))
             .orderBy(Behavior_Table.id.desc())
             .querySingle(databaseWrapper)
         behaviors?.let {
            // When the first row has courseId 0, it is marked GENERAL and the behavior entry is
            // inserted at index 1, giving [general, behavior, course ratings...]; otherwise the
            // behavior entry is appended at the end.
            if (list.firstOrNull()?.courseId == 0L) {
                 list[0].apply { type = RatingType.GENERAL }
                 // The behavior is wrapped as an StRating that carries the Behavior's own id and
                 // createdAt, with its behavior value as the rating, so callers handle a single
                 // list type.
                 StRating(
                     id = it.id,
                     scId = scId,
                     spyId = spyId,
                     createdAt = it.createdAt,
                     rating = it.behavior
                 ).apply {
                     type = RatingType.BEHAVIOR
                 }.also {
                     list.add(1,it)
                 }
            } else
                 StRating(
                    id = it.id,
                    scId = scId,
                    spyId = spyId,
                    createdAt = it.createdAt,
                    rating = it.behavior
                ).apply {
                    type = RatingType.BEHAVIOR
                }.also {
                    list.add(it)
                }
        }

        return list
    }

    fun getGeneralLocalRatings(scId: String,
                                    spyId: Long,
                                    databaseWrapper: DatabaseWrapper): List<StRating>{
        // OperatorGroup.clause puts the IS NULL / = 0 pair in parentheses, so the OR stays inside
        // the spyId and scId conditions; rows with either a missing or a zero course count as
        // general.
        return SQLite.select()
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(spyId))
            .and(StRating_Table.scId.eq(scId))
            .and(OperatorGroup.clause()
                .and(StRating_Table.course_id.isNull())
                .or(StRating_Table.course_id.eq(0L)))
            .queryList(databaseWrapper)

    }

    fun getCourseLocalRatings(scId: String,
                              spyId: Long,
                              courseId: Long,
                              databaseWrapper: DatabaseWrapper): List<StRating>{
        return SQLite.select()
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(spyId))
            .and(StRating_Table.scId.eq(scId))
            .and(StRating_Table.course_id.eq(courseId))
            .queryList(databaseWrapper)
    }

    fun getBehaviorLocalRatings(scId: String,
                                spyId: Long,
                                databaseWrapper: DatabaseWrapper): List<Behavior>{
        // Returns every stored behavior record for the student in no set order, whereas
        // getLastLocalRatings keeps only the newest one.
        return SQLite.select()
            .from(Behavior::class.java)
            .where(Behavior_Table.spyId.eq(spyId))
            .and(Behavior_Table.scId.eq(scId))
            .queryList(databaseWrapper)
    }


    fun save(remoteResponse: SingleResponse<RatingsWithBehaviors>,
                     spyId: Long,
                     scId: String, databaseWrapper: DatabaseWrapper){
        // A null item leaves both lists null, so nothing is saved.
        val ratings = remoteResponse.item?.ratings
        val behaviors = remoteResponse.item?.behaviors
        // Each list has its own try block: an exception stops the rest of that list, but the
        // behaviors loop still runs.
        if (ratings != null) try {
            ratings.forEach { record ->
                record.scId = scId
                record.spyId = spyId
                // The nested course, when present, gets the same keys before the record is saved.
                record.course?.scId = scId
                record.course?.spyId = spyId
                record.save(databaseWrapper)
            }
        } catch (err: Exception){err.printStackTrace()}
        if (behaviors != null)try {
            behaviors.forEach { record ->
                record.scId = scId
                record.spyId = spyId
                record.save(databaseWrapper)
            }
        } catch (err: Exception){err.printStackTrace()}

    }


}

/*
 * Backs the staff lectures screen for one class and course read from saved state. It decides
 * whether lecture publishing is open now, loads pages of lectures, and deletes lectures or changes
 * their visibility. Listing goes through dbThenRemote, which gets a local query, a remote call and
 * a save step; the other actions go through remoteOnly. The school, tpy and token are read from
 * the injected session on every call. The search word is shared mutable state that only load
 * reads.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.ui.staff.lectures.model.Meeting
import iq.alkafeel.smartschools.ui.staff.lectures.model.VideoRecord
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime

import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

class LecturesViewModel @Inject constructor(
   private val session: Session,
   private val repository: TeLecturesRepository,
   savedStateHandle: SavedStateHandle
): BaseViewModel2(repository){
    /**
     * Only the remote request in load reads this; searchFilter stores the word and starts no
     * request, so the caller has to call load again.
     */
    var searchingWord: String = ""
    /**
     * Read once from the saved-state keys "class" and "course". When a value is absent, every
     * repository call gets -1 as its id.
     */
    val teClass: TeClass? = savedStateHandle.get<TeClass?>("class")
    val teCourse: TeCourse? = savedStateHandle.get<TeCourse?>("course")

    fun searchFilter(word: String) {
        searchingWord = word
    }

   /**
    * Returns 1L with the publishing settings when the current time is in the half-open range
    * [from, to), and 0L with them otherwise. For example, with from 08:00 and to 14:00, 13:59
    * gives 1L and 14:00 gives 0L. If no matching setting is found, or its lecturePub is null, it
    * returns 1L with null. Only the first row of the query is used.
    */
   fun schoolTePermission(): Pair<Long, PubModel?> {
      val setting: TeSetting? = SQLite.select()
         .from(TeSetting::class.java)
         .where(TeAttendanceItem_Table.scId.eq(session.school.scId)).and(
            TeAttendanceItem_Table.tpyId.eq(session.tpy?.id)).queryList().firstOrNull()
      //check if settings exist
      if (setting?.lecturePub != null) {
         //for get settings
         val pubModel = setting.pubLecture!!
         val setTime = LocalTime.now()
         val formatter = DateTimeFormatter.ofPattern("HH:mm")
         // Both bounds must be in "HH:mm" form; any other text makes LocalTime.parse throw
         // DateTimeParseException.
         val from = LocalTime.parse(pubModel.from, formatter)
         val to = LocalTime.parse(pubModel.to, formatter)

         return if ((setTime.isAfter(from) || setTime == from) && setTime.isBefore(to)) {
            Pair(1L, pubModel)
         } else {
            Pair(0L, pubModel)
         }
      }
      //if settings or the lecture publishing time don't exist
      else return Pair(1L, null)
   }

   /**
    * Queries the locally cached lectures for this school, tpy, class and course, and asks the
    * server for a page of 20 lectures, given lastId and the current search word. saveToDb gets the
    * same lastId and count, so the right page of the cache is written. If session.tpy is null,
    * each lambda throws at the !!.
    */
   fun load(lastId: Long): LiveData<StatefulResponse3<ListResponse<TeLecture>>> = dbThenRemote(
      fetchFromDb = {
         repository.getLocalLecturesForCC(
            scId = session.school.scId,
            tpyId = session.tpy!!.id,
            classId = teClass?.id ?: -1,
            courseId = teCourse?.id ?: -1
         )
      },
      remote = {
         repository.getLectures(
            scId = session.school.scId,
            tpyId = session.tpy!!.id,
            classId = teClass?.id ?: -1,
            courseId = teCourse?.id ?: -1,
            lastId = lastId,
            count = 20,
            searchingWord = searchingWord
         )
      },
      saveToDb = { data, databaseWrapper ->
         repository.saveLectures(
            databaseWrapper = databaseWrapper,
            response = data,
            scId = session.school.scId,
            tpyId = session.tpy!!.id,
            classId = teClass?.id ?: -1,
            courseId = teCourse?.id ?: -1,
            lastId = lastId,
            count = 20
         )
      },
   )

   /**
    * Sends the delete with the session token, then removes the lecture from the local store by
    * school and id. The response data is not used in the save step.
    */
   fun delete(lectureId: Long) = remoteOnly(
      remote = {
         repository.deleteLecture(
            scId = session.school.scId,
            token = session.person.token,
            tpyId = session.tpy!!.id,
            lectureId = lectureId
         )
      },
      saveToDb = {_, databaseWrapper ->
         repository.saveDeleteLecture(
            databaseWrapper = databaseWrapper,
            scId = session.school.scId,
            lectureId = lectureId
         )
      },
   )

   /**
    * The server gets endDate as ISO text, while the local store gets it as epoch milliseconds; an
    * epoch second of 1000 is stored as 1000000. A null endDate is passed as null in both places.
    */
   fun setVisibility(lectureId: Long, visible: Boolean, endDate: ZonedDateTime?) = remoteOnly(
      remote = {
         repository.setLectureVisibility(
            scId = session.school.scId,
            token = session.person.token,
            tpyId = session.tpy!!.id,
            lectureId = lectureId,
            visibility = visible,
            endDate = endDate?.formatIsoDateTime()
         )
      },
      saveToDb = {data, databaseWrapper ->
         repository.saveLectureVisibility(
            databaseWrapper = databaseWrapper,
            data = data,
            scId = session.school.scId,
            token = session.person.token,
            tpyId = session.tpy!!.id,
            lectureId = lectureId,
            visibility = visible,
            endDate = endDate?.toEpochSecond()?.times(1000)
         )
      },
   )

   /**
    * Remote only, with no save step, so nothing about the meeting is cached.
    */
   fun startLive(lecture: TeLecture) = remoteOnly<SingleResponse<Meeting>>(
      remote = {
         repository.startMeeting(lecture.id)
      },
   )

   fun getVideoRecord(lecture: TeLecture) = remoteOnly<SingleResponse<VideoRecord>>(
      remote = {
         repository.getVideoRecord(lecture.id)
      },
   )

}

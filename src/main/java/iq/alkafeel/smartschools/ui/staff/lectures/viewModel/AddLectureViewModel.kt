/*
 * Loads the lecture being edited from the local database, or builds a new one for the course and
 * class passed in, and submits it. The end-date fields are set from whichever lecture is loaded,
 * and add sends those fields together with the cover-image state.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import java.time.ZonedDateTime

import javax.inject.Inject

class AddLectureViewModel @Inject constructor(private val repository: TeLecturesRepository, val session: Session, stateHandle: SavedStateHandle) : BaseViewModel2(repository) {

    val teClass: TeClass? = stateHandle.get<TeClass>("class")
    val teCourse: TeCourse? = stateHandle.get<TeCourse>("course")
    /**
     * When no id is passed it defaults to 0, which is the id given to the local lookup.
     */
    val id = stateHandle.get<Long?>("id") ?: 0
    var coverImage: ModelFile? = null
    var deleteImage = false
    lateinit var lecture: MediatorLiveData<TeLecture>
    var setEndDate = false
    var endDate: ZonedDateTime? = null

    init {
        lecture = MediatorLiveData<TeLecture>()
        init()
    }

    fun init() {
        // Without both a course and a class, no source is added and lecture never gets a value.
        if (teCourse == null || teClass == null) return
        lecture.addSource(dbOnly { repository.getLocalLecture(session.school.scId, id, session.tpy!!.id, false) }) {
            // If nothing is stored locally, a new lecture starts with the course id and a single
            // selected class built from the passed class's id and title.
            val localLecture = it?.get()?.item ?: TeLecture().apply {
                courseId = teCourse.id
                selectedClasses.add(TeClass(teClass.id, teClass.title))
            }
            endDate = localLecture.endDate
            // The flag follows the loaded end date: it is true only when one is stored.
            setEndDate = localLecture.endDate != null
            lecture.value = localLecture
        }
    }

    /**
     * adding element to server and database
     */
    fun add(
               lecture: TeLecture
) = remoteOnly({
    // The endDate sent here is the ViewModel's field, not lecture.endDate. teCourse!! throws if no
    // course was passed.
    repository.addLecture(session.school.scId, session.person.token, session.tpy!!.id, lecture.id, teCourse!!.id, lecture.title, endDate, coverImage, deleteImage, lecture)
}, saveToDb = { f, db ->
    repository.saveAddLecture(db, f, session.school.scId, session.tpy!!.id, deleteImage)
})



}

/*
 * Holds the state for one course's searchable, paged lecture list. The course id and title are
 * read once from the saved navigation arguments, and searchFilter stores the search word.
 * loadLectures hands the course id, search word and the session's ids to the repository through
 * dbThenRemote.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model

import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.repositories.student.StLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class LecturesViewModel @Inject constructor(
        private val session: Session,
        private val repository: StLecturesRepository,
        savedStateHandle: SavedStateHandle,
        ) : BaseViewModel2(repository) {

    // Loaded lectures
    var lectures: MutableList<StLecture> = mutableListOf()

    // Search Text Filter
    var searchingWord = ""

    // Course Id
    var courseId: Long = 0
    var courseTitle : String? = null

    /**
     * If the "subjectId" key is missing or holds null, courseId stays 0. If "title" is missing,
     * courseTitle stays null.
     */
    init {
        if (savedStateHandle.contains("subjectId")) {
            courseId = savedStateHandle.get<Long>("subjectId") ?: 0L
        }

        if (savedStateHandle.contains("title")) {
            courseTitle = savedStateHandle.get<String>("title")
        }
    }

    /**
     * Each remote request asks for 20 lectures after lastId and filters them by searchingWord. The
     * database read uses neither lastId nor the search word. Any access to session.spy throws if
     * spy is null.
     */
    fun loadLectures(lastId: Long) =
            dbThenRemote(
                    remote = { repository.getList(session.spy!!.id, courseId, lastId, 20, searchingWord) },
                    saveToDb = { response, databaseWrapper ->
                        repository.saveList(databaseWrapper, response, session.school.scId,
                                session.spy!!.id,
                                session.spy!!.stClass.id,
                                courseId,
                                lastId)
                    },
                    fetchFromDb = {
                        repository.getListFromDB(session.school.scId,session.spy!!.stClass.id, courseId)
                    })

    /**
     * Only stores the word, so it takes effect on the next loadLectures call.
     */
    fun searchFilter(word:String){
        searchingWord = word
    }

    fun getCourses() = repository.getCourses(scId = session.school.scId,
            spyId = session.spy!!.id)
}

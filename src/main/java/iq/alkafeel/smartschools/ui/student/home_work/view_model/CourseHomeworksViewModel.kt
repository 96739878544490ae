/*
 * Loads a course's homework list for the current student, first from the local database and then
 * from the server, and keeps an unfiltered copy for title search. load returns the merged
 * LiveData. Each OK response that has items replaces homeworks, and when a filter is active the
 * emitted items are narrowed to the last search word. searchFilter records the word and filter
 * flag, so later emissions keep applying them, and it returns the matches from the cached list.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.data.local.entities.general.Session
import javax.inject.Inject

class CourseHomeworksViewModel @Inject constructor(
    private val session: Session,
    private val repository: StHwRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(repository) {
    /**
     * A missing courseId argument falls back to -1L, which is then passed to every repository
     * call.
     */
    private val courseId = savedStateHandle.get<Long>("courseId") ?: -1L
    var homeworks: List<StHomework> = ArrayList()
    private var searchingWord = ""
    private var filterEnable = false
    /**
     * Matching is a case-insensitive substring test on the title. The word is escaped, so
     * characters such as '.' or '*' match literally, and an empty word matches every homework.
     */
    fun searchFilter(word: String, filterEnable: Boolean): List<StHomework> {
        searchingWord = word
        this.filterEnable = filterEnable
        val list = ArrayList<StHomework>()
        homeworks.forEach {
            if (Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE)
                    .matches(it.title)
            ) {
                list.add(it)
            }
        }
        return list
    }

    fun load(): LiveData<StatefulResponse3<ListResponse<StHomework>>> {
        val liveDataMerger = dbThenRemote(
            remote = {
                repository.getCourseHws(session.spy!!.id, courseId)
            },
            saveToDb = { it, dbWrapper ->
                repository.saveCourseHws(
                    dbWrapper,
                    it,
                    session.school.scId,
                    session.spy!!.id,
                    courseId
                )
            },
            fetchFromDb = {
                repository.getFromDB(session.school.scId, session.spy!!.id, courseId)
            }
        )
        // Example: homeworks holds 'Math test' and 'Reading', the filter is on and the word is
        // 'math'. The response then emits only 'Math test', while homeworks keeps both.
        return  liveDataMerger.map{
            (it.get())?.also {res->
                if (res.items!=null&&res.status!=null&&res.status.statusCode== Constant.StatusCode.OK) {
                    homeworks = res.items!!
                    if (filterEnable) {
                        res.items =
                            res.items?.filter { Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE)
                                    .matches(it.title) } }
                }
            }
            it
        }


    }


}

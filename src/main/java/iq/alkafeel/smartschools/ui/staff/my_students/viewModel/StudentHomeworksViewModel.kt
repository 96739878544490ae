/*
 * Loads the homework list of the student named by the saved-state arguments and splits each
 * response into two outputs: rating counts posted to homeworkCountsMutableLiveData and a plain
 * list response returned to the caller. getStudentHomeworks needs the spyId argument, since
 * studentId is forced non-null there.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.StudentHomework
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkRatingStatistics
import iq.alkafeel.smartschools.data.repositories.staff.TeStudentHomeworksRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class StudentHomeworksViewModel @Inject constructor(
    val session: Session,
    savedStateHandle: SavedStateHandle,
    private val repo: TeStudentHomeworksRepository
) : BaseViewModel2(repo) {
    val teClass: TeClass? = savedStateHandle["class"]
    val studentId: Long? = savedStateHandle["spyId"]
    val studentName: String? = savedStateHandle["studentName"]
    /**
     * This receives counts only when a response carries them; otherwise the earlier value stays.
     */
    val homeworkCountsMutableLiveData = MutableLiveData<TeHomeworkRatingStatistics?>()


    fun getStudentHomeworks(): LiveData<StatefulResponse3<ListResponse<StudentHomework>>> {
        return remoteOnly({
            repo.getStudentHomeworks(studentId!!, null)
        }).map {
            if(it.get()?.counts!=null)homeworkCountsMutableLiveData.postValue(it.get()?.counts)
            // Missing items become an empty list, and the status of the original body is copied
            // onto the new wrapper.
            it.wrap(ListResponse<StudentHomework>(it.get()?.items ?: emptyList()).apply { status = it.get()?.status })
        }
    }


}

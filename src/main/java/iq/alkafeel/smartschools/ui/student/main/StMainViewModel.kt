/*
 * Hilt view model behind the student main screen. It loads student info remotely and hands the
 * response, plus the caller's checkResponse flag, to the repository's save step, keeping the
 * latest LiveData in liveData. Dashboard items are rebuilt from the menu lists and the current
 * trip. The unseen-message count is read for the session's school, person and year.
 */
package iq.alkafeel.smartschools.ui.student.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StInfoResponse
import iq.alkafeel.smartschools.data.remote.response.student.StTrip
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime
import javax.inject.Inject

@HiltViewModel
class StMainViewModel @Inject constructor(
    private val session: Session,
    private val stInfoRepository: StInfoRepository,
) : BaseViewModel2(stInfoRepository) {


    var isInited = false
    /**
     * Replaced by each getInfo call, so it holds the most recent request's LiveData.
     */
    var liveData : LiveData<StatefulResponse3<StInfoResponse>> = MutableLiveData()

    var trip : StTrip? = null

    private var dashboardData : LiveData<List<StMainViewItem>> = MutableLiveData()

    fun checkIsArchive() = stInfoRepository.checkIsArchive()

    fun getInfo(checkResponse : Boolean) : LiveData<StatefulResponse3<StInfoResponse>> {
        // The student's mDate is sent in ISO form, or "0" when it is null, and every session.spy!!
        // throws if no student is set.
        return remoteOnly(
            { stInfoRepository.info(session.spy!!.id, session.spy!!.mDate?.formatIsoDateTime() ?: "0") },
            saveToDb = {response, wrapper ->
                stInfoRepository.saveStudentInfoToDB(response, session.spy!!.id, session.school.scId, wrapper, checkResponse, session)
            }
        ).also { liveData = it }
    }



    fun getDashboardData(
        menuItems: List<MenuItem>?,
        secMenuItems: List<MenuItem>?,
        viewLifecycleOwner: LifecycleOwner,
        dashboardListener: StInfoRepository.DashboardListener
    ): LiveData<List<StMainViewItem>> {
        // Detach the view from the previous dashboard LiveData before swapping in a new one, so
        // the owner stops getting updates from the old source.
        dashboardData.removeObservers(viewLifecycleOwner)
        // trip is read at this moment, so it must be assigned before this call to be included.
        dashboardData = stInfoRepository.getDashboardData(session, menuItems, secMenuItems, trip, dashboardListener)
        return dashboardData
    }

    fun getUnSeenMessagesCount(): LiveData<Long> {
        return stInfoRepository.getUnSeenMessagesCount(session.school.scId, session.person.id, session.spy!!.yearId)
    }

}

/*
 * Gives the teacher's home screen two streams: a remote sync of the staff info, whose response the
 * repository writes into local tables, and a database-only count of unseen messages. Both take the
 * school, person and tpy values from the injected Session when they run, so they reflect whatever
 * the session holds at that moment.
 */
package iq.alkafeel.smartschools.ui.staff.main

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeInfoResponse
import iq.alkafeel.smartschools.data.repositories.staff.TeInfoRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime
import javax.inject.Inject

/**
 * Teacher home: syncs the staff info (changes since the tpy's mDate) into the local tables.
 */
@HiltViewModel
class TeacherViewModel @Inject constructor(
    private val session: Session,
    private val teInfoRepository: TeInfoRepository
) : BaseViewModel2(teInfoRepository) {

    /**
     * Each read starts a new sync. A tpy without mDate asks for everything ("0").
     */
    val info: LiveData<StatefulResponse3<SingleResponse<TeInfoResponse>>>
        get() = remoteOnly(
            remote = { teInfoRepository.getInfo(session.tpy?.mDate?.formatIsoDateTime() ?: "0") },
            saveToDb = { response, wrapper ->
                val tpy = session.tpy ?: return@remoteOnly
                teInfoRepository.saveInfo(
                    response, session.school.scId, session.person.id,
                    session.person.name ?: "", tpy.id, tpy.yearId, wrapper
                )
            }
        )

    /**
     * Delegates to the repository and passes it no session values, unlike the other two members.
     */
    fun checkIsArchive() = teInfoRepository.checkIsArchive()

    /**
     * Reads only from the database, with no network call. When the session has no tpy, the year id
     * falls back to 0, so the count is asked for year 0.
     */
    fun getUnSeenMessagesCount(): LiveData<StatefulResponse3<Long>> = dbOnly {
        // The lambda's it is the value dbOnly hands the block, passed through as the repository's
        // last argument.
        teInfoRepository.getUnSeenMessagesCount(
            session.school.scId, session.person.id, session.tpy?.yearId ?: 0, it
        )
    }
}

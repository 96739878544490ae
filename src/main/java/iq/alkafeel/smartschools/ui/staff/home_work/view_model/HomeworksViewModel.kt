package iq.alkafeel.smartschools.ui.staff.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlin.text.RegexOption

class HomeworksViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeHomeWorkRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    val teClass = savedStateHandle.get<TeClass?>("class")
    val teCourse = savedStateHandle.get<TeCourse?>("course")
    private var filterEnable: Boolean = false

    var homeworks = listOf<TeHomework>()
    private var searchingWord = ""

    // First value is 1 when homeworks may be published now (or no publishing window is set), 0 otherwise
    fun schoolTePermission(): Pair<Long, PubModel?> {
        val teSetting = SQLite.select().from(TeSetting::class.java)
            .where(TeAttendanceItem_Table.scId.eq(session.school.scId))
            .and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id)).queryList().firstOrNull()

        if (teSetting != null && teSetting.homeworksPub != null) {
            val pub = teSetting.pubHomeworks!!
            val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
            val now = LocalTime.now()
            val from = LocalTime.parse(pub.from!!, dateTimeFormatter)
            val to = LocalTime.parse(pub.to!!, dateTimeFormatter)

            return if ((now.isAfter(from) || now.equals(from)) && now.isBefore(to))
                1L to pub
            else
                0L to pub
        } else
            return 1L to null
    }

    fun getHomeWorks(): LiveData<StatefulResponse3<ListResponse<TeHomework>>> {
        return dbThenRemote(
            remote = {
                repository.getHomeworks(
                    session.school.scId,
                    session.tpy!!.id,
                    teClass?.id ?: -1,
                    teCourse?.id ?: 0
                )
            },
            saveToDb = { remote, database ->
                repository.saveHomeworks(
                    session.school.scId,
                    session.tpy!!.id,
                    teClass?.id ?: -1,
                    teCourse?.id ?: 0,
                    remote,
                    database
                )
            },
            fetchFromDb = {
                repository.getLocalHomeworks(
                    session.school.scId,
                    session.tpy!!.id,
                    teClass?.id ?: -1,
                    teCourse?.id ?: 0
                )
            }
        ).map {
            if (it.get() != null && it.get()?.items?.isNotEmpty() == true) {
                it.get()?.items = it.get()?.items?.sortedByDescending { item -> item.date }
                homeworks = it.get()?.items ?: ArrayList<TeHomework>()
                if (filterEnable)
                    it.get()?.items = it.get()?.items?.filter { item ->
                        item.title.matches(".*${Regex.escape(searchingWord)}.*".toRegex(RegexOption.IGNORE_CASE))
                    }
            }
            it
        }
    }

    fun searchFilter(word: String, filterEnable: Boolean): List<TeHomework> {
        searchingWord = word
        this.filterEnable = filterEnable
        return homeworks.filter {
            it.title.matches(".*${Regex.escape(searchingWord)}.*".toRegex(RegexOption.IGNORE_CASE))
        }
    }

    fun delete(hwId: Long): LiveData<StatefulResponse3<Response>> {
        return remoteOnly(
            remote = {
                repository.delete(
                    session.school.scId,
                    session.tpy!!.id,
                    hwId,
                )
            },
            saveToDb = { response, database ->
                repository.deleteLocally(
                    database,
                    response,
                    session.school.scId,
                    session.tpy!!.id,
                    hwId
                )
            }
        )
    }


    fun updateFinishLocalHomework(homework: TeHomework): LiveData<StatefulResponse3<Unit>> {
        return dbOnly { repository.updateFinishLocalHomework(homework, it) }

    }

}

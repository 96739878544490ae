/*
 * ViewModel state for a recipient-choosing dialog: classes with their students, and notification
 * destinations (topics) read from the local database. Construction starts the class load, which
 * feeds a base-class LiveData into classesWithStudents. Each topic loader adds another local-only
 * source to notificationDestination. Selections, flags and callbacks are plain mutable fields that
 * the dialog sets and reads. Every loader dereferences session.tpy with !!, so a session without
 * it throws.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.AlertType

import javax.inject.Inject

class ChooseRecipientViewModel @Inject constructor(
    val session: Session,
    private val teClassRepository: TeClassRepository,
    private val teNotificationRepository: TeNotificationRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(teClassRepository) {
    var notificationType: AlertType? = null
    var showNotificationDestinationTab: Boolean = false
    var onSubmit: () -> Unit = {}
    /**
     * Selections start empty and are replaced as whole sets rather than mutated.
     */
    var selectedClasses: Set<TeClass> = emptySet()
    var selectedStudents: Set<TeStudent> = emptySet()
    var selectedNotificationDestination: Set<TeNotificationDestination> = emptySet()
    var editable: Boolean = true
    var teClasses: List<TeClass> = mutableListOf()
    var cancelAllClassesStudent: () -> Unit = {}
    var cancelAllNotificationDestination: () -> Unit = {}
    /**
     * Read once from saved state under the key "class"; null when the dialog was opened without
     * one.
     */
    val teClass: TeClass? = savedStateHandle.get<TeClass>("class")

    val classesWithStudents = MediatorLiveData<StatefulResponse3<ListResponse<TeClass>>>()

    val notificationDestination = MediatorLiveData<StatefulResponse3<List<TeNotificationDestination>>>()

    /**
     * Starts as true before anything observes it.
     */
    val isTpyHasPermission = MediatorLiveData<Boolean>().apply { value = true }

    init {
        // Loading begins as soon as the ViewModel is constructed, before any observer attaches.
        getClassesWithStudents_2()
    }

    fun getClassesWithStudents_2() {
        // The save step also copies the response items into the repository's in-memory set, so
        // later local reads in this or another ViewModel can skip the database.
        val data = dbThenRemote<ListResponse<TeClass>>(
            remote = suspend { teClassRepository.remoteClassesWithStudents() },
            saveToDb = { teClassResponse, dataWrapper ->
                teClassRepository.saveClassesWithStudents(
                        teClassResponse,
                        session.school.scId,
                        session.tpy!!.id,
                        dataWrapper
                    )
                teClassRepository.teClasses = teClassResponse.items.toMutableSet()

            },
            fetchFromDb = { dataWrapper ->
                // Prefer the classes cached in the repository over the database
                val cachedClasses = teClassRepository.teClasses.toList()
                if (cachedClasses.isNotEmpty()) {
                    // A non-empty in-memory set is wrapped as a ListResponse, so observers get the
                    // same type as from the database path.
                    ListResponse(cachedClasses)
                } else {
                    // Used only when the repository set is empty, for example before any remote
                    // save.
                    teClassRepository.getLocalClasses(
                        dataWrapper,
                        session.school.scId,
                        session.tpy!!.id
                    )
                }
            },
        )

        // Emissions are forwarded unchanged; a repeated call adds a second source, and both keep
        // updating this LiveData.
        classesWithStudents.addSource(data) {
            classesWithStudents.value = it
        }
    }

    private fun getNotificationDestinations() {
        val data = dbOnly<List<TeNotificationDestination>>(
            fetchFromDb = {
                teNotificationRepository.getTopics(session.tpy!!.id, session.school.scId, it)
            }
        )

        // All topic loaders share this LiveData, so whichever source emitted last decides what
        // observers see.
        notificationDestination.addSource(data) {
            notificationDestination.value = it
        }
    }

    /**
     * Loads only the scientific topics, filtered by the user's tpy id and school id.
     */
    fun getScientificTopics(){
    val data = dbOnly<List<TeNotificationDestination>>( fetchFromDb = {
        teNotificationRepository.getScientificTopics(session.tpy!!.id, session.school.scId, it)
    })
        notificationDestination.addSource(data) {
            notificationDestination.value = it
        }
    }

    fun getAdministrationTopics(){
        val data = dbOnly<List<TeNotificationDestination>>( fetchFromDb = {
            teNotificationRepository.getAdministrationTopics(session.tpy!!.id, session.school.scId, it)
        })
        notificationDestination.addSource(data) {
            notificationDestination.value = it
        }
    }
}

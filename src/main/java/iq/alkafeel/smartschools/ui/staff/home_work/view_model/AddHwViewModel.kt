/*
 * Loads or prepares the homework for the add/edit screen and sends it to the server. The
 * constructor reads the class, course, edit flag, duplicate flag and id from SavedStateHandle,
 * then calls init, which fills homework from a local database lookup for that id. add uploads the
 * homework with its files and the ids gathered in deletedFiles, then hands the request to the
 * repository to save locally. downloadFile starts a file download and keeps it in
 * SchoolsApp.downloads until it succeeds or fails.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeAddHwResponse
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import javax.inject.Inject

class AddHwViewModel @Inject constructor(
    val session: Session,
    private val teHomeWorkRepository: TeHomeWorkRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(teHomeWorkRepository) {

    var homework = MediatorLiveData<TeHomework>()
    val classes = MutableLiveData<List<TeClass>>()
    /**
     * Ids of files to remove on the next add. Because it is a set, marking the same file twice
     * sends its id only once.
     */
    val deletedFiles: MutableSet<Long> = mutableSetOf()
    private val id: Long
    val isEditState: Boolean
    private val duplicate: Boolean

    val teClass: TeClass?
    val teCourse: TeCourse?

    init {

        this.teClass = savedStateHandle.get<TeClass?>("class");

        this.teCourse = savedStateHandle.get<TeCourse?>("course");
        this.isEditState = savedStateHandle.get<Boolean>("isEditState") ?: false;
        this.duplicate = savedStateHandle.get<Boolean>("duplicate") ?: false;
        this.id = savedStateHandle.get<Long>("id") ?: -1L;

        init()
    }

    fun init() {
        // Each emission of the local read rebuilds the value. A stored homework is used if one
        // came back. Otherwise a new one is built that holds a copy of the passed class (id and
        // title only) and the passed course id.
        homework.addSource(dbOnly { teHomeWorkRepository.getLocalHomework(session.school.scId, id) }) { response ->

            val h = response.get()
            // Fall back to a new homework prefilled with the passed class and course
            val homeworkValue = h?.item ?: TeHomework().apply {
                if (teClass != null) selectedClasses.add(TeClass(teClass.id, teClass.title));
                if (teCourse != null) courseId = teCourse.id;
            }

            // A stored homework (id > 0) keeps its flags. When duplicating, only its id is reset
            // to 0, so every other field is carried over. A homework with id 0 or below starts
            // active and auto-locked.
            if (homeworkValue.id > 0) {
                if (duplicate) {
                    homeworkValue.id = 0
                }
            } else {
                homeworkValue.setActive(true)
                homeworkValue.setAutoLock(true)
            }

            homework.setValue(homeworkValue)
        }
    }

    fun add(
        homeworkValue: TeHomework,
        files: List<ModelFile>
    ): LiveData<StatefulResponse3<TeAddHwResponse>> {

        // session.tpy is force-unwrapped here and again in saveToDb, so both throw if it is null.
        // deletedFiles is copied to a list when the request is built. saveToDb receives the id
        // from saved state, not homeworkValue.id, so for a duplicate it gets the source homework's
        // id.
        return remoteOnly({
            teHomeWorkRepository.addHomework(
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                homeworkValue,
                files,
                deletedFiles.toList()
            )
        },
            saveToDb = { request, db ->
                teHomeWorkRepository.saveLocalHomework(
                    db,
                    request,
                    session.school.scId,
                    session.tpy!!.id,
                    id,
                    homeworkValue.getCourseId(),
                    files
                )
            })
    }

    fun downloadFile(homeworkFile: ModelFile): LiveData<DownloadResponse> {
        // The uuid is captured so both callbacks can remove the map entry when the download ends,
        // whether it succeeded or failed.
        val uuid = homeworkFile.uuid
        val download =
            DownloadUtils.download(homeworkFile, null, object : DownloadUtils.DownloadListener {
                override fun progress(percentage: Float) {}
                override fun success() {
                    SchoolsApp.downloads.remove(uuid)
                }

                override fun error(e: Exception) {
                    SchoolsApp.downloads.remove(uuid)
                }
            })
        // The entry is registered after the download has been started. The !! below throws if
        // DownloadUtils returned null.
        SchoolsApp.downloads.put(uuid, download)
        return download!!
    }

}

/*
 * Backs a staff profile screen. On creation it reads the current tpy's teaching classes,
 * supervised classes and Topic rows from the local DBFlow database into LiveData, on a background
 * coroutine. Location, info and image updates each pass a remote lambda and a saveToDb lambda to
 * remoteOnly from BaseViewModel2. Driver and notification-topic reads go through dbOnly with a
 * repository lookup that takes lPath. An image upload compresses the chosen picture, reports
 * progress through getUploadImageProgress and forwards its result into updateImage.
 */
package iq.alkafeel.smartschools.ui.staff.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.kbeanie.multipicker.api.entity.ChosenImage
import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.ImageRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeInfoRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

/**
 * Session supplies the tpy and school ids used by the queries and requests below. teInfoRepository
 * is also handed to BaseViewModel2.
 */
class TeInfoViewModel @Inject constructor(
    val session: Session,
    internal val teInfoRepository: TeInfoRepository,
    private val teNotificationRepository: TeNotificationRepository,
    private val imageRepository: ImageRepository,
    private val applicationContext: SchoolsApp
) : BaseViewModel2(teInfoRepository) {


    /**
     * Both lists are filled once by the init block, filtered by the same tpyId, and differ only in
     * the TeClassType value.
     */
    val teachingClass = MutableLiveData<List<TeClass>>()
    val supervisedClass = MutableLiveData<List<TeClass>>()

    /**
     * A MediatorLiveData, so each upload's LiveData can be added as a source. Every
     * updateStaffImage call adds one more source.
     */
    val updateImage = MediatorLiveData<StatefulResponse3<SingleResponse<ModelFile>>>()
    /**
     * Written with postValue from the ProgressRequestBody callback, so that callback may run on
     * any thread.
     */
    val getUploadImageProgress = MutableLiveData<Float>()

    /**
     * Holds topics whose personId equals the tpy id, limited to the session's school and the tpy's
     * yearId.
     */
    private val teacherTopics = MutableLiveData<List<Topic>>()

    val refreshParent = MutableLiveData<Boolean>(false)

    init {
        // The id is captured once, so all three queries filter on the same value.
        val tpyId = session.tpy?.id
        // The queries run on Dispatchers.IO, so the results are delivered with postValue rather
        // than by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            teachingClass.postValue(
                SQLite.select()
                    .from(TeClass::class.java)
                    .where(TeClass_Table.tpyId.eq(tpyId))
                    .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
                    .queryList()
            )
            supervisedClass.postValue(
                SQLite.select()
                    .from(TeClass::class.java)
                    .where(TeClass_Table.tpyId.eq(tpyId))
                    .and(TeClass_Table.type.eq(TeClassType.SUPERVISED_CLASS))
                    .queryList()
            )

            teacherTopics.postValue(
                SQLite.select()
                    .from(Topic::class.java)
                    .where(Topic_Table.scId.eq(session.school.scId))
                    .and(Topic_Table.personId.eq(tpyId))
                    .and(Topic_Table.yearId.eq(session.tpy?.yearId))
                    .queryList()
            )
        }
    }


    fun updateLocation(
        latitude: Double,
        longitude: Double
    ): LiveData<StatefulResponse3<iq.alkafeel.smartschools.data.remote.response.Response>> {
        // The remote lambda sends the coordinates. saveToDb ignores remoteRes and stores the same
        // latitude and longitude under lPath.
        return remoteOnly(
            remote = { teInfoRepository.updateLocation(latitude, longitude) },
            saveToDb = { remoteRes, lPath -> teInfoRepository.saveLocation(lPath, latitude, longitude) }
        )
    }

    fun getDriver(
    ): LiveData<StatefulResponse3<TeDriver?>> {
        // Reads only from local storage, and the driver may be null.
        return dbOnly { lPath ->
            teInfoRepository.getDriver(lPath)
        }
    }

    fun updateStaffImage(image: ChosenImage) {
        viewModelScope.launch(Dispatchers.IO) {
            val tpyId = session.tpy?.id
            // When tpy is null, toString on the null id sends the text "null" as the tpyId field.
            val tpyIdPart: MultipartBody.Part = getPart("tpyId", tpyId.toString())
            var file = compress(image)
            // A null file means compression returned nothing. An error toast is shown and no
            // upload request is made.
            if (file == null) {
                // toasts need a looper thread
                withContext(Dispatchers.Main) {
                    Toasty.error(
                        applicationContext,
                        " حدثت مشكلة اثناء رفع الصورة اعد المحاولة"
                    ).show()
                }
                return@launch
            }
            // Wrapping the file in ProgressRequestBody lets the upload report progress through
            // onProgressChanged while it is sent.
            val actualImage = ProgressRequestBody(
                file,
                "image/*",
                0,
                object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        getUploadImageProgress.postValue(progress)
                    }
                }
            )
            // The form field is named image and carries the picker's displayName as the filename.
            val shamelImage =
                MultipartBody.Part.createFormData("image", image.displayName, actualImage)
            // Switches to Main because MediatorLiveData.addSource and setting value must run on
            // the main thread.
            withContext(Dispatchers.Main) {
                val response = remoteOnly(
                    remote = { teInfoRepository.updateImage(tpyIdPart, shamelImage) },
                    saveToDb = { remoteRes, lPath -> teInfoRepository.saveImage(lPath, remoteRes, session.school.scId) }
                )
                // Each emission of this upload's LiveData is copied into updateImage. saveToDb
                // stores the returned ModelFile together with the school's scId.
                updateImage.addSource(response) {
                    updateImage.value = it
                }
            }
        }
    }

    /**
     * The caller is already on IO, but withContext keeps compression off the main thread for any
     * caller.
     */
    private suspend fun compress(image: ChosenImage): File? =
        withContext(Dispatchers.IO) {
            imageRepository.compressProfileImage(image)
        }

    private fun getPart(name: String, value: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, value)
    }

    /**
     * update staff details
     * @param address address of staff
     * @param phone staff's phone number
     * @param birthdate staff's date of birth
     */
    fun updateTeacherInfo(
        birthdate: String,
        phone: String,
        address: String,
        gender: Constant.GenderType

    ): LiveData<StatefulResponse3<iq.alkafeel.smartschools.data.remote.response.Response>> {
        // If no tpy is in session, -1 is sent as the id. The server gets gender.value, while local
        // updateInfo receives the enum and the session's person.
        return remoteOnly(
            remote = {
                teInfoRepository.updateTeacherInfo(
                    session.tpy?.id ?: -1, birthdate, phone, address, gender.value
                )
            },
            saveToDb = { remoteRes, lPath ->
                teInfoRepository.updateInfo(
                    session.person, birthdate, phone, address, gender, lPath
                )
            }
        )
    }

    /**
     * session.tpy!! throws a NullPointerException if no tpy is set. The same holds for the
     * administration topics below.
     */
    fun getScientificTopics(): LiveData<StatefulResponse3<List<TeNotificationDestination>>> =
        dbOnly { lPath ->
            teNotificationRepository.getScientificTopics(
                    session.tpy!!.id,
                    session.school.scId,
                    lPath
                )
        }

    fun getAdministrationTopics(): LiveData<StatefulResponse3<List<TeNotificationDestination>>> =
        dbOnly { lPath ->
            teNotificationRepository.getAdministrationTopics(
                    session.tpy!!.id,
                    session.school.scId,
                    lPath
                )
        }

}

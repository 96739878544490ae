/*
 * Holds the data and actions behind a student's profile screen: permission flags read straight
 * from the local DBFlow database, fee, rating and driver data, and profile, location and image
 * updates sent to the server. Reads pass a lambda that gets a DatabaseWrapper to dbOnly, and
 * writes pass a server call, plus an optional saveToDb lambda, to remoteOnly; both come from
 * BaseViewModel2 and return LiveData of StatefulResponse3. Ratings start loading on construction,
 * the local copy into ratings and a server fetch into remoteLastRating. An image upload compresses
 * the picture off the main thread, posts progress to getUploadImageProgress, then attaches the
 * upload result to updateImage on the main thread.
 */
package iq.alkafeel.smartschools.ui.student.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.kbeanie.multipicker.api.entity.ChosenImage
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StDriver
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StSetting
import iq.alkafeel.smartschools.data.remote.response.student.StSetting_Table
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.ImageRepository
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository
import iq.alkafeel.smartschools.data.repositories.student.StRatingsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.ui.student.profile.model.RatingsWithBehaviors
import iq.alkafeel.smartschools.utils.Constant

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

class StInfoViewModel @Inject constructor(
    private val stInfoRepository: StInfoRepository,
    private val ratingsRepository: StRatingsRepository,
    private val imageRepository: ImageRepository,
    val session: Session,
    private val applicationContext: SchoolsApp
) : BaseViewModel2(stInfoRepository) {

    /**
     * Filled only through getLocalLastRating; each call attaches another source, and earlier ones
     * stay attached.
     */
    var ratings = MediatorLiveData<StatefulResponse3<List<StRating>>>()
    val remoteLastRating =
        MediatorLiveData<StatefulResponse3<SingleResponse<RatingsWithBehaviors>>>();

    val refreshParent = MutableLiveData(false)

    /**
     * Must stay below the ratings and remoteLastRating declarations, because property initializers
     * and init blocks run top to bottom and both loaders use those fields.
     */
    init {
        getLocalLastRating()
        loadRemoteLastRating()
    }

    val updateImage = MediatorLiveData<StatefulResponse3<SingleResponse<ModelFile>>>()
    val getUploadImageProgress = MutableLiveData<Float>()

    /**
     * Returns the pair (canStudentEditInfo, canStudentUploadImage), with 0 for a null flag, so a
     * setting with edit 1 and upload null gives (1, 0); with no row for this school and spy id it
     * gives (0, 0), and with several rows it uses the first. The query runs synchronously on the
     * calling thread.
     */
    fun schoolStPermission(): Pair<Int, Int> {
        return SQLite.select().from(StSetting::class.java)
            .where(StSetting_Table.scId.eq(session.school.scId))
            .and(StSetting_Table.spyId.eq(session.spy?.id))
            .queryList().firstOrNull()?.let { setting ->
                Pair<Int, Int>(
                    setting.canStudentEditInfo ?: 0,
                    setting.canStudentUploadImage ?: 0
                )
            } ?: Pair(0, 0)
    }

    fun getFee(): LiveData<StatefulResponse3<List<StFeeTransaction>>> {
        // Throws a NullPointerException if the session has no spy.
        return dbOnly{stInfoRepository.getFee(session.spy!!.id,session.school.scId,it)}
    }

    fun getLocalLastRating() {
        ratings.addSource(dbOnly { ratingsRepository.getLastLocalRatings(session.school.scId, session.spy!!.id, it) }) {
            ratings.value = it
        }
    }

    private fun loadRemoteLastRating() {
        // Rows fetched from the server are saved under the current spy id and school id.
        val response = remoteOnly(
            { ratingsRepository.getRatings() },
            saveToDb = { data, db ->
                ratingsRepository.save(
                    data,
                    session.spy!!.id,
                    session.school.scId,
                    db
                )
            })
        // Copies each server result into remoteLastRating unchanged.
        remoteLastRating.addSource(response) { remoteLastRating.value = response.value }

    }


    fun updateInfo(
        address: String?,
        phoneNumber: String?,
        birthDate: String?,
        gender: Constant.GenderType
    )
            : LiveData<StatefulResponse3<Response>> {
        // Without a spy in the session, the server call is sent with the id -1.
        return remoteOnly(
            remote = {
                stInfoRepository.updateInfo(
                    session.spy?.id ?: -1L,
                    address,
                    phoneNumber,
                    birthDate,
                    gender.value
                )
            },
            saveToDb = { _, db ->
                stInfoRepository.updateInfo(birthDate, phoneNumber, address, gender, db)
            }
        )
    }

    /**
     * No saveToDb lambda is given, so the new location is not written to the local database here.
     */
    fun updateLocation(latitude: Double, longitude: Double): LiveData<StatefulResponse3<Response>> {
        return remoteOnly(
            remote = {
                stInfoRepository.updateLocation(latitude, longitude)
            }
        )
    }

    fun updateStudentImage(image: ChosenImage) {
        viewModelScope.launch(Dispatchers.IO) {

            // LiveData.value may only be set on the main thread, so Loading is set after switching
            // from IO.
            withContext(Dispatchers.Main) {
                updateImage.value = StatefulResponse3.Loading
            }

            // The spy id is sent as a plain text form field named spyId.
            val spyId = getPart(
                "spyId",
                session.spy!!.id.toString()
            )

            // If compression returns null, the upload ends in an error (the screen shows its message
            // as a toast, on the main thread) and is not sent.
            val newFile = compress(image) ?: return@launch withContext(Dispatchers.Main) {
                updateImage.value = StatefulResponse3.Error(
                    " حدثت مشكلة اثناء رفع الصورة اعد المحاولة",
                    ErrorType.FileErrors.InvalidFile
                )
            }

            // The listener is called while the body is written, off the main thread, so progress
            // goes through postValue.
            val requestFile = ProgressRequestBody(newFile, "image/*", 0,
                object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        getUploadImageProgress.postValue(progress)
                    }
                })

            // The file is sent in the form field image, with the chosen image's display name as
            // its file name.
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("image", image.displayName, requestFile)

            // addSource must run on the main thread. Each upload attaches a new source, and
            // earlier uploads stay attached.
            withContext(Dispatchers.Main) {
                updateImage.addSource(remoteOnly(remote = {
                    stInfoRepository.updateImage(
                        spyId,
                        body,
                        session.person.id,
                        session.school.scId
                    )
                }, saveToDb = { re, db -> stInfoRepository.saveUpdateImage(db, re, session.school.scId) })) {
                    updateImage.postValue(it)
                }

            }
        }
    }

    fun getPayingFeeSum(): LiveData<StatefulResponse3<Long>> {
        return dbOnly { db: DatabaseWrapper ->
            stInfoRepository.getPayingFeeSum(db)
        }
    }

    /**
     * Runs the repository's compression on the IO dispatcher and returns null when it yields no
     * file.
     */
    private suspend fun compress(image: ChosenImage): File? {
        return withContext(Dispatchers.IO) {
            return@withContext imageRepository.compressProfileImage(image)
        }
    }

    /**
     * Builds a text form field with no file name.
     */
    private fun getPart(name: String, body: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            name,
            body
        )
    }

    /**
     * The driver value in the result may be null.
     */
    fun getDriver(): LiveData<StatefulResponse3<StDriver?>> {
        return dbOnly { db: DatabaseWrapper ->
             stInfoRepository.getDriver(db)
        }
    }


}

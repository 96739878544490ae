/*
 * Wraps six multipicker pickers (camera image, camera video, gallery image, gallery video, audio
 * and document) and an audio-recording dialog behind one attach flow. Each accepted pick becomes a
 * FileChosenEvent passed to the fileChosenEvent callback. A caller opens the bottom sheet with
 * openAttachDialog, which stores an optional tag and limits the offered options by MIME group;
 * each pick method then checks the runtime permission it needs before launching its picker. The
 * host must forward its activity results to onActivityResult, which passes them to the matching
 * picker's submit. That picker's callback checks size, fills in a missing name, extension and MIME
 * type, and emits the event only while checkViewState returns true. The tag is shared state: each
 * picker callback reads it once and clears it, so it belongs to a single pick.
 */
package iq.alkafeel.smartschools.utils.file

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.informramiz.androidfilepickerlibrary.FileInfo
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.kbeanie.multipicker.api.AudioPicker
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.CameraVideoPicker
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.VideoPicker
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.ui.general.chat.AudioRecordDialog
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.extension.saveFile
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Needs a fragment or an activity; given a fragment, the pickers are bound to it and activity is
 * taken from it. activity and fragment stay mutable so onFragmentDestroyed can drop them. Every
 * fileChosenEvent and onFileSelected call here is guarded by checkViewState, so results that
 * arrive after the view is gone are discarded.
 */
class FileChoosingManager(
    var activity: AppCompatActivity? = null,
    var fragment: Fragment?,
    val checkViewState: () -> Boolean,
    private var fileChosenEvent: (FileChosenEvent) -> Unit
){
    /**
     * When true, gallery picks enable allowMultiple and the image callback emits onImagesPicked
     * with every usable image; when false, only the first image is processed and onImagePicked is
     * emitted. It is read when pickGallery runs and again when results arrive, so set it before
     * opening the gallery.
     */
    var allowMultipleImages : Boolean = false
        set(value) {
            field = value
        }
    /**
     * Receives the picked FileInfo and its saved copy only for results that the informramiz
     * FilePicker can handle and whose request code is not 2 to 6; every other path reports through
     * fileChosenEvent.
     */
    var onFileSelected: ((FileInfo,File) -> Unit)? = null
    /**
     * Caller-supplied marker that openAttachDialog sets and the next event carries back. Each
     * picker callback takes it and resets it to null before any checks, so a rejected or cancelled
     * pick still uses it up.
     */
    private var tag : Any? = null


    /**
     * Constructor for fragment hosts; activity starts null and init fills it from the fragment.
     */
    constructor(fragment: Fragment?, checkViewState: () -> Boolean,fileChosenEvent: (FileChosenEvent) -> Unit):
            this(null,fragment,checkViewState,fileChosenEvent)

    /**
     * Each picker stays null when neither a fragment nor an activity was given; every use goes
     * through ?., so the calls then do nothing.
     */
    private var cameraImagePicker : CameraImagePicker? = null
    private var cameraVideoPicker : CameraVideoPicker? = null
    private var videoPicker : VideoPicker? = null
    private var imagePicker : ImagePicker? = null
    private var filePicker : FilePicker? = null
    private var audioPicker : AudioPicker? = null
    /**
     * Option keys passed to the bottom sheet. init fills all six, and each openAttachDialog call
     * replaces them.
     */
    private var pickerTypes = setOf<String>()

    /**
     * Kind of failure carried by FileChosenEvent.onError; the callbacks here raise SIZE for
     * zero-size and oversized files.
     */
    enum class ERROR_TYPE{SIZE,CORRUPTED}

    /**
     * When a fragment is given it takes precedence: activity is then overwritten with the
     * fragment's activity, which is null if the fragment is detached or its activity is not an
     * AppCompatActivity. initListeners runs last because it skips pickers that don't exist yet.
     */
    init {
        if(fragment != null) {
            activity = fragment!!.activity as? AppCompatActivity
            cameraImagePicker = CameraImagePicker(fragment)
            cameraVideoPicker = CameraVideoPicker(fragment)
            videoPicker = VideoPicker(fragment)
            imagePicker = ImagePicker(fragment)
            filePicker = FilePicker(fragment)
            audioPicker = AudioPicker(fragment)
        }else if(activity != null) {
            cameraImagePicker = CameraImagePicker(activity)
            cameraVideoPicker = CameraVideoPicker(activity)
            videoPicker = VideoPicker(activity)
            imagePicker = ImagePicker(activity)
            filePicker = FilePicker(activity)
            audioPicker = AudioPicker(activity)
        }
        pickerTypes = setOf("CameraImage", "CameraVideo","Gallery", "GalleryVideo", "Audio", "File")

        initListeners()
    }

    /**
     * Attaches one callback per picker. Each callback copies and clears tag first, rejects
     * unsuccessful or badly sized results, and fills in a missing extension, MIME type and display
     * name with type-specific defaults. It then logs the result through CrashUtils and emits the
     * matching event.
     */
    private fun initListeners() {
        //region Camera Image Picker
        cameraImagePicker?.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                // The local val shadows the field and keeps this pick's tag, so the event below
                // still carries it after the field is cleared.
                val tag = tag
                this@FileChoosingManager.tag = null
                // Only the first image is read; any further entries are ignored.
                val chosenImage = images[0]
                //not used or cancelled
                if (chosenImage.size == 0L || !chosenImage.isSuccess) return

                // 20971520 bytes is 20 × 1024 × 1024, the 20 MB limit named in the toast. A larger
                // image gets only a toast and no event.
                if (chosenImage.size > 20971520) {
                    activity?.let {
                        Toasty.info(it, it.getString(R.string.file_larger_than_20mb)).show()
                    }
                    return
                }
                if (chosenImage.displayName == null)
                    chosenImage.displayName = "image." + chosenImage.extension

                // The extension falls back first to what FileUtils.getExtension returns for the
                // display name, then to jpeg, so the event carries a non-null extension.
                if (chosenImage.extension == null)
                    chosenImage.extension = FileUtils.getExtension(chosenImage.displayName)
                if (chosenImage.extension == null)
                    chosenImage.extension = "jpeg"

                CrashUtils.crashlyticsLog("Image Picked - ${chosenImage.displayName} mime=${chosenImage.mimeType} ex=${chosenImage.extension}")

                if (checkViewState()) fileChosenEvent(
                    FileChosenEvent.onCameraPicked(chosenImage, tag)
                )
                Log.e("cameraImagePicker", "" + images.size)
            }

            override fun onError(s: String) {
                Log.e("cameraImagePicker", s)
            }
        })
        //endregion

        //region Image Picker
        imagePicker?.setImagePickerCallback(object : ImagePickerCallback {
            // For gallery images in multiple mode, each image goes through processImage and the
            // accepted ones are sent together in one onImagesPicked event. For example, three
            // picks with one image of 25 MB give a list of two. If every image is rejected the
            // event still fires, with an empty list; an empty input list emits nothing.
            override fun onImagesChosen(images: List<ChosenImage>) {
                val tag = tag
                this@FileChoosingManager.tag = null

                if (images.isNotEmpty()) {

                    if (allowMultipleImages) {
                        val chosenImages = arrayListOf<ChosenImage>()
                        images.forEach {
                            val canUseImage = processImage(it)
                            if (canUseImage) {
                                chosenImages.add(it)
                            }
                        }
                        if (checkViewState()) fileChosenEvent(FileChosenEvent.onImagesPicked(chosenImages, tag))
                    } else {
                        // Single mode uses only the first image, even when the picker returned
                        // several.
                        val cImage = images[0]
                        val canUseImage = processImage(cImage)
                        if (canUseImage && checkViewState()) {
                            fileChosenEvent(FileChosenEvent.onImagePicked(cImage, tag))
                        }
                    }
                }
                Log.e("imagePicker", "" + images.size)
            }

            // Returns whether the image may be sent, and normalises it in place along the way. An
            // unsuccessful result is dropped silently, a size of zero or less emits an
            // invalid-file error event, and a size over 20 MiB shows a toast.
            private fun processImage(chosenFile: ChosenImage): Boolean {
                //not used or cancelled
                if (!chosenFile.isSuccess) {
                    return false
                }
                if (chosenFile.size <= 0)  {
                    if (checkViewState()) fileChosenEvent(
                        FileChosenEvent.onError(ERROR_TYPE.SIZE, activity!!.getString(R.string.invalid_file))
                    )
                    return false
                }

                if (chosenFile.size > 20971520) {
                    activity?.let {
                        Toasty.info(it, it.getString(R.string.file_larger_than_20mb)).show()
                    }
                    return false
                }

                if (chosenFile.extension == null)
                    chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)



                if (chosenFile.extension == null)
                    chosenFile.extension = "jpeg"

                if (chosenFile.mimeType == null || chosenFile.mimeType == "image") {
                    chosenFile.mimeType = "image/*"
                }

                if (chosenFile.displayName == null)
                    chosenFile.displayName = "image." + chosenFile.extension

                CrashUtils.crashlyticsLog("Image Picked - ${chosenFile.displayName} mime=${chosenFile.mimeType} ex=${chosenFile.extension}")
                return true
            }

            override fun onError(s: String) {
                Log.e("imagePicker", s)
            }
        })
        //endregion

        //region File Picker
        filePicker?.setFilePickerCallback(object : FilePickerCallback {
            // Document picks use only the first file. Unlike images, an oversized file both emits
            // an error event and shows a toast.
            override fun onFilesChosen(list: List<ChosenFile>) {
                val tag = tag
                this@FileChoosingManager.tag = null
                if (!list.isNullOrEmpty()) {
                    val chosenFile = list[0]
                    //not used or cancelled
                    if (chosenFile.size <= 0)  {
                        if (checkViewState()) fileChosenEvent(
                            FileChosenEvent.onError(ERROR_TYPE.SIZE, activity!!.getString(R.string.invalid_file))
                        )
                        return
                    }
                    if(!chosenFile.isSuccess) return


                    //too big
                    if (chosenFile.size > 20971520) {
                        if (checkViewState()) fileChosenEvent(FileChosenEvent.onError(ERROR_TYPE.SIZE,
                            activity!!.getString(R.string.file_larger_than_20mb)))
                        activity?.let {
                            Toasty.info(it, it.getString(R.string.file_larger_than_20mb)).show()
                        }
                        return
                    }

                    if (chosenFile.extension == null) {
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)
                    }

                    if (chosenFile.displayName == null) {
                        chosenFile.displayName = "file" + chosenFile.extension
                    }

                    // A missing or bare "file" MIME type is resolved from the extension. For
                    // example, "pdf" maps through MimeTypeMap to application/pdf, and an unknown
                    // extension falls back to application/octet-stream. A bare "image" becomes
                    // image/<extension>, e.g. image/png.
                    if (chosenFile?.mimeType == null || chosenFile?.mimeType == "file") {
                        val mime = MimeTypeMap.getSingleton()
                        val mimeType = mime.getMimeTypeFromExtension(chosenFile.extension)
                        if(mimeType == null) chosenFile?.mimeType = "application/octet-stream"
                        else chosenFile?.mimeType = mimeType
                    }  else if(chosenFile?.mimeType == "image"){
                        chosenFile?.mimeType = "image/${chosenFile?.extension}"
                    }


                    CrashUtils.crashlyticsLog("File Picked - ${chosenFile.displayName} mime=${chosenFile.mimeType} ex=${chosenFile.extension}")
                    if (checkViewState()) fileChosenEvent(FileChosenEvent.onFilePicked(chosenFile, tag))

                    // next pick using all
                    this@FileChoosingManager.tag = null
                    // Resets the picker filter to MIME_ALL after a completed pick, because
                    // pickFile narrows it for one opening; onError does the same. The early
                    // returns above skip this reset, so the last filter stays until pickFile sets
                    // a new one.
                    setMimeType(FileChoosingManager.MIME_ALL)
                }
                Log.e("filePicker", "" + list.size)
            }

            override fun onError(s: String) {
                Log.e("filePicker", s)
                // next pick using all
                setMimeType(FileChoosingManager.MIME_ALL)
            }
        })
        //endregion

        //region Camera Video Picker
        cameraVideoPicker?.setVideoPickerCallback(object : VideoPickerCallback {
            override fun onError(s: String) {
                Log.e("cameraVideoPicker", s)
            }

            // Camera video reads only the first entry and checks, in order: success, dimensions,
            // the upper size limit, then the lower one.
            override fun onVideosChosen(list: List<ChosenVideo>) {
                val tag = tag
                this@FileChoosingManager.tag = null
                if (list.size > 0) {

                    val chosenFile = list[0]
                    //not used or cancelled
                    if(!chosenFile.isSuccess) return

                    //invalid video
                    if(chosenFile.width == 0 || chosenFile.height == 0 || chosenFile.duration == 0L){
                        // A zero width, height or duration marks the video as unusable. It is
                        // reported to CrashUtils as a RuntimeException and dropped, with no event
                        // and no toast.
                        CrashUtils.logCrash(RuntimeException("Video not used ${chosenFile.width} ${chosenFile.height} ${chosenFile.duration}"))
                        return
                    }


                    //too big
                    if (chosenFile.size > 209715200) {
                        // 209715200 bytes is 200 × 1024 × 1024, ten times the limit used for
                        // images, files and audio.
                        activity?.let {
                            Toasty.info(it, it.getString(R.string.file_larger_than_200mb)).show()
                        }
                        return
                    }

                    if(chosenFile.size <= 0)  {
                        if (checkViewState()) fileChosenEvent(
                            FileChosenEvent.onError(ERROR_TYPE.SIZE, activity!!.getString(R.string.invalid_file))
                        )
                        return
                    }

                    // A missing extension and MIME type default to mp4 and video/mp4, and the
                    // display name is then built from the extension, e.g. video.mp4.
                    if (chosenFile.extension == null)
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)

                    if (chosenFile.extension == null)
                        chosenFile.extension = "mp4"

                    if (chosenFile.mimeType == null || chosenFile.mimeType == "video") {
                        chosenFile.mimeType = "video/mp4"
                    }

                    if (chosenFile.displayName == null)
                        chosenFile.displayName = "video." + chosenFile.extension

                    CrashUtils.crashlyticsLog("Camera video Picked - ${chosenFile.displayName} mime=${chosenFile.mimeType} ex=${chosenFile.extension}")
                    if (checkViewState()) fileChosenEvent(
                        FileChosenEvent.onCameraVideoPicked(chosenFile, tag)
                    )
                }
                Log.e("imagePicker", "" + list.size)
            }

        })
        //endregion

        //region Video Picker
        videoPicker?.setVideoPickerCallback(object : VideoPickerCallback {
            override fun onError(s: String) {
                Log.e("VideoPicker", s)
            }

            // Gallery video uses the same normalisation as camera video but without the width,
            // height and duration check. It emits onCameraVideoPicked as well.
            override fun onVideosChosen(list: List<ChosenVideo>) {
                val tag = tag
                this@FileChoosingManager.tag = null
                if (list.size > 0) {
                    val chosenFile = list[0]
                    //not used or cancelled
                    if(!chosenFile.isSuccess) return
                    if(chosenFile.size <= 0)  {
                        if (checkViewState()) fileChosenEvent(
                            FileChosenEvent.onError(ERROR_TYPE.SIZE, activity!!.getString(R.string.invalid_file))
                        )
                        return
                    }

                    //too big
                    if (chosenFile.size > 209715200) {
                        activity?.let {
                            Toasty.info(it, it.getString(R.string.file_larger_than_200mb)).show()
                        }
                        return
                    }


                    if (chosenFile.extension == null)
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)

                    if (chosenFile.extension == null)
                        chosenFile.extension = "mp4"

                    if (chosenFile.mimeType == null || chosenFile.mimeType == "video") {
                        chosenFile.mimeType = "video/mp4"
                    }

                    if (chosenFile.displayName == null)
                        chosenFile.displayName = "video." + chosenFile.extension

                    CrashUtils.crashlyticsLog("Video Picked - ${chosenFile.displayName} mime=${chosenFile.mimeType} ex=${chosenFile.extension}")
                    if (checkViewState()) fileChosenEvent(
                        FileChosenEvent.onCameraVideoPicked(chosenFile, tag)
                    )
                }
                Log.e("videoPicker", "" + list.size)
            }

        })
        //endregion

        //region Audio Picker
        audioPicker?.setAudioPickerCallback(object : AudioPickerCallback {
            override fun onError(s: String) {
                Log.e("audioPicker", s)
            }

            // Audio picks follow the video pattern, with a 20 MiB limit and mp3 and audio/mpeg as
            // defaults. The oversize toast uses fixed text rather than a string resource.
            override fun onAudiosChosen(list: List<ChosenAudio>) {

                val tag = tag
                this@FileChoosingManager.tag = null
                if (list.size > 0) {
                    val chosenFile = list[0]
                    //not used or cancelled
                    if(!chosenFile.isSuccess) return
                    if(chosenFile.size <= 0)  {
                        if (checkViewState()) fileChosenEvent(
                            FileChosenEvent.onError(ERROR_TYPE.SIZE, activity!!.getString(R.string.invalid_file))
                        )
                        return
                    }

                    //too big
                    if (chosenFile.size > 20971520) {
                        activity?.let {
                            Toasty.info(it, "حجم الملف اكبر من 20MB").show()
                        }
                        return
                    }


                    if (chosenFile.extension == null)
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)

                    if (chosenFile.extension == null)
                        chosenFile.extension = "mp3"

                    if (chosenFile.mimeType == null || chosenFile.mimeType == "audio") {
                        chosenFile.mimeType = "audio/mpeg"
                    }

                    if (chosenFile.displayName == null)
                        chosenFile.displayName = "audio." + chosenFile.extension

                    CrashUtils.crashlyticsLog("Image Picked - ${chosenFile.displayName} mime=${chosenFile.mimeType} ex=${chosenFile.extension}")
                    if (checkViewState()) fileChosenEvent(
                        FileChosenEvent.onAudioPicked(chosenFile, tag)
                    )
                }
                Log.e("AudioPicker", "" + list.size)
            }

        })
        //endregion
    }

    /**
     * Overload without a tag; it passes null, which clears any tag left over from an earlier call.
     */
    fun openAttachDialog(type: Array<String> = MIME_ALL) {
        openAttachDialog(type, null)
    }

    /**
     * Stores the tag, narrows the bottom-sheet options by MIME group and shows the sheet; each
     * option calls the matching pick method with the current activity. Group matching uses == on
     * arrays, which in Kotlin compares references, so only the companion's own array instances are
     * recognised and any other array leaves pickerTypes empty. Exceptions thrown while building or
     * showing the sheet are printed and swallowed.
     */
    fun openAttachDialog(type: Array<String> = MIME_ALL,tag: Any? = null){
        this.tag = tag
        try {

            pickerTypes = setOf()

            if(type == MIME_ALL){
                pickerTypes = setOf("CameraImage", "CameraVideo","File", "Gallery","Audio","GalleryVideo")
            }else{
                if(type == MIME_IMAGES){
                    pickerTypes = setOf("CameraImage","File", "Gallery")
                }else if(type == MIME_DOCS){
                    pickerTypes = setOf("File")
                }else if(type == MIME_AUDIO){
                    pickerTypes = setOf( "Audio","File")
                }else if(type == MIME_VIDEO) {
                    pickerTypes = setOf("CameraVideo", "File", "GalleryVideo")
                }else if(type == MIME_PDF) {
                    pickerTypes = setOf("File")
                }
            }
            // Without an activity nothing is shown, but the tag has already been stored and will
            // attach to whichever pick comes next.
            val context = activity ?: return
            Dialogs.openFileBottomSheetDialog(context,
                object : Dialogs.OpenFileListener {
                    override fun pickGallaryImage() {
                        pickGallery(context)
                    }

                    override fun pickCameraImage() {
                        this@FileChoosingManager.pickCameraImage(context)
                    }

                    override fun pickGalleryVideo() {
                        pickVideo(context)
                    }

                    override fun pickFile() {
                        this@FileChoosingManager.pickFile(context,type)
                    }

                    override fun pickCameraVideo() {
                        this@FileChoosingManager.pickCameraVideo(context)
                    }

                    override fun pickAudio() {
                        this@FileChoosingManager.pickAudio(context)
                    }

                    override fun recordAudio() {
                        this@FileChoosingManager.recordAudio(context as FragmentActivity,
                            object : AudioRecordDialog.AudioRecordingListener {
                                override fun recordAccepted(
                                    filePath: String,
                                    fileName: String,
                                    duration: Long
                                ) {
                                    // A recording has no picker result, so a ChosenAudio is built
                                    // by hand. Its size comes from the file on disk (File.length
                                    // gives 0 when the file is absent), and its extension and MIME
                                    // type are fixed to mpeg and audio/mpeg. The tag here is
                                    // openAttachDialog's parameter captured by the closure, and
                                    // the field is not cleared on this path.
                                    val audio = ChosenAudio()
                                    audio.queryUri = null
                                    audio.size = File(filePath).length()
                                    audio.directoryType = Environment.DIRECTORY_MUSIC
                                    audio.type = "audio"
                                    audio.mimeType = "audio/mpeg"
                                    audio.duration = duration
                                    audio.displayName = filePath
                                    audio.displayName = fileName
                                    audio.extension = "mpeg"
                                    audio.originalPath = filePath
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onAudioRecorded(
                                            audio,
                                            tag
                                        )
                                    )
                                }
                                override fun recordDeleted() {
                                    // TODO : what to do with deleted recorded audio?
                                }
                            })
                    }

                }
                    , pickerTypes).show()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Launches the camera image picker, asking for CAMERA first if it isn't granted; a denial
     * shows only a warning toast. The rationale path warns and then continues the request, so the
     * system dialog still appears.
     */
    fun pickCameraImage(activity: Activity){
        CrashUtils.crashlyticsLog("Camera Picker clicked - ")
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.CAMERA).withListener(
                object : PermissionListener{
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        this@FileChoosingManager.cameraImagePicker?.pickImage()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        Toasty.warning(activity,activity.getString(R.string.app_need_camera_permission)).show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        Toasty.warning(activity,activity.getString(R.string.app_need_camera_permission)).show()
                        token.continuePermissionRequest()
                    }

                }
            ).check()

        } else {
            cameraImagePicker?.pickImage()
        }
    }

    /**
     * Same permission flow as pickCameraImage, but it launches the camera video picker.
     */
    fun pickCameraVideo(activity: Activity){
        CrashUtils.crashlyticsLog("Camera Video Picker clicked - ")
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.CAMERA).withListener(
                object : PermissionListener{
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        this@FileChoosingManager.cameraVideoPicker?.pickVideo()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        Toasty.warning(activity,activity.getString(R.string.app_need_camera_permission)).show()

                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        Toasty.warning(activity,activity.getString(R.string.app_need_camera_permission)).show()
                        token.continuePermissionRequest()
                    }

                }
            ).check()

        } else {
            cameraVideoPicker?.pickVideo()
        }
    }

    /**
     * Storage permission goes through checkPermission, which uses the stored activity field. Any
     * exception thrown while launching the picker is logged through CrashUtils instead of being
     * propagated.
     */
    fun pickVideo(activity: Activity){
        CrashUtils.crashlyticsLog("Video Picker clicked - ")
        checkPermission {
            try {
                this@FileChoosingManager.videoPicker?.pickVideo()
            }catch (e: Exception){
                CrashUtils.logCrash(e)
            }
        }

    }

    /**
     * Launches the audio picker once checkPermission allows it.
     */
    fun pickAudio(activity: Activity){
        CrashUtils.crashlyticsLog("Audio Picker clicked - ")
        checkPermission {
            this@FileChoosingManager.audioPicker?.pickAudio()
        }
    }

    /**
     * allowMultiple is applied before launch only when allowMultipleImages is true.
     */
    fun pickGallery(activity: Activity){
        if (allowMultipleImages) imagePicker?.allowMultiple()
        CrashUtils.crashlyticsLog("Image Picker clicked - ")
        checkPermission {
            this@FileChoosingManager.imagePicker?.pickImage()
        }
    }

    /**
     * Narrows the document picker to the given MIME types before the permission check, so the
     * filter is in place whenever the picker opens; the file callback resets it to MIME_ALL
     * afterwards.
     */
    fun pickFile(activity: Activity,type: Array<String>) {
        setMimeType(type)
        CrashUtils.crashlyticsLog("File Picker clicked - ")
        checkPermission{
            filePicker?.pickFile()
        }
    }

    /**
     * Runs action once storage access is settled. Below Android 10 (API 29), READ_EXTERNAL_STORAGE
     * is checked and, if needed, requested through Dexter; from Android 10 on, action runs
     * directly. On older versions with no stored activity, action never runs and nothing is shown.
     */
    private fun checkPermission(action:() -> Unit){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity?.let {
                if (ContextCompat.checkSelfPermission(
                        it, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    action()
                } else {
                    activity?.let {
                        Dexter.withActivity(it)
                            .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ).withListener(object : MultiplePermissionsListener {
                                // Runs action only if the one requested permission was granted;
                                // otherwise it shows the fixed warning text.
                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    if (report.areAllPermissionsGranted()) {
                                        action()
                                    } else {
                                        activity?.let {
                                            Toasty.warning(
                                                it,
                                                "يحتاج التطبيق صلاحية الوصول الى الذاكرة لاختيار الملفات"
                                            ).show()
                                        }
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: List<PermissionRequest>,
                                    token: PermissionToken
                                ) {
                                    activity?.let {
                                        Toasty.warning(
                                            it,
                                            "يحتاج التطبيق صلاحية الوصول الى الذاكرة لاختيار الملفات"
                                        ).show()
                                    }
                                    token.continuePermissionRequest()
                                }

                            }).check()
                    }
                }
            }
        } else {
            action()
        }
    }


    /**
     * Shows the recording dialog once RECORD_AUDIO is granted. It uses the fragment's child
     * fragment manager when a fragment is held, otherwise the activity's supportFragmentManager.
     */
    fun recordAudio(activity: FragmentActivity,listener: AudioRecordDialog.AudioRecordingListener) {
        CrashUtils.crashlyticsLog("Record audio clicked - ")
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(
                    object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            val audioDialog = AudioRecordDialog()
                            audioDialog.setAudioRecordingListener(listener)
                            fragment?.let {
                                // launchWhenResumed holds the show call until the host is resumed,
                                // so the dialog is not committed while the permission prompt may
                                // still be covering it.
                                it.lifecycleScope.launchWhenResumed {
                                    audioDialog.show(fragment!!.childFragmentManager, null)
                                }
                            } ?: kotlin.run {
                                activity.lifecycleScope.launchWhenResumed {
                                    audioDialog.show(activity.supportFragmentManager, null)
                                }
                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            Toasty.warning(
                                activity,
                                activity.getString(R.string.app_need_record_permission)
                            ).show()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken
                        ) {
                            Toasty.warning(
                                activity,
                                activity.getString(R.string.app_need_record_permission)
                            ).show()
                            token.continuePermissionRequest()
                        }
                    }
                )
                .check()

        } else {
            val audioDialog = AudioRecordDialog()
            audioDialog.setAudioRecordingListener(listener)
            // When the permission is already held, the dialog is shown at once with an empty tag.
            audioDialog.show(fragment?.childFragmentManager ?: activity.supportFragmentManager, "")
        }
    }

    /**
     * Joins the types with | for the file picker; for example [image/png, image/jpeg] becomes
     * image/png|image/jpeg. The second setMimeType call sets the same joined value again by
     * appending a | after each type and cutting off the last character.
     */
    fun setMimeType(type: Array<String>) {
        filePicker?.setMimeType(type.joinToString("|"))

        val mimes = StringBuilder()
        for (mime in type)
            mimes.append(mime).append("|")
        filePicker?.setMimeType(mimes.substring(0, mimes.length - 1))
    }

    //region result
    fun onActivityResult(
        data: Intent?
        , requestCode: Int, resultCode: Int
    ) {
        // Two independent dispatches run on every result: this informramiz FilePicker branch and
        // the request-code switch below, so a code handled by both reaches both.
        if (com.github.informramiz.androidfilepickerlibrary.FilePicker.canHandleActivityResult(requestCode)) {
            //use the file picker activity result handler to parse the result to FileInfo object
            val fileInfo = com.github.informramiz.androidfilepickerlibrary.FilePicker.onActivityResult(requestCode, resultCode, data)
            //here this 'fileInfo' object can be null if the user cancels the file picker or it
            //encounters an error
            fileInfo?.let {
                // A null FileInfo means the pick was cancelled or failed, and nothing happens.
                // Otherwise saveFile copies the file on the IO dispatcher and the event is built
                // on the main thread; the coroutine waits until the activity is at least created.
                activity?.lifecycleScope?.launchWhenCreated {
                    withContext(Dispatchers.IO) {
                        val file = it.saveFile(activity!!)

                        withContext(Dispatchers.Main) {
                            // Request codes 2 to 6 each map to one event type built from the
                            // FileInfo's path, URI, name and extension. The MIME type comes from
                            // the content resolver, falling back to application/octet-stream;
                            // these branches do not use the saved copy.
                            when (requestCode) {
                                2 -> {
                                    val image = ChosenImage()
                                    image.originalPath = it.path
                                    image.queryUri = it.uri.toString()
                                    image.displayName = it.name
                                    image.extension = it.extension
                                    image.mimeType = activity?.contentResolver?.getType(it.uri)
                                        ?: "application/octet-stream"
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onCameraPicked(image, tag)
                                    )
                                    return@withContext
                                }
                                3 -> {
                                    val video = ChosenVideo()
                                    video.originalPath = it.path
                                    video.queryUri = it.uri.toString()
                                    video.displayName = it.name
                                    video.extension = it.extension
                                    video.mimeType = activity?.contentResolver?.getType(it.uri)
                                        ?: "application/octet-stream"
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onCameraVideoPicked(video, tag)
                                    )
                                    return@withContext
                                }
                                4 -> {
                                    val audio = ChosenAudio()
                                    audio.originalPath = it.path
                                    audio.queryUri = it.uri.toString()
                                    audio.displayName = it.name
                                    audio.extension = it.extension
                                    audio.mimeType = activity?.contentResolver?.getType(it.uri)
                                        ?: "application/octet-stream"
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onAudioPicked(audio, tag)
                                    )
                                    return@withContext
                                }
                                5 -> {
                                    val image = ChosenImage()
                                    image.originalPath = it.path
                                    image.queryUri = it.uri.toString()
                                    image.displayName = it.name
                                    image.extension = it.extension
                                    image.mimeType = activity?.contentResolver?.getType(it.uri)
                                        ?: "application/octet-stream"
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onImagePicked(image, tag)
                                    )
                                    return@withContext
                                }
                                6 -> {
                                    val cFile = ChosenFile()
                                    cFile.originalPath = it.path
                                    cFile.queryUri = it.uri.toString()
                                    cFile.displayName = it.name
                                    cFile.extension = it.extension
                                    cFile.mimeType = activity?.contentResolver?.getType(it.uri)
                                        ?: "application/octet-stream"
                                    if (checkViewState()) fileChosenEvent(
                                        FileChosenEvent.onFilePicked(cFile, tag)
                                    )
                                    return@withContext
                                }
                                else -> {
                                    // Any other code goes to onFileSelected with the saved copy,
                                    // and is skipped when saveFile returned null.
                                    if (checkViewState())
                                        onFileSelected?.invoke(fileInfo, file ?: return@withContext)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Hands the raw result to the picker that owns the request code; its submit then calls the
        // callback set in initListeners. 7555 and 9777 both go to the file picker, and any other
        // code is ignored.
        when (requestCode) {
            // Image Picker
            3111 -> imagePicker?.submit(data)
            // Camera Image Picker
            4222 -> cameraImagePicker?.submit(data)
            // Video Picker
            5333 -> videoPicker?.submit(data)
            // Camera Video Picker
            6444 -> cameraVideoPicker?.submit(data)
            // File Picker
            7555 -> filePicker?.submit(data)
            9777 -> filePicker?.submit(data)
        }
    }
    //endregion

    fun onFragmentDestroyed() {
        // Drops the host references so this object holds no view. After this, openAttachDialog
        // shows nothing and checkPermission does nothing below Android 10.
        this.activity = null
        this.fragment = null
    }

    companion object {
        /**
         * The MIME groups serve as file-picker filters and, by reference, as the keys
         * openAttachDialog matches on.
         */
        val MIME_IMAGES = arrayOf("image/jpg", "image/jpeg", "image/png")
        val MIME_DOCS = arrayOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //.doc & .docx
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //.xls & .xlsx
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", //.ppt & .pptx
            "application/vnd.ms-access",
        )

        val MIME_AUDIO = arrayOf(
            "audio/mpeg","audio/webm", "audio/wave", "audio/mp3", "audio/mpeg3",
            "audio/x-mpeg-3"
        )
        val MIME_VIDEO = arrayOf("video/mp4")
        val MIME_PDF = arrayOf("application/pdf")


        /**
         * Union of every group plus rar and zip. It is a single array built once, so
         * openAttachDialog recognises it only when callers pass this same instance, as the default
         * arguments do.
         */
        val MIME_ALL = MIME_DOCS + MIME_IMAGES + MIME_VIDEO + MIME_AUDIO + MIME_PDF + arrayOf(
            "application/x-rar-compressed",
            "application/zip",
        )

    }


}

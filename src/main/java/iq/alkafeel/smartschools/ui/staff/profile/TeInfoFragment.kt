/*
 * Shows a staff member's profile: photo, personal details, teaching and supervised classes, the
 * assigned driver and two grids of notification topics. It also lets the user upload a new photo
 * taken with the camera and open a dialog with their QR code. The view model supplies every list
 * and result through LiveData, and the fragment observes each one against the view lifecycle.
 * Profile fields come from `person` and `tpy`. `load` fills them in again and rebuilds the class
 * lists each time the fragment resumes, and again when the view model raises `refreshParent`.
 */
package iq.alkafeel.smartschools.ui.staff.profile

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidmads.library.qrgenearator.QRGEncoder
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.databinding.TeFragmentInfoBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.profile.adapters.ChipInterfaceAdapter
import iq.alkafeel.smartschools.ui.staff.profile.adapters.SendNotificationTopicAdapter
import iq.alkafeel.smartschools.ui.staff.profile.dialogs.TeFragmentEditInfoDialog
import iq.alkafeel.smartschools.utils.ChatUtils
import iq.alkafeel.smartschools.utils.Constant.GenderType
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.setTextWithLabelOrHideContainer
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.smartschools.utils.extension.tryCatch
import iq.alkafeel.smartschools.utils.extension.updateShowAllButton
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@AndroidEntryPoint(BaseFragment::class)
class TeInfoFragment: Hilt_TeInfoFragment(R.layout.te_fragment_info), ReInitable {

    /**
     * The binding is created by binding the fragment's inflated layout, so it is only usable
     * between view creation and view destruction.
     */
    private val binding by viewBinding<TeFragmentInfoBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<TeInfoViewModel>()

    /**
     * Both class adapters are assigned in `load`, which replaces them on every call. The observers
     * read these fields each time they run, so they always feed the adapter most recently
     * assigned.
     */
    private lateinit var classesAdapter: ChipInterfaceAdapter
    private lateinit var supervisedClassesAdapter: ChipInterfaceAdapter
    /**
     * Assigned once in `setTopics`, which runs before any show-all button can be clicked, so the
     * click handlers never see them uninitialised.
     */
    private lateinit var sendNotificationTopicAdapterAdministrative: SendNotificationTopicAdapter
    private lateinit var sendNotificationTopicAdapterScientific: SendNotificationTopicAdapter

    /**
     * Built lazily on first use, from the camera button or `onActivityResult`. It is given a check
     * that the fragment is still added and has a view. Only camera results are forwarded to the
     * view model for upload; any other chosen-file event is ignored.
     */
    private val fileChoosingManager:FileChoosingManager by lazy {
        FileChoosingManager(this,{isAdded && view!=null}){result ->
            when(result){
                is FileChosenEvent.onCameraPicked -> {
                    viewModel.updateStaffImage(result.chosenFile)
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Collapsed/expanded state of each topic grid. Each value is flipped by its show-all button
     * and read when the grid is refilled.
     */
    private var isShowingAllAdministrativeNotification = false
    private var isShowingAllSendScientificNotification = false
    /**
     * Full topic lists as last delivered by the view model. The grids show either all of a list or
     * its first four entries.
     */
    private var allSendScientificNotificationTopic:List<TeNotificationDestination>?= emptyList()
    private var allSendAdministrativeNotificationTopic:List<TeNotificationDestination>?= emptyList()

    /**
     * Guards against queuing a second rotation while one is already running. It is reset only by
     * `cancelAnimation`.
     */
    private var animatingStart: Boolean = false
    /**
     * Re-read from the progress bar each time, so the start and cancel calls act on that view's
     * animator.
     */
    private val animation: ViewPropertyAnimator
        get() = binding.progressBar.animate()

    private fun startAnimation() {
        if (!animatingStart) {
            // The rotation is relative, so each start turns the bar a further 360 degrees from its
            // current angle.
            animation.rotationBy(360f)
            animation.start()
            animatingStart = true
        }
    }

    private fun cancelAnimation() {
        animation.cancel()
        animatingStart = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets a 1.6-second rotation once per view. The update listener sets the running
        // animator's repeat count to infinite.
        animation.apply {
            duration = 1_600
            setUpdateListener { it.repeatCount = ValueAnimator.INFINITE }
        }
        uploadImage()
        setTopics()

        // After a reload, the flag is set back to false. LiveData delivers its last value again to
        // new observers, so a stale true would otherwise reload the profile once more.
        viewModel.refreshParent.observe(viewLifecycleOwner){
            if (it){
                load()
                viewModel.refreshParent.value = false
            }
        }

    }

    private fun setTopics(){
        // Runs before the adapters are created; that is fine because the click handlers only touch
        // the adapters once a click happens.
        setupShowAllButton()

        sendNotificationTopicAdapterScientific = SendNotificationTopicAdapter(requireContext())
        binding.notificationTopicsScientific.apply {
            layoutManager = gridLayoutManager(context,2,false,true)
            adapter = sendNotificationTopicAdapterScientific
        }

        sendNotificationTopicAdapterAdministrative = SendNotificationTopicAdapter(requireContext(),isAdmin = true)
        binding.notificationTopicsAdministrative.apply {
            layoutManager = gridLayoutManager(context,2,false,true)
            adapter = sendNotificationTopicAdapterAdministrative
        }

        // For null or empty data, the "no topics" view is shown. Otherwise the full list is cached
        // and the grid is refilled under the current collapse state. The show-all button appears
        // only for more than three topics: with 3 topics it is hidden, and with 6 the collapsed
        // grid shows 4 and the button can expand it to 6.
        viewModel.getScientificTopics().observe(viewLifecycleOwner){ data->
            val list = data.get()
            if (list.isNullOrEmpty()){
                show(binding.noTopicScientific)
            }else{
                gone(binding.noTopicScientific)
                show(binding.notificationTopicsScientific)
                allSendScientificNotificationTopic = list
                updateScientificNotificationDisplay()
                // Show/hide "Show All" button based on item count
                if (list.size > 3) {
                    show(binding.showAllScientificNotification)
                    requireContext().updateShowAllButton(binding.showAllScientificNotification,isShowingAllSendScientificNotification)
                } else {
                    gone(binding.showAllScientificNotification)
                }
            }
        }

        viewModel.getAdministrationTopics().observe(viewLifecycleOwner){ data->
            val list = data.get()
            if (list.isNullOrEmpty()){
                show(binding.noTopicAdmin)
            }else{
                gone(binding.noTopicAdmin)
                show(binding.notificationTopicsAdministrative)
                allSendAdministrativeNotificationTopic = list
                updateAdministrativeNotificationDisplay()
                // Show/hide "Show All" button based on item count
                if (list.size > 3) {
                    show(binding.showAllAdministrativeNotification)
                    requireContext().updateShowAllButton(binding.showAllAdministrativeNotification,isShowingAllAdministrativeNotification)
                } else {
                    gone(binding.showAllAdministrativeNotification)
                }
            }
        }
    }

    private fun setupShowAllButton() {
        // A CHANGING layout transition on the shared container animates its height over 300 ms
        // when a grid grows or shrinks after a toggle.
        val container = binding.notificationContainer as ViewGroup
        val sceneTransition = LayoutTransition()
        sceneTransition.enableTransitionType(LayoutTransition.CHANGING)
        sceneTransition.setDuration(300)
        container.layoutTransition = sceneTransition

        // Each click flips the flag, resubmits the list under the new state and updates the
        // button's look to match.
        binding.showAllScientificNotification.setOnClickListener {
            isShowingAllSendScientificNotification = !isShowingAllSendScientificNotification
            updateScientificNotificationDisplay()
            requireContext().updateShowAllButton(binding.showAllScientificNotification,isShowingAllSendScientificNotification)
        }

        binding.showAllAdministrativeNotification.setOnClickListener {
            isShowingAllAdministrativeNotification = !isShowingAllAdministrativeNotification
            updateAdministrativeNotificationDisplay()
            requireContext().updateShowAllButton(binding.showAllAdministrativeNotification,isShowingAllAdministrativeNotification)
        }
    }

    private fun updateScientificNotificationDisplay() {
        // `take(4)` returns the whole list when it has four or fewer items, so short lists look
        // the same collapsed or expanded. A null cached list is passed through as null.
        val itemsToShow = if (isShowingAllSendScientificNotification) {
            allSendScientificNotificationTopic
        } else {
            allSendScientificNotificationTopic?.take(4)
        }
        sendNotificationTopicAdapterScientific.submitList(itemsToShow)
    }

    private fun updateAdministrativeNotificationDisplay() {
        val itemsToShow = if (isShowingAllAdministrativeNotification) {
            allSendAdministrativeNotificationTopic
        } else {
            allSendAdministrativeNotificationTopic?.take(4)
        }
        sendNotificationTopicAdapterAdministrative.submitList(itemsToShow)
    }

    private fun uploadImage(){
        show(binding.camera)
        // The single-click listener keeps repeated taps from starting overlapping pickers. When
        // read permission is missing, the picker opens only from the permission request's
        // callback. Both paths re-check that the activity is still attached.
        binding.camera.singleClickListener {
            if (!FileUtils.hasNoReadExternalPermission(context)){
                activity?.let {
                    fileChoosingManager.pickCameraImage(it)
                }
            }else {
                ChatUtils.requestPermission(activity) {
                    activity?.let {
                        fileChoosingManager.pickCameraImage(it)
                    }
                }
            }
        }
        // The upload state drives the camera button and the progress bar. Loading makes the camera
        // invisible rather than gone, so its layout space is kept. A remote result shows the new
        // image, with a placeholder for the person's gender. An error stops the spinner, shows the
        // message and restores the button.
        viewModel.updateImage.observe(viewLifecycleOwner){
           when(it){
               is StatefulResponse3.Remote -> {
                   gone(binding.progressBar)
                   show(binding.camera)
                   binding.teInfoFirstImage.setImage(it.data.item,
                       if (person.gender == GenderType.FEMALE){
                           GenderType.FEMALE
                       }else{
                           GenderType.MALE
                       }.drawableRes
                   )
               }
               is StatefulResponse3.Loading -> {
                   invisible(binding.camera)
                   show(binding.progressBar)
                   startAnimation()
               }
               is StatefulResponse3.Error -> {
                   cancelAnimation()
                   Toasty.error(requireContext(),it.message).show()
                   show(binding.camera)
                   gone(binding.progressBar)
               }
               else -> doNothing()
           }
        }
        // Upload progress is shown with a floor of 60: a reported 25 displays as 60, and 80
        // displays as 80. Null progress values are skipped.
        viewModel.getUploadImageProgress.observe(viewLifecycleOwner){
            binding.progressBar.max = 100
            it?.toInt()?.let { progress->
                binding.progressBar.progress = if (progress > 60) progress else 60
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is handed to the file manager, which sorts out by request code
        // whether it is a camera pick.
        fileChoosingManager.onActivityResult(data,requestCode,resultCode)
    }

    override fun onResume() {
        super.onResume()
        // Reinitialising on every resume reloads the profile and title after returning from other
        // screens or dialogs.
        reInit()
    }

    override fun reInit() {
        // Without a context or host callbacks there is no app bar to update and nothing to bind,
        // so the call is skipped.
        if(context == null || mainCallbacks == null) return
        // The title is replaced only when the menu entry under key 33 exists; otherwise the
        // current title stays.
        if (baseViewModel.sparseMenuItems[33L] != null)  mainCallbacks
            ?.appBarManger
            ?.setTitleText(baseViewModel.sparseMenuItems[33L]?.name)
        mainCallbacks
            ?.appBarManger
            ?.hideSubTitle()
        load()
    }

    private fun load(){
        // The stored image is shown first, with a gender placeholder; a later upload result
        // replaces it from the `updateImage` observer.
        binding.teInfoFirstImage.setImage(person.imageUrl,
            if (person.gender == GenderType.FEMALE){
                GenderType.FEMALE
            }else{
                GenderType.MALE
            }.drawableRes
        )
        binding.staffName.text = person.name
        binding.staffGender.text = if (person.gender == GenderType.FEMALE) "انثى" else "ذكر"
        // A null birth date reaches `getYearsCount` as null, because the conversion to epoch
        // seconds is skipped.
        binding.staffYears.text = DateUtils.getYearsCount(person.birthDate?.toEpochSeconds())
        binding.stInfoAddress.setTextWithLabelOrHideContainer("العنوان: " , person.address,true)
        binding.stInfoPhone.setTextWithLabelOrHideContainer("رقم الهاتف: " , person.phone,true)
        binding.txtTeYear.text = tpy.year?.year

        // The layout managers and chip adapters are rebuilt on every load, so the lists start from
        // a fresh adapter each time.
        binding.teachingClasses.apply {
            layoutManager = gridLayoutManager(context,2,false,true)
            classesAdapter = ChipInterfaceAdapter(requireContext())
            adapter = classesAdapter
        }

        binding.supervisedClasses.apply {
            layoutManager = gridLayoutManager(context,2,false,true)
            supervisedClassesAdapter = ChipInterfaceAdapter(requireContext(),isSuperVisor = true)
            adapter = supervisedClassesAdapter
        }

        binding.btnEditInfo.setOnClickListener {
            TeFragmentEditInfoDialog.newInstance().show(childFragmentManager,"TeFragmentEditInfoDialog")
        }

        binding.btnShowCode.setOnClickListener {
           setCodeDialogShowListener()
        }

        // The empty state is decided from the adapter's `allData` after the submit, not from the
        // delivered value itself.
        viewModel.teachingClass.observe(viewLifecycleOwner){
            classesAdapter.submitList(it)
            if (classesAdapter.allData.isEmpty()){
                gone(binding.teachingClasses)
                show(binding.noClasses)
            }else{
                show(binding.teachingClasses)
                gone(binding.noClasses)
            }
        }

        viewModel.supervisedClass.observe(viewLifecycleOwner){
            supervisedClassesAdapter.submitList(it)
            if (supervisedClassesAdapter.allData.isEmpty()){
                gone(binding.supervisedClasses)
                show(binding.noSupervisedClasses)
            }else{
                show(binding.supervisedClasses)
                gone(binding.noSupervisedClasses)
            }
        }

        // With no driver, the whole driver card is hidden and the lambda returns early. Otherwise
        // every label is filled and the driver photo is loaded with a driver placeholder.
        viewModel.getDriver().observe(viewLifecycleOwner){data->
            val driver:TeDriver = data.get()?:run {
                gone(binding.driverLayout.root)
                return@observe
            }
            show(binding.driverLayout.root)
            binding.driverLayout.drInfoName.text = "اسم السائق: ${driver.name}"
            binding.driverLayout.drInfoPhone.text = "رقم الهاتف: ${driver.phone}"
            binding.driverLayout.drInfoCarName.text = "اسم السيارة: ${driver.carName}"
            binding.driverLayout.drInfoCarColor.text = "لون السيارة: ${driver.carColor}"
            binding.driverLayout.drInfoCarNumber.text = "رقم السيارة: ${driver.carNumber}"
            binding.driverLayout.transportLine.text = "خط النقل: ${driver.places}"

            binding.driverLayout.drInfoImage.setImage(driver.imageUrl, R.drawable.ic_driver_placeholder)
        }
    }

    private fun setCodeDialogShowListener(){
        // Inflating against the root supplies layout parameters without attaching the view; the
        // dialog hosts it instead.
        val container:View = layoutInflater.inflate(R.layout.st_dialog_qrcode,binding.root as ViewGroup,false)
        val tvStudentCode:AppCompatTextView = container.findViewById(R.id.txt_student_code)
        val ivStudentQrCode:ImageView = container.findViewById(R.id.iv_student_qrcode)
        val btnCopyCode:AppCompatImageView = container.findViewById(R.id.copy_code)
        val btnSaveCode:AppCompatImageView = container.findViewById(R.id.save_code)
        val progressCode:FrameLayout = container.findViewById(R.id.progress)
        val cardCode:ConstraintLayout = container.findViewById(R.id.userCodeContainer)
        val btnCloseDialog:Button = container.findViewById(R.id.btn_close_dialog)
        // Inverted colours: white code on a black background
        val qrgEncoder = QRGEncoder(person.scId + "-" + person.code, "TEXT_TYPE", 512)
            .apply {
                setColorBlack(Color.WHITE)
                setColorWhite(Color.BLACK)
            }
        // Copies the same "scId-code" string that is encoded in the QR image and shown as text.
        btnCopyCode.setOnClickListener {
            val userCode = person.scId + "-" + person.code
            copy(
                activity,
                userCode,
                ContextCompat.getString(requireContext(),R.string.tos_copy_done)
            )
        }
        // Hides both action buttons and shows progress while the card is captured. The capture is
        // posted so it runs after the view has been laid out.
        btnSaveCode.setOnClickListener {
            progressCode.visibility = View.VISIBLE
            btnSaveCode.visibility = View.GONE
            btnCopyCode.visibility = View.GONE
            cardCode.post{
                cardCode.isDrawingCacheEnabled = true
                // Captures the card's drawing cache as a bitmap. It is written as PNG to
                // `images/code_qr.png` under the cache directory, replacing any earlier file, and
                // then shared as image/png. PNG is lossless, so the quality value of 90 has no
                // effect.
                val bitmap = cardCode.drawingCache
                val cacheDir = File(context?.cacheDir, "images")
                try {
                    cacheDir.mkdirs()
                    val shareFile = File(cacheDir, "code_qr.png")
                    if (shareFile.exists()) shareFile.delete()
                    val fileOutputStream = FileOutputStream(shareFile)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    CopyAndShareUtils.share(
                        requireContext(),
                        "",
                        shareFile,
                        "image/png",
                        ContextCompat.getString(requireContext(),R.string.app_name)
                    )
                    // The buttons and progress are restored only after a successful share. On an
                    // IOException, the message is logged and the progress view stays visible.
                    progressCode.visibility = View.GONE
                    btnSaveCode.visibility = View.VISIBLE
                    btnCopyCode.visibility = View.VISIBLE
                } catch (e: IOException) {
                    Log.d("TAG", "IOException while trying to write file for sharing: " + e.message)
                }
            }
        }

        // Bitmap generation runs inside `tryCatch`, so the dialog is still built and shown with
        // the code text even if encoding throws.
        this.tryCatch {
            ivStudentQrCode.setImageBitmap(qrgEncoder.bitmap)
        }
        tvStudentCode.text = person.scId + "-" + person.code

        val dialog = DialogsUtils.custom(
            activity = requireActivity(),
            view = container
        )
        dialog.show()
        // The close button is wired after the dialog exists, because it needs the dialog reference
        // to dismiss it.
        btnCloseDialog.setOnClickListener { dialog.dismiss() }
    }

    /**
     * The default drawable is set at once, so a placeholder shows while loading. The preview and
     * original URLs are passed separately, and the default is used for both fallback slots. A null
     * file gives null URLs, which leaves the default in place as far as this method controls.
     */
    private fun OpenImageView.setImage(data: ModelFile?, default: Int) {
        imageView.setImageResource(default)
        setData(
            requireActivity(),
            data?.previewUrl,
            data?.originalUrl,
            default,
            default,
            GlideUtils.CircleCropBorder(0, 0),
            true,
            startAnimation = {  }
        )
    }

    companion object {
        /**
         * Callers create the fragment through this factory; it takes no arguments, because all
         * data comes from the view model and `person`.
         */
        @JvmStatic
        fun newInstance() = TeInfoFragment()
    }
}

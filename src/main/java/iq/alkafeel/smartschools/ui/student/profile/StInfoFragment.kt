/*
 * Shows a student's profile screen: photo, personal details, class, driver, recent ratings and a
 * fee section with a collapsible installment list. Setup happens once in onViewCreated (rating
 * list, permission-gated edit and camera buttons, QR dialog, rating observer), while setData fills
 * the content and is run again on every resume through reInit and whenever the view model's
 * refreshParent flag turns true. The camera button feeds a FileChoosingManager whose camera result
 * is uploaded by the view model, and the upload state drives a rotating progress bar. The fee list
 * keeps all received items in allFees and shows the first three or all of them depending on
 * isShowingAll.
 */
package iq.alkafeel.smartschools.ui.student.profile

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidmads.library.qrgenearator.QRGEncoder

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.zxing.WriterException

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentInfoBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.student.profile.adapter.FeesListAdapter
import iq.alkafeel.smartschools.ui.student.profile.adapter.RatingListAdapter
import iq.alkafeel.smartschools.ui.student.profile.dialogs.StEditInfoDialog
import iq.alkafeel.smartschools.utils.ChatUtils
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.getDp
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.smartschools.utils.extension.setMargins
import iq.alkafeel.smartschools.utils.extension.setTextWithLabelOrHideContainer
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.smartschools.utils.extension.updateShowAllButton
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

@AndroidEntryPoint(BaseFragment::class)
class StInfoFragment : Hilt_StInfoFragment(R.layout.st_fragment_info), ReInitable {

    /**
     * Bound to the already inflated layout passed to the constructor, so it is only usable between
     * onViewCreated and view destruction.
     */
    private val binding: StFragmentInfoBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: StInfoViewModel by viewModels()
    /**
     * Created inside the fee observer only when a non-empty list arrives; updateFeesDisplay must
     * not run before that.
     */
    private lateinit var feesAdapter: FeesListAdapter
    /**
     * Toggled by the show-all button; false means at most three fees are shown.
     */
    private var isShowingAll = false
    /**
     * Holds the latest non-empty fee list so toggling can re-slice it without observing again.
     */
    private var allFees: List<StFeeTransaction> = emptyList()
    /**
     * Lazy, so the manager is built on first use by the camera button or by onActivityResult.
     */
    private val fileChoosingManager by lazy {
        // The second argument checks that the fragment is still added and has a view before the
        // result callback is used.
        FileChoosingManager(this, { isAdded && view != null }) {
            // Only a camera pick starts an upload; every other chosen-file event is ignored.
            if (it is FileChosenEvent.onCameraPicked) {
                viewModel.updateStudentImage(it.chosenFile)
            } else {
                doNothing()
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; no values are passed in.
         */
        fun newInstance() = StInfoFragment().apply {
            arguments = Bundle()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops all setup when the fragment has no context.
        context ?: return
        // Each access to animation builds a fresh animator from progressBar.animate(), so these
        // settings apply to the progress bar's view animator.
        animation.duration = 1600
        animation.setUpdateListener { it.repeatCount = ValueAnimator.INFINITE }
        // context is non-null here because of the early return above; the adapter starts empty and
        // is filled by setRating.
        ratingListAdapter = RatingListAdapter(context!!, ArrayList())
        binding.ratingInfo.ratingsList.adapter = ratingListAdapter
        // Two columns, laid out right to left.
        binding.ratingInfo.ratingsList.layoutManager =
            context?.let { gridLayoutManager(it, 2, rtl = true) }

        // Runs before any content is filled so the edit and camera buttons already have their
        // final visibility.
        checkPermissions()
        setShowAllRatings()
        setButtonShowCode()
        setLastRating()

        // A true value reloads the content, and resetting it to false keeps the same signal from
        // reloading again when observed later.
        viewModel.refreshParent.observe(viewLifecycleOwner) {
            if (it) {
                setData()
                viewModel.refreshParent.value = false
            }
        }

    }

    /**
     * Makes the edit button visible, adds 8dp below the QR button to separate the two, and opens
     * the edit dialog as a child fragment.
     */
    private fun setEditInfo() {
        binding.btnEditInfo.visibility = View.VISIBLE
        binding.btnShowCode.setMargins(bottom = 8.getDp().toInt())
        binding.btnEditInfo.setOnClickListener {
            StEditInfoDialog().show(childFragmentManager, "st_fragment_edit_info")
        }
    }

    /**
     * Each click inflates a new QR dialog layout, so no state from earlier dialogs is reused.
     */
    private fun setButtonShowCode() {
        binding.btnShowCode.setOnClickListener {
            val inflate =
                layoutInflater.inflate(R.layout.st_dialog_qrcode, binding.root, false)
            val idCenterQrcode = inflate.findViewById<TextView>(R.id.txt_student_code)
            val barcode = inflate.findViewById<ImageView>(R.id.iv_student_qrcode)
            val copyCode = inflate.findViewById<AppCompatImageView>(R.id.copy_code)
            val saveCode = inflate.findViewById<AppCompatImageView>(R.id.save_code)
            val pbProgress = inflate.findViewById<FrameLayout>(R.id.progress)
            val userCodeContainer =
                inflate.findViewById<ConstraintLayout>(R.id.userCodeContainer)
            val btnCloseDialog = inflate.findViewById<Button>(R.id.btn_close_dialog)
            // Encodes scId and code joined by a dash as text in a 512-pixel bitmap; for example
            // scId 12 and code 3456 give "12-3456", the same text shown below the image and copied
            // to the clipboard.
            val qrgEncoder = QRGEncoder(
                "${person.scId}-${person.code}", "TEXT_TYPE", 512
            )
            // Swaps the library's two colours, so the code is drawn as white modules on a black
            // background.
            qrgEncoder.colorBlack = Color.WHITE
            qrgEncoder.colorWhite = Color.BLACK
            copyCode.contentDescription = "نسخ الكود"
            copyCode.setOnClickListener {
                copy(
                    activity,
                    "${person.scId}-${person.code}".trimIndent(),
                    ContextCompat.getString(requireContext(), R.string.tos_copy_done)
                )
            }
            saveCode.contentDescription = "مشاركة الكود"
            // Sharing hides both icons and shows the progress frame while the image file is
            // produced; they are shown again only after sharing starts.
            saveCode.setOnClickListener {
                pbProgress.visibility = View.VISIBLE
                saveCode.visibility = View.GONE
                copyCode.visibility = View.GONE
                // The capture is posted to the container's queue so it runs after the visibility
                // changes above are handled.
                userCodeContainer.post {
                    userCodeContainer.isDrawingCacheEnabled = true
                    val drawingCache = userCodeContainer.drawingCache
                    // Images go to an images folder in the app cache; mkdirs returns false without
                    // failing when it already exists.
                    val file = File(this.context?.cacheDir, "images")
                    try {
                        file.mkdirs()
                        val fileImage = File(file, "code_qr.png")
                        // The fixed file name is reused, so the previous share's image is removed
                        // before writing.
                        if (fileImage.exists()) fileImage.delete()
                        val imageOut = FileOutputStream(fileImage)

                        // PNG is lossless, so the quality value of 90 does not affect the output.
                        drawingCache.compress(Bitmap.CompressFormat.PNG, 90, imageOut)
                        imageOut.flush()
                        imageOut.close()

                        val appName = ContextCompat.getString(requireContext(), R.string.app_name)
                        // Passes the captured file with the image/png type and the app name to the
                        // shared share helper.
                        CopyAndShareUtils.share(requireContext(),"",fileImage,"image/png",appName)

                        pbProgress.visibility = View.GONE
                        saveCode.visibility = View.VISIBLE
                        copyCode.visibility = View.VISIBLE

                    } catch (e: IOException) {
                        Log.d("TAG", "IOException while trying to write file for sharing: " + e.message)
                    }

                }
            }
            try {
                // Building the bitmap can throw WriterException; the dialog is still shown, just
                // without a QR image.
                val bitmap = qrgEncoder.bitmap
                barcode.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                Log.e("QRCODE", "onViewCreated: ${e.message}")
            }
            idCenterQrcode.text = "${person.scId}-${person.code}"

            // The dialog is built around the inflated view, so the close button above can dismiss
            // it.
            val profileDialog = DialogsUtils.custom(requireActivity(), inflate)
            profileDialog.show()
            btnCloseDialog.setOnClickListener { profileDialog.dismiss() }
        }
    }


    /**
     * The first value of the pair controls the edit-info button and the second the camera button;
     * 0 hides the button, any other value shows it and wires its click handling.
     */
    private fun checkPermissions() {
        val stPermission = viewModel.schoolStPermission()
        if (stPermission.first == 0) {
            binding.btnEditInfo.gone()
        } else {
            binding.btnEditInfo.show()
            setEditInfo()
        }

        if (stPermission.second == 0) {
            binding.camera.gone()
        } else {
            binding.camera.show()
            setEditImage()
        }
    }

    /**
     * Guards startAnimation so repeated Loading states do not queue additional rotations;
     * cancelAnimation clears it.
     */
    private var animatingStart = false
    private val animation
        get() = binding.progressBar.animate()
    private lateinit var ratingListAdapter: RatingListAdapter
    /**
     * Wired only when the camera permission value is non-zero, so the upload observers exist only
     * in that case.
     */
    private fun setEditImage() {

        binding.camera.singleClickListener {
            // Without read access, the permission request runs first and the camera is opened from
            // its callback; with access the camera opens directly.
            if (FileUtils.hasNoReadExternalPermission(context)) {
                ChatUtils.requestPermission(activity) {
                    activity?.let { fileChoosingManager.pickCameraImage(it) }
                }
            } else activity?.let { fileChoosingManager.pickCameraImage(it) }
        }

        observeUpdateImage()

        //set image upload image
        viewModel.getUploadImageProgress.observe(viewLifecycleOwner) { progress: Float? ->
            binding.progressBar.max = 100
            // Progress is raised to at least 60 percent: a reported 30 shows 60, while 75 shows
            // 75; null values leave the bar unchanged.
            val percent: Int? = progress?.toInt()
            if (percent != null) {
                binding.progressBar.progress = if (percent > 60) percent else 60
            }
        }
    }


    /**
     * Remote shows the uploaded image with a gender placeholder, Loading hides the camera and
     * spins the progress bar, and Error stops the spin, shows the message and restores the camera
     * button.
     */
    private fun observeUpdateImage() {
        viewModel.updateImage.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                    binding.progressBar.gone()
                    binding.camera.show()
                    val item: ModelFile? = it.data?.item
                    setImage(
                        binding.stInfoFirstImage,
                        item,
                        if (person.gender == Constant.GenderType.MALE) R.drawable.boy else R.drawable.girl
                    )
                }
                is StatefulResponse3.Loading -> {
                    binding.camera.invisible()
                    binding.progressBar.show()
                    startAnimation()
                }
                is StatefulResponse3.Error -> {
                    cancelAnimation()
                    Toasty.error(requireContext(), it.message).show()
                    binding.camera.show()
                    binding.progressBar.gone()
                }
                else -> doNothing()
            }

        }
    }

    private fun setShowAllRatings() {
        binding.ratingInfo.btnShowAll.setOnClickListener {
            // Delegates to stMainCallbacks; nothing happens when it is null.
            stMainCallbacks?.onRatingClick()
        }
    }

    /**
     * A Remote result does not bind data here; it triggers getLocalLastRating, and the list
     * reaches the adapter through the ratings observer in setRating.
     */
    private fun setLastRating() {
        viewModel.remoteLastRating.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Loading -> {
                    binding.ratingInfo.progress.show()
                }
                is StatefulResponse3.Remote -> {
                    binding.ratingInfo.progress.gone()
                    viewModel.getLocalLastRating()
                }
                is StatefulResponse3.Error -> {
                    binding.ratingInfo.progress.gone()
                    Toasty.error(requireContext(), it.message).show()
                }
                else -> doNothing()
            }
        }
    }


    /**
     * Runs on every resume and on each refreshParent signal, and re-registers the driver, rating
     * and fee observers each time.
     */
    private fun setData() {

        // The placeholder follows gender: the boy drawable for MALE, the girl drawable otherwise.
        setImage(
            binding.stInfoFirstImage, person.imageUrl,
            if (person.gender == Constant.GenderType.MALE) R.drawable.boy else R.drawable.girl
        )

        // When parent equals 1, both section titles are replaced with alternative texts.
        if (viewModel.session.person.parent == 1L){
            binding.stInfoTitle.text = "معلومات الطالب الشخصية"
            binding.ratingInfo.stRatingsTitle.text = "آخر تقييمات الطالب"
        }


        binding.studentName.text = "إسم الطالب: ${person.name}"
        binding.studentGender.text = if (person.gender == Constant.GenderType.MALE) "ذكر" else "انثى"
        // Age is computed from the birth date converted to epoch seconds; a missing birth date
        // passes null to DateUtils.
        binding.studentYears.text = DateUtils.getYearsCount(person.birthDate?.toEpochSeconds())
        // The class line is given an empty label, so only the class title text is passed with it.
        binding.stInfoClassName.setTextWithLabelOrHideContainer("",spy.stClass?.title)
        binding.stInfoSupervisor.setTextWithLabelOrHideContainer("المشرف: ",spy.stClass?.supervisor?.fullName)
        binding.stInfoAddress.setTextWithLabelOrHideContainer("العنوان: ",person.address)
        binding.stInfoPhone.setTextWithLabelOrHideContainer("رقم ولي الامر: ",person.phone)
        binding.stInfoNotes.setTextWithLabelOrHideContainer("الملاحظات: ",spy.note)

        setDriver()
        setRating()
        setFee()

    }

    private fun setDriver() {
        // A null driver hides the whole driver card; otherwise every field is shown with its label
        // and the photo falls back to the driver placeholder.
        viewModel.getDriver().observe(viewLifecycleOwner) { state ->
            val driver = state.get()
            if (driver == null) {
                binding.driverLayout.root.gone()
            } else {
                binding.driverLayout.root.show()
                binding.driverLayout.drInfoName.text = "اسم السائق: ${driver.name}"
                binding.driverLayout.drInfoPhone.text = "رقم الهاتف: ${driver.phone}"
                binding.driverLayout.drInfoCarName.text = "اسم السيارة: ${driver.carName}"
                binding.driverLayout.drInfoCarColor.text = "لون السيارة: ${driver.carColor}"
                binding.driverLayout.drInfoCarNumber.text = "رقم السيارة: ${driver.carNumber}"
                binding.driverLayout.transportLine.text = "خط النقل: ${driver.places}"
                setImage(binding.driverLayout.drInfoImage,driver.imageUrl,R.drawable.ic_driver_placeholder)
            }
        }
    }


    private fun setRating() {
        viewModel.ratings.observe(viewLifecycleOwner) { state ->
            val list = state.get()
            // Null and empty lists both hide the ratings section; otherwise the adapter contents
            // are replaced, not appended.
            if (list == null || list.isEmpty()) {
                binding.ratingInfo.root.gone()
            } else {
                binding.ratingInfo.root.show()
                ratingListAdapter.clear()
                ratingListAdapter.addAll(list)
            }
        }
    }

    private fun setFee() {

        // Only a positive fee shows the installments section and starts the remaining-sum and list
        // observers; zero or negative hides it.
        if(spy.fee > 0){
            binding.installments.root.show()
            binding.installments.stInfoTotalFee.text =
                "${school.feesCurrency} ${DecimalFormat("###,###,###").format(spy.fee)}"

            setRemainingFee()
            setFeesList()
        } else {
            binding.installments.root.gone()
        }
    }


    private fun setRemainingFee() {
        viewModel.getPayingFeeSum().observe(viewLifecycleOwner) { state ->
            post {
                // A null paid sum counts as 0; for a fee of 1500000 and 400000 paid the text
                // becomes 1,100,000.
                val remainingFee = spy.fee - (state.get() ?: 0)
                binding.installments.stInfoFee.text =
                    "${school.feesCurrency} ${DecimalFormat("###,###,###").format(remainingFee)}"
            }
        }
    }

    private fun setFeesList() {
        // The click handler and layout transition are set before the list arrives, so the toggle
        // reads allFees at click time.
        setupShowAllButton()

        viewModel.getFee().observe(viewLifecycleOwner) { state ->
            val list = state.get()
            if (list == null || list.isEmpty()) {
                binding.installments.stInfoFeesList.gone()
                binding.installments.showAllButton.gone()
            } else {
                binding.installments.stInfoFeesList.show()
                allFees = list
                // A new adapter is attached on every non-empty emission, using an empty currency
                // when the school has none.
                feesAdapter = FeesListAdapter(context, school.feesCurrency ?: "")
                binding.installments.stInfoFeesList.adapter = feesAdapter
                updateFeesDisplay()

                // Show button only if there are more than 3 fees
                if (list.size > 3) {
                    binding.installments.showAllButton.show()
                    requireContext().updateShowAllButton(
                        binding.installments.showAllButton,
                        isShowingAll
                    )
                } else {
                    binding.installments.showAllButton.gone()
                }
            }
        }
    }



    private fun updateFeesDisplay() {
        // take(3) returns the whole list when it has three or fewer items.
        val displayedFees = if (isShowingAll) {
            allFees
        } else {
            allFees.take(3)
        }
        feesAdapter.submitList(displayedFees)
    }

    private fun setupShowAllButton() {
        // Configure smooth animations
        binding.installments.root.apply {
            // CHANGING transitions animate the section's size change over 300 ms when rows are
            // added or removed.
            layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
                setDuration(300)
            }
        }

        binding.installments.showAllButton.setOnClickListener {
            // The new state is applied to both the list and the button label.
            isShowingAll = !isShowingAll
            updateFeesDisplay()


            requireContext().updateShowAllButton(
                binding.installments.showAllButton,
                isShowingAll
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads content every time the fragment becomes visible.
        reInit()
    }

    override fun reInit() {
        // Does nothing until both a context and mainCallbacks are present, so content is not
        // filled in that case.
        if (context == null || mainCallbacks == null) return
        // The app bar title comes from the menu item stored under key 1; the title is left
        // unchanged when that entry is missing.
        if (baseViewModel.sparseMenuItems[1L] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[1L]?.name)
        }
        mainCallbacks?.appBarManger?.hideSubTitle()
        setData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands every result to the file manager, which decides whether it belongs to a camera
        // pick.
        fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    private fun setImage(
        profileImage: OpenImageView,
        imageUrl: ModelFile?,
        placeHolder: Int
    ) {
        // The placeholder is set at once so the view shows the default picture while the remote
        // image loads.
        profileImage.imageView.setImageResource(placeHolder)

        activity?.let { act ->
            profileImage.setData(
                act,
                imageUrl?.originalUrl,
                imageUrl?.previewUrl,
                placeHolder, placeHolder, GlideUtils.CircleCropBorder(0, 0),
                true, true
            ) {}
        }
    }

    private fun startAnimation() {
        if (!animatingStart) {
            // Queues a full 360-degree turn from the current rotation.
            animation.rotationBy(360f)
            animation.start()
            animatingStart = true
        }
    }

    private fun cancelAnimation() {
        // Stops the current rotation and allows startAnimation to begin a new one.
        animation.cancel()
        animatingStart = false
    }


}

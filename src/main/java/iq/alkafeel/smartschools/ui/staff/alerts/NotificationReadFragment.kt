/*
 * Shows one staff-sent notification, fetched by the id passed in the fragment arguments, and
 * switches the loading, error and content views to match each state the view model's LiveData
 * emits. onViewCreated reads the id, wires copy, share and retry, then calls getNotification. A
 * successful Remote response hands its item to onDataLoaded, which fills the text, recipient chips
 * and files list and prepares the arguments for the seen-status bottom sheet. copy and share read
 * back the title and content already on screen, so they only have text after a load.
 */
package iq.alkafeel.smartschools.ui.staff.alerts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeNotificationActivityBinding
import iq.alkafeel.smartschools.ui.general.adapter.NotificationFilesAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.dialog.NotificationReadDialogFragment
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.addRecipientChip
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.getTimeInMillis
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.image_handler.SlidingImagesActivity
import iq.alkafeel.utils.toast.Toasty

/**
 * Hilt injects into this fragment through the generated base class, which also receives the layout
 * to inflate.
 */
@AndroidEntryPoint(Fragment::class)
class NotificationReadFragment :
    Hilt_NotificationReadFragment(R.layout.te_notification_activity) {

    // Get the ViewBinding object associated with the current fragment
    private val binding by viewBinding<TeNotificationActivityBinding>(CreateMethod.BIND)
    /**
     * Scoped to this fragment by viewModels, so the same view model instance is reused across
     * configuration changes.
     */
    val viewModel by viewModels<SendNotificationViewModel>()

    /**
     * Its arguments are set in onDataLoaded, and the click that shows it is wired there too, so it
     * is only shown after the id and date are in place.
     */
    private lateinit var bottomSheetDialog: NotificationReadDialogFragment
    private lateinit var imageAdapter: NotificationFilesAdapter
    /**
     * Stays 0 when the arguments lack "id"; newInstance always supplies it.
     */
    var notificationId: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog = NotificationReadDialogFragment()
        // Without arguments nothing is wired or loaded, so the view stays as laid out.
        arguments?.let {
            notificationId = it.getLong("id", 0)
            binding.error.setText("حدث خطأ ما في جلب البيانات")
            with(binding) {
                copy.setOnClickListener { copy() }
                share.setOnClickListener { share() }
                // Retry calls getNotification again, which observes the LiveData returned by a new
                // view model call.
                error.setOnRetryClicked { getNotification() }
            }
            getNotification()
        }
    }

    fun getNotification() {
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getNotification(notificationId).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulResponse3.Loading -> {
                    binding.error.gone()
                    binding.loading.show()
                }

                is StatefulResponse3.Remote -> {
                    binding.loading.gone()
                    if (response != null) {
                        // A Remote response whose data is cast to SingleResponse but has a null
                        // item is treated as a failure: it shows the error view and a toast.
                        if ((response.data as SingleResponse<TeSentNotification>?)?.item != null) {
                            binding.dataContainer.show()
                            onDataLoaded((response.data as SingleResponse<TeSentNotification>).item!!)
                        } else {
                            binding.error.show()
                            Toasty.error(requireActivity(), "خطأ في تحميل التبليغ!").show()
                        }
                    } else {
                        binding.error.show()
                    }
                }

                is StatefulResponse3.Error -> {
                    binding.loading.gone()
                    binding.error.show()
                    Toasty.error(requireActivity(), "خطأ في تحميل التبليغ!").show()
                }

                else -> doNothing()
            }
        }
    }

    private fun onDataLoaded(notification: TeSentNotification) {

        binding.content.setText(notification.message)
        binding.source.setText(notification.source.fullName)
        binding.title.setText(notification.title)
        binding.date.setText(notification.updatedAt.formatDateTimeWithDayName())

        //destinations
        binding.destinationList.removeAllViews()
        if (notification.destination != null && notification.destination.isNotEmpty()) {
            binding.destinationList.show()
            // Forced right-to-left so the chips start from the right edge.
            binding.destinationList.layoutDirection = View.LAYOUT_DIRECTION_RTL
            for (destination in notification.destination) {
                binding.destinationList.addRecipientChip(destination.name)
            }
        } else binding.destinationList.gone()

        // The bottom sheet gets the notification id and the updatedAt time in milliseconds under
        // these two keys.
        val bundle = bundleOf(
            "selectedNotificationId" to notification.id,
            "selectedNotificationDate" to notification.updatedAt.getTimeInMillis()
        )

        bottomSheetDialog.arguments = bundle


        // A totalReceiversCount of -1 hides the seen-status button. Any other value, including 0,
        // makes the button open the bottom sheet.
        if (notification.totalReceiversCount == -1)
            binding.showSeenBottomSheet.visibility = View.GONE
        else binding.showSeenBottomSheet.singleClickListener { showSeenBottomSheet() }


        // files
        imageAdapter = NotificationFilesAdapter(requireContext(), requireActivity())
        binding.notiImagesList.adapter = imageAdapter
        binding.notiImagesList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.notiImagesList.visibility = View.VISIBLE

        // The same files list is given both as urls and as the adapter's items.
        imageAdapter.urls = notification.files
        imageAdapter.addAll(notification.files)
        // The URL list is rebuilt from allData in adapter order, so the tapped index points at the
        // same file in the sliding image viewer.
        imageAdapter.setOnItemClickListener { index ->
            val intent = Intent(requireActivity(), SlidingImagesActivity::class.java)
            intent.putExtra("index", index)

            val urls = ArrayList<String>()
            imageAdapter.allData?.forEach { urls.add(it.originalUrl) }
            intent.putStringArrayListExtra("urls", urls)

            startActivity(intent)
        }
    }

    private fun copy() {
        val text = binding.title.text
        val details = binding.content.text

        // trimIndent removes the shared indentation. With title "A" and content "B", the copied
        // text is "A", a blank line, then "B".
        val copyText =
            """
               $text
               
               $details
               """.trimIndent()

        copy(activity, copyText, ContextCompat.getString(requireContext(), R.string.tos_copy_done))
    }

    fun share() {
        val title = binding.title.text
        val details = binding.content.text
        // The shared text puts title and content on one line, separated by a space: "A B" for the
        // same example.
        val shareText =
            """
               $title $details
               """.trimIndent()
        CopyAndShareUtils.share(requireContext(), shareText, ContextCompat.getString(requireContext(), R.string.app_name))
    }

    private fun showSeenBottomSheet() {
        // Shown on childFragmentManager, so the bottom sheet is tied to this fragment's lifecycle.
        bottomSheetDialog.show(childFragmentManager, "NotificationReadDialogFragment")
    }


    /**
     * Inflates the same layout as the fragment, without attaching it to the container.
     */
    class ModalBottomSheet : BottomSheetDialogFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(
                R.layout.te_notification_activity,
                container,
                false
            )
        }

        companion object {
            const val TAG = "ModalBottomSheet"
        }
    }

    companion object {
        /**
         * Stores the id under "id", the key onViewCreated reads.
         */
        fun newInstance(id: Long) =
            NotificationReadFragment().apply {
                arguments = bundleOf("id" to id)
            }
    }
}

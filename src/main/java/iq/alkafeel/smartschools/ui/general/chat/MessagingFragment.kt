/*
 * Runs one chat screen: the view model loads and pages the contact's messages, and
 * MessagesListAdapter shows them in a reversed list, so the newest sits at the bottom and the
 * progress row sits at the top. Sending goes through the send widget and MessagingChattingListener
 * into sendMessage, which shows the message at once and marks it failed if the server does not
 * accept it. Quick messages live in a second list that the widget opens and closes, and each
 * reload adds a blank row for writing a new one. onViewCreated must run before any other method,
 * because it creates the adapter, layout manager and audio manager that they use.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jude.easyrecyclerview.FastRecyclerView.Companion.setData
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.data.remote.response.MessagesResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.ItemFastMessageBinding
import iq.alkafeel.smartschools.databinding.StFragmentMessagingBinding
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.chat.utils.AudioMessageManager
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.ui.general.chat.widget.MessagesDateHeaderDecoration
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.utils.toast.Toasty
import kotlinx.coroutines.launch

/**
 * The chat with one contact: its messages newest first (shown from the bottom), older pages on
 * scrolling up, the send widget with attachments, and the quick (template) messages.
 */
@AndroidEntryPoint(BaseFragment::class)
class MessagingFragment : Hilt_MessagingFragment(R.layout.st_fragment_messaging), OnMessageClickListener {

    val binding: StFragmentMessagingBinding by viewBinding(StFragmentMessagingBinding::bind)
    val viewModel: MessagingViewModel by viewModels()
    /**
     * Both are created in onViewCreated; every later method reads them, so none of those methods
     * may run before it.
     */
    lateinit var adapter: MessagesListAdapter
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var audioMessageManager: AudioMessageManager
    private val chattingListener = MessagingChattingListener(this)
    /**
     * Becomes true after the first page is shown; until then onResume leaves the list to the first
     * load.
     */
    private var loaded = false

    companion object {
        /**
         * The contact and the notification flag go in under the keys "contact" and "noti".
         */
        fun newInstance(contact: Contact, fromNotification: Boolean = false) = MessagingFragment().apply {
            arguments = bundleOf("contact" to contact, "noti" to fromNotification)
        }

        /**
         * For a message notification: the chat of this account (personId) with the sender, or null
         * when the sender is not among the account's stored contacts.
         */
        fun newInstance(sourceId: Long, personId: Long, scId: String): MessagingFragment? =
            SQLite.select().from(Contact::class.java)
                .where(Contact_Table.personId.eq(sourceId))
                .and(Contact_Table.ownerPersonId.eq(personId))
                .and(BaseModel.scIdOp.eq(scId))
                .querySingle()
                ?.let { newInstance(it, true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reverse layout puts position 0 at the bottom, so newest-first data reads top-down as
        // a normal chat; the adapter's last item is the oldest message, which loadMore pages from.
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        adapter = MessagesListAdapter(requireContext(), baseViewModel.person, requireActivity())
        // The player is given the adapter and is released in onDestroyView, before super.
        audioMessageManager = AudioMessageManager(adapter).initExoPlayer(context, activity)
        adapter.setOnMessageClickListener(this)
        adapter.setChattingListener(chattingListener)
        adapter.setAudioMessageManager(audioMessageManager)
        // The progress row shows past the last (oldest) item, at the top of the screen; showing it
        // and tapping it both load the next page.
        adapter.setMore(R.layout.widget_progress, object : RecyclerAdapter.OnMoreListener {
            override fun onMoreShow() = loadMore()
            override fun onMoreClick() = loadMore()
        })
        binding.list.setLayoutManager(layoutManager)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(MessagesDateHeaderDecoration(requireContext(), adapter))

        binding.stSendMessageWidget.init(this, chattingListener, ::showTemplates, ::hideTemplates, baseViewModel.spy)
        binding.stSendMessageWidget.setupUi()
        // A second value of 0 hides the send widget; when the optional third value is present, the
        // toast also shows its from and to times, as in "(من a إلى b)".
        val (_, canSendNow, window) = viewModel.schoolTePermission()
        if (canSendNow == 0L) {
            binding.stSendMessageWidget.gone()
            Toasty.info(requireContext(), "لا يمكن إرسال الرسائل الآن" + (window?.let { " (من ${it.from} إلى ${it.to})" } ?: "")).show()
        }

        binding.templateList.setItemRes(R.layout.item_fast_message)
            .linkView(ItemFastMessageBindingReference setData ::bindTemplate)
        // The quick-message list starts hidden; the send widget opens it through showTemplates.
        hideTemplates()
        loadTemplates()

        // An error shows a toast, but whatever the state's get() returns is still shown, so an
        // error that carries data still fills the list.
        viewModel.load().observe(viewLifecycleOwner) { state ->
            if (state is StatefulResponse3.Error) Toasty.error(requireContext(), state.message).show()
            state.get()?.let { showMessages(it) }
        }
        viewModel.setPersonMessagesSeen()
        reInit()
    }

    override fun onResume() {
        super.onResume()
        // Messages stored while the screen was away (e.g. from a notification) are shown again.
        if (loaded) viewModel.afterPauseMessages().observe(viewLifecycleOwner) { it.get()?.let(::showMessages) }
    }

    override fun onDestroyView() {
        // The player is released while the adapter and views still exist.
        audioMessageManager.releaseExoPlayer()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of pickers started from the send widget are passed back to it.
        binding.stSendMessageWidget.submitActivityResult(requestCode, resultCode, data)
    }

    override fun reInit() {
        mainCallbacks?.appBarManger?.setTitleText(viewModel.contact.name)
        mainCallbacks?.appBarManger?.hideSubTitle()
    }

    private fun showMessages(response: MessagesResponse) {
        // The whole list is replaced, so a reload drops pages that were added by loadMore.
        loaded = true
        adapter.clear()
        adapter.addAll(response.items ?: listOf())
    }

    private fun loadMore() {
        // An empty list has no oldest id to page from, so paging stops.
        val lastId = adapter.allData.lastOrNull()?.id ?: return adapter.stopMore()
        viewModel.loadMore(lastId).observe(viewLifecycleOwner) { state ->
            when (state) {
                is StatefulResponse3.Remote -> state.data.items.let {
                    // An empty page ends paging; an error only pauses it, so a tap on the progress
                    // row tries again.
                    if (it.isNullOrEmpty()) adapter.stopMore() else adapter.addAll(it)
                }
                is StatefulResponse3.Error -> adapter.pauseMore()
                else -> {}
            }
        }
    }

    fun sendMessage(message: Message) {
        // The message appears before the server answers; the observer below then changes its
        // state.
        lifecycleScope.launch { insertMessageIntoAdapter(message) }
        viewModel.send(message).observe(viewLifecycleOwner) { state ->
            val failed = state is StatefulResponse3.Error ||
                    (state is StatefulResponse3.Remote && state.data.status?.statusCode != Constant.StatusCode.OK)
            // A failure here is an error state or a reply whose status code is not OK; the message
            // is marked failed and shows the retry button.
            if (failed) {
                message.state = Message.STATE_FAILED
                message.isShowRetry = true
            }
            // The list redraws on every final state, success included, and skips only the loading
            // state.
            if (state !is StatefulResponse3.Loading) lifecycleScope.launch { refreshAdapter() }
        }
    }

    /**
     * The picked images are compressed first (a copy that fails keeps its original file); the sheet
     * closes once the message is handed on.
     */
    fun sendMessageWithImage(message: Message, dialog: BottomSheetDialogFragment) {
        // The message's own attachment and each sub-message's attachment are compressed together.
        val files = listOfNotNull(message.attachment) + (message.subMessages?.mapNotNull { it.attachment } ?: listOf())
        viewModel.compressList(files).observe(viewLifecycleOwner) {
            // The sheet closes and the message is sent whatever the compression result holds.
            dialog.dismissAllowingStateLoss()
            sendMessage(message)
        }
    }

    private fun loadTemplates() {
        viewModel.getTemplate().observe(viewLifecycleOwner) { templates ->
            // The last row is the blank one that adds a new quick message.
            binding.templateList.clearData().setData(templates + TemplateMessage())
        }
    }

    private fun bindTemplate(item: ItemFastMessageBinding, template: TemplateMessage, position: Int, all: List<TemplateMessage>) {
        // A template with id 0 is the blank row added by loadTemplates; it shows only the add
        // control.
        val isNew = template.id == 0L
        // The edit box always starts hidden, because a recycled row may still show it.
        item.editContainer.gone()
        if (isNew) item.textContainer.gone() else item.textContainer.show()
        if (isNew) item.addAcceptContainer.show() else item.addAcceptContainer.gone()
        item.textView.text = template.text
        item.textView.setOnClickListener {
            binding.stSendMessageWidget.setTextMessage(template.text)
            hideTemplates()
        }
        // Edit and add share one listener: each fills the edit box with the template's text and
        // hides the other rows.
        val edit = View.OnClickListener {
            item.editText.setText(template.text)
            item.textContainer.gone()
            item.addAcceptContainer.gone()
            item.editContainer.show()
        }
        item.editIcon.setOnClickListener(edit)
        item.addIcon.setOnClickListener(edit)
        item.okIcon.setOnClickListener {
            val text = item.editText.text?.toString()?.trim() ?: ""
            // Blank or whitespace-only text is ignored, so an empty template is never saved.
            if (text.isEmpty()) return@setOnClickListener
            // A new template gets the person's id and the current time; an existing one has its
            // text replaced and is updated. Either way the list reloads.
            if (isNew) chattingListener.saveTemplate(TemplateMessage(baseViewModel.person.id, text, System.currentTimeMillis()))
            else chattingListener.updateTemplate(template.apply { this.text = text })
            loadTemplates()
        }
        item.deleteIcon.setOnClickListener {
            // The list reloads after deleting, so the removed row goes away.
            chattingListener.deleteTemplate(template)
            loadTemplates()
        }
    }

    private fun showTemplates() = binding.templateList.show()

    private fun hideTemplates() = binding.templateList.gone()

    override fun onFileClick(position: Int) {
        // A message without an attachment does nothing; a file that cannot be opened shows a "file
        // not found" toast.
        val file = adapter.getItem(position)?.attachment ?: return
        FileUtils.openFile(requireActivity(), file.filePath, file.mimeType) {
            Toasty.error(requireContext(), "الملف غير موجود").show()
        }
    }

    /** Cancels the upload or download under way, or starts downloading the attachment. */
    override fun onProgressButtonClicked(position: Int) {
        val message = adapter.getItem(position) ?: return
        // Checks run in order: a message still sending cancels its upload, a running download is
        // cancelled, and otherwise the attachment starts downloading.
        when {
            message.state == Message.STATE_SENDING -> viewModel.cancelUpload(message)
            message.attachment?.loadState == LoadState.STATE_RUNNING -> viewModel.cancelDownload(message)
            else -> viewModel.downloadItem(message).observe(viewLifecycleOwner) {
                lifecycleScope.launch { refreshAdapter() }
            }
        }
        // The row redraws at once so its progress button matches the new state.
        adapter.notifyItemChanged(position)
    }

    override fun onAnyMessageClick(position: Int) {
        val message = adapter.getItem(position) ?: return
        // Opens the app's bottom sheet with the contact's name and the message text, or empty
        // strings when they are null.
        mainCallbacks?.showBottomSheet(viewModel.contact.name ?: "", message.text ?: "")
    }

    /**
     * Closing the bottom sheet also hides the quick-message list.
     */
    override fun hideBottomSheet() = hideTemplates()
}

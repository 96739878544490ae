/*
 * Lets staff attach a web link to a lecture page, either new or already saved, and shows a live
 * preview of it in a WebView. When the view model's lecturePage arrives, the fragment fills the
 * link field and sets the button label. Tapping the link field opens an input dialog that
 * normalises the URL and stores it in viewModel.link. Submitting sends a TeLecturePageLink through
 * viewModel.add and reacts to its Loading, Remote and Error states. On success it stores the
 * returned item back into lecturePage and posts an ItemAddedEvent on the EventBus.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLectureLinkBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLinkViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.utils.toast.Toasty

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class AddLinkFragment : Hilt_AddLinkFragment(),ReInitable {

    val binding: TeFragmentLectureLinkBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel by viewModels<AddLinkViewModel>()
    private var callbacks: StaffCallbacks? = null


    companion object {

        /**
         * Builds the fragment with an index; the arguments bundle is read back by these exact
         * keys, so they must stay in step with whatever reads them.
         */
        fun newInstance(
            lectureId: Long, cat: Int, index: Int
        ): AddLinkFragment {
            return AddLinkFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putInt("index", index)
                    putInt("cat", cat)
                }
            }
        }

        /**
         * Same as the overload above, but stores an id under "id" instead of an index under
         * "index".
         */
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddLinkFragment {
            return AddLinkFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putLong("id", id)
                    putInt("cat", cat)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate with CreateMethod.INFLATE inflates the layout itself, so the
        // inflater and container go unused.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A page with a link is shown as an existing entry, with its preview and the edit label.
        // Otherwise the field shows a prompt and the button gets the save label.
        viewModel.lecturePage.observe(viewLifecycleOwner) {
            if (it.link != null) {
                binding.webView.loadUrl(it.link)
                binding.link.setText(it.link)
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_edit)
                mainCallbacks?.appBarManger?.subTitleText = "تعديل الصفحة"
                mainCallbacks?.appBarManger?.showSubTitle()
            } else {
                binding.link.text = "اضغط لاضافة الرابط"
                // Nothing is loading when there is no link, so the preview spinner is hidden
                // straight away.
                binding.webViewProgressBar.gone()
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_save)
            }
        }


        // Pages get JavaScript and DOM storage so that typical sites render in the preview, but
        // multiple windows and zoom are off.
        binding.webView.webChromeClient = object : WebChromeClient() {
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.textSize = WebSettings.TextSize.NORMAL
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportMultipleWindows(false)
        binding.webView.settings.setSupportZoom(false)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page loads can finish after the fragment is detached or its view is destroyed,
                // and binding must not be touched then.
                if (isAdded && view != null && this@AddLinkFragment.view != null) {
                    binding.webViewProgressBar.gone()
                }
            }

            // Returns the default result, so navigation stays inside this WebView.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler, error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        binding.link.setOnClickListener {
            Dialogs.inputDialog(
                context, "ادخل الرابط", viewModel.link, false,
                object : Dialogs.InputDialogCallback {
                    override fun onDone(text: String) {
                        var link = text
                        if (!link.startsWith("http")) link = "http://$link"
                        viewModel.link = link
                        binding.link.text = link
                        binding.webView.loadUrl(link)
                        // The spinner is shown for each new load and hidden again by
                        // onPageFinished.
                        binding.webViewProgressBar.visibility = View.VISIBLE
                    }
                }
            ).show()
        }

        binding.submit.setOnClickListener {
            // Only viewModel.link is checked, so a link shown from a loaded page still counts as
            // missing until it is re-entered in the dialog.
            if (viewModel.link == null) {
                activity?.let {
                    Toasty.warning(
                        it, getString(R.string.tos_must_add_link)
                    ).show()
                }
                return@setOnClickListener
            }
            // An existing page object is reused so that submitting edits it; only when there is
            // none is a fresh TeLecturePageLink created.
            val lecturePage = viewModel.lecturePage.value?: TeLecturePageLink()
            lecturePage.link = viewModel.link
            addNewLink(lecturePage)
        }


    }


    /**
     * Each call starts a new observation of the LiveData returned by add. The submit button is
     * disabled during Loading to stop repeated taps from sending duplicates.
     */
    private fun addNewLink(lecturePage: TeLecturePageLink) {

        viewModel.add(
            lecturePage
        ).observe(viewLifecycleOwner) {

            when (it) {

                is StatefulResponse3.Remote -> {
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    // All success handling sits inside activity?.let, so without an activity no
                    // toast, state update or event happens.
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let { c ->
                            Toasty.success(c, getString(R.string.tos_save_done)).show()
                            (viewModel.lecturePage as MediatorLiveData).value =  it.data.item
                            // The type is set after the item was handed to lecturePage. The same
                            // object is then posted, with viewModel.cat, to listeners of
                            // TeAddLecturePageFragment.
                            it.data.item?.type = "LINK"
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeAddLecturePageFragment::class.java,
                                    it.data.item,
                                    viewModel.cat
                                )
                            )


                        }
                    } else activity?.let { c ->
                        Toasty.error(c, it.data?.status?.message?: getString(
                            R.string.save_fail_check_internet)
                        ).show()
                    }
                }

                is StatefulResponse3.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }

                is StatefulResponse3.Error -> {
                    // The spinner and button are restored only when an activity is present.
                    activity?.let { c->
                        Toasty.error(
                            c, it.message ?: getString(R.string.save_fail_check_internet)
                        ).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * The host context must implement both StaffCallbacks and MainCallbacks. Otherwise a
     * RuntimeException naming the missing interface is thrown.
     */
    override fun setCallbacks(context: Context) {
        if (context is StaffCallbacks) {
            callbacks = context
        } else {
            throw RuntimeException(
                "${context.javaClass.name} must implement " +
                        StaffCallbacks::class.java.name
            )
        }

        if (context is MainCallbacks) {
            mainCallbacks = context
        } else throw RuntimeException("${context.javaClass.name} must implement ${MainCallbacks::class.java.name}")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment from the default EventBus when its view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun reInit() {
        // Does nothing until the context, mainCallbacks and the menu item under key 32 are all
        // available. It then sets the app bar title from that item's name and shows the
        // add-web-page subtitle.
        if (context == null || mainCallbacks == null || baseViewModel.sparseMenuItems[32L] == null) return
        val item = baseViewModel.sparseMenuItems[32L]
        mainCallbacks?.appBarManger?.titleText = item?.name
        mainCallbacks?.appBarManger?.subTitleText = getString(R.string.appbar_add_web_page)
        mainCallbacks?.appBarManger?.showSubTitle()
    }
}

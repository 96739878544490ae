/*
 * Shows one library document: its title, description, cover image and a list of attached files.
 * The fragment is a ResponseHandler, so its overridden properties supply the status views, the
 * error text and the `load` lambda that drive fetching, and `setData` fills the screen with the
 * result. `onViewCreated` must install the file adapter before calling `beginHandling`, because
 * `setData` casts the list's adapter.
 */
package iq.alkafeel.smartschools.ui.general.library

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.customs.R as customsR
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentLibraryReadBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.interfaces.ResponseHandler
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.utils.GlideUtils

@AndroidEntryPoint(BaseFragment::class)
class LibraryReadFragment : Hilt_LibraryReadFragment(R.layout.st_fragment_library_read),
    ReInitable,
    ResponseHandler<LibraryDocument> {

    companion object {

        /**
         * Stores the document id in the arguments under the key "id".
         */
        fun newInstance(id: Long) = LibraryReadFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }

    private val viewModel: LibraryViewModel by viewModels()
    private val binding by viewBinding<StFragmentLibraryReadBinding>()

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    /**
     * Pull-to-refresh is turned off for this screen, even though `binding.root` is still exposed
     * as the swipe layout.
     */
    override var hasSwipeToRefresh: Boolean = false
    override lateinit var progressView: View
    override var errorMessage: String = "حصل خطأ في جلب تفاصيل الكتاب"
    override val statusContainer: FrameLayout get() = binding.statusContainer.root
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.root
    /**
     * The getter returns a new lambda on each access, and each call of that lambda calls
     * `viewModel.load()` again.
     */
    override val load: () -> LiveData<StatefulResponse3<SingleResponse<LibraryDocument>>>
        get() = { viewModel.load() }
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val listenerActivity: Activity get() = activity as BaseActivity

    /**
     * Reports data as present if either text view has text. An empty title with a non-empty
     * description still counts as having data.
     */
    override fun isUiHaveData(): Boolean {
        return !binding.stLibraryReadTitle.text.isNullOrEmpty() || !binding.stLibraryReadContent.text.isNullOrEmpty()
    }

    /**
     * Ready only while the fragment is attached and its view exists.
     */
    override fun isFragmentReady(): Boolean {
        return isAdded && (view != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stLibraryReadList.itemAnimator = null
        // Without a host there is nothing to attach the adapter to
        val context = context ?: return
        val activity = activity ?: return
        // The list's `stopScroll` is passed as a callback so the adapter can halt scrolling of
        // this list.
        binding.stLibraryReadList.adapter = GeneralFileAdapter(
            context,
            activity,
            viewLifecycleOwner,
            ModelFileType.Book,
            baseViewModel.school.scId,
            binding.stLibraryReadList::stopScroll
        )

        // Runs after the adapter is set, since `setData` depends on it being a
        // `GeneralFileAdapter`.
        beginHandling(requireContext())
    }

    override fun setData(data: LibraryDocument) {

        binding.stLibraryReadTitle.text = data.title
        binding.stLibraryReadContent.text = data.description

        val adapter = binding.stLibraryReadList.adapter as GeneralFileAdapter
        // The document's files are added to whatever the adapter already holds.
        adapter.addAll(data.files)

        // The library navigation icon is passed in both drawable slots, followed by `null` and
        // `true`.
        GlideUtils.loadImage(
            data.imageUrl,
            binding.stLibraryReadImage.imageView,
            customsR.drawable.ic_nav_library,
            customsR.drawable.ic_nav_library,
            null,
            true
        )
    }
}

/*
 * Shows one article fetched through ArticleReadViewModel, with title, content, date, main image,
 * an optional video link, an extra image strip and a share action. Loading, empty, error and
 * swipe-to-refresh states go through the ResponseHandler members this class overrides: load
 * supplies the data source, and setData is handed the loaded Article. onViewCreated must call
 * beginHandling once the view exists. reInit separately resets the app bar title and subtitle when
 * the host asks.
 */
package iq.alkafeel.smartschools.ui.general.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentArticleReadBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.interfaces.ResponseHandler
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.image_handler.OpenImageView

@AndroidEntryPoint(BaseFragment::class)
class ArticleReadFragment : Hilt_ArticleReadFragment(R.layout.fragment_article_read),
    ReInitable, ResponseHandler<Article> {

    private val viewModel by viewModels<ArticleReadViewModel>()
    private val binding: FragmentArticleReadBinding by viewBinding(CreateMethod.BIND)

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override lateinit var progressView: View
    /**
     * This starting text is replaced by the string resource in onViewCreated.
     */
    override var errorMessage: String = "حصل خطأ في جلب تفاصيل الخبر"
    override var hasSwipeToRefresh: Boolean = true

    override val statusContainer: FrameLayout get() = binding.statusContainer.root
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.root
    /**
     * Returns false only when both title and content are null or empty, so a loaded article with
     * just one of them still counts as data.
     */
    override fun isUiHaveData(): Boolean {
        if ((binding.stArticleReadTitle.text.isNullOrEmpty())
            && (binding.stArticleReadContent.text.isNullOrEmpty())
        ) return false
        else return true
    }
    /**
     * Each call of the returned lambda calls getArticle() again rather than reusing one LiveData.
     */
    override val load: () -> LiveData<StatefulResponse3<SingleResponse<Article>>>
        get() = { viewModel.getArticle() }

    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    /**
     * Requires the host activity to be a BaseActivity; the cast throws otherwise.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity
    /**
     * True only while the fragment is attached and its view exists, the window in which the
     * binding can be touched.
     */
    override fun isFragmentReady(): Boolean = isAdded && (view != null)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so the view and binding it may use already exist.
        beginHandling(requireContext())
        errorMessage = getString(R.string.error_failed_load_article)
    }

    // fills the UI with the loaded article
    override fun setData(data: Article) {
        binding.stArticleReadTitle.text = data.title
        binding.stArticleReadContent.text = data.content
        binding.stArticleReadDate.text = data.updatedAt.formatDateTime()
        (binding.stArticleReadImage as OpenImageView).setData(
            requireActivity(),
            data.imageUrl?.previewUrl,
            data.imageUrl?.originalUrl
        ) { }
        // The play badge and the click-to-play listener are set up only when a video URL exists;
        // otherwise the image keeps whatever click behaviour OpenImageView gives it.
        if (data.videoUrl != null) {
            binding.stArticleReadPlay.visibility = View.VISIBLE
            binding.stArticleReadImage.setOnClickListener {
                // The click can arrive after the fragment has left its activity, so the launch is
                // skipped then.
                if (activity != null && !isDetached) {
                    val intent = Intent(context, StVideoPlayerActivity::class.java)
                    intent.putExtra("url", data.videoUrl)
                    requireActivity().startActivity(intent)
                }
            }
        }
        // A null list counts as zero images; the horizontal strip appears only for two or more, so
        // an article with one image leaves the list's visibility unchanged.
        if ((data.images?.size ?: 0) > 1) {
            val layoutManager = LinearLayoutManager(
                this@ArticleReadFragment.context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding.stArticleReadImagesList.layoutManager = layoutManager
            val recyclerAdapter = ArticleImagesAdapter(context, requireActivity())
            recyclerAdapter.addAll(data.images)
            recyclerAdapter.files = data.images

            binding.stArticleReadImagesList.adapter = recyclerAdapter
            binding.stArticleReadImagesList.visibility = View.VISIBLE
        }

        // trimIndent strips the shared indent and the blank first and last lines, so the shared
        // text is the title on one line and the content on the next.
        binding.stArticleReadShare.setOnClickListener {
            CopyAndShareUtils.share(
                context,
                """
                 ${data.title}
                 ${data.content}
                 """.trimIndent(),
                ContextCompat.getString(requireContext(), R.string.app_name)
            )
        }

        // The observer ignores the result; observing with viewLifecycleOwner ties the call to the
        // view's lifecycle.
        val res = viewModel.viewNews()
        res.observe(viewLifecycleOwner, { })
    }


    companion object {
        private const val PARAM_ID = "id"
        private const val PARAM_FROM_NOTIFICATION = "from_notification"

        /**
         * Also generates a Java overload taking only id, with isFromNotification false.
         */
        @JvmOverloads
        fun newInstance(id: Long, isFromNotification: Boolean = false): ArticleReadFragment {
            return ArticleReadFragment().apply {
                arguments = Bundle().apply {
                    putLong(PARAM_ID, id)
                    putBoolean(PARAM_FROM_NOTIFICATION, isFromNotification)
                }
            }
        }
    }


    /**
     * Does nothing without a context or mainCallbacks; otherwise the title comes from the menu
     * item at key 8 only if one exists there, and the subtitle is always hidden.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            if (baseViewModel.sparseMenuItems.get(8) != null) {
                mainCallbacks!!.appBarManger.titleText = baseViewModel.sparseMenuItems.get(8)!!.name
            }
            mainCallbacks!!.appBarManger.hideSubTitle()
        }
    }
}

/*
 * Drives a screen between content, progress, empty and error states from a LiveData of
 * StatefulResponse3 wrapping a SingleResponse. The implementer supplies the views, the load and
 * refresh sources and setData. beginHandling must run first, because it creates the progress,
 * empty and error views that the show methods place into statusContainer. Each emitted state goes
 * to onLoadEnd for the first load or onRefreshEnd for a refresh. Those methods either reveal
 * swipeRefreshLayout, which holds the real content, or swap a single status view into
 * statusContainer, and then usually call the onLoading or onRefreshing hook.
 */
package iq.alkafeel.smartschools.utils.interfaces

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.toast.Toasty

interface ResponseHandler<T> {

    val swipeRefreshLayout: SwipeRefreshLayout
    val statusContainer: FrameLayout
    val listenerActivity: Activity
    val viewCycleOwner: LifecycleOwner
    /**
     * Defaults to load, so a refresh calls the same source again unless the implementer overrides
     * it.
     */
    val refresh: () -> LiveData<StatefulResponse3<SingleResponse<T>>> get() = load
    val load: () -> LiveData<StatefulResponse3<SingleResponse<T>>>

    /**
     * Decides whether a Loading state covers the screen with the progress view or only shows the
     * swipe spinner over existing content.
     */
    fun isUiHaveData(): Boolean
    /**
     * Checked on every emission; while it returns false, states are dropped without any UI change.
     */
    fun isFragmentReady(): Boolean
    fun setData(data: T)

    /**
     * These four views are assigned by beginHandling and read by the show methods, so no state may
     * be handled before that call.
     */
    var progressView: View
    var emptyView: EmptyView
    var errorView: ErrorView
    var errorMessage: String
    var hasSwipeToRefresh: Boolean

    fun beginHandling(context: Context) {
        progressView =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.widget_progress,
                    null,
                    false
                )
        emptyView = EmptyView(context)
        errorView = ErrorView(context)
        errorView.setText(errorMessage)
        // Retry from the error view refreshes with deleteDataOnLoading left false.
        errorView.setOnRetryClicked { beginRefresh() }

        if (hasSwipeToRefresh) {
            swipeRefreshLayout.setOnRefreshListener {
                beginRefresh()
            }
        }

        // With swipe disabled the layout still serves as the content container that showUiView and
        // the other show methods show and hide.
        if (!hasSwipeToRefresh) {
            swipeRefreshLayout.isEnabled = false
        }

        // The first load starts only after every status view exists, since its Loading state may
        // call showProgress right away.
        beginLoad()
    }

    private fun beginLoad() {
        // Every call invokes load again and observes the new LiveData with viewCycleOwner, so the
        // observer ends with that owner's lifecycle.
        load.invoke().observe(viewCycleOwner) loading@{ state ->
            if (!isFragmentReady()) return@loading
            onLoadEnd(state!!, state.get())
        }
    }

    /**
     * Passing true shows the full progress view even when content is already visible. With false
     * and data present, only the spinner appears.
     */
    fun beginRefresh(deleteDataOnLoading: Boolean = false) {
        refresh.invoke().observe(viewCycleOwner) loading@{ state ->
            if (!isFragmentReady()) return@loading
            onRefreshEnd(state!!, state.get(), deleteDataOnLoading)
        }
    }

    fun onRefreshEnd(
        state: StatefulResponse3<SingleResponse<T>>,
        response: SingleResponse<T>?,
        deleteDataOnLoading: Boolean = false
    ) {
        val responseData = response?.item
        when {
            state is StatefulResponse3.Remote -> {
                if (hasSwipeToRefresh) {
                    swipeRefreshLayout.isRefreshing = false
                }

                // A response whose status code differs from Constant.StatusCode.OK puts the server
                // message in a toast and in the error view, then returns, so onRefreshing is
                // skipped.
                if (response != null && response.status?.statusCode != Constant.StatusCode.OK) {
                    Toasty.error(listenerActivity, response.status.message).show()
                    showError()
                    errorView.playAnimation()
                    errorView.setText(response.status.message)
                    return
                }

                // Data counts as present only when it is a non-empty collection or any non-null
                // non-collection. An empty result shows the empty view unless showEmptyOnLoading
                // is overridden to return false.
                if ((responseData is Collection<*> && responseData.isNotEmpty()) || (responseData !is Collection<*> && responseData != null)) {
                    showUiView()
                    setData(responseData as T)
                } else if (showEmptyOnLoading()) {
                    showEmpty()
                } else {
                    showUiView()
                }
            }

            state is StatefulResponse3.Loading -> {
                // Example: the UI already has data and deleteDataOnLoading is false, so only the
                // spinner turns on. Set it to true and the content is replaced by the progress
                // view.
                if ((!isUiHaveData() || deleteDataOnLoading)) {
                    showProgress()
                } else if (hasSwipeToRefresh) {
                    swipeRefreshLayout.isRefreshing = true
                }
            }

            state is StatefulResponse3.Error -> {
                // The network error toast always shows this fixed text, whatever the response
                // holds.
                Toasty.error(
                    listenerActivity,
                    "حدث خطأ في تحميل البيانات, تحقق من الاتصال بالانترنت"
                ).show()

                val responseDataErrorTemplate = response?.item
                if (hasSwipeToRefresh) {
                    swipeRefreshLayout.isRefreshing = false
                }

                // If nothing is displayed yet, an empty or null item shows the error view, and a
                // non-empty item is shown as data instead. Content that is already displayed stays
                // untouched.
                if (!isUiHaveData()) {
                    if ((responseDataErrorTemplate is Collection<*> && responseDataErrorTemplate.isEmpty()) || (responseDataErrorTemplate !is Collection<*> && responseDataErrorTemplate == null)) {
                        showError()
                    }
                }

                if (!isUiHaveData()) {
                    if ((responseDataErrorTemplate is Collection<*> && responseDataErrorTemplate.isNotEmpty()) || (responseDataErrorTemplate !is Collection<*> && responseDataErrorTemplate != null)) {
                        if (!isUiHaveData()) {
                            showUiView()
                            setData(responseDataErrorTemplate!!)
                        }
                    }
                }
            }

            else -> doNothing()
        }
        // Runs for every state except the non-OK server status path above.
        onRefreshing(state, response)
    }

    /**
     * Both hooks are empty by default; implementers override them to react after a state is
     * handled.
     */
    fun onLoading(state: StatefulResponse3<SingleResponse<T>>, response: SingleResponse<T>?) {}

    fun onRefreshing(state: StatefulResponse3<SingleResponse<T>>, response: SingleResponse<T>?) {}

    fun onLoadEnd(
        state: StatefulResponse3<SingleResponse<T>>,
        response: SingleResponse<T>?
    ) {

        // When data fetched from remote data source
        when {
            // Follows the same success rules as onRefreshEnd, but the data path calls onLoading
            // and returns, so the trailing call below does not run it twice.
            state is StatefulResponse3.Remote -> {
                if (hasSwipeToRefresh) {
                    swipeRefreshLayout.isRefreshing = false
                }

                if (response != null && response.status?.statusCode != Constant.StatusCode.OK) {
                    Toasty.error(listenerActivity, response.status.message).show()
                    showError()
                    errorView.playAnimation()
                    errorView.setText(response.status.message)
                    return
                }

                val data = response?.item
                if ((data is Collection<*> && data.isNotEmpty()) || (data !is Collection<*> && data != null)) {
                    showUiView()
                    setData(data as T)
                    onLoading(state, response)
                    return
                }
                if (showEmptyOnLoading()) {
                    showEmpty()
                } else {
                    showUiView()
                }
            }

            // When data fetched from remote data source and it's loading
            state is StatefulResponse3.Loading -> {
                // The first load has no deleteDataOnLoading option, so existing data always keeps
                // the screen and shows only the spinner.
                if (isUiHaveData()) {
                    if (hasSwipeToRefresh) {
                        swipeRefreshLayout.isRefreshing = true
                    }
                } else {
                    showProgress()
                }
            }

            // Cached data is shown only when it is non-empty. An empty cache leaves the current
            // view, such as a progress view from Loading, until Remote or Error arrives.
            state is StatefulResponse3.Local -> {
                val responseData = response?.item
                if ((responseData is Collection<*> && responseData.isNotEmpty()) || (responseData !is Collection<*> && responseData != null)) {
                    setData(responseData as T)
                    showUiView()
                }
            }

            state is StatefulResponse3.Error -> {
                if (hasSwipeToRefresh) {
                    swipeRefreshLayout.isRefreshing = false
                }
                Toasty.error(
                    listenerActivity,
                    "حدث خطأ في تحميل البيانات, تحقق من الاتصال بالانترنت"
                ).show()
                val responseDataErrorTemplate = response?.item
                // Unlike the refresh path, a non-empty item here is shown even when the UI already
                // has data, replacing it.
                if ((responseDataErrorTemplate is Collection<*> && responseDataErrorTemplate.isNotEmpty()) || (responseDataErrorTemplate !is Collection<*> && responseDataErrorTemplate != null)) {
                    setData(responseDataErrorTemplate as T)
                    showUiView()
                    onLoading(state, response)
                    return
                } else {
                    if (!isUiHaveData()) {
                        showError()
                    }
                }
            }

            else -> doNothing()
        }
        onLoading(state, response)
    }

    /**
     * statusContainer and swipeRefreshLayout are shown one at a time; this shows the content side.
     */
    fun showUiView() {
        statusContainer.gone()
        swipeRefreshLayout.show()
    }

    /**
     * Override this to return false so an empty successful result shows the content area instead
     * of the empty view.
     */
    fun showEmptyOnLoading(): Boolean = true

    fun showError() {
        statusContainer.show()
        swipeRefreshLayout.gone()
        // The same view instances are reused across states, so the container is cleared first.
        // Adding a view that already has a parent throws on Android.
        statusContainer.removeAllViews()
        statusContainer.addView(errorView)
    }

    fun showEmpty() {
        statusContainer.show()
        swipeRefreshLayout.gone()
        statusContainer.removeAllViews()
        statusContainer.addView(emptyView)
    }

    fun showProgress() {
        statusContainer.show()
        swipeRefreshLayout.gone()
        statusContainer.removeAllViews()
        statusContainer.addView(progressView)
    }

}

package iq.alkafeel.smartschools.utils.interfaces

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.RecyclerAdapter

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.tryCatch
import iq.alkafeel.utils.toast.Toasty

/**
 * Drives an EasyRecyclerView list from LiveData of StatefulResponse3 pages. Implementers hold the
 * mutable state (page, loadingMore, views). beginPagination must run before the other begin*
 * calls.
 */
interface PaginationListener2<dataModel>{

    /*abstract*/
    val viewCycleOwner: LifecycleOwner
    val listenerActivity : Activity
    val adapter: RecyclerArrayAdapter<dataModel>
    val recyclerView: EasyRecyclerView
    val load: (Long) -> LiveData<StatefulResponse3<ListResponse<dataModel>>>
    val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<dataModel>>>
    fun loadMoreAvailable() : Boolean = true
    fun hasProgressView(): Boolean = false

    var emptyView: EmptyView
    var errorView: ErrorView

    var loadingMore: Boolean
    var hasSwipeToRefresh : Boolean
    var errorMessage: String

    var page: Long
    var paginationType: PaginationType

    enum class PaginationType{
        LAST_ID,
        INCREMENT
    }

    fun loadMoreFailCondition(): Boolean = false

    fun beginRefresh(){
        // Each call observes a fresh LiveData bound to viewCycleOwner, so the observers end with
        // that lifecycle.
        val currentPage = page
        val firstPage = resetPage()
        // The cursor keeps its value until the refresh succeeds.
        page = currentPage
        load(firstPage)
            .observe(viewCycleOwner){response->
                onRefreshEnd(response, response.get())
            }
    }

    fun beginLoad() {
        load(resetPage()).observe(viewCycleOwner){response->
            onLoadEnd(response, response.get())
        }
    }

    fun beginLoadMore(){
        // Only one load-more may be in flight. loadingMore is set here and cleared when
        // onLoadMoreEnd gets a remote response or an error.
        if (loadingMore || loadMoreFailCondition()){
            return
        }
        loadingMore = true
        // Shows the spinner footer before the request is issued.
        setMore()
        loadMore(page).observe(viewCycleOwner){ response ->
            onLoadMoreEnd(response, response.get())
        }
    }

    fun beginPagination(context: Context): PaginationListener2<dataModel> {
        loadingMore = false
        // Views are attached before beginLoad, because its Loading state immediately calls
        // showProgress, showError or showEmpty on them.
        recyclerView.setProgressView(R.layout.st_list_progress) // Progress
        emptyView = EmptyView(context) // Custom EmptyView
        errorView = ErrorView(context) // Custom ErrorView
        errorView.setText(errorMessage)
        // Retry runs a full reload, which resets the page.
        errorView.setOnRetryClicked {
            beginLoad()
        }

        recyclerView.setEmptyView(emptyView) // Custom Empty while Data Loaded is Empty
        recyclerView.setErrorView(errorView) // Custom Error when loading faced challenges

        if (hasSwipeToRefresh){
            setRefreshListener {
                beginRefresh()
            }
        }

        // Starts the first load last, after all views and listeners are in place.
        beginLoad()
        return this
    }

    private fun onLoadMoreEnd(response: StatefulResponse3<out ListResponse<dataModel>>, data: ListResponse<dataModel>?){
        when(response){
            is StatefulResponse3.Remote<out ListResponse<dataModel>>-> { // Remote Response Result

                // Status below OK (or no status) stops the footer entirely. Status above OK shows
                // a retry footer through setNoMore. Both paths return before onLoadingMore, so
                // that hook never sees these responses.
                if(data?.status == null || data.status.statusCode.value < Constant.StatusCode.OK.value){
                    Toasty.error(listenerActivity, data?.status?.message?: "حصل خطأ").show() // Error Encountered!
                    stopMore() // Stop load
                    loadingMore = false
                    return

                }else if(data.status.statusCode.value > Constant.StatusCode.OK.value){
                    Toasty.error(listenerActivity, data.status.message?: "حصل خطأ").show() // Error Encountered!
                    loadingMore = false
                    setNoMore()
                    return

                }else {
                    if (data.items.isNullOrEmpty()) // If Remote-data is Null or Empty
                        stopMore()
                    else {
                        adapter.addAll(data.items) // Add New Remote-data
                        setMore() // Add Spinner Animation at End of List
                        // Refreshes the last row so the footer set just above is redrawn.
                        if (adapter.count > 0)
                            adapter.notifyItemChanged(adapter.count - 1) // Safely Notify Adapter as List changed
                    }
                    // Empty means load end
                    if(adapter.count == 0) {
                        recyclerView.showEmpty()
                        emptyView.playAnimation() // Begin Animation Empty
                    }
                    loadingMore = false
                    // The cursor advances only after a successful page, so a failed page is
                    // requested again on retry.
                    managePageId(data)
                }
            }

            is StatefulResponse3.Error<out ListResponse<dataModel>>->{ // Faced Error Response Result
                errorMessage = data?.status?.message?: ""
                // Pauses the footer instead of stopping it, so more loading can resume later.
                adapter.pauseMore()
                loadingMore = false
            }
            else-> {} // Models Load Ignore
        }

        onLoadingMore(response, data)
    }
    private fun onLoadEnd(response: StatefulResponse3<out ListResponse<dataModel>>, data: ListResponse<dataModel>?){

        when(response){
            is StatefulResponse3.Remote<out ListResponse<dataModel>>-> { // Remote Response Result
                if(hasSwipeToRefresh)
                    showRefreshing(false) // Hide Refresher if Exists
                if(hasProgressView())
                    recyclerView.showRecycler() // Show Loaded List

                // Anything other than exactly OK is treated as a failure. The early return skips
                // managePageId and the onLoading hook.
                if(data?.status?.statusCode == null || data.status.statusCode != Constant.StatusCode.OK){ // Faced Error, refresh loading failed
                    Toasty.error(listenerActivity, data?.status?.message?: "حصل خطأ").show()
                    recyclerView.showError() // Show Error layout
                    errorView.playAnimation()
                    errorView.setText(data?.status?.message)
                    return

                }else {
                    if (data.items.isNullOrEmpty()){ // List is Empty
                        stopMore() // Make More Disabled for List
                        recyclerView.showEmpty() // Show Empty layout
                        emptyView.playAnimation()
                    }else{ // Returned not Empty Data
                        // Clearing first makes a reload replace the list rather than append to it.
                        adapter.clear() // Clear All Previous Data
                        adapter.addAll(data.items) // Add Data
                        setMore() // Show More as New data Arrived!
                    }
                    managePageId(data) // Prepare Id for Endless Load
                }
            }

            is StatefulResponse3.Local<out ListResponse<dataModel>>->{ // From Cache
                // Cached items are shown immediately and may be replaced by the remote result that
                // follows.
                if (!data?.items.isNullOrEmpty()){
                    adapter.clear()
                    adapter.addAll(data.items)
                    recyclerView.showRecycler()
                }
            }

            StatefulResponse3.Loading->{ // Waiting Response
                // An empty list gets the full-screen progress. A populated list stays visible and
                // only shows the refresh or progress indicator.
                if(adapter.count<=0) // Begin Loading Progress
                    recyclerView.showProgress()
                else{ // Another Progress begins!
                    if(hasSwipeToRefresh)
                        showRefreshing(true)
                    if(hasProgressView())
                        recyclerView.showProgress()
                }
            }

            is StatefulResponse3.Error<out ListResponse<dataModel>>->{ // Faced Error Response Result

                if(hasSwipeToRefresh)
                    showRefreshing(false) // Hide Refresher if Exists

                if(hasProgressView())
                    recyclerView.showRecycler() // Show Loaded List

                Toasty.error(listenerActivity, "حدث خطأ في تحميل البيانات, تحقق من الاتصال بالانترنت").show()

                // On a failed load, items carried by the error response replace the list. The
                // error layout appears only if nothing is shown at all.
                if(!data?.items.isNullOrEmpty()) { // Some Data Already Loaded
                    adapter.clear()
                    adapter.addAll(data.items)
                    recyclerView.showRecycler() // Show Loaded List
                }
                else if(adapter.allData.isEmpty()) {// List is Empty
                    recyclerView.showError() // Show Error layout
                }
            }

            else-> {}
        }
        onLoading(response, data)
    }

    private fun onRefreshEnd(response: StatefulResponse3<out ListResponse<dataModel>>, data: ListResponse<dataModel>?){
        when(response){

            is StatefulResponse3.Remote<out ListResponse<dataModel>>-> { // Remote Response Result
                if(hasSwipeToRefresh)
                    showRefreshing(false) // Hide Refresher if Exists
                if(hasProgressView())
                    recyclerView.showRecycler() // Show Loaded List

                // Same failure rule as onLoadEnd: only exactly OK counts as success, and the hook
                // is skipped.
                if(data?.status?.statusCode == null || data.status.statusCode != Constant.StatusCode.OK){ // Faced Error, refresh loading failed
                    Toasty.error(listenerActivity, data?.status?.message?: "حصل خطأ").show()
                    recyclerView.showError() // Show Error layout
                    errorView.playAnimation()
                    errorView.setText(data?.status?.message)
                    return

                }else {
                    if (data.items.isNullOrEmpty()){ // List is Empty
                        stopMore() // Make More Disabled for List
                        recyclerView.showEmpty() // Show Empty layout
                        emptyView.playAnimation()
                    }else{ // Returned not Empty Data
                        adapter.clear() // Clear All Previous Data
                        adapter.addAll(data.items) // Add Data
                        setMore() // Show More as New data Arrived!
                    }
                    resetPage()
                    managePageId(data) // Prepare Id for Endless Load
                }
            }

            is StatefulResponse3.Local<out ListResponse<dataModel>>->{ // From Cache
                // During a refresh the cache only fills an empty list, so it never overwrites data
                // already on screen.
                if(!data?.items.isNullOrEmpty() && adapter.count == 0) {
                    adapter.clear()
                    adapter.addAll(data.items)
                }

            }

            StatefulResponse3.Loading->{ // Waiting Response
                if(hasSwipeToRefresh)// Begin Refresh Progress
                    showRefreshing(true)
                if(hasProgressView())
                    recyclerView.showProgress() // Begin Progress
            }

            is StatefulResponse3.Error<out ListResponse<dataModel>>->{ // Faced Error Response Result

                if(hasSwipeToRefresh)
                    showRefreshing(false) // Hide Refresher if Exists

                if(hasProgressView())
                    recyclerView.showRecycler() // Show Loaded List

                Toasty.error(listenerActivity, "حدث خطأ في تحميل البيانات, تحقق من الاتصال بالانترنت").show()

                // A failed refresh keeps whatever is already shown. Only an empty list falls back
                // to items from the error response, and then load-more is stopped.
                if(adapter.count != 0)
                    return
                if(!data?.items.isNullOrEmpty() && adapter.count <= 0) { // Some Data Already Loaded
                    adapter.clear()
                    adapter.addAll(data.items)
                }
                stopMore()
            }
            else-> {}
        }
        onRefreshing(response, data)
    }

    /*def*/
    fun resetPage(): Long =
        if (paginationType == PaginationType.INCREMENT){
            // INCREMENT pages start at 1 and LAST_ID starts at 0. The value is both stored and
            // returned so that load receives it directly.
            page = 1
            1
        }else{
            page = 0
            0
        }

    fun setRefreshListener(function: () -> Unit){
        recyclerView.setRefreshListener {
            function()
        }
    }
    fun showRefreshing(refreshing: Boolean){
        recyclerView.setRefreshing(refreshing)
    }

    fun onLoading(state: StatefulResponse3<out ListResponse<dataModel>>, response: ListResponse<dataModel>?) {}
    fun onLoadingMore(state: StatefulResponse3<out ListResponse<dataModel>>, response: ListResponse<dataModel>?) {}
    fun onRefreshing(state: StatefulResponse3<out ListResponse<dataModel>>, response: ListResponse<dataModel>?) {}

    fun managePageId(response: ListResponse<dataModel>?){
        // With load-more disabled the page never advances, and the footer helpers below do
        // nothing.
        if(!loadMoreAvailable())
            return
        if (paginationType == PaginationType.INCREMENT)
            // INCREMENT mode: after the first load with page 1, page becomes 2, so the next
            // loadMore requests page 2.
            page++
        else
            if (!response?.items.isNullOrEmpty()){
                // LAST_ID mode: the cursor becomes the id of the last item received. Items must be
                // BaseModel or the cast throws. An empty response leaves page unchanged.
                val last = response!!.items[response.items.lastIndex]
                page = (last as BaseModel).id
            }
    }

    fun stopMore(){
        if (loadMoreAvailable())
            // tryCatch(false) swallows any exception thrown by adapter.stopMore.
            tryCatch(false) {adapter.stopMore() }
    }

    private fun setNoMore(){
        if(!loadMoreAvailable())
            return
        // The error footer retries the next page when tapped.
        adapter.setNoMore(R.layout.error_layout, object: RecyclerAdapter.OnNoMoreListener {
            override fun onNoMoreShow() {
                doNothing()
            }
            override fun onNoMoreClick() {
                beginLoadMore()
            }
        })
    }

    private fun setMore(){
        if(!loadMoreAvailable())
            return
        adapter.setMore(R.layout.st_list_progress, object: RecyclerAdapter.OnMoreListener {
            // The spinner footer coming into view is what triggers the next page load.
            override fun onMoreShow() {
                beginLoadMore()
            }

            override fun onMoreClick() {
                doNothing()
            }

        })
    }

}

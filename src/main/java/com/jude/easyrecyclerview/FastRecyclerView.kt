/*
 * Wraps a RecyclerView in a swipe-to-refresh root with separate progress, empty and error
 * containers, and switches which one is visible through the show methods. Construction reads the
 * XML attributes into fields and then inflates the layout, which uses them, and installs a
 * RecyclerArrayAdapter. That adapter builds each view holder from two maps keyed by a view-type
 * key, one to a layout id and one to a Bind. The key comes from a model property, from a position
 * lambda, or defaults to 0. The maps are read every time a holder is created, so setItemRes and
 * linkView need to run before items are first displayed.
 */
package com.jude.easyrecyclerview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.databinding.LayoutProgressRecyclerviewBinding
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout
import kotlin.Pair
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

open class FastRecyclerView : FrameLayout {
    /**
     * View-type key to item layout id; setItemRes(Int) stores under key 0, which is the key used
     * when no type selector is set.
     */
    private val listOfItemViewId = mutableMapOf<Any, Int>()
    /**
     * View-type key to the binder that builds the view binding and fills it; linkView(bind) stores
     * under key 0.
     */
    private val listSetData: MutableMap<Any, Bind<Any, Any>> = mutableMapOf()
    private var onRetryClickListener: OnClickListener? = null
    private var mProgressId: Int = 0
    private var mEmptyId: Int = 0
    private var mErrorId: Int = 0
    private var mClipToPadding: Boolean = false
    private var mPadding: Int = 0
    private var mPaddingTop: Int = 0
    private var mPaddingBottom: Int = 0
    private var mPaddingLeft: Int = 0
    private var mPaddingRight: Int = 0
    private var mScrollbar: Int = 0
    private var mNestedScroll: Boolean = false
    private var mScrollbarStyle: Int = 0
    private var mRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * Single listener from the deprecated setter, called alongside every listener in the list
     * below.
     */
    private var mExternalOnScrollListener: OnScrollListener? = null
    private val mExternalOnScrollListenerList = arrayListOf<OnScrollListener>()
    /**
     * Registered once on the RecyclerView; it forwards each scroll callback to the external
     * listeners above.
     */
    private lateinit var mInternalOnScrollListener: OnScrollListener
    var mLayoutManagerIndex: Int = 0
    var mSpanCount: Int = 0
    private var mOrientation: Int = 0
    var mDirection: Int = 0
    lateinit var binding : LayoutProgressRecyclerviewBinding
    private var mReverseLayout: Boolean = false
    private var testItemId = 0
    private var testItemCount = 0
    companion object {
        const val HORIZONTAL = OrientationHelper.HORIZONTAL
        const val VERTICAL = OrientationHelper.VERTICAL
        const val DEFAULT_ORIENTATION = VERTICAL

        const val TAG = "FastRecyclerView"
        @JvmField
        var DEBUG = true
        private fun log(content: String) {
            if (DEBUG) Log.i(TAG, content)
        }

        /**
         * Pairs a fill action, run with the view binding as receiver and given the item, its
         * position and the full data list, with a factory that builds that binding from an
         * inflated item view.
         */
        data class Bind<binding, Data>(
            val action:  binding.(Data, Int, List<Data>) -> Unit , val viewBinding: (View) -> binding
        )

        /**
         * Builds the key-value pairs passed to setItemRes and linkView, e.g. "a" link R.layout.x.
         */
        inline infix fun <A, B> A.link(that: B): Pair<A, B> = Pair(this, that)

        /**
         * Called on a binding factory, so a factory followed by setData and a lambda yields a
         * Bind.
         */
        infix fun <binding, Data> ((View) -> binding).setData(
            that: binding.(Data, Int, List<Data>) -> Unit
        ): Bind<binding, Data> = Bind(that, this)
    }

    val allData: List<Any> get() = getAdapter().allData

    fun getRecyclerView(): RecyclerView = binding.list
    fun getSwipeToRefresh(): SwipeRefreshLayout = binding.root
    /**
     * Casts the list's adapter, so this fails if the adapter is null or is not a
     * RecyclerArrayAdapter.
     */
    fun getAdapter(): RecyclerArrayAdapter<Any> = (binding.list.adapter) as RecyclerArrayAdapter<Any>
    /**
     * Each container holds at most the one child put there by the setters, so child 0 is the
     * current view.
     */
    fun getErrorView(): View? = if (binding.error.childCount > 0) {
        binding.error.getChildAt(0)
    } else {
        null
    }

    fun setErrorView(errorView: View) {
        binding.error.removeAllViews()
        binding.error.addView(errorView)
    }

    fun getProgressView(): View? =
        if (binding.progress.childCount > 0) {
            binding.progress.getChildAt(0)
        } else {
            null
        }

    fun setProgressView(progressView: View) {
        binding.progress.removeAllViews()
        binding.progress.addView(progressView)
    }

    fun getLayoutManager() = binding.list.layoutManager
    fun setLayoutManager(manager: RecyclerView.LayoutManager?) {
        binding.list.layoutManager = manager
    }

    fun getEmptyView(): View? = if (binding.empty.childCount > 0) binding.empty.getChildAt(0) else null

    fun setEmptyView(emptyView: View) {
        binding.empty.removeAllViews()
        binding.empty.addView(emptyView)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Runs before initView, which reads every field set here.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FastRecyclerView)
        try {
            mClipToPadding = typedArray.getBoolean(R.styleable.FastRecyclerView_recyclerClipToPaddings, false)
            mNestedScroll = typedArray.getBoolean(R.styleable.FastRecyclerView_recyclerNestedScrolls, true)
            // -1 means no layout manager is created here; see createLayoutManager.
            mLayoutManagerIndex = typedArray.getInt(R.styleable.FastRecyclerView_setLayoutManagers, -1)
            mOrientation = typedArray.getInt(R.styleable.FastRecyclerView_orientations, DEFAULT_ORIENTATION)
            mSpanCount = typedArray.getInt(R.styleable.FastRecyclerView_spanCounts, 0)
            mDirection = typedArray.getInt(R.styleable.FastRecyclerView_direction, 0)
            mReverseLayout = typedArray.getBoolean(R.styleable.FastRecyclerView_reverseLayouts, false)
            // -1 is a sentinel: it keeps the four per-side paddings, and any other value is
            // applied to all sides.
            mPadding = typedArray.getDimension(R.styleable.FastRecyclerView_recyclerPaddings, -1.0f).toInt()
            mPaddingTop = typedArray.getDimension(R.styleable.FastRecyclerView_recyclerPaddingTops, 0.0f).toInt()
            mPaddingBottom = typedArray.getDimension(R.styleable.FastRecyclerView_recyclerPaddingBottoms, 0.0f).toInt()
            mPaddingLeft = typedArray.getDimension(R.styleable.FastRecyclerView_recyclerPaddingLefts, 0.0f).toInt()
            mPaddingRight = typedArray.getDimension(R.styleable.FastRecyclerView_recyclerPaddingRights, 0.0f).toInt()
            // -1 for either scrollbar value leaves the RecyclerView's scrollbar setting unchanged.
            mScrollbarStyle = typedArray.getInteger(R.styleable.FastRecyclerView_scrollbarStyles, -1)
            mScrollbar = typedArray.getInteger(R.styleable.FastRecyclerView_scrollbarss, -1)
            mEmptyId = typedArray.getResourceId(R.styleable.FastRecyclerView_layout_emptys, 0)
            mProgressId = typedArray.getResourceId(R.styleable.FastRecyclerView_layout_progresss, 0)
            mErrorId = typedArray.getResourceId(R.styleable.FastRecyclerView_layout_errors, 0)
            // testItemId falls back to the library's default item layout, while defaultItem reads
            // the same attribute but falls back to 0.
            testItemId = typedArray.getResourceId(R.styleable.FastRecyclerView_testItem, R.layout.default_item)
            defaultItem = typedArray.getResourceId(R.styleable.FastRecyclerView_testItem, 0)
            testItemCount = typedArray.getInteger(R.styleable.FastRecyclerView_testItemCount, 3)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Layout used when a view type has no entry in listOfItemViewId and that map is empty.
     */
    private var defaultItem: Int = 0

    /**
     * In the layout editor this shows sample rows: five strings when testItemId is the default
     * item layout, otherwise testItemCount empty rows using that layout. At run time it installs
     * the real adapter described below.
     */
    private fun editingMode() {
        // create default for test in design

        if(this.isInEditMode&&this.testItemId!=0){
            binding.list.setBackgroundResource(R.color.white_50)
            if(this.testItemId==R.layout.default_item){
                setAdapter(object : RecyclerArrayAdapter<String>(context,
                    arrayListOf( "test_1","test_2","test_3","test_4","test_5")){
                    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
                        val itemView = LayoutInflater.from(context).inflate(testItemId, parent, false)
                        return object : BaseViewHolder<String>(itemView) {
                            override fun setData(data: String) {
                                (this.itemView as TextView).text = data
                            }
                        }
                    }
                })
            }else{
                // The array holds only nulls, so rows show the layout as inflated and no data is
                // bound.
                setAdapter(object : RecyclerArrayAdapter<Any>(context, arrayOfNulls<Any>(testItemCount)){
                    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
                        val itemView = LayoutInflater.from(context).inflate(testItemId, parent, false)
                        return object : BaseViewHolder<Any>(itemView) {
                        }
                    }
                })
            }
        }else{
            setAdapter(object : RecyclerArrayAdapter<Any>(context) {

                // Delegates to getViewTypeFromProperty, so the same rules decide the type for
                // every item.
                override fun getViewType(position: Int): Int{
                        return getViewTypeFromProperty(position)
                }

                override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {

                    // With a property selector the adapter's view type is an index into the cached
                    // distinct values, so it is mapped back to the value. Otherwise the int itself
                    // is the key. Example: types ["a","b"] and viewType 1 give key "b".
                    val type = if (getListViewTypes().isEmpty()) viewType else getListViewTypes()[viewType]

                    // A missing key falls back to the first entry put in the map, since
                    // mutableMapOf keeps insertion order, and then to defaultItem.
                    val itemLayout = (if (listOfItemViewId.containsKey(type)) {
                        listOfItemViewId[type]
                    } else if (listOfItemViewId.isNotEmpty()) {
                        listOfItemViewId.toList().first().second
                    } else {
                        null
                    }) ?: defaultItem
                    // The action and the binding factory use the same fallback, so they come from
                    // the same Bind. With no binder, the empty action below is never reached
                    // because creation throws.
                    @Suppress("LocalVariableName") val setData = (if (listSetData.containsKey(type)) {
                        listSetData[type]?.action
                    } else if (listSetData.isNotEmpty()) {
                        listSetData.toList().first().second.action
                    } else {
                        null
                    }) ?: { _, _, _ -> }
                    val viewBinding = (if (listSetData.containsKey(type)) {
                        listSetData[type]?.viewBinding
                    } else if (listSetData.isNotEmpty()) {
                        listSetData.toList().first().second.viewBinding
                    } else {
                      null
                    })
                    val itemView = LayoutInflater.from(context).inflate(itemLayout,parent,false)
                    return if(viewBinding!=null){
                        // The binding object is built once per holder and reused on every rebind.
                        ViewHolder(itemView, setData, viewBinding.invoke(itemView)   ?: throw Exception("view binding not recognize"))
                    }else{
                        throw Exception("view binding not recognize")
                    }

                }
            })
        }
    }
    /**
     * Holds the binding created at inflation and runs the Bind action each time the adapter binds
     * data.
     */
    inner class ViewHolder(
        view: View, private val setDataAction:  (Any, Any, Int, List<Any>) -> Unit, private val binding: Any
    ): BaseViewHolder<Any>(view) {
        override fun setData(data: Any) {
            // A negative dataPosition skips the action, so it is only called with a real index
            // into allData.
            if(dataPosition>=0) {
                setDataAction(binding, data, dataPosition, allData)
            }
        }
    }


    /**
     * Clearing the cache makes getListViewTypes rescan all data, including this item, on the next
     * lookup.
     */
    fun setData(data: Any): FastRecyclerView {
        getListViewTypes().clear()
        getAdapter().add(data)
        return this@FastRecyclerView
    }
    fun setData(data: List<Any>): FastRecyclerView {
        getListViewTypes().clear()
        getAdapter().addAll(
            data
        )
        return this@FastRecyclerView
    }
    fun clearData(): FastRecyclerView {
        getAdapter().clear()
        return this@FastRecyclerView
    }


    /**
     * Later pairs with an existing key replace the earlier layout.
     */
    fun setItemRes(vararg res: Pair<Any, Int>): FastRecyclerView {
        this.listOfItemViewId.putAll(res)
        return this@FastRecyclerView
    } fun setItemRes(res: Int): FastRecyclerView {
        this.listOfItemViewId.put(0,res)
        return this@FastRecyclerView
    }
    fun <VB,dataModel> linkView(vararg list: Pair<Any, Bind<VB,dataModel>>): FastRecyclerView {
        // The cast erases the generic types; a binder whose types don't match the real items fails
        // only when its action runs.
        @Suppress("UNCHECKED_CAST") this.listSetData.putAll(list as Array<out Pair<Any, Bind<Any,Any>>>)
        return this@FastRecyclerView
    } fun <VB,dataModel> linkView(bind :Bind<VB,dataModel>): FastRecyclerView {
        @Suppress("UNCHECKED_CAST")
        this.listSetData.put(0, bind as Bind<Any,Any>)
        return this@FastRecyclerView
    }
    /**
     * Only its name is used; the matching member is looked up on each item's own class.
     */
    private var viewTypeProperty: KProperty<*>? = null
    fun setViewTypeProperty(modelParamName : KProperty<*>): FastRecyclerView {
        this.viewTypeProperty = modelParamName
        return this@FastRecyclerView
    }

    /**
     * Consulted only when no property is set; it maps a position straight to the key used in both
     * maps.
     */
    private var viewTypeAction1: ((position:Int) -> Int)? = null
    fun setViewTypeAction(action: (position:Int) -> Int): FastRecyclerView {
        this.viewTypeAction1 = action
        return this@FastRecyclerView
    }

    /**
     * Consulted only when neither the property nor the position lambda is set; it also receives
     * the adapter's full data list.
     */
    private var viewTypeAction2 : ((position:Int, data: List<Any>) -> Int)? = null
    fun <A> setViewTypeActionWithData(action: (position:Int, Data : List<A>) -> Int): FastRecyclerView {
        @Suppress("UNCHECKED_CAST")
        this.viewTypeAction2 = action as ((position: Int, data: List<Any>) -> Int)
        return this@FastRecyclerView
    }
    private val listViewTypes:MutableList<Any> = mutableListOf()
    @Suppress("SpellCheckingInspection")
    private fun getListViewTypes() : MutableList<Any>{
        // Distinct property values are cached in first-seen order, since mutableSetOf keeps
        // insertion order; setData and addItem clear the cache. Example: values "a","b","a","c"
        // give ["a","b","c"].
        if(listViewTypes.isEmpty()){
            if(this.viewTypeProperty!=null){
                val types = mutableSetOf<Any>()
                allData.forEach {
                    // Reflection finds the first member whose name matches; an item without such a
                    // member throws NoSuchElementException.
                    val property = it::class.members.first { f-> f.name==this.viewTypeProperty?.name }
                    @Suppress("UNCHECKED_CAST") val value = (property as (KProperty1<Any, *>)).get(it) as Any
                    types.add(value)
                }
                listViewTypes.addAll(types)
            }else{
                // Without a property selector a new empty list is returned each time, so clear and
                // add calls on the result change nothing.
                return mutableListOf()
            }
        }
        return listViewTypes
    }
    @Suppress("SpellCheckingInspection")
    fun getViewTypeFromProperty(position: Int):Int{
        if(this.viewTypeProperty!=null){
            val item = allData[position]
            val property = item::class.members.first { f-> f.name==this.viewTypeProperty?.name }
            @Suppress("UNCHECKED_CAST")
            (property as (KProperty1<Any, *>)).get(item) ?: throw Exception(" the property not valid ")

            // Example: cached ["a","b","c"] and an item whose value is "c" gives 2. A value not
            // found gives -1, which the next line turns into 0.
            val viewType = getListViewTypes().indexOf(property.get(item) as Any)
            return if(viewType>0) viewType else 0
        }
        if(this.viewTypeAction1!=null){
            return this.viewTypeAction1!!(position)

        }else if(this.viewTypeAction2!=null){
            return this.viewTypeAction2!!(position, getAdapter().allData)
        }else{
           return 0
        }
    }

    constructor(context: Context) : super(context) {
        initAttrs(null)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
        initView()
    }

    private fun initView() =
        LayoutInflater.from(context).inflate(R.layout.layout_progress_recyclerview, this).findViewById<View>(R.id.ptr_layout).let { binding = LayoutProgressRecyclerviewBinding.bind(it);binding }.apply {
            root.isEnabled = false
            if (mProgressId != 0) {
                LayoutInflater.from(context).inflate(mProgressId, progress as ViewGroup)
            }
            if (mEmptyId != 0) {
                LayoutInflater.from(context).inflate(mEmptyId, empty as ViewGroup)
            }
            if (mErrorId != 0) {
                LayoutInflater.from(context).inflate(mErrorId, error as ViewGroup)
            }
            // The adapter is installed last, after the containers are filled, so showRecycler in
            // setAdapter acts on finished views.
            initRecyclerView()
            editingMode()
        }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the swipe root instead of FrameLayout's own dispatch, so children of
        // this view outside that root get no touches.
        return binding.root.dispatchTouchEvent(event)
    }

    private fun initRecyclerView() {
        // Inside this block calls such as setPadding and addOnScrollListener resolve to the
        // RecyclerView, not to this FrameLayout.
        binding.list.apply {

        // With no item animator, adapter changes are redrawn without animation.
        itemAnimator = null
        setHasFixedSize(true)
        setClipToPadding(mClipToPadding)
        ViewCompat.setNestedScrollingEnabled(this, mNestedScroll)

        createLayoutManager(mLayoutManagerIndex)

        mInternalOnScrollListener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The deprecated single listener runs before the listeners added through
                // addOnScrollListener.
                mExternalOnScrollListener?.onScrolled(recyclerView, dx, dy)
                mExternalOnScrollListenerList.forEach { it.onScrolled(recyclerView, dx, dy) }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mExternalOnScrollListener?.onScrollStateChanged(recyclerView, newState)
                mExternalOnScrollListenerList.forEach { it.onScrollStateChanged(recyclerView, newState) }
            }
        }
        addOnScrollListener(mInternalOnScrollListener)

        if (mPadding == -1) {
            setPadding(mPaddingLeft, mPaddingTop,
                mPaddingRight, mPaddingBottom)
        } else {
            setPadding(mPadding, mPadding, mPadding, mPadding)
        }
        if (mScrollbarStyle != -1) {
            scrollBarStyle = mScrollbarStyle
        }
        // 0: hide vertical, 1: hide horizontal, 2: hide both
        when (mScrollbar) {
            2 -> {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }
            1 -> isHorizontalScrollBarEnabled = false
            0 -> isVerticalScrollBarEnabled = false
        }
        }
    }

    /**
     * This and the next overrides send the setting to the inner RecyclerView; the FrameLayout
     * itself is left unchanged.
     */
    override fun setClipToPadding(isClip: Boolean) {
        binding.list.clipToPadding = isClip
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        binding.list.isVerticalScrollBarEnabled = verticalScrollBarEnabled
    }

    override fun setHorizontalScrollBarEnabled(horizontalScrollBarEnabled: Boolean) {
        binding.list.isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
    }

    override fun setOnTouchListener(l: OnTouchListener) {
        binding.list.setOnTouchListener(l)
    }

    /**
     * The stored values are also what mPadding == -1 relies on in initRecyclerView.
     */
    fun setRecyclerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mPaddingLeft = left
        mPaddingTop = top
        mPaddingRight = right
        mPaddingBottom = bottom
        binding.list.setPadding(
            mPaddingLeft,
            mPaddingTop,
            mPaddingRight,
            mPaddingBottom
        )
    }

    /**
     * Replaces the container's content with a view inflated from the layout id; the same applies
     * to the progress and error versions.
     */
    fun setEmptyView(id: Int) {
        binding.empty.removeAllViews()
        LayoutInflater.from(context).inflate(id, binding.empty as ViewGroup)
    }

    fun setProgressView(id: Int) {
        binding.progress.removeAllViews()
        LayoutInflater.from(context).inflate(id, binding.progress as ViewGroup)
    }

    fun setErrorView(id: Int) {
        binding.error.removeAllViews()
        LayoutInflater.from(context).inflate(id, binding.error as ViewGroup)
    }

    fun scrollToPosition(lastPosition: Int) {
        binding.list.scrollToPosition(lastPosition)
    }

    private fun createLayoutManager(layoutMangerIndex: Int) {
        // -1: keep current, 0: linear, 1: grid, anything else: default linear
        when(layoutMangerIndex) {
            -1 -> {}
            0 ->
                binding.list.layoutManager = LinearLayoutManager(context, mOrientation, mReverseLayout)
            1 -> setLayoutManager(createGridLayoutManager())
            else -> binding.list.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun createGridLayoutManager() =
        object : GridLayoutManager(context, mSpanCount, mOrientation, mReverseLayout) {
            // Layout direction comes from the direction attribute, read when this manager is
            // created.
            override fun getLayoutDirection() = mDirection
        }

    /**
     * Each call registers another FastDataObserver on the given adapter, then shows the list
     * whatever its item count.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.list.adapter = adapter
        adapter.registerAdapterDataObserver(FastDataObserver(this))
        this.showRecycler()
    }

    /**
     * Shows the progress view while the adapter is empty; a RecyclerArrayAdapter is measured by
     * count, any other adapter by itemCount.
     */
    fun setAdapterWithProgress(adapter: RecyclerView.Adapter<*>) {
        binding.list.adapter = adapter
        adapter.registerAdapterDataObserver(FastDataObserver(this))
        if (adapter is RecyclerArrayAdapter<*>) {
            if (adapter.count == 0) {
                this.showProgress()
            } else {
                this.showRecycler()
            }
        } else {
            if (adapter.itemCount == 0) {
                this.showProgress()
            } else {
                this.showRecycler()
            }
        }
    }

    fun removeAdapter() {
        binding.list.adapter = null
    }

    fun removeItem(position: Int) {
        getAdapter().remove(position)
    }


    /**
     * Without this, a new value could shift the indexes of existing types. Example: known
     * ["a","c"], inserting "b" at 0 rescans to ["b","a","c"], removing the known values leaves
     * ["b"], and prepending them gives ["a","c","b"].
     */
    fun addItem(item: Any, position: Int) {
        // Values already cached keep their view types; a new value gets the next one.
        val known = getListViewTypes().toList()
        getListViewTypes().clear()
        getAdapter().insert(item, position)
        getListViewTypes().let { it.removeAll(known); it.addAll(0, known) }
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its size while another state is
     * shown; any running refresh spinner is stopped.
     */
    private fun hideAll() {
        binding.empty.visibility = View.GONE
        binding.progress.clearAnimation()
        binding.progress.visibility = View.GONE
        binding.error.visibility = View.GONE
        binding.root.isRefreshing = false
        binding.list.visibility = View.INVISIBLE
    }

    fun showError() {
        log("showError")
        // Without an error view this falls back to the list; showEmpty and showProgress do the
        // same with their containers.
        if (binding.error.childCount > 0) {
            hideAll()
            binding.error.visibility = View.VISIBLE
        } else {
            this.showRecycler()
        }
    }

    fun showEmpty() {
        log("showEmpty")
        if (binding.empty.childCount > 0) {
            hideAll()
            binding.empty.visibility = View.VISIBLE
        } else {
            this.showRecycler()
        }
    }

    fun showProgress() {
        log("showProgress")
        if (binding.progress.childCount > 0) {
            hideAll()
            binding.progress.visibility = View.VISIBLE
        } else {
            this.showRecycler()
        }
    }

    fun showRecycler() {
        log("showRecycler")
        hideAll()
        binding.list.visibility = View.VISIBLE
    }

    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        // Swipe refresh is enabled only while a listener is set, so the gesture never fires
        // without a callback.
        if (listener == null) {
            binding.root.isEnabled = false
            binding.root.setOnRefreshListener(null)
            mRefreshListener = null
        } else {
            binding.root.isEnabled = true
            binding.root.setOnRefreshListener(listener)
            mRefreshListener = listener
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        // Posted to the swipe root's queue so the change is applied from the UI thread after
        // pending layout.
        binding.root.post { binding.root.isRefreshing = isRefreshing }
    }

    fun setRefreshing(isRefreshing: Boolean, isCallbackListener: Boolean) {
        binding.root.post {
            binding.root.isRefreshing = isRefreshing
            // The stored listener is called only when refreshing is switched on and the caller
            // asks for it, as if the user had swiped.
            if (isRefreshing && isCallbackListener) {
                mRefreshListener?.onRefresh()
            }
        }
    }

    fun setRefreshingColorResources(vararg colRes: Int) {
        binding.root.setColorSchemeResources(*colRes)
    }

    fun setRefreshingColor(vararg col: Int) {
        binding.root.setColorSchemeColors(*col)
    }

    @Deprecated("Use {@link #addOnScrollListener(RecyclerView.OnScrollListener)} instead.")
    fun setOnScrollListener(listener: OnScrollListener?) {
        mExternalOnScrollListener = listener
    }

    fun addOnScrollListener(listener: OnScrollListener) {
        // Listeners added here receive callbacks through the internal listener.
        mExternalOnScrollListenerList.add(listener)
    }

    fun removeOnScrollListener(listener: OnScrollListener) {
        mExternalOnScrollListenerList.remove(listener)
    }

    fun removeAllOnScrollListeners() {
        mExternalOnScrollListenerList.clear()
    }

    fun addOnItemTouchListener(listener: RecyclerView.OnItemTouchListener?) {
        // Passing null throws on the !! here; the same holds for the other touch listener and
        // decoration methods.
        binding.list.addOnItemTouchListener(listener!!)
    }

    fun removeOnItemTouchListener(listener: RecyclerView.OnItemTouchListener?) {
        binding.list.removeOnItemTouchListener(listener!!)
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
        binding.list.itemAnimator = animator
    }

    fun addItemDecoration(decor: ItemDecoration?) {
        binding.list.addItemDecoration(decor!!)
    }

    fun addItemDecoration(decor: ItemDecoration?, index: Int) {
        binding.list.addItemDecoration(decor!!, index)
    }

    fun removeItemDecoration(decor: ItemDecoration?) {
        binding.list.removeItemDecoration(decor!!)
    }
    fun setOnRetryClickListener(listener: OnClickListener?) {
        onRetryClickListener = listener
        // Clicks land on the whole error container, not just on its child view.
        binding.error.setOnClickListener(listener)
    }

}

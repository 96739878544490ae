/*
 * Shows the pages of one lecture, split by their category number (1 to 6) into six grids, and lets
 * staff add, edit, reorder and delete them. refresh() observes viewModel.load(); each result fills
 * the six adapters through setValues and wires taps to the edit callback through setCLick. Each
 * grid ends in an add-page footer that opens a bottom sheet for choosing a page type. Dragging a
 * page swaps that footer for a delete target; on release the drag helper calls onDrop, which
 * either deletes the page or sends the new order to the view model. An ItemAddedEvent on the event
 * bus reloads everything.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.yarolegovich.lovelydialog.LovelyProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeListLecturePageBinding
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturePagesViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt injects this fragment; the class extends the Hilt base, which in turn extends BaseFragment
 * as named in the annotation, so staffCallbacks, mainCallbacks and baseViewModel come from there.
 */
@AndroidEntryPoint(BaseFragment::class)
class TeAddLecturePageFragment : Hilt_TeAddLecturePageFragment() {

    /**
     * Scoped to this fragment; it supplies the lecture load, the reorder and delete calls, and the
     * class and title shown in the app bar.
     */
    val viewModel: LecturePagesViewModel by viewModels()

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * The layout's root must be a SwipeRefreshLayout or the cast throws; the six grids are looked
     * up from it and set up identically.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        swipeRefreshLayout = inflater.inflate(R.layout.te_fragment_lecture_pages, container, false) as SwipeRefreshLayout
        list1 = swipeRefreshLayout.findViewById(R.id.list1)
        list2 = swipeRefreshLayout.findViewById(R.id.list2)
        list3 = swipeRefreshLayout.findViewById(R.id.list3)
        list4 = swipeRefreshLayout.findViewById(R.id.list4)
        list5 = swipeRefreshLayout.findViewById(R.id.list5)
        list6 = swipeRefreshLayout.findViewById(R.id.list6)
        list1.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        list2.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        list3.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        list4.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        list5.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        list6.layoutManager = gridLayoutManager(requireContext(),5,false,true)
        // Nested scrolling is turned off on each grid so it does not handle nested scroll events
        // itself.
        ViewCompat.setNestedScrollingEnabled(list1,false)
        ViewCompat.setNestedScrollingEnabled(list2,false)
        ViewCompat.setNestedScrollingEnabled(list3,false)
        ViewCompat.setNestedScrollingEnabled(list4,false)
        ViewCompat.setNestedScrollingEnabled(list5,false)
        ViewCompat.setNestedScrollingEnabled(list6,false)
        // A divider with color 0 and an 8dp height, which leaves a transparent 8dp gap between
        // items.
        list1.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        list2.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        list3.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        list4.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        list5.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        list6.addItemDecoration(DividerDecoration(0,JavaUnits.dp2px(requireContext(),8)))
        return swipeRefreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each adapter carries its category number; swapPages later sends that number to the view
        // model with the new order.
        adapter1 = Adapter(context ?: return, 1)
        adapter2 = Adapter(context ?: return, 2)
        adapter3 = Adapter(context ?: return, 3)
        adapter4 = Adapter(context ?: return, 4)
        adapter5 = Adapter(context ?: return, 5)
        adapter6 = Adapter(context ?: return, 6)

        list1.adapter = adapter1
        list2.adapter = adapter2
        list3.adapter = adapter3
        list4.adapter = adapter4
        list5.adapter = adapter5
        list6.adapter = adapter6
        //================== callbacks ==========================
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // First load; later loads come from pull-to-refresh and from ItemAddedEvent.
        refresh()
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        // Footers are cleared and one AddPageFooter is added per grid before the drag helpers are
        // built, because SimpleItemTouchCallBack's init reads footer index 0 and casts it to
        // AddPageFooter.
        adapter1.removeAllFooter()
        adapter2.removeAllFooter()
        adapter3.removeAllFooter()
        adapter4.removeAllFooter()
        adapter5.removeAllFooter()
        adapter6.removeAllFooter()
        adapter1.addFooter(AddPageFooter(1))
        adapter2.addFooter(AddPageFooter(2))
        adapter3.addFooter(AddPageFooter(3))
        adapter4.addFooter(AddPageFooter(4))
        adapter5.addFooter(AddPageFooter(5))
        adapter6.addFooter(AddPageFooter(6))

        // Each drag helper is bound to one adapter and attached to the matching grid, so drags
        // never cross categories.
        simpleItemTouchCallBack1 = SimpleItemTouchCallBack(adapter1)
        simpleItemTouchCallBack2 = SimpleItemTouchCallBack(adapter2)
        simpleItemTouchCallBack3 = SimpleItemTouchCallBack(adapter3)
        simpleItemTouchCallBack4 = SimpleItemTouchCallBack(adapter4)
        simpleItemTouchCallBack5 = SimpleItemTouchCallBack(adapter5)
        simpleItemTouchCallBack6 = SimpleItemTouchCallBack(adapter6)

        simpleItemTouchCallBack1.attachToRecyclerView(list1)
        simpleItemTouchCallBack2.attachToRecyclerView(list2)
        simpleItemTouchCallBack3.attachToRecyclerView(list3)
        simpleItemTouchCallBack4.attachToRecyclerView(list4)
        simpleItemTouchCallBack5.attachToRecyclerView(list5)
        simpleItemTouchCallBack6.attachToRecyclerView(list6)


    }

    /**
     * Rebuilds all six lists from scratch. Pages are grouped by cat and ordered by index: for
     * example, cat 2 pages with index 3 and 1 appear in adapter2 as index 1, then index 3. A page
     * whose cat is outside 1 to 6 appears in no grid.
     */
    private fun setValues(lecture:TeLecture?){
        adapter1.clear()
        adapter2.clear()
        adapter3.clear()
        adapter4.clear()
        adapter5.clear()
        adapter6.clear()

        adapter1.addAll(lecture?.pages?.filter { it.cat == 1 }?.sortedBy { it.index })
        adapter2.addAll(lecture?.pages?.filter { it.cat == 2 }?.sortedBy { it.index })
        adapter3.addAll(lecture?.pages?.filter { it.cat == 3 }?.sortedBy { it.index })
        adapter4.addAll(lecture?.pages?.filter { it.cat == 4 }?.sortedBy { it.index })
        adapter5.addAll(lecture?.pages?.filter { it.cat == 5 }?.sortedBy { it.index })
        adapter6.addAll(lecture?.pages?.filter { it.cat == 6 }?.sortedBy { it.index })

    }

    /**
     * Delivered on the main thread. Because generic arguments are erased at runtime, any
     * ItemAddedEvent posted on the default bus triggers a reload, whatever its type arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemAddedEvent(itemAddedEvent: ItemAddedEvent<TeAddLecturePageFragment,TeLecturePage>){
        refresh()
    }

    /**
     * Replaces the click listener on every adapter; each tap passes the lecture, the page at the
     * tapped data position, and that grid's category.
     */
    private fun setCLick(lecture:TeLecture){


        adapter1.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter1.getItem(position),1)

        }
        adapter2.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter2.getItem(position),2)
        }
        adapter3.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter3.getItem(position),3)
        }
        adapter4.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter4.getItem(position),4)
        }
        adapter5.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter5.getItem(position),5)
        }
        adapter6.setOnItemClickListener {position->
            staffCallbacks?.onEditLecturePageClicked(lecture,adapter6.getItem(position),6)
        }
    }
    /**
     * Observes a new LiveData from viewModel.load() on the view's lifecycle and maps each state to
     * the spinner, the lists and error toasts.
     */
    private  fun refresh(){
        val data = viewModel.load()
        data.observe(viewLifecycleOwner){
            when(it){
                is StatefulResponse3.Remote->{
                    // A non-OK status still falls through: the spinner stops and the lists are
                    // rebuilt from whatever item came back, so a null item empties all six grids.
                    if (it.data.status.statusCode!= Constant.StatusCode.OK)
                        Toasty.error(requireContext(),it.data.status.message).show()
                    swipeRefreshLayout.isRefreshing = false
                    it.data.item?.let {
                        setCLick(it)
                    }
                    setValues(it.data.item)
                }
                is StatefulResponse3.Local->{
                    it.localData?.item?.let {tlc->
                        setCLick(tlc)
                    }
                    // A Local result is expected to carry localData; the !! throws if it is null.
                    setValues(it.localData!!.item)
                }
                is StatefulResponse3.Loading->{
                    swipeRefreshLayout.isRefreshing = true

                }
                is StatefulResponse3.Error->{
                    // On error, cached data (if any) refills the lists; otherwise the lists keep
                    // what they showed before.
                    if (it.data?.item!=null){
                        setValues(it.data!!.item)
                    }
                    Toasty.error(requireContext(),it.message).show()
                    swipeRefreshLayout.isRefreshing = false
                }
                else -> {}
            }
        }
    }

    /**
     * One adapter per category; cat ties it to a grid and to the reorder request.
     */
    inner class Adapter(context: Context,val cat:Int) : RecyclerArrayAdapter<TeLecturePage>(context){

        /**
         * Stable ids are the page ids.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position).id
        }

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLecturePage> {
            return ViewHolder(TeListLecturePageBinding.inflate(LayoutInflater.from(context),parent,false))
        }

        inner class ViewHolder(val binding: TeListLecturePageBinding) : BaseViewHolder<TeLecturePage>(binding.root){
            /**
             * Picks the icon from the page type, lower-cased with the English locale so matching
             * does not depend on the device language; an unknown type gets the blanks icon.
             */
            override fun setData(data: TeLecturePage) {
                super.setData(data)
                binding.imageView.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        when(data.type.lowercase(Locale.ENGLISH)){
                            "blanks" -> R.drawable.te_ic_lecture_page_blanks
                            "youtube" -> R.drawable.te_ic_lecture_page_youtube
                            "image360" -> R.drawable.te_ic_lecture_page_image360
                            "pdf" -> R.drawable.te_ic_lecture_page_pdf
                            "draw" -> R.drawable.te_ic_lecture_page_draw
                            "link" -> R.drawable.te_ic_lecture_page_link
                            "poll" -> R.drawable.te_ic_lecture_page_poll
                            "audio" -> R.drawable.te_ic_lecture_page_audio
                            "slide" -> R.drawable.te_ic_lecture_page_slide
                            "video" -> R.drawable.te_ic_lecture_page_video
                            "connect" -> R.drawable.te_ic_lecture_page_connect
                            "text_question" -> R.drawable.te_ic_lecture_page_text_question
                            "discuss" -> R.drawable.te_ic_lecture_page_discuss
                            "single_choice" -> R.drawable.te_ic_lecture_page_single_choice
                            "multi_choice" -> R.drawable.te_ic_lecture_page_multi_choice
                            else -> R.drawable.te_ic_lecture_page_blanks
                        }
                    )
                )
                // The label is the page's data position plus one, so the first page reads 1. It
                // changes when pages move, which is why swapPages rebinds after a successful
                // reorder.
                binding.textView.text = (dataPosition+1).toString()
            }

        }

        /**
         * Called by the drag helper on release. Delete wins over reorder; a null target means the
         * page never moved, so nothing is sent.
         */
        fun onDrop(from:Int,to:Int?,selectedPage:TeLecturePage,deletePage:Boolean){
            if (deletePage){
                deletePage(this,selectedPage)
                return
            }
            to?.let {
                swapPages(this,from,it)
            }
        }
    }

    /**
     * The adapters, grids and drag helpers below are kept in parallel: the number in each name is
     * the category it serves.
     */
    lateinit  var adapter1:Adapter
    lateinit var adapter2:Adapter
    lateinit var adapter3:Adapter
    lateinit var adapter4:Adapter
    lateinit var adapter5:Adapter
    lateinit var adapter6:Adapter

    private lateinit var list1:RecyclerView
    private lateinit var list2:RecyclerView
    private lateinit var list3:RecyclerView
    private lateinit var list4:RecyclerView
    private lateinit var list5:RecyclerView
    private lateinit var list6:RecyclerView


    private lateinit var simpleItemTouchCallBack1:SimpleItemTouchCallBack
    private lateinit var simpleItemTouchCallBack2:SimpleItemTouchCallBack
    private lateinit var simpleItemTouchCallBack3:SimpleItemTouchCallBack
    private lateinit var simpleItemTouchCallBack4:SimpleItemTouchCallBack
    private lateinit var simpleItemTouchCallBack5:SimpleItemTouchCallBack
    private lateinit var simpleItemTouchCallBack6:SimpleItemTouchCallBack

    /**
     * Footer that opens the page-type sheet for its category; it inflates with the fragment's
     * layoutInflater because it is an inner class.
     */
    inner class AddPageFooter(val cat: Int) : RecyclerAdapter.ItemView{
        override fun onCreateView(parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.te_lits_lecture_addpage,parent,false)
        }

        override fun onBindView(headerView: View?) {
            headerView?.setOnClickListener {
                addPage(cat)
            }
        }
    }

    /**
     * Drop target shown in place of the add footer while a page is dragged. hovered records
     * whether the dragged page is over it; the red border is applied to the live view by
     * onChildDraw, and onCreateView only uses hovered for newly created views.
     */
    class DeletePageFooter(val context: Context) : RecyclerAdapter.ItemView {

        var hovered = false
        val hoverBackground = ContextCompat.getDrawable(context,R.drawable.st_bg_border_red)
        override fun onCreateView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.te_lits_lecture_deletepage,parent,false).apply {
                    if (hovered){
                        background = hoverBackground
                    }else{
                        background = null
                    }
                }
        }

        override fun onBindView(headerView: View?) {
        }
    }


    /**
     * Drag helper for one grid. Dragging is allowed in all four directions and swiping is off
     * (swipe flags 0). Per-drag state: mFrom is the start position, mTo the last accepted target,
     * selectedPage the dragged page, and deletePage whether it currently overlaps the delete
     * footer.
     */
    class SimpleItemTouchCallBack(val adapter: Adapter) : ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,0){

        private val addFooter: AddPageFooter
        private val deletePageFooter:DeletePageFooter
        private var mFrom: Int? = null
        private var mTo: Int? = null
        private var selectedPage:TeLecturePage? = null
        private var deletePage = false

        init {
            this.deletePageFooter = DeletePageFooter(adapter.context)
            // Requires the AddPageFooter to be footer 0 when the helper is built; it is kept so it
            // can be put back after each drag.
            this.addFooter = adapter.getFooter(0) as AddPageFooter
        }

        /**
         * Only positions below headers plus pages count as droppable, so footers are never drop
         * sources.
         */
        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return current.adapterPosition < adapter.count + adapter.headerCount
        }
        /**
         * Treats the last adapter position as the footer and checks whether the dragged item,
         * shifted by dX and dY, reaches past the footer's center. Example: the footer spans x 400
         * to 600 and y 200 to 300, so its center is (500, 250); an item moved to x 450 to 550 and
         * y 220 to 320 overlaps, since 550 > 500, 450 < 600, 320 > 250 and 220 < 300. If the
         * footer is off screen, it returns early and deletePage keeps its last value.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // Get a reference to the drop target view
            val footerHolder = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1) ?: return
            if (isCurrentlyActive) {
                val originalLeft = viewHolder.itemView.left + dX
                val originalRight = viewHolder.itemView.right + dX
                val originalTop = viewHolder.itemView.top + dY
                val originalBottom = viewHolder.itemView.bottom + dY

                val left = footerHolder.itemView.left
                val right = footerHolder.itemView.right
                val top = footerHolder.itemView.top
                val bottom = footerHolder.itemView.bottom

                val horizontalCenter = footerHolder.itemView.width / 2 + left
                val verticalCenter = footerHolder.itemView.height / 2 + top

                // Check if the dragged item overlaps with the drop target view
                if (originalRight > horizontalCenter && originalLeft < right  && originalBottom > verticalCenter && originalTop < bottom ) {
                    // The dragged item is hovering over the drop target view

                    if (!deletePageFooter.hovered) {
                        deletePageFooter.hovered = true
                        // Sets the border on the live footer view, since
                        // DeletePageFooter.onCreateView only applies it when a view is created.
                        recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1)?.itemView?.background =  deletePageFooter.hoverBackground
                    }
                    deletePage =true
                } else {
                    // The dragged item is not hovering over the drop target view

                    if (deletePageFooter.hovered) {
                        deletePageFooter.hovered = false
                        recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1)?.itemView?.background =  null
                    }
                    deletePage = false
                }
            } else {
                // While the item settles after release, only hovered is reset; deletePage is kept
                // so clearView still sees the last hover result.
                deletePageFooter.hovered = false
            }
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // No implementation needed
        }

        /**
         * The page is moved in the adapter during the drag, so allData already holds the new order
         * when swapPages reads it. Example: 4 pages plus one footer gives itemCount 5; a target at
         * 4 is the footer, which is accepted only when not over the delete zone, and mTo is left
         * unchanged.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only pages can be moved, and only onto other pages; the last footer is the delete target
            val sortFrom = viewHolder.bindingAdapterPosition
            if (sortFrom >= (adapter.count )){
                return  false
            }
            val sortTo = target.absoluteAdapterPosition
            if (sortTo == adapter.itemCount - 1){
                return !deletePage
            }
            if (sortTo >= (adapter.count )){
                return  false
            }
            mTo = sortTo
            adapter.moveItem(sortFrom,sortTo)
            return true
        }
        /**
         * While over the delete target, the release animation is skipped, so the page does not
         * visibly slide back before being removed.
         */
        override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long {
            return if (deletePage){
                0
            }else {
                super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
            }
        }

        /**
         * Footers and invalid positions are ignored. When a real page starts dragging, it is
         * dimmed and tinted, its start position and page are recorded, and the add footer is
         * replaced by the delete footer, which is rebound at the last position.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder != null) {
                if (viewHolder.bindingAdapterPosition >= adapter.count || viewHolder.bindingAdapterPosition < 0 )return
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.alpha = 0.5f
                    viewHolder.itemView.setBackgroundColor(
                        ContextCompat.getColor(adapter.context, iq.alkafeel.smartschools.customs.R.color.md_blue50))
                    mFrom = viewHolder.bindingAdapterPosition
                    selectedPage = adapter.getItem(viewHolder.bindingAdapterPosition)
                    deletePageFooter.hovered = false

                    Log.d("onSelectedChanged",  (viewHolder.bindingAdapterPosition).toString() +" "+this +"  "+adapter.itemCount+"  "+mTo)

                    adapter.removeFooter(addFooter)
                    adapter.addFooter(deletePageFooter)
                    adapter.notifyItemChanged(adapter.itemCount-1)
                }
            }
        }

        /**
         * Restores the dragged view, then calls onDrop only if a drag really started and either
         * ended elsewhere or is a delete. For example, from 2 to 0 reorders, while from 2 with mTo
         * null only deletes if deletePage is set. It then resets the drag state and puts the add
         * footer back, but only when onSelectedChanged swapped the footers.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            viewHolder.itemView.setBackgroundColor(0)
            val footersSwapped = mFrom != null
            if (mFrom != null && mFrom != mTo && selectedPage != null){
                adapter.onDrop(mFrom!!,mTo,selectedPage!!,deletePage)
            }
            mFrom = null
            mTo = null
            selectedPage = null
            deletePageFooter.hovered = false
            recyclerView.findViewHolderForAdapterPosition(adapter.itemCount-1)?.itemView?.background = null
            if (footersSwapped) {
                adapter.addFooter(addFooter)
                adapter.removeFooter(deletePageFooter)
            }
        }
    })



    /**
     * Builds a bottom sheet with two tabs above a list of page types for category cat. The list's
     * adapter gets this fragment, the dialog and the category, and the tab listener is given that
     * adapter. If the fragment has no context, it returns without showing anything.
     */
    private  fun addPage(cat:Int){
        val dialog = BottomSheetDialog(context ?: return)
        val rowPadding = JavaUnits.dp2px(requireContext(),8)
        val tabs = TabLayout(context ?: return).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val tab1 = AppCompatTextView(context ?: return).apply {
            text = "تفاعلي"
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOnBackground))
        }
        val tab2 = AppCompatTextView(context ?: return).apply {
            text = "محتوى"
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOnBackground))
        }
        tabs.addTab(tabs.newTab().setCustomView(tab1))
        tabs.addTab(tabs.newTab().setCustomView(tab2))
        val list = RecyclerView(context ?: return).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PageTypesAdapter(context ?: return,this@TeAddLecturePageFragment,dialog,cat,rowPadding)
        }
        tabs.addOnTabSelectedListener(PageTypeTabListener(list.adapter as PageTypesAdapter))
        // The listener is registered first, so selecting the second tab here notifies it; the
        // sheet opens on that tab.
        tabs.selectTab(tabs.getTabAt(1))
        val layout = LinearLayout(context ?: return).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(list)
            setBackgroundResource(R.drawable.bg_colored_rt_lt_24)
        }
        dialog.setContentView(layout)
        dialog.setCancelable(true)
        dialog.show()

    }


    /**
     * Sends every page id of this category in the current order (already changed by onMove), with
     * a blocking progress dialog. Example: ids [7, 9, 4] after moving page 4 from position 2 to 0
     * are sent as [4, 7, 9]. On a non-OK status or an error, the page is moved back from to to
     * from; on success the list is rebound so the numbers update.
     */
    private fun swapPages(adapter: Adapter,from:Int,to:Int){
        val loading = LovelyProgressDialog(context)
        loading.setCancelable(false)
        loading.setTitle("جار التحميل")
        loading.show()
        val ids = adapter.allData.map { it.id }
        viewModel.reorderPages(ids,adapter.cat).observe(this){
            when(it){
                is StatefulResponse3.Loading->{

                }
                is StatefulResponse3.Remote->{
                    if (it.data.status.statusCode != Constant.StatusCode.OK){
                        Toasty.error(requireContext(),it.data.status.message).show()
                        adapter.moveItem(to,from)
                    }else{
                        adapter.notifyDataSetChanged()
                    }

                    loading.dismiss()
                }
                is StatefulResponse3.Error->{
                    loading.dismiss()
                    Toasty.error(requireContext(),it.message).show()
                    adapter.moveItem(to,from)
                }
                else->{}
            }
        }
    }
    /**
     * Removes the page locally only after an OK status; any other status just closes the dialog
     * and leaves the list as it is, and an error also shows a toast.
     */
    private fun deletePage(adapter: Adapter,page: TeLecturePage){
        val loading = LovelyProgressDialog(context)
        loading.setCancelable(false)
        loading.setTitle("جار التحميل")
        loading.show()
        viewModel.deletePage(page.id).observe(this){
            when(it){
                is StatefulResponse3.Loading -> {

                }
                is StatefulResponse3.Remote ->{
                    if (it.data.status.statusCode == Constant.StatusCode.OK){
                        adapter.allData.remove(page)
                        adapter.notifyDataSetChanged()
                    }
                    loading.dismiss()
                }

                is StatefulResponse3.Error ->{
                    loading.dismiss()
                    Toasty.error(requireContext(),it.message).show()
                }
                else->{}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets the app bar title from the menu item keyed 32 when the context, callbacks and that item
     * are all present. The lecture title is shown as the subtitle only when the view model has a
     * class. Assumes the host activity is a BaseActivity.
     */
    override fun reInit() {
        if (context!=null && mainCallbacks!=null && baseViewModel.sparseMenuItems.get(32L)!=null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(32L)!!.name)
            if (viewModel.teClass!=null){
                mainCallbacks?.appBarManger?.setSubTitleText(viewModel.lectureTitle)
            }else{
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
        }
        if (activity != null){
            (activity as BaseActivity).hideSearchIcon()
        }
    }

    /**
     * Packs the lecture title, id, class and course into the arguments under fixed keys; whatever
     * reads them must use the same keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            teClass: TeClass?,
            teCourse: TeCourse?,
            lectureId: Long,
            title:String
        ) =
            TeAddLecturePageFragment().apply {
                arguments = Bundle().apply {
                    putString("lectureTitle",title)
                    putLong("lectureId",lectureId)
                    putParcelable("class",teClass)
                    putParcelable("course",teCourse)
                }
            }
    }


}

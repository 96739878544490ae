/*
 * Lets staff compose a lecture page as an ordered list of slide items (HTML text, image, video or
 * YouTube link), then reorder, delete and submit them. The view model's lecturePage LiveData fills
 * a RecyclerArrayAdapter. The footer row opens a four-option dialog: text and YouTube items go
 * straight into the adapter, while picked files come back through FileChoosingManager into
 * handlePickedFile. Submitting copies the adapter's items into the page and observes
 * viewModel.add, and on success it posts ItemAddedEvent. Upload progress arrives over EventBus,
 * which is registered in onViewCreated once the adapter exists and unregistered in onDestroyView.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import br.com.simplepass.loadingbutton.addCircleRipple
import br.com.simplepass.loadingbutton.setPadding

import com.bumptech.glide.Glide
import com.chinalwb.are.android.inner.Html
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.yarolegovich.lovelydialog.LovelyCustomDialog

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLectureSlideBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.TextEditorDialog
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddSlideViewModel
import iq.alkafeel.smartschools.ui.staff.lectures.widget.SlideItemView
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureSlideItemUploadEvent
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.YouTubeUrlParser
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.KfAspectRatioImageView
import iq.alkafeel.utils.widget.SquareImageView2

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates Hilt_AddSlideFragment as a subclass of BaseFragment, so this class extends the
 * generated class to receive injection while keeping BaseFragment members such as mainCallbacks
 * and baseViewModel.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddSlideFragment : Hilt_AddSlideFragment(), ReInitable {

    companion object {
        /**
         * Both factories share the keys "lectureId" and "cat", and differ in carrying "index" here
         * or "id" below. Kotlin picks the overload by argument types: newInstance(5L, 2, 0)
         * resolves here, while newInstance(5L, 9L, 2) resolves to the next one.
         */
        fun newInstance(lectureId:Long, cat:Int, index:Int) = AddSlideFragment().apply {
            arguments = Bundle().apply {
                putLong("lectureId",lectureId)
                putInt("index",index)
                putInt("cat",cat)
            }
        }

        fun newInstance(lectureId:Long, id:Long, cat:Int) = AddSlideFragment().apply {
            arguments = Bundle().apply {
                putLong("lectureId",lectureId)
                putLong("id",id)
                putInt("cat",cat)
            }
        }
    }

    /**
     * The delegate inflates the binding on first access from the fragment's own inflater, so
     * onCreateView only configures it and returns its root.
     */
    private val binding: TeFragmentLectureSlideBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Filled in setCallbacks from the host context, which must implement StaffCallbacks.
     */
    private var callbacks: StaffCallbacks? = null

    /**
     * Scoped to this fragment, so the page being edited lives as long as the fragment does and
     * survives view recreation.
     */
    val viewModel by viewModels<AddSlideViewModel>()

    /**
     * Created on first access, which is a footer option click, onActivityResult or onDestroy. The
     * second lambda makes the manager deliver results only while the fragment is attached and has
     * a view. The third lambda sends the four pick events, with their tag, to handlePickedFile and
     * ignores every other event type.
     */
    val fileChoosingManager:FileChoosingManager by lazy {
        FileChoosingManager(
            this,
            { isAdded && view!=null },
            {
                when(it){
                    is FileChosenEvent.onCameraPicked
                    ->  handlePickedFile(it.chosenFile, it.tag)
                    is FileChosenEvent.onCameraVideoPicked
                    ->  handlePickedFile(it.chosenFile, it.tag)
                    is FileChosenEvent.onFilePicked
                    ->  handlePickedFile(it.chosenFile, it.tag)
                    is FileChosenEvent.onImagePicked
                    ->  handlePickedFile(it.chosenFile, it.tag)
                    else -> doNothing()
                }
            }
        )
    }

    /**
     * Assigned in onViewCreated before EventBus registration and before the touch helper is
     * attached. onUploadProgress and onMove read it, and reading it before that assignment would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: Adapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.apply {
            // With no animator, notifyItemChanged rebinds a row in place without a change
            // animation, which matters for the frequent progress rebinds from onUploadProgress.
            list.itemAnimator = null
            list.layoutManager = LinearLayoutManager(context)
            ViewCompat.setNestedScrollingEnabled(list, false)

            // Color 0 is fully transparent, so this decoration only adds an 8dp gap between rows.
            list.addItemDecoration(DividerDecoration(
                0,
                JavaUnits.dp2px(requireContext(),8)))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is already detached, the early return skips all setup below, including
        // the observers, the submit listener and EventBus registration.
        adapter = Adapter(context?: return)

        // An empty header view makes headerCount 1. This is why onUploadProgress and onMove
        // convert between adapter positions and data indexes.
        adapter.addHeader(object :RecyclerAdapter.ItemView{
            override fun onCreateView(parent: ViewGroup?): View {
                return View(context)
            }
            override fun onBindView(headerView: View?) {}
        })

        // The footer row is the entry point for adding items, and its click opens the option
        // dialog.
        adapter.addFooter(AddFileAdapterFooterView())

        // Each emission replaces the whole list with the page's items. An id greater than 0 marks
        // a page that has already been saved, so the button and app-bar subtitle switch to edit
        // wording.
        viewModel.lecturePage.observe(viewLifecycleOwner,Observer{

            adapter.clear()
            adapter.submitList(it.items)

            if(it.id>0){
                binding.submit.text = ContextCompat.getString(requireContext(),R.string.action_edit)
                mainCallbacks?.appBarManger?.subTitleText = "تعديل الصفحة"
                mainCallbacks?.appBarManger?.showSubTitle()
            }

        })

        binding.submit.setOnClickListener {
            // If no page has loaded yet, a fresh TeLecturePageSlide is submitted instead.
            val page = viewModel.lecturePage.value ?: TeLecturePageSlide()
            // Only data items are counted, so the header and footer do not prevent this empty-list
            // warning.
            if(adapter.getCount() == 0){
                Toasty.warning(activity?:return@setOnClickListener,getString(R.string.tos_must_add_items_to_slide)).show()
                return@setOnClickListener
            }
            // Items are taken in their current on-screen order, so drag reordering from
            // itemTouchHelper carries into the saved page.
            page.items = adapter.getAllData()

            binding.list.itemAnimator = null
            addNewSlide(page)

        }

        binding.list.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.list)

        // Registering after the adapter is assigned guarantees onUploadProgress never runs against
        // an uninitialized adapter. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)

    }

    /**
     * Each call observes a new LiveData from viewModel.add, so every submission has its own state
     * stream. Loading disables the submit button to block a second submission while one is in
     * flight. Error and Remote re-enable it and hide the progress bar.
     */
    private fun addNewSlide(page: TeLecturePageSlide) {
        viewModel.add(page).observe(viewLifecycleOwner,Observer{
            when(it){
                is StatefulResponse3.Error -> {
                    activity?.let {ctx->
                        Toasty.error(ctx,it.message?:getString(R.string.save_fail_check_internet)).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                        // Rebinding every row refreshes each item's displayed upload state after a
                        // failed save.
                        adapter.notifyDataSetChanged()
                    }
                }
                is StatefulResponse3.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Remote -> {
                    binding.progressBar.gone()
                    binding.submit.isEnabled = true
                    // The call counts as saved only when the response status code equals
                    // Constant.StatusCode.OK. Any other code, or a missing status, falls into the
                    // error branch below.
                    if(it.data.status?.statusCode==Constant.StatusCode.OK){
                        activity?.let { ctx ->
                            Toasty.success(ctx,getString(R.string.tos_save_done)).show()
                            // Setting lecturePage makes the observer in onViewCreated reload the
                            // list from the saved item and, when the item has an id greater than
                            // 0, switch to edit mode. The same item is then tagged "SLIDE" and
                            // posted to TeAddLecturePageFragment together with the current cat.
                            viewModel.lecturePage.value = it.data.item
                            it.data.item?.type = "SLIDE"
                            EventBus.getDefault().post(ItemAddedEvent(TeAddLecturePageFragment::class.java,it.data.item,viewModel.cat))
                        }
                    }
                    else{
                        activity?.let { ctx ->
                            val errorMSg = it.data.status?.message?:getString(R.string.save_fail_check_internet)
                            Toasty.error(ctx,errorMSg).show()
                            // The server may name a rejected file in extra: "fileName" holds the
                            // file name and "cause" the reason. Both are needed before the code
                            // looks for that file among the items.
                            val extra = it.data.status?.extra
                            if(extra != null){
                                val filename = extra["fileName"]
                                val cause = extra["cause"]
                                if(filename != null && cause != null){
                                    // Matches by file name only, so when two items share a name
                                    // only the first one is reported.
                                    val fileItem =  adapter.getAllData().find { it.file?.name==filename }
                                    if(fileItem != null){
                                        // The cause "ext_not_allowed" gets a different fixed
                                        // suffix after the file name than any other cause.
                                        if(cause == "ext_not_allowed"){
                                            Toasty.error(activity?:return@Observer,ContextCompat.getString(requireContext(),R.string.tos_failed_upload_file) + fileItem.file?.name + ", نوع الملف غير مدعوم").show()
                                        }else{
                                            Toasty.error(activity?:return@Observer,ContextCompat.getString(requireContext(),R.string.tos_failed_upload_file) + fileItem.file?.name + " ").show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Turns a picked file into a slide item. The model file carries the page id (0 when the page
     * has not been saved yet), the LecturePageSlideItem category and the school id. Any type other
     * than an image, including documents from onFilePicked, is stored as "VIDEO".
     */
    private fun handlePickedFile(chosenFile: ChosenFile, tag:Any?) {


        val fileType = FileUtils.getFileType(chosenFile.extension)

        val modelFile = chosenFile.toModelFile(
            fileType,
            viewModel.lecturePage.value?.id?:0L,
            ModelFileType.LecturePageSlideItem,
            baseViewModel.school.scId
        )

        val itemAdded = TeLectureSlideItem(
            null,
            modelFile,
            if(fileType==FileType.IMAGE) "IMAGE" else "VIDEO",
            null
        )

        // The item is built first, but the adapter is touched only while the view exists. A late
        // result after the view is gone is dropped.
        if(!isAdded || view==null)
            return

        // An Int tag inside the data range replaces the item at that index. For example, with 3
        // items and tag 1, index 1 is removed (2 left) and the new item is inserted at 1. With tag
        // 2, removal leaves 2 items, so tag equals the count and the item is appended at the end.
        // A null tag, a non-Int tag or an out-of-range tag appends a new item instead.
        if(tag is Int && tag < adapter.getCount()){

            adapter.allData.removeAt(tag)
            if(tag == adapter.getCount()){
                adapter.allData.add(itemAdded)
            }
            else{
                adapter.allData.add(tag,itemAdded)
            }
            // allData is changed directly, which bypasses the adapter's own notifications, so the
            // changed row has to be notified by hand.
            adapter.notifyItemChanged(tag)

        }
        else {
            adapter.add(itemAdded)
        }
    }

    /**
     * The host context must implement both StaffCallbacks and MainCallbacks, or a RuntimeException
     * naming the host class is thrown. StaffCallbacks is checked first, so a host missing both
     * reports that interface. MainCallbacks is stored in the inherited mainCallbacks field.
     */
    override fun setCallbacks(context: Context) {

        if (context !is StaffCallbacks) {
            throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)
        }

        callbacks = context

        if (context !is MainCallbacks) {
            throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)
        }

        mainCallbacks = context

    }

    /**
     * Footer row of the list. Each click builds a new LovelyCustomDialog containing a horizontal
     * row of four icon-and-label options created in code, each with an 8dp left margin and a
     * circular ripple.
     */
    inner class AddFileAdapterFooterView : RecyclerAdapter.ItemView {
        override fun onCreateView(parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.te_lits_add_slide_footer,parent,false)
        }
        override fun onBindView(footerView: View?) {
            footerView?.setOnClickListener {
                val margin = JavaUnits.dp2px(requireContext(),8)
                val dialog = LovelyCustomDialog(context,iq.alkafeel.smartschools.customs.R.style.Dialog_large)

                val linearLayout = LinearLayout(context)
                // With no orientation set, LinearLayout stays horizontal, so the four options sit
                // side by side and are centered.
                with(linearLayout){
                    setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorBackground))
                    gravity = Gravity.CENTER
                    setPadding(JavaUnits.dp2px(requireContext(),16))
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // The range 0..3 is inclusive, giving four options. Each index gets its own click
                // action, icon and label in the when block below.
                for(i:Int in 0..3){

                    val ll = LinearLayout(context)
                    with(ll){
                        gravity = Gravity.CENTER
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply { leftMargin = margin }
                    }

                    val imageView = ImageView(ll.context)
                    with(imageView){
                        layoutParams = LinearLayout.LayoutParams(JavaUnits.dp2px(requireContext(),48),JavaUnits.dp2px(requireContext(),48))
                        setPadding(margin)
                    }
                    val textView = AppCompatTextView(ll.context)
                    with(textView){
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }


                    ll.addView(imageView)
                    ll.addView(textView)
                    ll.addCircleRipple()
                    linearLayout.addView(ll)
                    when(i){
                        0 -> {
                            ll.setOnClickListener {

                                // The editor is shown in childFragmentManager, so it belongs to
                                // this fragment. Its HTML result is appended as a "TEXT" item only
                                // if the fragment is still added when the editor finishes. The
                                // option dialog is dismissed first so the two dialogs do not
                                // stack.
                                val textEditorDialog = TextEditorDialog()
                                textEditorDialog.setStyle(DialogFragment.STYLE_NORMAL, iq.alkafeel.smartschools.customs.R.style.Dialog_large)
                                textEditorDialog.setListener(object: TextEditorDialog.TextEditorListener{
                                    override fun done(html: String) {
                                        if(isAdded){
                                            adapter.add(TeLectureSlideItem(html, null, "TEXT", null))
                                        }
                                    }
                                })

                                dialog.dismiss()
                                textEditorDialog.show(childFragmentManager,null)
                            }
                            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.te_ic_slide_item_text))
                            textView.text = "نص"
                        }
                        1 -> {
                            ll.setOnClickListener {
                                // The pick comes back through fileChoosingManager's result
                                // callback, which calls handlePickedFile. With no tag, the item is
                                // appended rather than replacing one.
                                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
                                dialog.dismiss()
                            }
                            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),iq.alkafeel.smartschools.customs.R.drawable.te_ic_slide_item_image))
                            textView.text = "صورة"
                        }
                        2 -> {
                            ll.setOnClickListener {
                                // Same path as the image option, but the chooser is limited to
                                // videos. handlePickedFile stores the result as "VIDEO".
                                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_VIDEO)
                                dialog.dismiss()
                            }
                            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),iq.alkafeel.smartschools.customs.R.drawable.te_ic_slide_item_video))
                            textView.text = "فديو"
                        }
                        3 -> {
                            ll.setOnClickListener {
                                // A link is added only when YouTubeUrlParser can extract a video
                                // id from it. Otherwise an error toast is shown and the list is
                                // left unchanged.
                                Dialogs.inputDialog(
                                    context,
                                    getString(R.string.text_input_youtube_link),"",
                                    false
                                ) {
                                    if(YouTubeUrlParser.getVideoId(it) != null){
                                        adapter.add(TeLectureSlideItem.youtube(it))
                                    }else{
                                        Toasty.error(requireContext(),getString(R.string.error_invalid_video_link)).show()
                                    }

                                }.show()
                                dialog.dismiss()
                            }
                            imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),iq.alkafeel.smartschools.customs.R.drawable.te_ic_slide_item_youtube))
                            textView.text = "يوتيوب"
                        }
                    }
                }
                dialog.setView(linearLayout)
                dialog.show()
            }
        }
    }

    /**
     * View types are character codes of the type's first letter: "IMAGE" gives 'I'.code 73,
     * "VIDEO" 86, "YOUTUBE" 89 and "TEXT" 84. Any other type, such as "SLIDE" giving 'S', falls
     * into the empty-view branch. An item's type must be non-null and non-empty, because the view
     * type is computed with !! and [0].
     */
    inner class Adapter(ctx:Context):RecyclerArrayAdapter<TeLectureSlideItem>(ctx){

        // the first letter of the item type is used as the view type
        override fun getViewType(pos: Int): Int {
            return getItem(pos).type!![0].code
        }

        /**
         * One params object is shared by the views built in a single call, so a branch that
         * changes its height changes it for every view that uses it.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLectureSlideItem> {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val view = when(viewType){

                'I'.code -> {
                    // Passing true as square makes ItemView measure its height equal to its width,
                    // so images show in a square cell.
                    ItemView(
                        view = SquareImageView2(context).apply {
                            setBackgroundColor(Color.DKGRAY)
                            layoutParams = params
                        },
                        true
                    )
                }

                'V'.code -> {
                    // Child order is relied on in setData: index 0 must be the cover and index 1
                    // the play button. The cover keeps a fixed 1.77 width-to-height ratio, and the
                    // 48dp play icon is centered over it.
                    ItemView(
                        FrameLayout(context).apply {
                            layoutParams = params
                            addView(
                                KfAspectRatioImageView(context).apply {
                                    setBackgroundColor(Color.DKGRAY)
                                    layoutParams = params
                                    setAspectRatio(1.77f)
                                }
                            )
                            addView(
                                ImageView(context).apply {
                                    layoutParams = FrameLayout.LayoutParams(JavaUnits.dp2px(requireContext(),48),JavaUnits.dp2px(requireContext(),48)).apply {
                                        gravity = Gravity.CENTER
                                    }
                                    setImageResource(R.drawable.st_ic_play)
                                    setBackgroundResource(iq.alkafeel.smartschools.customs.R.drawable.bg_video_play_icon)
                                }
                            )
                        },
                        false
                    )
                }

                'Y'.code -> {
                    // The height is switched to WRAP_CONTENT before params is given to both the
                    // frame and the cover, so the row's height comes from the cover's aspect
                    // ratio. This layout has the same child order as the video layout, but the
                    // centered icon is the YouTube drawable with no background.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    ItemView(
                        FrameLayout(context).apply {
                            layoutParams = params
                            addView(
                                KfAspectRatioImageView(context).apply {
                                    setBackgroundColor(Color.DKGRAY)
                                    layoutParams = params
                                    setAspectRatio(1.77f)
                                }
                            )
                            addView(
                                ImageView(context).apply {
                                    layoutParams = FrameLayout.LayoutParams(JavaUnits.dp2px(requireContext(),48),JavaUnits.dp2px(requireContext(),48)).apply {
                                        gravity = Gravity.CENTER
                                    }
                                    setImageResource(iq.alkafeel.smartschools.customs.R.drawable.te_ic_slide_item_youtube)
                                }
                            )
                        },
                    )
                }

                'T'.code -> {
                    // Text rows wrap their height, have 8dp padding on every side and use
                    // LinkMovementMethod so links inside the HTML are active.
                    ItemView(
                        AppCompatTextView(context).apply {
                            setBackgroundColor(ContextCompat.getColor(context,R.color.colorBackground))
                            setTextColor(ContextCompat.getColor(context,R.color.colorOnBackground))
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams = params
                            JavaUnits.dp2px(requireContext(),8).apply { setPadding(this,this,this,this)  }
                            movementMethod = LinkMovementMethod.getInstance()

                            // lets clickable spans react to touches while keeping the item clickable
                            setOnTouchListener { v, event ->
                                val widget = v as AppCompatTextView
                                val text = widget.text

                                // A new Spannable built from the text still carries any spans, so
                                // getSpans works even when the displayed text is not already
                                // spannable.
                                val stext = Spannable.Factory.getInstance().newSpannable(text)
                                val action = event.action

                                // Only ACTION_DOWN and ACTION_UP are examined. Moves and cancels
                                // fall through to return false.
                                if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN ){

                                    var x = event.x
                                    var y = event.y

                                    // Converts touch coordinates into layout coordinates. For
                                    // example, a touch at (50, 30) with 16px total padding on the
                                    // left and top and no scroll becomes (34, 14), which is then
                                    // mapped to a line and a character offset.
                                    x -= widget.totalPaddingLeft
                                    y -= widget.totalPaddingTop

                                    x += widget.scrollX
                                    y += widget.scrollY

                                    val layout = widget.layout
                                    val line = layout.getLineForVertical(y.toInt())
                                    val off = layout.getOffsetForHorizontal(line,x)

                                    // A zero-length range at the touched offset returns every
                                    // ClickableSpan that covers that character.
                                    val spans = stext.getSpans(off,off,ClickableSpan::class.java)
                                    if(spans.isNotEmpty()){
                                        // Consuming ACTION_DOWN makes the later ACTION_UP reach
                                        // this listener, and only ACTION_UP fires the span's
                                        // onClick.
                                        if(action==MotionEvent.ACTION_UP){
                                            spans[0].onClick(v)
                                        }
                                        return@setOnTouchListener true
                                    }
                                    else{
                                        doNothing()
                                    }
                                }
                                // Touches outside any span go on to the TextView's normal
                                // handling, including the click listener set in setData.
                                return@setOnTouchListener false
                            }
                        },
                    )
                }

                else -> ItemView(
                    View(context),
                )
            }
            // Every view built above is an ItemView, which ViewHolder casts back to ItemView in
            // its init block.
            return ViewHolder(view)
        }

        /**
         * Wraps one content view in a SlideItemView and sizes it to the full row width with a
         * wrapped height for the RecyclerView.
         */
        inner class ItemView(val view: View, private val square:Boolean = false):SlideItemView(view.context){

            init {
                addView(view)
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT)
            }

            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                // After the normal measure, a square item takes its width as its height. With an
                // exact 360px width spec, getDefaultSize returns 360, so the item measures
                // 360x360.
                if (square){
                    val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
                    setMeasuredDimension(w , w)
                }
            }
        }

        inner class ViewHolder(itemView: View): BaseViewHolder<TeLectureSlideItem>(itemView){

            val slideItemView: ItemView

            init {
                // The holder is not recycled, so each bind works on the views built for it in
                // OnCreateViewHolder, and listeners and image loads do not carry over to other
                // items.
                setIsRecyclable(false)
                slideItemView = itemView as ItemView
            }

            /**
             * Binds in three steps: pass the type to SlideItemView, fill the content for that
             * type, then attach the delete option, which removes this item from the adapter.
             */
            override fun setData(data: TeLectureSlideItem) {
                super.setData(data)

                slideItemView.setSlideType(data.type)

                when(data.type){

                    "TEXT" -> {
                        val htmlTextView = slideItemView.view as AppCompatTextView

                        htmlTextView.text = Html.fromHtml(data.text,1)


                        htmlTextView.setOnClickListener {
                            // Forwards a tap on the text to the row's own click listener, so
                            // tapping the text acts like tapping the row.
                            itemView.callOnClick()
                        }
                    }

                    "IMAGE" -> {
                        val imageView = (slideItemView.view) as SquareImageView2

                        // A null imageScale is treated as "CENTER". "FILL" maps to FIT_XY, "CROP"
                        // to CENTER_CROP and "CENTER" to CENTER_INSIDE, while any other value
                        // leaves the scale type unchanged.
                        when(data.imageScale ?: "CENTER"){
                            "FILL" -> {
                                imageView.imageView.scaleType = ImageView.ScaleType.FIT_XY
                            }
                            "CROP" -> {
                                imageView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            "CENTER" -> {
                                imageView.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            }
                        }
                        imageView.imageView.adjustViewBounds = true
                        // A file that still exists on the device is loaded from its local path.
                        // Otherwise the stored preview and original URLs are used, and an item
                        // with no file shows black. If there is no activity, return leaves setData
                        // before the delete listener below is attached.
                        data.file?.let {

                            val fileFile = File(it.filePath)
                            if(fileFile.exists() && fileFile.isFile)
                                imageView.setUriData(activity?:return,Uri.parse(it.filePath),0,0,null,false,false) {}
                            else
                                imageView.setData(activity?:return,it.previewUrl,it.originalUrl,0,0,null,true,false)  {}
                        }?:run {
                            imageView.imageView.setImageResource(R.color.black)
                        }
                    }

                    "VIDEO" -> {
                        // imageAdded records whether a cover was set, so a video with no usable
                        // thumbnail ends up with a black cover.
                        var imageAdded = false
                        (slideItemView.view as FrameLayout).let {
                            val cover = it.getChildAt(0) as KfAspectRatioImageView
                            val play = it.getChildAt(1) as ImageView

                            data.file?.let {

                                val fileFile = File(it.filePath)

                                if(fileFile.exists() && fileFile.isFile){
                                    // For a file still on the device, the cover is a thumbnail
                                    // taken from the video itself. ThumbnailUtils returns null
                                    // when it cannot decode the video, in which case Glide loads
                                    // no image, but imageAdded is still set.
                                    val bitmap = ThumbnailUtils.createVideoThumbnail(fileFile.path,MediaStore.Video.Thumbnails.MINI_KIND)
                                    Glide.with(this@AddSlideFragment)
                                        .load(bitmap)
                                        .into(cover.imageView)

                                    play.setOnClickListener {
                                        val intent = Intent(context,StVideoPlayerActivity::class.java).apply {
                                            // A local video is played from a Uri under the "uri"
                                            // extra, and an uploaded one from its original URL
                                            // under "url".
                                            putExtra("uri",Uri.parse(fileFile.path))
                                        }
                                        startActivity(intent)
                                    }
                                    imageAdded = true

                                }
                                else {
                                    if(it.previewUrl != null) {
                                        GlideUtils.loadImage(it.previewUrl,cover.imageView)
                                        imageAdded = true
                                    }

                                    play.setOnClickListener {
                                        val intent = Intent(context,StVideoPlayerActivity::class.java).apply {
                                            putExtra("url",data.file.originalUrl)
                                        }
                                        startActivity(intent)
                                    }
                                }

                            }

                            if(!imageAdded){
                                cover.imageView.setImageDrawable(ColorDrawable(Color.BLACK))
                            }
                        }
                    }

                    "YOUTUBE" -> {
                        // With no link, the row keeps its dark background, and this return also
                        // skips attaching the delete listener.
                        if(data.youtubeUrl == null)
                            return

                        // The video id found in the link gives both the thumbnail URL and the
                        // "youtube" extra passed to the player.
                        val id = YouTubeUrlParser.getVideoId(data.youtubeUrl)

                        val cover = YouTubeUrlParser.getThumbnail(id)

                        (slideItemView.view as FrameLayout).let {

                            val imageView = (it.getChildAt(0) as KfAspectRatioImageView)
                            val play = it.getChildAt(1) as ImageView

                            GlideUtils.loadImage(cover,imageView.imageView)

                            play.setOnClickListener {
                                val intent = Intent(context,StVideoPlayerActivity::class.java).apply {
                                    putExtra("youtube",id)
                                }
                                startActivity(intent)
                            }
                        }
                    }

                }
                slideItemView.setOnOptionClickListener(object : SlideItemView.OnOptionClickListener {
                    override fun onDelete() {
                        // Removes the bound item object from the adapter's data.
                        this@Adapter.remove(data)
                    }
                })
            }
        }
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread and queues it, even when it is posted
     * from the main thread. The event's item is found by adapter lookup, and an item that is no
     * longer listed is skipped. Otherwise the item is marked running with the new progress, and
     * its row is refreshed at position plus headerCount. For example, data index 2 with one header
     * refreshes adapter row 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event:LectureSlideItemUploadEvent){

        val position = adapter.getItemPosition(event.item)
        if(position<0 || position >= adapter.getCount())
            return
        adapter.getItem(position).apply {
            file?.loadState = LoadState.STATE_RUNNING
            file?.progress = event.progress
        }
        adapter.notifyItemChanged(position + adapter.headerCount)
        Log.i("onUploadProgress: ", "position $position porgress:${event.progress}")
    }

    private val itemTouchHelper by lazy {
        // Rows can be dragged up and down. The swipe directions are 0, so swiping is disabled and
        // onSwiped is never called.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // adapter positions include the header view
                val from = viewHolder.adapterPosition - adapter.headerCount
                val to = target.adapterPosition - adapter.headerCount
                // Drags that start on or reach the header or footer fall outside the data range
                // and are refused. For example, dragging adapter row 1 onto row 3 gives from 0 and
                // to 2, so the item is removed at 0 and reinserted at 2.
                if(from < 0 || to < 0 || from >= adapter.count || to >= adapter.count)
                    return false
                val item = adapter.getItem(from)
                adapter.remove(from)
                adapter.insert(item, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }
    /**
     * An instance method: it returns a new fragment whose arguments hold only "id" and the
     * "duplicate" flag set to true.
     */
    fun duplicate(id: Long): AddSlideFragment {
        val args = Bundle().apply {
            putLong("id",id)
            putBoolean("duplicate",true)
        }
        return AddSlideFragment().apply {
            arguments = args
        }
    }

    /**
     * Results are forwarded only while the fragment is added. Accessing fileChoosingManager here
     * creates it if it has not been used yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(isAdded)
            fileChoosingManager.onActivityResult(data,requestCode,resultCode)
    }

    /**
     * Runs only when there is a context and the host's MainCallbacks. When
     * baseViewModel.sparseMenuItems has an entry at key 32L, its name becomes the app-bar title
     * with the add-empty-page subtitle. The lecturePage observer may later replace that subtitle
     * with the edit wording.
     */
    override fun reInit() {

        if(context==null || mainCallbacks==null) {
            return
        }

        if(baseViewModel.sparseMenuItems[32L] != null){
            mainCallbacks?.appBarManger?.titleText = baseViewModel.sparseMenuItems[32L]?.name
            mainCallbacks?.appBarManger?.subTitleText = getString(R.string.appbar_add_empty_page)
            mainCallbacks?.appBarManger?.showSubTitle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so progress events reach this fragment
        // only while its view exists.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing fileChoosingManager here creates it if it was never used, before it is
        // notified that the fragment is destroyed.
        fileChoosingManager.onFragmentDestroyed()
    }


}

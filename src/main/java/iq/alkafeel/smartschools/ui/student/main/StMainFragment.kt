/*
 * Shows the student or parent home screen: a profile header, a dashboard list loaded through the
 * activity-scoped StMainViewModel, a footer menu, parent statistics cards and, when TalkBack is
 * on, a voice search box. onAttach requires the host activity to implement both callback
 * interfaces. onViewCreated builds the UI and registers with EventBus only when a spy is present.
 * Dashboard loading starts from reInit or from a FinishStudentInfoFetch event. reInit also
 * (re)registers two local broadcast receivers whose actions are built from the school id and
 * person id; onDestroyView unregisters them. Swipe-to-refresh and the notification broadcast both
 * clear the list and ask the host to reload info.
 */
package iq.alkafeel.smartschools.ui.student.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.jude.easyrecyclerview.EasyRecyclerView

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository
import iq.alkafeel.smartschools.databinding.StFragmentMainBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import iq.alkafeel.smartschools.ui.student.activities.StWisdomShowActivity
import iq.alkafeel.smartschools.ui.student.main.adapter.MainListFooterAdapter
import iq.alkafeel.smartschools.ui.student.main.adapter.StMainViewListAdapter
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FinishStudentInfoFetch
import iq.alkafeel.smartschools.utils.RefreshProfileImage
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.dp
import iq.alkafeel.smartschools.utils.voiceDetector.AfterDirectionSelected
import iq.alkafeel.smartschools.utils.voiceDetector.MenuMapping
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty

import kotlin.math.roundToLong

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes the layout id to the Hilt base, so the fragment inflates st_fragment_main itself and the
 * BIND delegate below only binds the already inflated view.
 */
@AndroidEntryPoint(Fragment::class)
class StMainFragment(): Hilt_StMainFragment(R.layout.st_fragment_main),
    ReInitable {

    // view binding
    val binding by viewBinding<StFragmentMainBinding>(CreateMethod.BIND)

    /**
     * These getters read through binding on every access, so they are only usable between
     * onViewCreated and onDestroyView.
     */
    private val recyclerView: EasyRecyclerView
        get() = binding.stMainList

    private val name: AppCompatTextView
        get() = binding.stMainProfileName

    private val className: AppCompatTextView
        get() = binding.stMainProfileClass

    private val sectionsList: RecyclerView
        get() = binding.stMainListMenu

    private val personImageView: OpenImageView
        get() = binding.stMainProfileImage

    /**
     * Both adapters are created in setupUI, so every path that touches them must run after setupUI
     * has completed.
     */
    private lateinit var adapter: StMainViewListAdapter
    private lateinit var footerAdapter: MainListFooterAdapter

    /**
     * Both view models are scoped to the activity, so their session, menus and live data are
     * shared with the host and any other fragment that uses the same scope.
     */
    private val baseViewModel by viewModels<BaseViewModel>({ requireActivity() })
    private val stMainViewModel by viewModels<StMainViewModel>({ requireActivity() })

    private var accessibilityListener: AccessibilityManager.AccessibilityStateChangeListener? = null
    private var accessibilityManager: AccessibilityManager? = null
    /**
     * Set in onCreate when the "network" argument is false; setupUI then calls reInit itself
     * instead of waiting for the host.
     */
    private var mustInit = false

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts that arrive while the fragment is detached or has no view. Only
            // the exact action "<scId>-<personId>-contacts" (for example "3-17-contacts")
            // refreshes the unseen message badge.
            if (isAdded && view != null) {
                if (intent.action != null)
                    if (intent.action == "${baseViewModel.school.scId}-${baseViewModel.person.id}-contacts") {
                        getUnSeenMessagesCount()
                    }
            }
        }
    }
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Matches the "<scId>-<personId>-NOTIFICATIONS" action. It empties the list, shows the
            // progress view and asks the host to load info. The list stays in that state until
            // getDashboardData runs again, for example from finishedLoadingInfo.
            if (isAdded && view != null) {
                if (intent.action != null)
                    if (intent.action == "${baseViewModel.school.scId}-${baseViewModel.person.id}-NOTIFICATIONS") {
                        adapter.clear()
                        adapter.notifyDataSetChanged()
                        recyclerView.showProgress()
                        callbacks?.loadInfo()
                        // The swipe spinner is turned off at once, because the list's own progress
                        // view now shows that loading is under way.
                        binding.swipeToRefresh.isRefreshing = false
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mustInit becomes true only when the key is present and false. A missing key or a true
        // value leaves it false, and newInstance passes an empty Bundle.
        if (arguments != null && requireArguments().containsKey("network")){
            if (arguments?.getBoolean("network") == false){
                mustInit = true
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a spy, setupUI and voice setup are skipped, so the adapters stay uninitialised
        // and the fragment is not registered with EventBus.
        if (baseViewModel.spy == null) return
        setupUI()
        setupVoiceDetection()
    }

    /**
     * While true, onResume leaves accessibility focus alone. Voice navigation clears it, and
     * onResume then moves focus to the toolbar title once and sets it back.
     */
    private var lockRedirectTalkbackPointer = true

    /**
     * The launcher is registered as a property initialiser, which runs during construction, before
     * the fragment reaches STARTED as the Activity Result API requires.
     */
    private val speechRecognitionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (view != null || isAdded) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                results?.let { resultsList ->
                    if (resultsList.isNotEmpty()) {
                        // Only the first recognised phrase is used; it is copied into the search
                        // box with the cursor at its end before being mapped to a menu id.
                        val fullVoiceText = resultsList[0]
                        binding.voiceSearch.searchEditText.setText(fullVoiceText)
                        binding.voiceSearch.searchEditText.setSelection(fullVoiceText.length)
                        val menuId = MenuMapping.getMenuItemIdBySpokenTerm(
                            fullVoiceText,
                            MenuMapping.MENU_ITEM_MAPPING
                        )
                        // A null id means no phrase matched, -1 opens the add-account screen by
                        // clicking that drawer item, and -2 opens rating. Any other id is resolved
                        // to a menu item below.
                        when (menuId) {
                            null -> {
                                Toasty.error(
                                    requireActivity(),
                                    "لم اجد النافذة اعد المحاولة رجاءً"
                                ).show()
                                // Returning from the let lambda skips the menu lookup for these
                                // special cases.
                                return@let
                            }
                            -1L -> {
                                Toasty.error(
                                    requireActivity(),
                                    "تم تحويلك لصفحة اضافة حساب اخر"
                                ).show()
                                (activity as StMainActivity).findViewById<View>(
                                    iq.alkafeel.smartschools.customs.R.id.add_account_item
                                ).performClick()
                                return@let
                            }
                            -2L -> {
                                return@let (activity as StMainActivity).onRatingClick()
                            }
                        }
                        // The id is resolved against the menus held by baseViewModel; a null
                        // result shows the same error toast as an unmatched phrase.
                        val menuItem = MenuMapping.getMenuItemById(baseViewModel,menuId)
                        binding.voiceSearch.searchEditText.clearFocus()
                        menuItem?.let {
                            // Clearing the lock makes the next onResume move TalkBack focus to the
                            // toolbar. The spoken text is stored in AfterDirectionSelected for the
                            // screen being opened.
                            this.lockRedirectTalkbackPointer = false
                            AfterDirectionSelected.voiceSearchingWord = fullVoiceText
                            (activity as StMainActivity).onDrawerItemClick(it)
                        } ?: Toasty.error(
                            requireActivity(),
                            "لم اجد النافذة اعد المحاولة رجاءً"
                        ).show()
                    }
                }
            }
        }
    }

    private fun setupVoiceDetection() {
        // The box takes focus but the soft keyboard is hidden at once. Tapping the box therefore
        // launches speech recognition instead of typing.
        if(VoiceDetectorHelper.isTalkBackEnabled(requireContext())) {
            binding.voiceSearch.root.show()
            binding.voiceSearch.searchEditText.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.voiceSearch.searchEditText.windowToken, 0)
            binding.voiceSearch.searchEditText.setOnClickListener {
                speechRecognitionLauncher.launch(VoiceDetectorHelper.recognizeSpeechFromFile())
            }
        } else {
            binding.voiceSearch.root.gone()
        }
    }

    private fun setupUI(){
        // The label text uses the session's year. The flag is shown only while the archive check
        // emits true.
        stMainViewModel.checkIsArchive().observe(viewLifecycleOwner){
            binding.archiveFlag.text = "ارشيف سنة ${baseViewModel.session.spy?.year?.year}"
            binding.archiveFlag.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each dashboard item handles its own click, receiving the activity, the session, the
        // position and the clicked view.
        adapter = StMainViewListAdapter(context,baseViewModel.session, ArrayList(),activity) { viewItem, i, v ->
            viewItem?.onClick(activity,baseViewModel.session,i,v)
        }
        recyclerView.setProgressView(R.layout.st_list_progress)
        recyclerView.progressView.setPadding(0,32.dp.toInt(),0,32.dp.toInt())
        // A blank view is set as the empty view, so showEmpty clears the list without showing any
        // message.
        recyclerView.setEmptyView(View(requireContext()))
        recyclerView.recyclerView.layoutAnimation=AnimationUtils.loadLayoutAnimation(requireContext(),
            R.anim.layout_animation_slide_from_down)
        recyclerView.setAdapter(adapter)
        recyclerView.showProgress()

        if (baseViewModel.session.person.parent != null && baseViewModel.session.person.parent == 1L) {
            binding.parentBudge.visibility = View.VISIBLE
        } else {
            binding.parentBudge.visibility = View.GONE
        }
        name.text = baseViewModel.spy?.person?.name
        className.text = baseViewModel.spy?.stClass?.title
        // Only whole-dataset notifications reach onChanged, so every dashboard refill scrolls back
        // to the top; item-range updates do not.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                recyclerView.scrollToPosition(0)
            }
        })

        binding.swipeToRefresh.setOnRefreshListener {
            adapter.clear()
            adapter.notifyDataSetChanged()
            recyclerView.showProgress()
            callbacks?.loadInfo()
            binding.swipeToRefresh.isRefreshing = false
        }

        // Pull-to-refresh works only at offset 0, when the app bar is fully expanded, so a
        // downward scroll inside a collapsed bar is not taken as a refresh.
        binding.appbar.addOnOffsetChangedListener { appBarLayout, i ->
            binding.swipeToRefresh.isEnabled = i == 0
        }

        footerAdapter = MainListFooterAdapter(context,ArrayList())
        footerAdapter.setOnItemClickListener { position ->
            mainCallbacks?.onDrawerItemClick(footerAdapter.getItem(position))
        }

        with(sectionsList){
            // Inside with(sectionsList), adapter resolves to the RecyclerView's property, not the
            // fragment's adapter field.
            adapter = footerAdapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(),R.anim.layout_animation_slide_from_down)
        }

        if (baseViewModel.session.person.parent != null && baseViewModel.session.person.parent == 1L) {
            personImageView.visibility = View.GONE
        } else {
            setImage(baseViewModel.person.imageUrl)
        }

        // Registered here and unregistered in onDestroyView, so event handlers follow the view
        // lifecycle.
        EventBus.getDefault().register(this)

        if (mustInit) reInit()
    }


    /**
     * Statistics are observed only for parent accounts, but the four card click listeners are set
     * for every account. The numbers 2, 41 and 40 are menu item ids passed to the host.
     */
    private fun getParentStatisitc() {
        if (baseViewModel.session.person.parent != null && baseViewModel.session.person.parent == 1L) {
            stMainViewModel.liveData.observe(viewLifecycleOwner) {
                // When the loaded info has no paStatistics, none of the cards are updated.
                it.get()?.info?.paStatistics?.let { statistics ->
                    calculateAttendanceRate(statistics.absences)
                    calculateRatingRate(it.get()?.info?.ratings ?: emptyList())
                    calculateHomeWorkRate(statistics.homeWorkCount, statistics.answeredHomeWorksCount)
                    calculateBehaviorRate(statistics.avgRating)
                }
            }
        }

        binding.stParentContainer.cards.paMarkRating.setOnClickListener {
            callbacks?.onMenuItemClicked(2)
        }

        binding.stParentContainer.cards.paBehaviorRating.setOnClickListener {
            callbacks?.onRatingClick()
        }

        binding.stParentContainer.cards.paAttendanceRating.setOnClickListener {
            callbacks?.onMenuItemClicked(41)
        }

        binding.stParentContainer.cards.paHomeWorkState.setOnClickListener {
            callbacks?.onMenuItemClicked(40)
        }
    }

    private fun calculateAttendanceRate(absenceCount: Int) {
        if (absenceCount > 0) {
            binding.stParentContainer.cards.lastAttendanceLbl.text = "عدد الغيابات: $absenceCount"
        } else {
            binding.stParentContainer.cards.lastAttendanceLbl.text = "لا يوجد غياب"
        }

        // The rate is counted against 20 absences and truncated. For example, 3 absences give
        // (20-3)/20*100 = 85%, 0 gives 100%, and 25 give -25.
        val rate = ((20 - absenceCount.toDouble()) / 20 * 100).toInt()

        binding.stParentContainer.cards.attendanceLbl.text = "$rate%"
        binding.stParentContainer.cards.attendanceProgressBar.progress = rate
    }

    private fun calculateRatingRate(meRating: List<StRating>) {
        // This is the plain mean of the rating values; an empty list gives 0.0. For example, 4 and
        // 5 give 4.5, shown as "4.5%". String.format uses the device's default locale for digits
        // and the decimal point.
        val avg = if (meRating.isEmpty()) 0.0 else {
            val sum = meRating.sumOf { it.value.toDouble() }
            sum / meRating.size
        }
        val stringAvg = String.format("%.1f", avg)
        binding.stParentContainer.cards.ratingLbl.text = "$stringAvg%"

        // Points are ordered by createdAt and placed at x = 0, 1, 2… by index, so gaps in time are
        // drawn evenly spaced.
        val grades = meRating.sortedBy { it.createdAt }
        val entries = ArrayList<Entry>()
        grades.forEachIndexed { index, mark ->
            entries.add(Entry(index.toFloat(), mark.value))
        }

        val dataSet = LineDataSet(entries, "Ratings").apply {
            color = Color.parseColor("#5271FF") // line color
            lineWidth = 2f
            setDrawCircles(false) // hide the circles on the points
            setDrawValues(false) // hide the values on the points
            mode = LineDataSet.Mode.CUBIC_BEZIER // making the line curvy
            setDrawFilled(true)
            fillColor = Color.parseColor("#225271FF") // fill under the line
            fillAlpha = 50 // making the fill semi-transparent
        }

        binding.stParentContainer.cards.gradeChart.let {
            it.data = LineData(dataSet)
            it.description.isEnabled = false // hide the description
            it.legend.isEnabled = false // hide the legend
            it.axisLeft.isEnabled = false // hide the left y-axis
            it.axisRight.isEnabled = false // hide the right y-axis
            it.xAxis.isEnabled = false // hide the x-axis
            it.setTouchEnabled(false) // disable touch gestures
            it.setViewPortOffsets(0f, 0f, 0f, 0f) // remove extra padding
            // The line is drawn left to right over 500 ms each time the ratings are bound.
            it.animateX(500)
            it.invalidate() // refresh the chart
        }
    }

    private fun calculateHomeWorkRate(homeWorkCount: Double, homeWorkDoneCount: Double) {
        binding.stParentContainer.cards.homeWorkLbl.text = "${homeWorkDoneCount.toInt()} من ${homeWorkCount.toInt()} واجب منزلي مكتمل"
        // The percentage is done / total * 100, truncated. For example, 7 of 10 gives 70%. With 0
        // homeworks, 0/0 is NaN and toInt gives 0%.
        binding.stParentContainer.cards.homeWorkProgressLbl.text = "${((homeWorkDoneCount / homeWorkCount) * 100).toInt()}%"
        binding.stParentContainer.cards.homeWorkProgressBar.progress = ((homeWorkDoneCount / homeWorkCount) * 100).toInt()
    }

    private fun calculateBehaviorRate(avgRating: Float) {
        // avgRating is scaled from 0–100 to 0–5. For example, 70 gives 3.5; roundToLong rounds
        // that to 4 for "4/5", while the rating bar gets the unrounded 3.5.
        val rate = (avgRating * 5 / 100)
        binding.stParentContainer.cards.behaviorLbl.text = "${rate.roundToLong()}/5"
        // Any rounded value outside 1..5, such as an average below 10 that rounds to 0, gives no
        // message, and the message label is hidden.
        val lastBehaviorLbl = when(rate.roundToLong()) {
            1L -> "سلوك الطالب ضعيف جداََ, يرجى مراجعة الادارة"
            2L -> "سلوك الطالب ضعيف, يرجى المتابعة اكثر"
            3L -> "سلوك الطالب متوسط"
            4L -> "سلوك الطالب جيد, احسنتم"
            5L -> "سلوك الطالب ممتاز, بوركت جهودكم"
            else -> null
        }
        if (lastBehaviorLbl.isNullOrEmpty()) binding.stParentContainer.cards.lastBehaviorLbl.visibility = View.GONE
        else
            binding.stParentContainer.cards.lastBehaviorLbl.text = lastBehaviorLbl
        binding.stParentContainer.cards.homeWorkRatingBar.rating = rate
    }

    /**
     * Draws a fixed list of five values at x = 0..4 on the given chart. It uses the same styling
     * as calculateRatingRate but no animation.
     */
    private fun setupGradeChart(gradeChart : LineChart) {
        val grades = listOf(80f, 82f, 80f, 84f, 87.5f)

        val entries = ArrayList<Entry>()
        for (i in grades.indices) {
            entries.add(Entry(i.toFloat(), grades[i]))
        }

        val dataSet = LineDataSet(entries, "Grades").apply {
            color = Color.parseColor("#5271FF") // line color
            lineWidth = 2f
            setDrawCircles(false) // hide the circles on the points
            setDrawValues(false) // hide the values on the points
            mode = LineDataSet.Mode.CUBIC_BEZIER // making the line curvy
            setDrawFilled(true)
            fillColor = Color.parseColor("#225271FF") // fill under the line
            fillAlpha = 50 // making the fill semi-transparent
        }

        gradeChart.let {
            it.data = LineData(dataSet)
            it.description.isEnabled = false // hide the description
            it.legend.isEnabled = false // hide the legend
            it.axisLeft.isEnabled = false // hide the left y-axis
            it.axisRight.isEnabled = false // hide the right y-axis
            it.xAxis.isEnabled = false // hide the x-axis
            it.setTouchEnabled(false) // disable touch gestures
            it.setViewPortOffsets(0f, 0f, 0f, 0f) // remove extra padding
            it.invalidate() // refresh the chart
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after returning from a screen opened by voice, so TalkBack starts again from the
        // toolbar title.
        if (!this.lockRedirectTalkbackPointer){
            VoiceDetectorHelper.focusForAccessibility(activity?.findViewById<View>(R.id.st_toolbar_title))
            this.lockRedirectTalkbackPointer = true
        }
    }


    fun getDashboardData(){
        // Passes the main and secondary menus to the view model. The listener turns dashboard
        // actions into host callbacks or, for wisdom items, a StWisdomShowActivity launch carrying
        // the id and school id.
        stMainViewModel.getDashboardData(baseViewModel.menuItems,baseViewModel.secMenuItems,viewLifecycleOwner,object : StInfoRepository.DashboardListener{
            override fun openMenuItemSection(menuItemId: Long) {
                callbacks?.onMenuItemClicked(menuItemId)
            }

            override fun openLecture(id: Long) {
                callbacks?.onLectureClicked(id,"")
            }

            override fun openWisdom(id: Long) {
                with(Intent(context, StWisdomShowActivity::class.java)){
                    putExtra("id", id)
                    putExtra("scId", baseViewModel.session.school.scId)
                    startActivity(this)
                }
            }

            override fun driverTracking(id: Long) {
                callbacks?.onBusTrackClicked()
            }

        }).observe(viewLifecycleOwner){
            // A null result shows the blank empty view. Otherwise the list is replaced, and the
            // footer gets every menu item whose place is greater than 1.
            if (it == null){
                recyclerView.showEmpty()
            } else {
                adapter.clear()
                adapter.addAll(it)
                adapter.notifyDataSetChanged()

                val footerList = ArrayList<MenuItem>()
                baseViewModel.menuItems?.forEach { item ->
                    if (item.place > 1){
                        footerList.add(item)
                    }
                }

                footerAdapter.clear()
                footerAdapter.addAll(footerList)
                footerAdapter.notifyDataSetChanged()
                // After the lists are filled, the badge is refreshed. Interactive education is
                // wired (menu 45) only when parent equals 0, and parent statistics are bound last.
                getUnSeenMessagesCount()
                if (baseViewModel.person.parent != null && baseViewModel.person.parent == 0L){
                    binding.interactiveEdu.setOnClickListener {
                        callbacks?.onMenuItemClicked(45)
                    }
                }

                getParentStatisitc()

            }
        }
    }

    private fun getUnSeenMessagesCount(){
        // A null count is shown as 0. The badge goes on the first centre menu item with id 5, and
        // the loop stops there. centerMenuItems must be non-null or the !! throws.
        stMainViewModel.getUnSeenMessagesCount().observe(viewLifecycleOwner){
            val total = it ?: 0L
            for (menuItem in baseViewModel.centerMenuItems!!) {
                if (menuItem.id == 5L) {
                    menuItem.setBadge(total)
                    footerAdapter.notifyItemChanged(baseViewModel.centerMenuItems!!.indexOf(menuItem))
                    break
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The image is updated whenever the fragment is at least
     * CREATED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProfileImage(refreshProfileImage: RefreshProfileImage) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)){
            setImage(refreshProfileImage.url)
        }
    }

    /**
     * Events that arrive before the fragment is STARTED are dropped, so the dashboard then loads
     * through reInit instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishedLoadingInfo(finishStudentInfoFetch: FinishStudentInfoFetch) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
            getDashboardData()
        }
    }

    private fun setImage(imageUrl: ModelFile?){
        // The gender of the spy's person picks the girl or boy drawable as both placeholder and
        // error image. The preview URL is passed through even when the ModelFile is null.
        if (baseViewModel.spy?.person?.gender == Constant.GenderType.FEMALE){
            GlideUtils.loadImage(imageUrl?.previewUrl, personImageView.imageView,R.drawable.girl,R.drawable.girl,GlideUtils.CircleCropBorder(0,0), true)
        } else {
            GlideUtils.loadImage(imageUrl?.previewUrl, personImageView.imageView,R.drawable.boy,R.drawable.boy,GlideUtils.CircleCropBorder(0,0), true)
        }
    }


    /**
     * Undoes the EventBus registration from setupUI and the receiver registrations from reInit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(messageReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(notificationReceiver)
    }

    private var mainCallbacks: MainCallbacks? = null
    private var callbacks: StMainCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both interfaces; the same object is kept under each type.
        if (context is MainCallbacks && context is StMainCallbacks) {
            mainCallbacks = context
            callbacks = context
        } else
            throw RuntimeException("$context must implement MainCallbacks")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing callbacks turns later clicks and listener calls into no-ops through the safe
        // calls.
        callbacks = null
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun reInit() {
        // Does nothing when the fragment is not attached. It sets the app bar title to the school
        // name and hides the subtitle and icon before loading the dashboard.
        if (context == null) return
        mainCallbacks?.appBarManger?.setTitleText(baseViewModel.school.schoolName)
        mainCallbacks?.appBarManger?.hideSubTitle()
        mainCallbacks?.appBarManger?.hideIcon()
        getDashboardData()
        // Each receiver is unregistered before it is registered again, so repeated reInit calls
        // leave a single registration each. The filters match the actions the receivers check.
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(notificationReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(messageReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.instance).registerReceiver(messageReceiver, IntentFilter("${baseViewModel.school.scId}-${baseViewModel.person.id}-contacts"))
        LocalBroadcastManager.getInstance(SchoolsApp.instance).registerReceiver(notificationReceiver, IntentFilter("${baseViewModel.school.scId}-${baseViewModel.person.id}-NOTIFICATIONS"))
        (activity as? BaseActivity)?.hideSearchIcon()

        // Refreshes the badge at once, without waiting for the dashboard result.
        getUnSeenMessagesCount()
    }


    /**
     * Builds a layout animation where each child slides up from one screen height below,
     * decelerating with factor 4 over 500 ms, while fading in over 200 ms. fillAfter keeps the
     * children fully visible after the fade.
     */
    private fun createAnimationController(): LayoutAnimationController {
        val set = AnimationSet(true)

        // Slide up animation
        val slideUp = TranslateAnimation(
            0f,
            0f,
            requireContext().resources.displayMetrics.heightPixels.toFloat(),
            0f
        )
        slideUp.interpolator = DecelerateInterpolator(4f)
        slideUp.duration = 500
        set.addAnimation(slideUp)

        // Fade in animation
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 200
        fadeIn.fillAfter = true
        set.addAnimation(fadeIn)

        // Delay between items, as a fraction of the animation duration.
        val delay = 0.2f

        return LayoutAnimationController(set, delay)
    }

    companion object {
        private const val SPEECH_REQUEST_CODE = 100

        /**
         * Generates new instance of [StMainFragment]
         * */
        fun newInstance(): StMainFragment {
            // The empty Bundle carries no "network" key, so an instance made here never sets
            // mustInit.
            val fragment = StMainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

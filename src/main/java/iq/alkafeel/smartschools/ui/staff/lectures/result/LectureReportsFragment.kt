/*
 * Shows one lecture's report as two pages in a ViewPager2: page 0 lists the lecture's pages and
 * page 1 shows student counts with expandable student lists. The ViewModel is created and given
 * the lecture id once, then the fragment observes viewModel.lecture, and every emission runs
 * through setValues. refresh() observes the LiveData returned by load(), and its states drive the
 * swipe spinner, the tab row's visibility and the error toasts. When a lecture with a non-null
 * report arrives, setValues shows the tabs, builds a fresh inner Adapter and moves to page 1.
 * Swiping is disabled, so pages change only through the tab listener or setValues.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.result

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.setPadding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.jude.easyrecyclerview.decoration.NotStickyHeaderDecoration

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureReportStudent
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.PagesHeaderAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.PagesListAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LectureReportsViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty

/**
 * Hilt generates Hilt_LectureReportsFragment as a subclass of BaseFragment, and this class extends
 * that generated class so that members such as baseViewModel, mainCallbacks and staffCallbacks
 * come from BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class LectureReportsFragment : Hilt_LectureReportsFragment() {

    companion object {
        @JvmStatic
        fun newInstance(lectureId: Long, title: String): LectureReportsFragment {
            val fragment = LectureReportsFragment()
            val bundle = Bundle()
            bundle.putLong("lectureId", lectureId)
            bundle.putString("lectureTitle", title);
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These views are lateinit and are assigned in onCreateView. Touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var appBar2: AppBarLayout
    private lateinit var tabLayout: TabLayout
    /**
     * The ViewModel is kept on the fragment instance rather than the view, so it survives a view
     * being destroyed and rebuilt.
     */
    private lateinit var viewModel: LectureReportsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.te_fragment_lecture_stats, container, false)
        swipeRefreshLayout = root.findViewById(R.id.swipeToRefresh)
        viewPager = root.findViewById(R.id.viewPager)
        appBar2 = root.findViewById(R.id.appBar2)
        tabLayout = root.findViewById(R.id.tabLayout)

        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }

        // Turning off user swipes leaves tab selection and setValues as the only ways to change
        // the current page.
        viewPager.isUserInputEnabled = false

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment instance when only its view is
        // rebuilt. This guard keeps init from being called a second time on the ViewModel that is
        // already set up.
        if(!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(LectureReportsViewModel::class.java)
            viewModel.init(requireArguments().getLong("lectureId"))
        }

        // If the fragment is detached there is no context for building the tab views, so the rest
        // of the setup is skipped.
        val context = context ?: return;

        // 8dp converted to pixels for the current screen density, used as padding on every side of
        // both tab labels.
        val padding = JavaUnits.dp2px(requireContext(), 8);

        // Both tabs are built before the branch below, even though the LIVE branch never adds
        // them.
        val reportsTab = tabLayout.newTab()
        val reportsTabView = AppCompatTextView(context);
        reportsTabView.text = "الصفحات"
        reportsTabView.setPadding(padding)
        reportsTabView.gravity = Gravity.CENTER
        reportsTab.customView = reportsTabView

        val generalTab = tabLayout.newTab()
        val generalTabView = AppCompatTextView(context);
        generalTabView.text = "عام"
        generalTabView.setPadding(padding)
        generalTabView.gravity = Gravity.CENTER
        generalTab.customView = generalTabView

        // getString returns null when the key is absent, so the comparison is false and the tabs
        // are added. Only an explicit "LIVE" value hides the whole second app bar.
        if (requireArguments().getString("lectureType") == "LIVE") {
            appBar2.gone()
        } else {
            tabLayout.addTab(reportsTab)
            tabLayout.addTab(generalTab)

            // The general tab is selected before the listener is attached, so this first selection
            // does not move the pager.
            tabLayout.selectTab(generalTab)

            // Tab position maps directly to the pager page: tab 0 (added first) goes to the pages
            // list and tab 1 goes to the general report.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewPager.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }

        // Clears any observers registered under the current view lifecycle owner before adding
        // one, so setValues is not wired twice for the same view.
        if (viewModel.lecture.hasObservers()) {
            viewModel.lecture.removeObservers(viewLifecycleOwner)
        }

        // Each emitted lecture rebuilds the pager adapter through setValues.
        viewModel.lecture.observe(viewLifecycleOwner) { lecture: TeLecture ->
            setValues(lecture)
        }

        // A load starts on every view creation, including when the view is rebuilt for an existing
        // fragment.
        refresh();
    }

    /**
     * Does nothing when the lecture has no report, so the tab row stays hidden by the Loading
     * state of refresh. The tab row is made visible again here because the Loading state sets it
     * to gone.
     */
    private fun setValues(lecture: TeLecture) {
        if (lecture.report != null) {
            tabLayout.visibility = View.VISIBLE

            // With the listener attached, selecting tab 1 also asks the pager to move. The
            // explicit currentItem assignment below repeats this after the new adapter replaces
            // the old one.
            tabLayout.selectTab(tabLayout.getTabAt(1))

            viewPager.adapter = Adapter(requireContext(), lecture)

            // The app bar title is replaced only when the ViewModel holds a non-empty title.
            // Otherwise the title set in reInit stays.
            if (viewModel.lectureTitle != null && !viewModel.lectureTitle.isNullOrEmpty()) {
                mainCallbacks?.getAppBarManger()?.setTitleText(viewModel.lectureTitle)
            }
            viewPager.currentItem = 1
        }
    }

    /**
     * Each call observes a new LiveData from load(), tied to the view lifecycle, so the observer
     * ends with the view. The lecture itself is not read here; it arrives through
     * viewModel.lecture.
     */
    fun refresh() {
        viewModel.load().observe(viewLifecycleOwner) { it ->
            when (it) {
                is StatefulResponse3.Remote -> {
                    // A reply that reached the server but carries a non-OK status code only shows
                    // the server's message. The spinner still stops.
                    if (it.data.status.statusCode != Constant.StatusCode.OK) {
                        Toasty.error(requireContext(), it.data.status.message).show();
                    }

                    swipeRefreshLayout.isRefreshing = false;
                }
                is StatefulResponse3.Loading -> {
                    swipeRefreshLayout.isRefreshing = true;

                    // The tab row stays hidden until setValues receives a lecture with a report.
                    tabLayout.gone()
                }
                is StatefulResponse3.Error -> {
                    // On error, any data the Error state carries is still shown through setValues
                    // before the error toast appears.
                    it.data?.item?.let { item -> setValues(item) }

                    Toasty.error(requireContext(), it.message).show();
                    swipeRefreshLayout.isRefreshing = false;
                }
                else -> {}
            }
        }
    }

    /**
     * Sets the app bar title from the menu item stored under key 32 in sparseMenuItems, with a
     * fixed subtitle. If that item is missing, the title is left as it is.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems.get(32L) != null) {
            mainCallbacks?.getAppBarManger()?.setTitleText((baseViewModel.sparseMenuItems.get(32L) as MenuItem?)?.name)
            mainCallbacks?.getAppBarManger()?.setSubTitleText("تقارير")
            mainCallbacks?.getAppBarManger()?.showSubTitle()
        }

        // The cast throws ClassCastException if the hosting activity is not a BaseActivity.
        if (activity != null) {
            (activity as BaseActivity).hideSearchIcon()
        }
    }

    /**
     * The two Int items (0, 0) are placeholders and their values are never read. Both holders draw
     * from the captured lecture, and page identity comes from position through getViewType.
     */
    inner class Adapter(context: Context, val lecture: TeLecture) :
        RecyclerArrayAdapter<Int>(context, listOf(0, 0)) {

        /**
         * Padding in pixels applied on all sides of each student row.
         */
        val padding = JavaUnits.dp2px(requireContext(), 8);

        inner class GeneralViewHolder(itemView: View) : BaseViewHolder<Int>(itemView) {
            val classesCountTextView =
                itemView.findViewById<AppCompatTextView>(R.id.classesCount)
            val allStudentsCountTextView =
                itemView.findViewById<AppCompatTextView>(R.id.allStudentsCount)
            val openedStudentsCountTextView =
                itemView.findViewById<AppCompatTextView>(R.id.openedStudentsCount)
            val finishedStudentsCountTextView =
                itemView.findViewById<AppCompatTextView>(R.id.finishedStudentsCount)

            val allStudentsContainer = itemView.findViewById<View>(R.id.allStudentsContainer)
            val openedStudentsContainer = itemView.findViewById<View>(R.id.openedStudentsContainer)
            val finishedStudentsContainer =
                itemView.findViewById<View>(R.id.finishedStudentsContainer)

            val allStudentsEmptyView = itemView.findViewById<View>(R.id.allStudentsEmptyView)
            val openedStudentsEmptyView = itemView.findViewById<View>(R.id.openedStudentsEmptyView)
            val finishedStudentsEmptyView =
                itemView.findViewById<View>(R.id.finishedStudentsEmptyView)

            val allStudentsList = itemView.findViewById<RecyclerView>(R.id.allStudentsList)
            val openedStudentsList = itemView.findViewById<RecyclerView>(R.id.openedStudentsList)
            val finishedStudentsList =
                itemView.findViewById<RecyclerView>(R.id.finishedStudentsList)

            /**
             * Builds student rows in code rather than from a layout, one vertical pair of name and
             * class text per student.
             */
            inner class StudentsAdapter(students: List<TeLectureReportStudent>) :
                RecyclerArrayAdapter<TeLectureReportStudent>(
                    this@GeneralViewHolder.context,
                    students
                ) {
                override fun OnCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<TeLectureReportStudent> {
                    val root = LinearLayout(context);
                    root.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    root.orientation = LinearLayout.VERTICAL

                    root.setPadding(padding)

                    val nameText = AppCompatTextView(context);
                    nameText.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    nameText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.black_87
                        )
                    )
                    // Only the name is right-aligned. The class line keeps the default gravity.
                    nameText.gravity = Gravity.RIGHT

                    val classText = AppCompatTextView(context);
                    classText.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    classText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.black_54
                        )
                    )

                    root.addView(nameText)
                    root.addView(classText)

                    // The holder finds its text views by child index, so the name must be added
                    // first and the class second.
                    return object : BaseViewHolder<TeLectureReportStudent>(root) {
                        val nameTextView = (itemView as ViewGroup).getChildAt(0) as AppCompatTextView
                        val classTextView =
                            (itemView as ViewGroup).getChildAt(1) as AppCompatTextView

                        override fun setData(data: TeLectureReportStudent?) {
                            super.setData(data)

                            // A null student leaves both lines empty instead of failing.
                            nameTextView.text = data?.name;
                            classTextView.text = data?.className;
                        }
                    };
                }
            }

            /**
             * The report is read without a null check. This relies on setValues creating the
             * Adapter only after confirming the report is non-null.
             */
            override fun setData(data: Int?) {
                super.setData(data)

                val report = lecture.report;

                // Counts distinct classId values in the full list. For example, three students
                // with class ids 5, 5 and 7 give 2 classes and 3 students.
                val classesCount = report.all.groupBy { it.classId }.size
                classesCountTextView.text = classesCount.toString();
                allStudentsCountTextView.text = report.all.size.toString();
                openedStudentsCountTextView.text = report.opened.size.toString();
                finishedStudentsCountTextView.text = report.finished.size.toString();

                // Each container click toggles its section. If the list is empty, only the empty
                // view flips between shown and gone. Otherwise the list flips and the empty view
                // is forced gone. For example, a first click on a non-empty section shows the list
                // and a second click hides it again.
                allStudentsContainer.setOnClickListener {
                    if (report.all.isEmpty()) {
                        allStudentsEmptyView.visibility =
                            if (allStudentsEmptyView.visibility == View.GONE) View.VISIBLE else View.GONE;
                        allStudentsList.visibility = View.GONE;
                    } else {
                        allStudentsList.visibility =
                            if (allStudentsList.visibility == View.GONE) View.VISIBLE else View.GONE;
                        allStudentsEmptyView.visibility = View.GONE;
                    }
                }

                openedStudentsContainer.setOnClickListener {
                    if (report.opened.isEmpty()) {
                        openedStudentsEmptyView.visibility =
                            if (openedStudentsEmptyView.visibility == View.GONE) View.VISIBLE else View.GONE;
                        openedStudentsList.visibility = View.GONE;
                    } else {
                        openedStudentsList.visibility =
                            if (openedStudentsList.visibility == View.GONE) View.VISIBLE else View.GONE;
                        openedStudentsEmptyView.visibility = View.GONE;
                    }
                }

                finishedStudentsContainer.setOnClickListener {
                    if (report.finished.isEmpty()) {
                        finishedStudentsEmptyView.visibility =
                            if (finishedStudentsEmptyView.visibility == View.GONE) View.VISIBLE else View.GONE;
                        finishedStudentsList.visibility = View.GONE;
                    } else {
                        finishedStudentsList.visibility =
                            if (finishedStudentsList.visibility == View.GONE) View.VISIBLE else View.GONE;
                        finishedStudentsEmptyView.visibility = View.GONE;
                    }
                }

                // All three lists start gone, so nothing is shown until the user clicks a
                // container. Each list gets its own StudentsAdapter and a vertical divider.
                allStudentsList.layoutManager = LinearLayoutManager(context)
                allStudentsList.visibility = View.GONE
                allStudentsList.adapter = StudentsAdapter(report.all)
                allStudentsList.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )

                openedStudentsList.layoutManager = LinearLayoutManager(context)
                openedStudentsList.visibility = View.GONE
                openedStudentsList.adapter = StudentsAdapter(report.opened)
                openedStudentsList.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )

                finishedStudentsList.layoutManager = LinearLayoutManager(context)
                finishedStudentsList.visibility = View.GONE
                finishedStudentsList.adapter = StudentsAdapter(report.finished)
                finishedStudentsList.addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }

        }

        /**
         * The itemView is the bare RecyclerView created in OnCreateViewHolder, so this cast
         * matches the non-general view type.
         */
        inner class PagesViewHolder(itemView: View) : BaseViewHolder<Int>(itemView) {
            val recyclerView = itemView as RecyclerView;

            override fun setData(data: Int?) {
                super.setData(data)

                val pages = lecture.pages;
                // A new PagesListAdapter is built on each bind. The header decoration draws
                // headers from PagesHeaderAdapter, which wraps that same adapter.
                val adapter = PagesListAdapter(context, pages)
                recyclerView.adapter = adapter;

                val headerAdapter = PagesHeaderAdapter(adapter)

                recyclerView.addItemDecoration(
                    NotStickyHeaderDecoration(
                        headerAdapter,
                        false,
                        false
                    )
                )

                // The click position is sent unchanged to the question callback. For BLANKS, the
                // page is cast to TeLecturePageBlanks, which throws ClassCastException if the item
                // is a different class. Any other page type is ignored, and a null staffCallbacks
                // drops the click.
                adapter.setOnItemClickListener { position ->
                    val page = adapter.getItem(position);

                    when (page.type) {
                        "TEXT_QUESTION",
                        "SINGLE_CHOICE",
                        "MULTI_CHOICE" -> {
                            staffCallbacks?.onLectureQuestionResults(position)
                        }
                        "BLANKS" -> {
                            staffCallbacks?.onLectureBlanksResults(page, (page as TeLecturePageBlanks).content)
                        }
                    }
                }
            }
        }

        /**
         * View type equals position, so position 1 inflates the general layout and any other type
         * builds the pages list.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Int> {
            if (viewType == 1) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.te_lecture_report_general, parent, false)

                return GeneralViewHolder(view)
            }

            val recyclerView = RecyclerView(context);
            // ViewPager2 requires its pages to fill the pager, so both dimensions are
            // MATCH_PARENT.
            recyclerView.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            recyclerView.layoutManager = LinearLayoutManager(context)
            val divider = JavaUnits.dp2px(requireContext(), 8);
            // Adds an 8dp gap between lecture pages, using 0 as the divider colour.
            recyclerView.addItemDecoration(DividerDecoration(0, divider))

            return PagesViewHolder(recyclerView)
        }

        /**
         * The page count is fixed at 2, matching the two placeholder items and the two tabs.
         */
        override fun getCount(): Int {
            return 2;
        }

        // Page 0 lists the lecture pages, page 1 shows the general report.
        override fun getViewType(position: Int): Int {
            return position;
        }
    }
}

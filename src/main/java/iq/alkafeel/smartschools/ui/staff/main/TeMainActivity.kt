/*
 * Hosts the staff main screen: after the base setup it places TeMainFragment in the main frame,
 * and every drawer choice, notification intent or StaffCallbacks event then opens another fragment
 * on top of it. Drawer items are chosen by numeric id, and many of them first check the session's
 * appState. Events from child fragments open detail, edit and results screens with right-slide
 * animations, and many of them also animate the title bar menu icon. After a profile fetch,
 * afterGetMeSuccess calls refresh, which observes the view model's info response and can log the
 * account out. init assigns teMainFragment, and it must have done so before afterGetMeSuccess or
 * refresh runs.
 */
package iq.alkafeel.smartschools.ui.staff.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeBlankItem
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeInfoResponse
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.article.ArticlesFragment
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryCatsFragment
import iq.alkafeel.smartschools.ui.staff.alerts.NewNotificationFragment
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationReadFragment
import iq.alkafeel.smartschools.ui.staff.alerts.ReceivedNotificationsFragment
import iq.alkafeel.smartschools.ui.staff.alerts.SentNotificationsFragment
import iq.alkafeel.smartschools.ui.staff.assessment.TeAssessmentTabFragment
import iq.alkafeel.smartschools.ui.staff.assessment.TeAssessmentViewAsDocFragment
import iq.alkafeel.smartschools.ui.staff.assessment.tabs.MyStudentsRatingsTabsFragment
import iq.alkafeel.smartschools.ui.staff.attendance.AttendanceClassesFragment
import iq.alkafeel.smartschools.ui.staff.chat.TeContactsFragment
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksClassesFragment
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksEditMarksFragment
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksExamsFragment
import iq.alkafeel.smartschools.ui.staff.home_work.AddHomeworkFragment
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworkAnswerFragment
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworksFragment
import iq.alkafeel.smartschools.ui.staff.home_work.TeHomeworkDetailsFragment
import iq.alkafeel.smartschools.ui.staff.home_work.TeHomeworksClassesFragment
import iq.alkafeel.smartschools.ui.staff.lectures.TeAddNewLectureFragment
import iq.alkafeel.smartschools.ui.staff.lectures.TeCoursesClassesFragment
import iq.alkafeel.smartschools.ui.staff.lectures.TeLecturesListFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.Add360Fragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddAudioFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddBlanksFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddLinkFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddMultiChoiceFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddPDFFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSingleChoiceFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSlideFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddTextQuestionFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddVideoFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddYoutubeFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.TeAddLecturePageFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.BlanksSpyResultFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureBlanksResultsFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureQuestionResultsFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureReportsFragment
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentAlertsFragment
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentHomeworksFragment
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentsClassesFragment
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentsListFragment
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoFragment
import iq.alkafeel.smartschools.ui.staff.quiz.AddQuizFragment
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizResultsFragment
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizzesCoursesFragment
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizzesFragment
import iq.alkafeel.smartschools.ui.staff.timetable.TeMonthlyTableTabFragment
import iq.alkafeel.smartschools.ui.staff.timetable.TeTimeTableFragment
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Constant.ANIM_SLIDE_FROM_RIGHT
import iq.alkafeel.smartschools.utils.Constant.ANIM_SLIDE_TO_RIGHT
import iq.alkafeel.smartschools.utils.Constant.StatusCode.DISABLED
import iq.alkafeel.smartschools.utils.RefreshProfileImage
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hilt generates the Hilt_TeMainActivity base class from this annotation; that class extends
 * BaseActivity, so the session, school, person, tpy and fragment helpers used below come from
 * there.
 */
@AndroidEntryPoint(BaseActivity::class)
class TeMainActivity : Hilt_TeMainActivity(), StaffCallbacks {
    /**
     * Set only inside init, and only when tpy is non-null. Any later access before that assignment
     * throws UninitializedPropertyAccessException, so afterGetMeSuccess and refresh depend on init
     * having succeeded.
     */
    private lateinit var teMainFragment: TeMainFragment
    /**
     * Scoped to this activity by the viewModels delegate, so it outlives configuration changes;
     * refresh reads its info LiveData.
     */
    private val mainViewModel: TeacherViewModel by viewModels()

    /**
     * Returns false when the base init fails or tpy is null, and in both cases no main fragment is
     * created. On success the order is: build and show the main fragment, register the back-stack
     * listener, then handle a notification intent so its screen lands above the main one.
     */
    override fun init(): Boolean {
        // Stops before touching tpy or the fragment manager if the base setup already reported
        // failure.
        if (!super.init()) return false
        tpy?.let {
            // The main fragment is keyed by the tpy id, so it is rebuilt whenever init runs with a
            // different tpy.
            teMainFragment = TeMainFragment.newInstance(it.id)
            // Replaces, rather than stacks, so the main fragment is the base of the frame that all
            // later addFragment calls sit on.
            replaceFragment(teMainFragment)
            // Each screen sets its app bar (title, search icon) in reInit: run it whenever a screen
            // comes to the top of the main frame, opened or returned to.
            mFragmentManager.addOnBackStackChangedListener {
                (mFragmentManager.findFragmentById(R.id.base_main_frame) as? ReInitable)?.reInit()
            }

            // Launches started from a notification carry this extra. The boolean returned by
            // openNotificationFragment is ignored here, so a bad payload still leaves the main
            // screen showing.
            if (intent.hasExtra("fromNotification")) {
                openNotificationFragment()
            }
            return true
        }
        return false
    }

    /**
     * Base handling runs first. Then a healthy network and status reloads data, while a failure
     * only tells the main fragment to end its pending request, so its loading state does not hang.
     */
    override fun afterGetMeSuccess(networkAndStatusOk: Boolean) {
        super.afterGetMeSuccess(networkAndStatusOk)
        if (networkAndStatusOk) {
            refresh()
        } else {
            teMainFragment.finishRequest()
        }
    }

    /**
     * EventBus delivers RefreshProfileImage events on the main thread, which is needed because the
     * drawer image is a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProfileImage(refreshProfileImage: RefreshProfileImage) {
        // Skips the update once the activity is destroyed, since the lifecycle then falls below
        // CREATED and the drawer views are gone.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            super.baseMenuDrawer.setDrawerImage(refreshProfileImage.url)
        }
    }

    /**
     * Attaches an observer to the view model's info response with this activity as lifecycle
     * owner, so updates stop after destroy. A Remote result goes to checkInfoResponse, an Error
     * shows its message, and any other state is ignored. The main fragment reloads its own data
     * only if its view reports isViewRefreshed.
     */
    fun refresh() {
        mainViewModel.info.observe(this) {
            if (it is StatefulResponse3.Remote) {
                checkInfoResponse(it)
            } else if (it is StatefulResponse3.Error)
                Toasty.error(this, it.message).show() else doNothing()
        }
        if (teMainFragment.isViewRefreshed) {
            teMainFragment.setData()
        }
    }

    /**
     * Requires a Remote result whose get() is non-null; the !! operators throw otherwise. The
     * status code picks one of three outcomes: OK shows a success toast, any code whose value is
     * at or above DISABLED shows the server message and logs out, and any other code only shows
     * the message.
     */
    private fun checkInfoResponse(it: StatefulResponse3<SingleResponse<TeInfoResponse>>) {
        if (it.get()!!.status.statusCode == Constant.StatusCode.OK) {
            Toasty.success(this, "تم تحديث البيانات").show()
        } else if (it.get()!!.status.statusCode.value >= DISABLED.value) {
            Toasty.error(this, it.get()!!.status.message).show()
            // Runs after the toast is shown, so the user sees the reason before the session ends.
            logoutCurrentAccount()
        } else {
            Toasty.error(this, it.get()!!.status.message).show()
        }
    }

    /**
     * The base class handles the click first. Only items whose state is 1 navigate. Each id maps
     * to one screen: some ids need appState to equal OK, some only need its value to be below
     * DISABLED, and the rest open with no check. A refused item shows an info toast instead.
     */
    override fun onDrawerItemClick(menuItem: MenuItem) {
        super.onDrawerItemClick(menuItem)
        if (menuItem.state != 1) return
        // Recorded before the access checks, so a refused or unknown id still becomes the current
        // id.
        mCurrentFragmentId = menuItem.id.toInt()
        when (menuItem.id.toInt()) {
            // Needs appState to be exactly OK. Example: with a state whose value is below DISABLED
            // but not OK, id 29 shows the toast while ids 31 to 34 still open.
            29 -> if (baseViewModel.session.appState == Constant.StatusCode.OK) viewSection(TeTimeTableFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            30 -> if (baseViewModel.session.appState == Constant.StatusCode.OK) viewSection(TeQuizzesCoursesFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            // Ids 31 to 34 use the looser test, so every appState with a value below DISABLED is
            // allowed.
            31 -> if (baseViewModel.session.appState.value < DISABLED.value) viewSection(TeHomeworksClassesFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            32 -> if (baseViewModel.session.appState.value < DISABLED.value) viewSection(TeCoursesClassesFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            33 -> if (baseViewModel.session.appState.value < DISABLED.value) viewSection(TeInfoFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            34 -> if (baseViewModel.session.appState.value < DISABLED.value) viewSection(TeMonthlyTableTabFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            28 -> if (baseViewModel.session.appState == Constant.StatusCode.OK) viewSection(AttendanceClassesFragment.newInstance()) else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            // Ids 27, 24, 23, 22, 21, 20, 36, 44 and 35 open without any appState check.
            27 -> viewSection(LibraryCatsFragment.newInstance())
            // Passes school, person and tpy ids along with the administration alert type. tpy!!
            // relies on init having returned true, which needs a non-null tpy.
            26 -> if (baseViewModel.session.appState == Constant.StatusCode.OK) {
                val bundle = Bundle()
                bundle.putInt("type", AlertType.ADMINISTRATION_TYPE.id)
                bundle.putString("scId", school.scId)
                bundle.putLong("personId", person.id)
                bundle.putLong("tpyId", tpy!!.id)
                viewSection(
                    NewNotificationFragment.newInstance(bundle)
                )
            } else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            // Passes only the scientific alert type; the other identifiers used by id 26 are not
            // set in this bundle.
            25 -> if (baseViewModel.session.appState == Constant.StatusCode.OK) {
                val bundle = Bundle()
                bundle.putInt("type", AlertType.SCIENTIFIC_TYPE.id)
                viewSection(
                    NewNotificationFragment.newInstance(bundle)
                )
            } else Toasty.info(
                this,
                " عذرا لا تمتلك الصلاحية"
            ).show()
            24 -> viewSection(TeContactsFragment.newInstance())
            23 -> viewSection(ArticlesFragment.newInstance())
            22 -> viewSection(ReceivedNotificationsFragment.newInstance())
            // Ids 21 and 20 open the same sent-notifications screen and differ only in the integer
            // argument, 1 or 2.
            21 -> viewSection(SentNotificationsFragment.newInstance(1))
            20 -> viewSection(SentNotificationsFragment.newInstance(2))
            // Ids 36 and 44 build the same classes fragment and differ only in the string passed,
            // which names the screen it should lead to.
            36 -> viewSection(MyStudentsClassesFragment.newInstance("MyStudentsListFragment"))
            44 -> viewSection(MyStudentsClassesFragment.newInstance("AssessmentFragment"))
            35 -> viewSection(ExamMarksClassesFragment.newInstance())
            else -> doNothing()
        }
    }

    /**
     * Reads the type and payload extras. It returns false when there is no payload or when parsing
     * throws. It returns true once the JSON parses, even when the type matches neither branch and
     * nothing opens.
     */
    override fun openNotificationFragment(): Boolean {
        val type = intent.getStringExtra("type")
        val payload = intent.getStringExtra("payload")
        try {
            payload?.let {
                // Throws JSONException on malformed text, and the catch below handles it.
                val jsonObject = JSONObject(payload)
                if (type == "Message") {
                    // getLong throws when the key is missing or not numeric, so an incomplete
                    // payload ends in the catch and returns false.
                    val receiverId = jsonObject.getLong("sourceid")
                    val messagingFragment = MessagingFragment.newInstance(
                        receiverId, person.id, school.scId
                    )
                    // The chat fragment is added only when newInstance returned one.
                    if (messagingFragment != null)
                        addFragment(messagingFragment, true)
                } else if (type == "HomeworkAnswer") {
                    // All three ids must be present; a missing key throws before any fragment is
                    // added.
                    val hwId = jsonObject.getLong("id")
                    val answerId = jsonObject.getLong("answer_id")
                    val spyId = jsonObject.getLong("spyId")
                    addFragment(
                        HomeworkAnswerFragment.newInstance(answerId, hwId, spyId),
                        true
                    )
                }
                return true
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            // Recorded as a crash but swallowed, so the activity keeps running on the main screen.
            CrashUtils.logCrash(e)
            return false
        }
    }

    /**
     * Like most callbacks below, this stacks a new screen over the current one with slide-in and
     * slide-out animations, then animates the title bar menu icon. Some callbacks, such as the
     * add, edit, report and result ones, skip the icon animation.
     */
    override fun onLectureCCClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            TeLecturesListFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    /**
     * A non-null lecture opens the editor for that lecture's id; a null lecture uses the overload
     * without an id. Class and course may be null in either case.
     */
    override fun onAddLectureClicked(teClass: TeClass?, teCourse: TeCourse?, lecture: TeLecture?) {
        if (lecture != null)
            addFragment(
                TeAddNewLectureFragment.newInstance(
                    lecture.id,
                    teClass,
                    teCourse
                ), true,
                ANIM_SLIDE_FROM_RIGHT,
                ANIM_SLIDE_TO_RIGHT
            )
        else addFragment(
            TeAddNewLectureFragment.newInstance(
                teClass,
                teCourse
            ), true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    /**
     * Only the id and title are taken from the lecture, and they are passed on with the optional
     * class and course.
     */
    override fun onLectureClicked(teClass: TeClass?, teCourse: TeCourse?, lecture: TeLecture) {
        val lectureId = lecture.id
        val lectureTitle = lecture.title
        addFragment(
            TeAddLecturePageFragment.newInstance(
                teClass,
                teCourse,
                lectureId,
                lectureTitle
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onLectureReports(lecture: TeLecture) {
        val lectureId = lecture.id
        val lectureTitle = lecture.title
        addFragment(
            LectureReportsFragment.newInstance(lectureId, lectureTitle),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    /**
     * Passes only the page's index, with no lecture or page object.
     */
    override fun onLectureQuestionResults(lecturePageIndex: Int) {
        addFragment(
            LectureQuestionResultsFragment.newInstance(
                lecturePageIndex
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    override fun onLectureBlanksResults(lecturePage: TeLecturePage, content: String) {
        addFragment(
            LectureBlanksResultsFragment.newInstance(
                lecturePage,
                content
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    override fun onLectureSpyBlankResults(
        name: String,
        content: String,
        blankItems: List<TeBlankItem>
    ) {
        // ArrayList(blankItems) copies the list into the ArrayList type that newInstance takes;
        // later changes to the source list do not reach the fragment.
        addFragment(
            BlanksSpyResultFragment.newInstance(
                name,
                content,
                ArrayList(blankItems)
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    override fun onNotificationClicked(id: Long) {
        addFragment(
            NotificationReadFragment.newInstance(id),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onMyStudentsCCClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            MyStudentsListFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onAssessmentClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            TeAssessmentTabFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onAssessmentViewAsDocClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            TeAssessmentViewAsDocFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onMyStudentHomeworkClicked(teClass: TeClass, contact: TeStudent) {
        addFragment(
            MyStudentHomeworksFragment.newInstance(
                teClass,
                contact
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onMyStudentAlertsClicked(teClass: TeClass, contact: TeStudent) {
        addFragment(
            MyStudentAlertsFragment.newInstance(teClass, contact),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    /**
     * The fragment takes the student before the course, which is a different order from this
     * callback's parameters.
     */
    override fun onMyStudentRatingClicked(teClass: TeClass, teCourse: TeCourse, contact: TeStudent) {
        addFragment(
            MyStudentsRatingsTabsFragment.newInstance(teClass, contact, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    /**
     * Exam-marks fragments are built with getInstance rather than newInstance.
     */
    override fun onEMCCClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            ExamMarksExamsFragment.getInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onEMExamClicked(teclass: TeClass, exam: TeExam) {
        addFragment(
            ExamMarksEditMarksFragment.getInstance(teclass, exam),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onQuizClassCourseClicked(teClass: TeClass?, teCourse: TeCourse) {
        addFragment(
            TeQuizzesFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onQuizAllClicked() {
        addFragment(
            TeQuizzesFragment.newInstance(),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onQuizClicked(quiz: TeQuiz, teClass: TeClass?, teCourse: TeCourse?) {
        addFragment(
            AddQuizFragment.newInstance(quiz.id, teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    /**
     * Quizzes with an id of zero or below are ignored, so nothing opens and the title bar is
     * unchanged. Example: a quiz with id 0 gives no screen and no subtitle.
     */
    override fun onQuizResultsClicked(quiz: TeQuiz) {
        if (quiz.id > 0) {
            addFragment(
                TeQuizResultsFragment.newInstance(quiz.id, quiz.maxDegree),
                true,
                ANIM_SLIDE_FROM_RIGHT,
                ANIM_SLIDE_TO_RIGHT
            )
            // Sets the quiz title as the subtitle before the menu icon animation, so the results
            // screen shows which quiz it belongs to.
            titleBarManager.setSubTitleText(quiz.title)
            titleBarManager.animMenuToBack()
        }
    }

    /**
     * Uses the AddQuizFragment overload without a quiz id; onQuizClicked passes quiz.id to the
     * same class.
     */
    override fun addQuizClicked(teClass: TeClass?, teCourse: TeCourse?) {
        addFragment(
            AddQuizFragment.newInstance(teClass, teCourse),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    override fun onHomeworkCCClicked(teClass: TeClass, teCourse: TeCourse) {
        addFragment(
            HomeworksFragment.newInstance(
                teClass,
                teCourse
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.animMenuToBack()
    }

    /**
     * The homework editor without an id. onHomeworkEditClicked reuses it with homework.id, and
     * neither path animates the menu icon.
     */
    override fun addHomeworkClicked(teClass: TeClass?, teCourse: TeCourse?) {
        addFragment(
            AddHomeworkFragment.newInstance(
                teClass,
                teCourse
            ), true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    override fun onHomeworkEditClicked(
        homework: TeHomework,
        teClass: TeClass?,
        teCourse: TeCourse?
    ) {
        addFragment(
            AddHomeworkFragment.newInstance(
                homework.id,
                teClass,
                teCourse
            ), true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    /**
     * Passes the homework's own course id rather than a TeCourse, together with the class.
     */
    override fun onHomeworkClicked(homework: TeHomework, teClass: TeClass) {
        addFragment(
            TeHomeworkDetailsFragment.newInstance(
                homework.id, homework.courseId, teClass
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    /**
     * Builds the same answer screen as a HomeworkAnswer notification, taking the three ids from
     * the answer object instead of from JSON.
     */
    override fun onHwAnswerClicked(answer: TeHomeworkAnswer) {
        addFragment(
            HomeworkAnswerFragment.newInstance(
                answer.id,
                answer.hwId,
                answer.spyId
            ),
            true,
            ANIM_SLIDE_FROM_RIGHT,
            ANIM_SLIDE_TO_RIGHT
        )
    }

    override fun onShowHwAnswersClicked(homework: TeHomework) {
    }

    /**
     * Picks the page editor from the requested type and passes lectureId, the category and the
     * position index. The when covers every listed type, so a new LecturePageType value must be
     * added here for the code to compile.
     */
    override fun onAddLecturePageClicked(
        lectureId: Long,
        type: LecturePageType,
        cat: Int,
        index: Int
    ) {
        when (type) {
            LecturePageType.SLIDE ->
                addFragment(
                    AddSlideFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.LINK ->
                addFragment(
                    AddLinkFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.YOUTUBE ->
                addFragment(
                    AddYoutubeFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.IMAGE360 ->
                addFragment(
                    Add360Fragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.PDF ->
                addFragment(
                    AddPDFFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.AUDIO ->
                addFragment(
                    AddAudioFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.VIDEO ->
                addFragment(
                    AddVideoFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.SINGLE_CHOICE ->
                addFragment(
                    AddSingleChoiceFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.MULTI_CHOICE ->
                addFragment(
                    AddMultiChoiceFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.TEXT_QUESTION ->
                addFragment(
                    AddTextQuestionFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.BLANKS ->
                addFragment(
                    AddBlanksFragment.newInstance(lectureId, cat, index),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.CONNECT -> {}
            LecturePageType.DRAW -> {}
            LecturePageType.DISCUSS -> {}
            LecturePageType.POLL -> {}
        }
    }

    /**
     * The page type is looked up from the stored key with forKey, and the else branch covers any
     * result the listed cases miss. Each editor gets the lecture id, the existing page's id and
     * the category. When adding a page, the second and third arguments are the category and an
     * index instead.
     */
    override fun onEditLecturePageClicked(lecture: TeLecture, lecturePage: TeLecturePage, cat: Int) {
        when (LecturePageType.forKey(lecturePage.type)) {
            LecturePageType.SLIDE ->
                addFragment(
                    AddSlideFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.LINK ->
                addFragment(
                    AddLinkFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.YOUTUBE ->
                addFragment(
                    AddYoutubeFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.IMAGE360 ->
                addFragment(
                    Add360Fragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.PDF ->
                addFragment(
                    AddPDFFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.AUDIO ->
                addFragment(
                    AddAudioFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.VIDEO ->
                addFragment(
                    AddVideoFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.SINGLE_CHOICE ->
                addFragment(
                    AddSingleChoiceFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.MULTI_CHOICE ->
                addFragment(
                    AddMultiChoiceFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.TEXT_QUESTION ->
                addFragment(
                    AddTextQuestionFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.BLANKS ->
                addFragment(
                    AddBlanksFragment.newInstance(lecture.id, lecturePage.id, cat),
                    true,
                    ANIM_SLIDE_FROM_RIGHT,
                    ANIM_SLIDE_TO_RIGHT
                )
            LecturePageType.CONNECT -> {}
            LecturePageType.DRAW -> {}
            LecturePageType.DISCUSS -> {}
            LecturePageType.POLL -> {}
            else -> doNothing()
        }
    }
}

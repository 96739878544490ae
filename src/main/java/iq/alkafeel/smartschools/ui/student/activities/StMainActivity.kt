/*
 * Runs the student side of the app. It puts one StMainFragment in the main frame, fetches student
 * info through StMainViewModel, and opens section fragments in response to drawer clicks,
 * StMainCallbacks callbacks and notification intents. Info results flow from the LiveData in
 * loadInfo into checkInfoResponse. That method either schedules or cancels background workers and
 * posts FinishStudentInfoFetch over EventBus, or reacts to the status code by logging out or
 * showing a message. Notification intents carry a type string and a JSON payload, which
 * setFragment turns into a section that is added with a "fromNotification" argument.
 */
package iq.alkafeel.smartschools.ui.student.activities

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StInfoResponse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.service.student.BirthDayWorker
import iq.alkafeel.smartschools.service.student.InfoWorker
import iq.alkafeel.smartschools.ui.general.article.ArticlesFragment
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryCatsFragment
import iq.alkafeel.smartschools.ui.general.tracking.TrackingMapFragment
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationsFragment
import iq.alkafeel.smartschools.ui.student.attendance.AttendanceFragmentSt
import iq.alkafeel.smartschools.ui.student.chat.StContactsFragmentSt
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureCoursesFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureReadFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LecturesFragment
import iq.alkafeel.smartschools.ui.student.home_work.CourseHomeworksFragment
import iq.alkafeel.smartschools.ui.student.home_work.HomeworkDetailFragment
import iq.alkafeel.smartschools.ui.student.home_work.HomeworksFragment
import iq.alkafeel.smartschools.ui.student.interactive_education.InteractiveEducationModel
import iq.alkafeel.smartschools.ui.student.interactive_education.MainInteractiveEducationFragment
import iq.alkafeel.smartschools.ui.student.interactive_education.QuizInteractiveEduReadFragment
import iq.alkafeel.smartschools.ui.student.main.StMainFragment
import iq.alkafeel.smartschools.ui.student.main.StMainViewModel
import iq.alkafeel.smartschools.ui.student.marks.MarksTabsFragment
import iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableFragment
import iq.alkafeel.smartschools.ui.student.profile.StInfoFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuestionsFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionBlankFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionFileFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionMultiSelectFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionNumberFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionSingleSelectFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionTextFragment
import iq.alkafeel.smartschools.ui.student.quiz.StQuizCoursesListFragment
import iq.alkafeel.smartschools.ui.student.quiz.StQuizzesFragment
import iq.alkafeel.smartschools.ui.student.ratings.RatingsTabsFragment
import iq.alkafeel.smartschools.ui.student.school_calendar.SchoolCalendarFragmentSt
import iq.alkafeel.smartschools.ui.student.videos_library.StSubjectWithVideosFragment
import iq.alkafeel.smartschools.ui.student.videos_library.StVideosCoursesFragment
import iq.alkafeel.smartschools.ui.student.weekly_time_table.WeeklyTabsFragment
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FinishStudentInfoFetch
import iq.alkafeel.smartschools.utils.RefreshProfileImage
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.tryCatch
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hilt generates Hilt_StMainActivity, which is declared here to extend BaseActivity, so the
 * drawer, title bar, fragment manager and person, spy and baseViewModel members used below come
 * from that chain.
 */
@AndroidEntryPoint(BaseActivity::class)
class StMainActivity : Hilt_StMainActivity(), StMainCallbacks {

    /**
     * Returns false and does nothing more when the base init fails. Otherwise it shows the main
     * fragment, may start an info fetch and may open a notification target, then returns true.
     */
    override fun init(): Boolean {
        if (!super.init()) return false

        // A failure in the fragment transaction is caught by tryCatch, so init still goes on to
        // the info and notification steps.
        this.tryCatch {
            mFragmentManager.beginTransaction()
                .replace(R.id.base_main_frame, stMainFragment, "mainFragment").commit()
        }

        // isInited is set in the last branch of afterGetMeSuccess. When that branch has already
        // run, this fetch passes checkResponse = true to the view model.
        if (mainViewModel.isInited) loadInfo(true)
        // Only intents that carry the "fromNotification" extra go on to open a section from the
        // notification type and payload.
        if (intent.hasExtra("fromNotification")) openNotificationFragment()

        return true
    }

    /**
     * Runs after the base class finishes its own request; the flag says whether both the network
     * call and its status succeeded. On success a fresh info fetch starts. On failure the main
     * fragment is told at once if it has reached CREATED; otherwise it gets a "network" = false
     * argument to read when it is created.
     */
    override fun afterGetMeSuccess(networkAndStatusOk: Boolean) {
        // Logs sessionUUID from the base class under the tag "mainActivityLog: ".
        Log.d("mainActivityLog: ", "$sessionUUID")
        super.afterGetMeSuccess(networkAndStatusOk)
        if (networkAndStatusOk) loadInfo(false)
        else if (stMainFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
            // A FinishStudentInfoFetch with a null response marks the end of loading without data,
            // the same event loadInfo posts on an error.
            stMainFragment.finishedLoadingInfo(FinishStudentInfoFetch(null))
        else {
            val bundle = Bundle()
            bundle.putBoolean("network", false)
            // Setting arguments replaces any bundle the fragment already had.
            stMainFragment.arguments = bundle
            mainViewModel.isInited = true
        }
    }

    /**
     * Scoped to this activity by the viewModels delegate, so isInited and trip outlive
     * configuration changes together with the activity's ViewModelStore.
     */
    private val mainViewModel: StMainViewModel by viewModels()
    /**
     * Each call registers a new observer on the LiveData returned by getInfo, tied to this
     * activity's lifecycle. Only Remote and Error states are acted on; every other state is
     * ignored.
     */
    private fun loadInfo(checkResponse: Boolean = false) =
        mainViewModel.getInfo(checkResponse).observe(this) {
            when (it) {
                is StatefulResponse3.Remote -> checkInfoResponse(it.get())
                is StatefulResponse3.Error -> {
                    // On an error, the main fragment still gets a finish event, with a null
                    // response, so its loading state can end.
                    Toasty.error(this, it.message).show()
                    EventBus.getDefault().post(FinishStudentInfoFetch(null))
                }
                else -> doNothing()
            }
        }

    /**
     * A null response is handled like an accepted one: trip becomes null and the finish event
     * carries null. A response that is not accepted goes to the status code branches instead.
     */
    private fun checkInfoResponse(infoResponse: StInfoResponse?) {
        if (infoResponse == null || infoResponse.isAccepted) {
            // The trip stored on the view model comes from the accepted info; it is null when the
            // response or its info is null.
            mainViewModel.trip = infoResponse?.info?.trip
            // reInitTopFragment re-initialises the fragment in the main frame, if it is
            // ReInitable, as a side effect of this check. The class it returns decides whether the
            // finish event is posted.
            if (reInitTopFragment()?.equals(StMainFragment::class) != true)
                EventBus.getDefault().post(FinishStudentInfoFetch(infoResponse))
            // Success toast, shown for every accepted or null response.
            Toasty.success(this, "تم تحديث المعلومات").show()
            // A birthday worker is scheduled only for a person whose birthDate is set.
            if (person.birthDate != null) BirthDayWorker.schedule(applicationContext, person.scId, person)
            // The user setting decides between scheduling the unread-notification worker and
            // cancelling it. spy must be non-null on the scheduling path, or the !! throws.
            if (Settings.get(applicationContext).unReadNotificationEnabled) {
                InfoWorker.schedule(
                    person.scId,
                    person.id,
                    spy!!.mDate,
                    spy!!.id,
                    spy!!.yearId,
                    person.name
                )
            } else {
                // Cancelling uses three tags built from school id, person id and a time suffix
                // ("delay_6_AM", "delay_6_PM", "delay_10_PM"). Each must match a tag
                // InfoWorker.getTag gives when scheduling, or that work keeps running.
                WorkManager.getInstance(applicationContext)
                    .cancelAllWorkByTag(
                        InfoWorker.getTag(
                            baseViewModel.school.scId,
                            baseViewModel.person.id,
                            "delay_6_AM"
                        )
                    )
                WorkManager.getInstance(applicationContext)
                    .cancelAllWorkByTag(
                        InfoWorker.getTag(
                            baseViewModel.school.scId,
                            baseViewModel.person.id,
                            "delay_6_PM"
                        )
                    )
                WorkManager.getInstance(applicationContext)
                    .cancelAllWorkByTag(
                        InfoWorker.getTag(
                            baseViewModel.school.scId,
                            baseViewModel.person.id,
                            "delay_10_PM"
                        )
                    )
            }
        } else {
            // Branches are checked in order and the first match wins. A status code that matches
            // none of them does nothing: no event, no toast and no logout.
            when {
                // When offline, the fragment still gets the response so it can show what it has,
                // and the server message is shown if there is one.
                infoResponse.status.statusCode == Constant.StatusCode.OFFLINE -> {
                    EventBus.getDefault().post(FinishStudentInfoFetch(infoResponse))
                    infoResponse.status.message?.let { Toasty.info(this, it).show() }
                }

                // Any code whose value is at or above DISABLED counts as disabled. Example: if
                // personState is below DISABLED, the school-wide local logout runs and the login
                // screen opens; if personState is DISABLED or higher, only the current account is
                // logged out.
                infoResponse.status.statusCode.value >= Constant.StatusCode.DISABLED.value -> when {
                    infoResponse.status.personState.value < Constant.StatusCode.DISABLED.value -> {
                        baseViewModel.logoutWholeSchoolLocally()
                        startLoginActivity()
                    }
                    else -> logoutCurrentAccount()
                }

                // A missing id or an unauthorized status logs out just the current account.
                infoResponse.status.statusCode == Constant.StatusCode.NO_ID ||
                        infoResponse.status.statusCode == Constant.StatusCode.UNAUTHORIZED -> {
                    logoutCurrentAccount()
                }

                infoResponse.status.statusCode == Constant.StatusCode.NO_SEND -> {
                    // Shows the server message, or a fixed failure text when the message is null.
                    Toasty.error(this, infoResponse.status?.message ?: "فشلت العملية").show()
                }

                // OK here means a response that was not accepted but still has an OK code; only
                // the finish event is posted, with no toast and no worker changes.
                infoResponse.status.statusCode == Constant.StatusCode.OK ->
                    EventBus.getDefault().post(FinishStudentInfoFetch(infoResponse))
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each RefreshProfileImage posted while this
     * activity is registered. "unused" is suppressed because only EventBus calls it, through
     * reflection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    public fun refreshProfileImage(refreshProfileImage: RefreshProfileImage) {
        // The drawer image is only updated once the activity has reached at least CREATED.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            baseMenuDrawer.setDrawerImage(refreshProfileImage.url)
        }
    }

    // Re-initialises the fragment shown in the main frame and returns its class
    @Suppress("UNCHECKED_CAST")
    private fun reInitTopFragment(): Class<ReInitable>? {
        // Returns null when the frame is empty or holds a fragment that does not implement
        // ReInitable.
        val fragment = mFragmentManager.findFragmentById(R.id.base_main_frame)
        if (fragment is ReInitable) {
            fragment.reInit()
            return fragment.javaClass as Class<ReInitable>
        }
        return null
    }

    //---------------------------------------------- setting views
    private val stMainFragment: StMainFragment by lazy { StMainFragment.newInstance() }
    /**
     * The base class handles the click first. Only items whose state is 1 are then routed to a
     * section; items in any other state get nothing more here.
     */
    override fun onDrawerItemClick(menuItem: MenuItem) {
        super.onDrawerItemClick(menuItem)
        when (menuItem.state) {
            1 -> onNavMenuItemClick(menuItem.id)
        }
    }

    // menuItem is the id of a student menu item
    private fun onNavMenuItemClick(menuItem: Long) {
        // mCurrentFragmentId is updated before the lookup, so an id with no branch below, such as
        // 13, changes it without changing the shown section.
        mCurrentFragmentId = menuItem.toInt()
        when (menuItem.toInt()) {
            1 -> viewSection(StInfoFragment.newInstance())
            2 -> viewSection(MarksTabsFragment.newInstance())
            // Ids 3 and 41 both open the attendance fragment with type 1, while id 4 opens it with
            // type 2.
            3 -> viewSection(AttendanceFragmentSt.newInstance(1))
            4 -> viewSection(AttendanceFragmentSt.newInstance(2))
            // Ids 6 and 7 open the same notifications fragment, filtered to scientific and
            // administrative alerts.
            6 -> viewSection(
                StNotificationsFragment.newInstance(AlertType.SCIENTIFIC_TYPE)
            )
            7 -> viewSection(
                StNotificationsFragment.newInstance(AlertType.ADMINISTRATION_TYPE)
            )
            8 -> viewSection(ArticlesFragment.newInstance())
            9 -> viewSection(WeeklyTabsFragment.newInstance())
            10 -> viewSection(StMonthlyTimetableFragment.newInstance())
            11 -> viewSection(SchoolCalendarFragmentSt.newInstance())
            12 -> viewSection(LibraryCatsFragment.newInstance())
            18 -> viewSection(LectureCoursesFragment.newInstance())
            19 -> viewSection(StQuizCoursesListFragment.newInstance())
            40 -> viewSection(HomeworksFragment.newInstance())
            41 -> viewSection(
                AttendanceFragmentSt.newInstance(
                    1
                )
            )
            42 -> viewSection(StVideosCoursesFragment.newInstance())
            5 -> viewSection(StContactsFragmentSt.newInstance())
            43 -> viewSection(RatingsTabsFragment.newInstance())
            45 -> viewSection(
                MainInteractiveEducationFragment.newInstance()
            )
        }
    }
    //---------------------------------------------------- callbacks
    override fun onRatingClick() = addFragment(
        RatingsTabsFragment.newInstance(), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    /**
     * This and the other callbacks that open a detail screen push a fragment with a
     * slide-from-right animation and then switch the title bar's menu icon to the back state.
     */
    override fun onLectureCourseClicked(course: StCourse) = addFragment(
        LecturesFragment.newInstance(course.id, course.title), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        titleBarManager.animMenuToBack()
    }

    /**
     * Subtitle and back icon change only for a non-empty title; an empty title leaves the title
     * bar as it was.
     */
    override fun onLectureClicked(lectureId: Long, title: String) = addFragment(
        LectureReadFragment.newInstance(lectureId), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        if (title.isNotEmpty()) {
            titleBarManager.setSubTitleText(title)
            titleBarManager.animMenuToBack()
        }
    }

    /**
     * The interactive-education quiz's own title becomes the subtitle.
     */
    override fun onQuizInterEduClicked(interEduQuiz: InteractiveEducationModel) = addFragment(
        QuizInteractiveEduReadFragment.newInstance(interEduQuiz), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        titleBarManager.apply {
            setSubTitleText(interEduQuiz.title)
            animMenuToBack()
        }
    }

    /**
     * Bus tracking replaces the current section through viewSection instead of pushing with
     * addFragment.
     */
    override fun onBusTrackClicked() {
        viewSection(TrackingMapFragment.newInstance())
    }

    override fun onQuizCourseClicked(item: StCourse) = addFragment(
        StQuizzesFragment.newInstance(item.id), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        titleBarManager.animMenuToBack()
    }

    override fun onVideosCoursesClicked() = addFragment(
        StVideosCoursesFragment.newInstance(), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        if (title.isNotEmpty()) titleBarManager.animMenuToBack()
    }

    override fun onSubjectWithVideosClicked(courseId: Long, courseName: String) = addFragment(
        StSubjectWithVideosFragment.newInstance(courseId, courseName), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        if (title.isNotEmpty()) titleBarManager.animMenuToBack()
    }

    /**
     * The question type string picks the answer fragment, each built from only the question id. A
     * type outside the six listed opens nothing.
     */
    override fun onQuestionClicked(quizQuestion: StQuizQuestion) {
        when (quizQuestion.type) {
            "SINGLE_CHOICE" -> addFragment(
                QuizQuestionSingleSelectFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
            "MULTI_CHOICE" -> addFragment(
                QuizQuestionMultiSelectFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
            "TEXT" -> addFragment(
                QuizQuestionTextFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
            "BLANK" -> addFragment(
                QuizQuestionBlankFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
            "NUMBER" -> addFragment(
                QuizQuestionNumberFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
            "FILE" -> addFragment(
                QuizQuestionFileFragment.getInstance(quizQuestion.id), true,
                Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
            ).apply {
                titleBarManager.animMenuToBack()
            }
        }
    }

    /**
     * fromDashboard is passed on to QuestionsFragment unchanged.
     */
    override fun onQuizClicked(quiz: StQuiz, fromDashboard: Boolean) = addFragment(
        QuestionsFragment.newInstance(quiz.id, fromDashboard), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        titleBarManager.animMenuToBack()
    }

    /**
     * Unlike the callbacks above, the title bar changes here run as separate statements after
     * addFragment, and the subtitle is always set to the course title.
     */
    override fun onHomeworkCourseClicked(course: StCourse) {
        addFragment(
            CourseHomeworksFragment.newInstance(course.id),
            true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.apply {
            setSubTitleText(course.title)
            animMenuToBack()
        }
    }

    override fun onHomeworkClicked(homework: StHomework) = addFragment(
        HomeworkDetailFragment.getInstance(homework.id), true,
        Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    ).apply {
        titleBarManager.animMenuToBack()
    }

    /**
     * Looks up the local Contact by person id, the current spy's year and the school id. If none
     * is stored, it builds a placeholder Contact with fixed display text, so the next step always
     * has a contact. spy must be non-null, or the !! throws.
     */
    override fun onContactClicked(contactId: Long) {
        val contact = SQLite.select().from(Contact::class.java).where(Contact_Table.personId.eq(contactId))
            .and(Contact_Table.yearId.eq(baseViewModel.spy!!.yearId))
            .and(BaseModel.scIdOp.eq(baseViewModel.school.scId))
            .querySingle() ?: Contact(
                contactId, baseViewModel.spy!!.yearId,
                "معلومات الحساب غير متوفرة", "", baseViewModel.person.id, false
            )
        // The chosen or placeholder contact is written to the Crashlytics log before the
        // two-argument onContactClicked is called.
        CrashUtils.crashlyticsLog("Message Main Item click contact:" + contact)
        onContactClicked(contact, "spy")
    }

    /**
     * Menu clicks from the callbacks interface go through the same id table as drawer items, but
     * without the drawer's state check.
     */
    override fun onMenuItemClicked(menuItemId: Long) {
        onNavMenuItemClick(menuItemId)
    }

    /**
     * The callbacks interface always fetches with checkResponse = false, unlike the fetch init may
     * start.
     */
    override fun loadInfo() {
        loadInfo(false)
    }

    /**
     * The base class gets the first chance to handle the intent. If it does not, a missing "type"
     * extra returns false. When a type is present, the method returns true even if no section
     * opens or parsing fails.
     */
    override fun openNotificationFragment(): Boolean {
        if (super.openNotificationFragment())
            return true;
        else {
            val type = intent.getStringExtra("type")
            if (type == null) {
                return false
            } else {
                val payload = intent.getStringExtra("payload")
                try {
                    // With an empty payload, a section opens only if the intent has "spyId", and
                    // setFragment then receives a null JSON object.
                    if (payload.isNullOrEmpty()) {
                        if (intent.hasExtra("spyId")) {
                            CrashUtils.crashlyticsLog("Notification spyId: " + intent.getIntExtra("spyId", 0))
                            setFragment(type, null)
                        }
                    } else {
                        CrashUtils.crashlyticsLog("payload :" + payload)
                        // A payload of exactly "[]" becomes an empty JSONObject instead of being
                        // parsed, since it is a JSON array and JSONObject would reject it.
                        setFragment(type, if (payload == "[]") JSONObject() else JSONObject(payload))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashUtils.logCrash(Exception("UpdateNotifications payload:" + payload + e.message, e.cause))
                }
            }
            return true
        }
    }

    /**
     * Maps a notification type to a new section fragment; an unknown type gives null and nothing
     * is added.
     */
    private fun setFragment(type: String, jsonObject: JSONObject?) {
        @Suppress("UnnecessaryVariable")
        val fragment = when (type) {
            "TimetableReminder" -> {
                WeeklyTabsFragment.newInstance()
            }
            "Timetable" -> {
                WeeklyTabsFragment.newInstance()
            }
            "Absence" -> {
                AttendanceFragmentSt.newInstance(1)
            }
            "Vacation" -> {
                AttendanceFragmentSt.newInstance(2)
            }
            "Mark" -> {
                // subType is required. For subType 2, courseId is 0 and not read; any other
                // subType also requires "courseId".
                val subType = jsonObject!!.getLong("subType")
                val courseId = if (subType != 2L) jsonObject.getLong("courseId") else 0L
                MarksTabsFragment.newInstance(courseId, subType.toInt())
            }
            "Quiz" -> {
                // A null object gives id 0, but a JSON object without "quizId" or either date
                // makes getLong throw.
                val id: Long = jsonObject?.getLong("quizId") ?: 0
                val startDate: Long = jsonObject?.getLong("start_date") ?: 0
                val endDate: Long = jsonObject?.getLong("end_date") ?: 0
                // Times are compared in seconds, so start_date must be in seconds. Example:
                // start_date 1000 and now 900 opens the course list; now 1000 or later with a
                // non-zero id opens the quiz questions.
                val now: Long = System.currentTimeMillis() / 1000
                if ((id == 0L) || (now < startDate)) {
                    StQuizCoursesListFragment.newInstance()
                } else {
                    QuestionsFragment.newInstance(id, true)
                }

            }
            "QuizReminder" -> {
                // Handled the same way as "Quiz".
                val id: Long = jsonObject?.getLong("quizId") ?: 0
                val startDate: Long = jsonObject?.getLong("start_date") ?: 0
                val endDate: Long = jsonObject?.getLong("end_date") ?: 0
                val now: Long = System.currentTimeMillis() / 1000
                if ((id == 0L) || (now < startDate)) {
                    StQuizCoursesListFragment.newInstance()
                } else {
                    QuestionsFragment.newInstance(id, true)
                }

            }
            "MonthlyTimetableReminder" -> {
                StMonthlyTimetableFragment.newInstance()
            }
            "MonthlyTimetable" -> {
                StMonthlyTimetableFragment.newInstance()
            }
            "Exam" -> {
                StQuizCoursesListFragment.newInstance()
            }
            "Contacts" -> {
                StContactsFragmentSt.newInstance()
            }
            "HomeworkReminder" -> {
                HomeworksFragment.newInstance()
            }
            "Homework" -> {
                // A null object or an id of 0 opens the homework list; any other id opens that
                // homework's detail.
                val id = jsonObject?.getLong("id") ?: 0L
                if (id == 0L) HomeworksFragment.newInstance()
                else HomeworkDetailFragment.getInstance(id)
            }
            "Info" -> {
                StInfoFragment.newInstance()
            }
            "NotificationsFragmentEDARI" -> {
                StNotificationsFragment.newInstance(AlertType.ADMINISTRATION_TYPE)
            }
            "NotificationsFragmentELMI" -> {
                StNotificationsFragment.newInstance(AlertType.SCIENTIFIC_TYPE)
            }
            "Lecture" -> {
                // "Lecture" and "Message" need a non-null object with the key present, or the !!
                // or getLong throws.
                val id = jsonObject!!.getLong("id")
                LectureReadFragment.newInstance(id)
            }
            "Message" -> {
                val sourceId = jsonObject!!.getLong("sourceid")
                // The messaging screen gets the sender id from the payload plus the current person
                // and school ids.
                MessagingFragment.newInstance(sourceId, baseViewModel.person.id, baseViewModel.school.scId)
            }
            "Calendar" -> {
                SchoolCalendarFragmentSt.newInstance()
            }
            "HomeworkResponse" -> {
                // Hides the search icon before the fragment is added.
                hideSearchIcon()
                val id = jsonObject?.getLong("hwId") ?: 0L
                if (id == 0L) HomeworksFragment.newInstance()
                else HomeworkDetailFragment.getInstance(id)
            }
            else -> {
                null
            }
        }
        fragment?.let {
            // Fragments built without arguments get an empty bundle, so the "fromNotification"
            // flag can always be stored on them.
            if (it.arguments == null) it.arguments = bundleOf()
            it.arguments?.putBoolean("fromNotification", true)
            // The notification section is pushed with addFragment's default animations.
            addFragment(it, true)
        }
    }
}

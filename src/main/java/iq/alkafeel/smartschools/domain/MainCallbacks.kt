/*
 * Lets an implementing activity share navigation and account code: it supplies the abstract
 * properties and the default methods build on them. initMainCallback must run before the fragment,
 * app bar, back-callback and bottom sheet methods, since it assigns mFragmentManager,
 * titleBarManager, onBackPressedDispatcher2 and bottomSheetDialog. Fragments stack in
 * R.id.base_main_frame through addFragment and unwind through popFragment or popAllFragments, with
 * the app bar icon changed to match. loginResponseChecker leads to afterGetMeSuccess or
 * logoutCurrentAccount, and logout ends in changeToAnOtherAccount.
 */
package iq.alkafeel.smartschools.domain

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.service.LogoutWorker
import iq.alkafeel.smartschools.ui.general.AppBarManger
import iq.alkafeel.smartschools.ui.general.about.AboutFragment
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginResponseChecker
import iq.alkafeel.smartschools.ui.general.article.ArticleReadFragment
import iq.alkafeel.smartschools.ui.general.article.ArticlesFragment
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment
import iq.alkafeel.smartschools.ui.general.font_size.FontSizeFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryFragment
import iq.alkafeel.smartschools.ui.general.library.LibraryReadFragment
import iq.alkafeel.smartschools.ui.general.setting.SettingFragment
import iq.alkafeel.smartschools.ui.general.support.SupportViewModel
import iq.alkafeel.smartschools.ui.staff.attendance.StudentAttendancesFragment
import iq.alkafeel.smartschools.ui.student.activities.StWisdomShowActivity
import iq.alkafeel.smartschools.utils.AccountUtils
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.ShareCopyBottomSheetDialog

/**
 * What the role activities (BaseActivity) offer their fragments: the fragment stack in
 * base_main_frame, the app bar, the drawer's general items, and account switching and logout.
 */
interface MainCallbacks : HasAppBarManger {

    /**
     * Source of the person, school and role records read by the getters below, and of the account
     * calls made in logout and account switching.
     */
    val baseViewModel: BaseViewModel
    var mFragmentManager: FragmentManager
    var titleBarManager: AppBarManger
    var mCurrentFragmentId: Int
    /**
     * A dispatcher of its own, apart from the activity's onBackPressedDispatcher; callbacks given
     * to addOnBackPressedCallback are registered only on it.
     */
    var onBackPressedDispatcher2: OnBackPressedDispatcher
    var bottomSheetDialog: ShareCopyBottomSheetDialog
    val supportViewModel: SupportViewModel
    val drawer: DrawerLayout
    /**
     * Nullable here, yet initMainCallback dereferences it with !!, so it must be non-null by then.
     */
    val toolbar: Toolbar?
    val activityContext: BaseActivity

    /**
     * These getters read baseViewModel on every access, so they reflect whatever it holds at that
     * moment; spy, tpy and dpy may be null.
     */
    val person: Person get() = baseViewModel.person
    val school: School get() = baseViewModel.school
    val spy: Spy? get() = baseViewModel.spy
    val tpy: Tpy? get() = baseViewModel.tpy
    val dpy: Dpy? get() = baseViewModel.dpy

    fun afterGetMeSuccess(networkAndStatusOk: Boolean)

    override fun getAppBarManger(): AppBarManger = titleBarManager

    /** Sets up the fragment manager, the app bar (menu opens the drawer, back pops) and dialogs. */
    fun initMainCallback() {
        mFragmentManager = activityContext.supportFragmentManager
        titleBarManager = AppBarManger(activityContext, toolbar!!)
        // State 2 runs the activity's back handling and any other state opens the drawer;
        // Gravity.RIGHT is the absolute right edge whatever the layout direction.
        titleBarManager.setOnMenuIconClick { state ->
            if (state == 2) activityContext.onBackPressed() else drawer.openDrawer(Gravity.RIGHT)
        }
        onBackPressedDispatcher2 = OnBackPressedDispatcher()
        bottomSheetDialog = ShareCopyBottomSheetDialog(
            activityContext, R.id.st_list_popup_title, R.id.st_list_popup_copy, R.id.st_list_popup_share
        )
    }

    /**
     * Adds rather than replaces, so the fragment below stays in base_main_frame. Animations are
     * set only when either id is non-zero, with enterAnim used on opening and exitAnim on popping.
     * onArticleClicked, for example, slides the article in from the right and back out to the
     * right.
     */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean, enterAnim: Int = 0, exitAnim: Int = 0) {
        val transaction = mFragmentManager.beginTransaction()
        if (enterAnim != 0 || exitAnim != 0) transaction.setCustomAnimations(enterAnim, 0, 0, exitAnim)
        transaction.add(R.id.base_main_frame, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Shows the fragment in place of the current one, keeping the back stack. */
    fun setFragment(fragment: Fragment) {
        // replace removes every fragment in base_main_frame, including ones added by addFragment,
        // and is not on the back stack, so back does not undo it.
        mFragmentManager.beginTransaction().replace(R.id.base_main_frame, fragment).commit()
    }

    /** Clears the back stack and makes the fragment the screen's root. */
    fun replaceFragment(fragment: Fragment) {
        // Pops first and synchronously, so the replace queued next is not undone by the pop.
        popAllFragments()
        setFragment(fragment)
    }

    /** Opens a drawer section over the root fragment. */
    fun viewSection(fragment: Fragment) {
        drawer.closeDrawers()
        popAllFragments()
        addFragment(fragment, true)
    }

    fun popFragment() {
        // The immediate pop updates backStackEntryCount before the check; on an empty stack
        // nothing is popped, the count stays 0 and the icon still animates.
        mFragmentManager.popBackStackImmediate()
        if (mFragmentManager.backStackEntryCount == 0) titleBarManager.animMenuToToggle()
    }

    fun popAllFragments() {
        if (mFragmentManager.backStackEntryCount > 0)
            mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        titleBarManager.setMenuToToggle()
    }

    fun addOnBackPressedCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) =
        onBackPressedDispatcher2.addCallback(owner, callback)

    /** The drawer items every role has; the role activities handle their own after this. */
    fun onDrawerItemClick(menuItem: MenuItem) {
        // Unmatched ids return at else before the drawer closes, leaving it open for the role
        // activity's own handling.
        when (menuItem.id) {
            MenuItem.CHANGE_ACCOUNT -> changeToAnOtherAccount()
            MenuItem.WISDOM -> activityContext.startActivity(
                Intent(activityContext, StWisdomShowActivity::class.java).putExtra("scId", school.scId)
            )
            MenuItem.SETTINGS -> viewSection(SettingFragment.newInstance())
            MenuItem.LOGOUT -> logoutCurrentAccount()
            MenuItem.ABOUT -> viewSection(AboutFragment.newInstance())
            // Each click calls getSupport() and observes the result with the activity as owner.
            // Remote opens the dialer with the number filled in rather than placing a call, Error
            // shows its message, and other states do nothing. The drawer closes without waiting.
            MenuItem.SUPPORT -> supportViewModel.getSupport().observe(activityContext) {
                if (it is StatefulResponse3.Remote)
                    activityContext.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.data.number}")))
                else if (it is StatefulResponse3.Error) Toasty.error(activityContext, it.message).show()
            }
            else -> return
        }
        drawer.closeDrawers()
    }

    fun showBottomSheet(title: String, body: String) {
        bottomSheetDialog.setTitleText(title)
        bottomSheetDialog.setText(body)
        bottomSheetDialog.show()
    }

    fun onArticleClicked(article: Article) = addFragment(
        ArticleReadFragment.newInstance(article.id), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    fun onArticleCatClicked(cat: ArticleCat) = addFragment(
        ArticlesFragment.newInstance(cat.id, cat.title), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    fun onLibraryCatClicked(cat: LibraryCat) = addFragment(
        LibraryFragment.newInstance(cat.id, cat.title), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    fun onLibraryItemClicked(id: Long) = addFragment(
        LibraryReadFragment.newInstance(id), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    fun onFontSizeClicked() = addFragment(
        FontSizeFragment(), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    /** Opens the chat with the contact; type names the side the contact is on ("spy", "tpy"). */
    fun onContactClicked(contact: Contact, type: String = "tpy") = addFragment(
        MessagingFragment.newInstance(contact), true, Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
    )

    /** Opens a student's attendance record. */
    fun onAbsentsItemLicked(scId: String?, studentId: Long, permissionType: Int, studentName: String) {
        // A null scId falls back to the current school's; the subtitle and icon change below run
        // at once, before the queued transaction executes.
        addFragment(
            StudentAttendancesFragment.getInstance(scId ?: school.scId, studentId, permissionType), true,
            Constant.ANIM_SLIDE_FROM_RIGHT, Constant.ANIM_SLIDE_TO_RIGHT
        )
        titleBarManager.setSubTitleText(studentName)
        titleBarManager.animMenuToBack()
    }

    /** Checks the account's state answered by "me" and goes on (afterGetMeSuccess) or logs out. */
    fun loginResponseChecker(): LoginResponseChecker = object : LoginResponseChecker(activityContext) {
        override fun appDisabled(loginResponse: LoginResponse) {
            // Shows the server's message, or a fixed fallback text when it is null, then logs out;
            // invalidCode below does the same with its own fallback.
            Toasty.error(activityContext, loginResponse.status.message ?: "الحساب معطل").show()
            logoutCurrentAccount()
        }

        override fun invalidCode(loginResponse: LoginResponse) {
            Toasty.error(activityContext, loginResponse.status.message ?: "المستخدم غير مصرح له").show()
            logoutCurrentAccount()
        }

        // Only this path reports success; the two failure paths below pass false instead of
        // logging out.
        override fun nextActivity(loginResponse: LoginResponse) = afterGetMeSuccess(true)

        override fun unknownError(loginResponse: LoginResponse) = afterGetMeSuccess(false)

        override fun onFailFetching() = afterGetMeSuccess(false)

        override fun closeActivity() = activityContext.finish()
    }

    /** Opens the stored account in its role's main screen. */
    fun openAccount(account: OpenedAccount) {
        activityContext.startActivity(
            Intent(activityContext, AccountUtils.getTypeActivity(account.type))
                .putExtra("fLk", "0")
                .putExtra("personId", account.id)
                .putExtra("scId", account.scId)
        )
        activityContext.finish()
    }

    /** Leaves this account for another stored one, or for the login screen when there is none. */
    fun changeToAnOtherAccount() {
        val account = baseViewModel.anyAccount
        // anyAccount may return the account already open, so it is matched by person id and scId.
        // With person 5 open at school A, an account 5 at A leads to the login screen, while 7 at
        // A is opened.
        if (account == null || (account.id == person.id && account.scId == school.scId)) startLoginActivity()
        else openAccount(account)
    }

    /** Removes this device's token for the account on the server, then the account locally. */
    fun logoutCurrentAccount() {
        baseViewModel.saveAccountHistory()
        baseViewModel.logoutRemote().observe(activityContext) {
            // A failed remote logout is handed to LogoutWorker using values read before
            // logoutCurrentLocally runs. With spy set, spy.id and its yearId are passed; with spy
            // null the id is 0 and the year comes from tpy, and with both null both are 0.
            if (it is StatefulResponse3.Error) LogoutWorker.schedule(school.scId, person.token, person.id, spy?.id ?: 0, spy?.yearId ?: tpy?.yearId ?: 0)
            // Remote and Error both log out locally and move to another account; any other state
            // changes nothing.
            if (it is StatefulResponse3.Remote || it is StatefulResponse3.Error) {
                baseViewModel.logoutCurrentLocally()
                changeToAnOtherAccount()
            }
        }
    }

    fun startLoginActivity() {
        // Finishing after starting login keeps back from returning to the account just left.
        activityContext.startActivity(Intent(activityContext, LoginActivity::class.java))
        activityContext.finish()
    }
}

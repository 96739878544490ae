/*
 * Sets up the teacher's class-and-course picker for homework, built on the shared courses/classes
 * fragment. A tapped class and course is handed to the staff callbacks. reInit refreshes the app
 * bar title from menu item 31 and hides the search icon.
 */
package iq.alkafeel.smartschools.ui.staff.home_work

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.courses_classes.BaseCoursesClassesFragment

@AndroidEntryPoint(BaseCoursesClassesFragment::class)
class TeHomeworksClassesFragment : Hilt_TeHomeworksClassesFragment(), ReInitable {

    companion object {
        @JvmStatic
        fun newInstance() = TeHomeworksClassesFragment()
    }

    /**
     * Needs staffCallbacks to be set before any item is tapped, because the non-null assertion
     * throws otherwise.
     */
    override fun clickListener(teClass: TeClass, teCourse: TeCourse) {
        staffCallbacks!!.onHomeworkCCClicked(teClass, teCourse)
    }

    /**
     * The title is updated only when the fragment has a context, mainCallbacks exists and menu
     * item 31 is present. Hiding the search icon runs in every case, whenever the host activity is
     * a BaseActivity.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            // 31 is the menu item id whose name titles this screen
            if (baseViewModel.sparseMenuItems[31L] != null){
                mainCallbacks?.let {
                    it.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[31L]!!.name)
                }
                mainCallbacks?.let {
                    it.appBarManger?.hideSubTitle()
                }
            }

        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }

}

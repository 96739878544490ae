/*
 * Staff screen listing courses and classes on top of BaseCoursesClassesFragment. A class and
 * course tap goes to staffCallbacks as a lecture selection. reInit restores the app bar from menu
 * entry 32 of the shared view model, and does so only once the fragment is attached and
 * mainCallbacks is set.
 */
package iq.alkafeel.smartschools.ui.staff.lectures

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.courses_classes.BaseCoursesClassesFragment

/**
 * Passing the base class lets the generated Hilt_TeCoursesClassesFragment extend
 * BaseCoursesClassesFragment, so this class extends the generated one instead.
 */
@AndroidEntryPoint(BaseCoursesClassesFragment::class)
class TeCoursesClassesFragment : Hilt_TeCoursesClassesFragment(), ReInitable {

    companion object {
        @JvmStatic
        fun newInstance() = TeCoursesClassesFragment()
    }

    override fun clickListener(teClass: TeClass, teCourse: TeCourse) {
        // The !! throws a NullPointerException if staffCallbacks has not been set when a row is
        // tapped.
        staffCallbacks!!.onLectureCCClicked(teClass, teCourse)
    }

    override fun reInit() {
        if (context == null || mainCallbacks == null) return
        // When entry 32 is absent, the title and subtitle are left as they were.
        if (baseViewModel.sparseMenuItems[32] != null) {
            mainCallbacks?.appBarManger?.setTitleText((baseViewModel.sparseMenuItems[32] as MenuItem).name)
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }

}

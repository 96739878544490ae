/*
 * Shows ratings as tabs built from the view model's course list. Each response state decides which
 * of the tab area, progress, empty and error views is visible. When the list has items, one list
 * tab is added per course in reverse order, followed by two fixed tabs. The adapter is then
 * refreshed, the tabs are set up, and the last tab is selected after layout. reInit updates the
 * app bar from the shared menu items.
 */
package iq.alkafeel.smartschools.ui.student.ratings

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.smartschools.utils.extension.show

@AndroidEntryPoint(BaseTabsFragment::class)
class RatingsTabsFragment : Hilt_RatingsTabsFragment(), ReInitable {


    val viewModel: RatingsViewModel by viewModels()

    /**
     * Called once the tab adapter exists, so the observer can add pages to it.
     */
    override fun onTabAdapterCreated() {
      viewModel.getCourses.observe(viewLifecycleOwner){
          when(it){
              is StatefulResponse3.Error -> {
                  // An error that still carries cached courses keeps the tabs visible; only an
                  // error with no data shows the error view.
                  if (!it.data.isNullOrEmpty()){
                      binding.tabParent.show()
                      binding.progressView.root.gone()
                      binding.errorView.gone()
                      binding.emptyView.gone()
                  }else {
                      binding.tabParent.gone()
                      binding.progressView.root.gone()
                      binding.emptyView.gone()
                      binding.errorView.show()
                  }
              }
              StatefulResponse3.InitialState -> doNothing()
              is StatefulResponse3.Local -> {
                  // Empty or null local data shows the progress view rather than the empty view.
                  if (!it.localData.isNullOrEmpty()){
                      binding.tabParent.show()
                      binding.progressView.root.gone()
                      binding.errorView.gone()
                      binding.emptyView.gone()
                  }else {
                      binding.tabParent.gone()
                      binding.emptyView.gone()
                      binding.errorView.gone()
                      binding.progressView.root.show()
                  }


              }
              is StatefulResponse3.Remote -> {
                  // Only a remote result with no courses shows the empty view.
                  if (it.data.isEmpty()){
                      binding.tabParent.gone()
                      binding.progressView.root.gone()
                      binding.errorView.gone()
                      binding.emptyView.show()
                  }else {
                      binding.tabParent.show()
                      binding.progressView.root.gone()
                      binding.errorView.gone()
                      binding.emptyView.gone()
                  }
              }
              else -> doNothing()
          }
          val items = it.get()
          // Tabs are built on each emission whose items are non-empty, whatever its state.
          if(!items.isNullOrEmpty()) {
              // Courses [A, B, C] give tabs C, B, A, then Behavior and General.
              items.reversed().forEach { course ->
                  adapter.add(course.title, RatingsListFragment.newInstance(
                      "Course",
                      course.id
                  ))
              }
              // The fixed tabs pass 0L because they are not tied to a course.
              adapter.add("السلوك", RatingsListFragment.newInstance("Behavior", 0L))
              adapter.add("العامة", RatingsListFragment.newInstance("General", 0L))
              adapter.notifyDataSetChanged()
              setupTabs()
              // select the last tab once the tabs are laid out
              post{
                  mainCallbacks?.let {
                      binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)
                          ?.select()
                  }
              }
          }
      }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RatingsTabsFragment()
        @JvmStatic
        fun newInstance(courseId: Long, subType: Int) = RatingsTabsFragment().also {
            it.arguments = Bundle().apply {
                putLong("COURSE_ID", courseId)
                putInt("SUB_TYPE", subType)
            }
        }
    }

    override fun reInit() {
        // Does nothing while the fragment has no context or callbacks.
        if (context != null && mainCallbacks != null) {
            // The title changes only when the menu entry keyed 43 exists; the subtitle is hidden
            // either way.
            if (baseViewModel.sparseMenuItems[43L] != null) {
                mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[43L]?.name)
            }
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }
}

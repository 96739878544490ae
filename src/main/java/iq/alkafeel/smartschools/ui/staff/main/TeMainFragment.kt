/*
 * Shows the teacher's home screen with a header and a menu list. The activity fills it through
 * setData and ends a fetch through finishRequest; isViewRefreshed makes both do nothing while
 * there is no view. MenuAdapter reads the shared items list, which setData refills from
 * baseViewModel.centerMenuItems. setData then sets the unread-message badge on the contacts item.
 * A swipe hands the refresh to the activity, and the fragment's own loading view stays up until
 * setData or finishRequest hides it.
 */
package iq.alkafeel.smartschools.ui.staff.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.databinding.MainFragmentItemBinding
import iq.alkafeel.smartschools.databinding.TeMainFragmentNewBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils

/**
 * Teacher home: the teacher's name and photo, the archive flag and the menu items as a list that
 * opens the same sections as the drawer. The contacts item shows the unread messages count.
 */
@AndroidEntryPoint(BaseFragment::class)
class TeMainFragment : Hilt_TeMainFragment(R.layout.te_main_fragment_new), ReInitable {

    private val binding by viewBinding<TeMainFragmentNewBinding>(CreateMethod.BIND)
    private val viewModel: TeacherViewModel by activityViewModels()
    /**
     * Shared with MenuAdapter; it is changed only in setData, and each change is followed by a
     * notify call.
     */
    private val items = ArrayList<MenuItem>()

    /** True while the view exists, so setData can fill it. */
    var isViewRefreshed = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setData below, which would otherwise do nothing.
        isViewRefreshed = true
        binding.teMainMenu.adapter = MenuAdapter()
        binding.root.setOnRefreshListener {
            // The swipe spinner closes at once and the loading view takes its place until
            // finishRequest or setData.
            binding.root.isRefreshing = false
            binding.loading.show()
            (activity as? TeMainActivity)?.refresh()
        }
        viewModel.checkIsArchive().observe(viewLifecycleOwner) {
            // The flag shows only when the observed value is true; its text holds the session's
            // year.
            binding.archiveFlag.text = "ارشيف سنة ${baseViewModel.session.tpy?.year?.year}"
            binding.archiveFlag.visibility = if (it) View.VISIBLE else View.GONE
        }
        setData()
    }

    /** Fills the header and the menu from the session and the loaded menu items. */
    fun setData() {
        // The activity may call this before the view exists or after it is destroyed; both cases
        // do nothing.
        if (!isViewRefreshed) return
        binding.loading.gone()
        binding.username.text = person.name
        binding.teacherPrefix.setText(person.gender.getTeacherPrefix())
        val placeholder = if (person.gender == Constant.GenderType.FEMALE) R.drawable.girl else R.drawable.boy
        GlideUtils.loadImage(person.imageUrl?.previewUrl, binding.profileImage.imageView, placeholder, placeholder,
            GlideUtils.CircleCropBorder(0, 0), true)
        // The list is cleared and refilled each time, so repeated calls do not add the items
        // twice.
        items.clear()
        baseViewModel.centerMenuItems?.let { items.addAll(it) }
        binding.teMainMenu.adapter?.notifyDataSetChanged()
        viewModel.getUnSeenMessagesCount().observe(viewLifecycleOwner) { state ->
            val count = state.get() ?: return@observe
            // If no item has the messaging id, the count is dropped; otherwise only that row
            // redraws.
            val index = items.indexOfFirst { it.id == MenuItem.TMESSAGING }
            if (index < 0) return@observe
            items[index].setBadge(count)
            binding.teMainMenu.adapter?.notifyItemChanged(index)
        }
    }

    /** Ends the loading shown while the account's data is fetched. */
    fun finishRequest() {
        if (!isViewRefreshed) return
        binding.loading.gone()
        binding.root.isRefreshing = false
    }

    override fun reInit() {
        // Does nothing while the fragment is not attached.
        if (context == null) return
        mainCallbacks?.appBarManger?.setTitleText(school.schoolName)
        mainCallbacks?.appBarManger?.hideSubTitle()
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    override fun onDestroyView() {
        // Set before super so that setData and finishRequest stop touching the binding of a view
        // that is being destroyed.
        isViewRefreshed = false
        super.onDestroyView()
    }

    private inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.Holder>() {
        inner class Holder(val item: MainFragmentItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(MainFragmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val menuItem = items[position]
            holder.item.menuItemTitle.text = menuItem.name
            holder.item.menuItemImage.setImageResource(menuItem.icon)
            holder.item.messageCount.text = menuItem.badge.toString()
            // A badge of 0 or less hides the counter.
            holder.item.messageCount.visibility = if (menuItem.badge > 0) View.VISIBLE else View.GONE
            holder.item.root.setOnClickListener { mainCallbacks?.onDrawerItemClick(menuItem) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tpyId: Long) = TeMainFragment().apply {
            // The tpyId is stored under the key "tpyId".
            arguments = Bundle().apply { putLong("tpyId", tpyId) }
        }
    }
}

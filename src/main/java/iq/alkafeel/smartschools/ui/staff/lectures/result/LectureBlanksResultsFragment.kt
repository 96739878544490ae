/*
 * Shows a lecture's per-student blank-answer results, taken from the fragment's arguments, and
 * hands a tapped result to the hosting activity. newInstance packs the result list and a content
 * string into a Bundle. load submits that list to the inner Adapter, whose rows are cards built in
 * code, each holding one text view with the student's name. setCallbacks requires the host to
 * implement both StaffCallbacks and MainCallbacks, and reInit sets the app bar title and subtitle.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.result

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.setPaddingVertically
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.remote.response.staff.TeLectureSpyResult
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.ListFragment
import iq.alkafeel.utils.JavaUnits

@AndroidEntryPoint(ListFragment::class)
class LectureBlanksResultsFragment : Hilt_LectureBlanksResultsFragment<TeLectureSpyResult>(), ReInitable {

    private lateinit var adapter2: Adapter
    private lateinit var callbacks: StaffCallbacks

    override fun afterViewCreated(view: View) {
        adapter2 = Adapter()
        recyclerView.setAdapter(adapter2)
        // Inserts that start at position 0, such as the first submitList into an empty adapter,
        // scroll the list back to the top so the first result is visible.
        adapter2.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    recyclerView.layoutManager.scrollToPosition(0)
                }
            }
        })
        // An empty plain View is the empty state, so an empty list shows a blank area instead of a
        // message.
        recyclerView.setEmptyView(View(context))
        super.afterViewCreated(view)
        // This runs after the super call, so any refresh listener set there is cleared; the data
        // comes only from the arguments, so there is nothing to refresh.
        recyclerView.setRefreshListener(null)
        // The listener gets the row position. That row's name and blanksValues, plus the "content"
        // argument, go to the host.
        adapter2.setOnItemClickListener {
            val item = adapter2.getItem(it)
            val content = requireArguments().getString("content")
            callbacks.onLectureSpyBlankResults(item.name, content, item.blanksValues)
        }
    }

    /**
     * StaffCallbacks is checked first, then MainCallbacks. A host missing either one gets a
     * RuntimeException naming its class and the missing interface.
     */
    override fun setCallbacks(context: Context) {
        if (context is StaffCallbacks) {
            callbacks = context
        } else {
            throw RuntimeException(
                context.javaClass.name + " must implement " +
                        StaffCallbacks::class.java.name
            )
        }
        if (context is MainCallbacks) {
            this.mainCallbacks = context
        } else {
            throw RuntimeException(
                context.javaClass.name + " must implement " +
                        MainCallbacks::class.java.name
            )
        }
    }

    override fun load() {
        // Skips loading when the fragment has no context or is detached. The list comes straight
        // from the "spys" argument.
        if (context != null && !isDetached) {
            val arrayList = requireArguments().getParcelableArrayList<TeLectureSpyResult>("spys")
            adapter2.submitList(arrayList)
        }
    }

    override fun reInit() {
        // The app bar changes only when the menu entry under key 32L exists. The subtitle is a
        // fixed string.
        if(context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[32L] != null) {
            mainCallbacks.appBarManger.setTitleText((baseViewModel.sparseMenuItems[32L]!!).name)
            mainCallbacks.appBarManger.setSubTitleText("حلول الطلاب")
            mainCallbacks.appBarManger.showSubTitle()
        }

    }

    inner class Adapter : RecyclerArrayAdapter<TeLectureSpyResult> {

        constructor() : super(this@LectureBlanksResultsFragment.context)

        /**
         * Each card is full width and wraps its content height (-1, -2). It holds a right-aligned
         * text view with 4dp vertical padding.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLectureSpyResult> {
            val pad = JavaUnits.dp2px(requireContext(), 4)
            val card = CardView(context)
            card.layoutParams = RecyclerView.LayoutParams(-1, -2)
            card.useCompatPadding = true
            AppCompatTextView(context).also {
                it.id = View.generateViewId()
                it.setPaddingVertically(pad)
                it.gravity = Gravity.RIGHT
                it.setTextColor(primaryText)
                it.layoutParams = RelativeLayout.LayoutParams(-1,-2).apply {
                    this.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            }.let { card.addView(it) }
            return ViewHolder(card)
        }

        /**
         * The colour is resolved once, when the adapter is built, and reused by every row.
         */
        private val primaryText = ContextCompat.getColor(context,R.color.black_87)

        inner class ViewHolder (itemView: View):
            BaseViewHolder<TeLectureSpyResult>(itemView){

            // The cast relies on OnCreateViewHolder having added the text view as the card's first
            // and only child.
            val textView = (itemView as CardView).getChildAt(0) as AppCompatTextView

            override fun setData(data: TeLectureSpyResult) {
                super.setData(data)
                textView.text = data.name
            }
        }

    }

    companion object {
        /**
         * The keys "spys" and "content" must match the ones read in load and in the click
         * listener.
         */
        fun newInstance(lecturePage: TeLecturePage, content: String): LectureBlanksResultsFragment {
            return LectureBlanksResultsFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelableArrayList("spys",lecturePage.report.spys)
                    bundle.putString("content",content)
                }
            }
        }
    }
}

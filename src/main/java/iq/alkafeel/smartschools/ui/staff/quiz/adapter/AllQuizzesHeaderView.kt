/*
 * Builds a single coloured card row that sits above the course list of an EasyRecyclerView adapter
 * and, when tapped, calls onQuizAllClicked on the staff callbacks. The adapter calls onCreateView
 * first, which inflates the shared collapsible-header layout and keeps its binding. onBindView
 * then restyles that layout so it acts as one plain button rather than an expandable section.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.common.RecyclerAdapter
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeCollapseHeaderWithSubListBinding
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.utils.extension.getDp
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show
import kotlin.math.roundToInt

class AllQuizzesHeaderView(
    val context: Context,
    val staffCallbacks: StaffCallbacks?,
) :
    RecyclerAdapter.ItemView {
    /**
     * Set only in onCreateView; onBindView reads it, so binding before creation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: TeCollapseHeaderWithSubListBinding

    override fun onCreateView(parent: ViewGroup?): View {
        mBinding = TeCollapseHeaderWithSubListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return mBinding.root
    }

    /**
     * Gives 3 dp above and below, converted to rounded pixels because setMargins takes ints; the
     * cast relies on inflate with the parent having given the root margin layout params.
     */
    override fun onBindView(headerView: View?) {
        (mBinding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0, 3.getDp().roundToInt(), 0, 3.getDp().roundToInt()
        )

        mBinding.title.text = "اخـتـبـارات عـامـة"
        mBinding.title.setTextColorEx(R.color.white)
        mBinding.root.run {
            if (this@AllQuizzesHeaderView.context != null) {
                this.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this@AllQuizzesHeaderView.context,
                        R.color.colorPrimary
                    )
                )
                // The arrow and course container belong to the expandable form of this layout and
                // are hidden so only the title and icon remain.
                mBinding.arrow.gone()
                mBinding.generalQuestionIcon.show()
                mBinding.courseContainer.gone()

                // The listener goes on the view passed in; with null staffCallbacks a tap does
                // nothing.
                headerView?.setOnClickListener {
                    staffCallbacks?.onQuizAllClicked()
                }
            }
        }
    }
}

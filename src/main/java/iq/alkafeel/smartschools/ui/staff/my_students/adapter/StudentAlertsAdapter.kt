/*
 * Shows a teacher's student alerts as a list, with a header of three count buttons that filter it.
 * The adapter makes one Holder per alert. Holder binds the title, date, topic chips and a colored
 * delivery state worked out from deliveredAt and seenAt, and sends row taps to onClick.
 * addStaticHeader installs MyStudentAlert, which keeps the counts and the full alert list it was
 * given. Each header button clears the adapter and refills it from that saved list, so filters
 * never narrow each other.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeCounts
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentAlert
import iq.alkafeel.smartschools.databinding.TeMyStudentNotificationsBinding
import iq.alkafeel.smartschools.databinding.ThreeButtonsHeaderBinding
import iq.alkafeel.smartschools.utils.extension.addRecipientChip
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener

/**
 * onClick receives the alert bound to the tapped row. The inflater is taken once from the
 * construction context and reused for every row.
 */
class StudentAlertsAdapter (context: Context, private val onClick: (alert: TeStudentAlert) -> Unit) : RecyclerArrayAdapter<TeStudentAlert>(context) {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The counts and alerts are captured at call time. Later changes to the adapter's items do not
     * update what the header shows or filters from.
     */
    fun addStaticHeader(counts: TeCounts?, alerts: List<TeStudentAlert>){
        addHeader(MyStudentAlert(counts,alerts))
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeStudentAlert> = Holder(
        TeMyStudentNotificationsBinding.inflate(layoutInflater, parent, false))

    inner class Holder(private val binding: TeMyStudentNotificationsBinding) : BaseViewHolder<TeStudentAlert>(binding.root) {
        override fun setData(data: TeStudentAlert) {
            super.setData(data)
            binding.root.singleClickListener { onClick(data) }

            binding.title.text = data.title
            binding.date.text = data.createdDate.formatDateTime()
            binding.dateDay.gone()

            // Holders are recycled, so chips left from the previously bound alert are removed
            // before new ones are added.
            binding.destinationList.removeAllViews()
            val topic = data.topic
            // A null or empty topic hides both the chip list and the "to" label. A non-empty topic
            // shows one chip per topic name, laid out right to left.
            if (topic != null && topic.isNotEmpty()){
                binding.destinationList.show()
                binding.destinationList.layoutDirection = View.LAYOUT_DIRECTION_RTL
                topic.map { it.name }.forEach {
                    binding.destinationList.addRecipientChip(it)
                }
            }else{
                binding.destinationList.gone()
                binding.to.gone()
            }
             // The state follows delivery and then viewing: neither timestamp gives the red label,
             // delivered only gives amber, and both give green.
             if(data.deliveredAt == null && data.seenAt==null){
                 binding.state.text = "لم يتم الاستلام"
                 binding.state.setTextColorEx(R.color.md_red400)
            }else if(data.deliveredAt != null && data.seenAt==null){
                binding.state.text = "لم تتم المشاهده"
                 binding.state.setTextColorEx(R.color.md_amber600)
            } else if(data.deliveredAt != null && data.seenAt!=null){
                binding.state.text = "تمت المشاهده"
                 binding.state.setTextColorEx(R.color.md_green400)
            }
        }
    }


    /**
     * Holds the counts shown on the buttons and the unfiltered alert list that the buttons filter.
     */
    inner class MyStudentAlert(private val counts: TeCounts?, private val alerts: List<TeStudentAlert> ) : RecyclerAdapter.ItemView {
        /**
         * Assigned in onCreateView, so onBindView depends on onCreateView having run first.
         */
        private lateinit var mBinding : ThreeButtonsHeaderBinding

        override fun onCreateView(parent: ViewGroup): View {
            mBinding = ThreeButtonsHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            return mBinding.root
        }

        override fun onBindView(headerView: View) {
            mBinding.firstCounts.text ="${counts?.seen} مشاهد "
            // The unviewed figure is delivered minus seen. For example, delivered 10 and seen 4
            // shows 6. Total comes straight from counts.
            mBinding.secondCounts.text ="${counts?.delivered?.minus(counts.seen)} غير مشاهد "
            mBinding.thirdCounts.text ="${counts?.total} الكل "

            // The seen filter keeps alerts that have both timestamps, tints its own button green
            // and dims the other two.
            mBinding.firstCounts.setOnClickListener {
                this@StudentAlertsAdapter.clear()
                    val data = alerts.filter { it.deliveredAt != null && it.seenAt != null }
                    this@StudentAlertsAdapter.addAll(data)
                mBinding.firstCountsView.setBackgroundTint(R.color.md_green400)
                mBinding.secondCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.closed_quiz)
                mBinding.thirdCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.closed_quiz)
            }
            // The unviewed filter keeps alerts that were delivered but have no seenAt, tints its
            // button red and dims the others.
            mBinding.secondCounts.setOnClickListener {
                this@StudentAlertsAdapter.clear()
                  val data =   alerts.filter { it.deliveredAt != null && it.seenAt == null }
                        this@StudentAlertsAdapter.addAll(data)
                mBinding.secondCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.red_m)
                mBinding.firstCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.closed_quiz)
                mBinding.thirdCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.closed_quiz)
            }
            // Restores every saved alert, gives the first and second buttons back their green and
            // red tints, and dims the third.
            mBinding.thirdCounts.setOnClickListener {
                this@StudentAlertsAdapter.clear()
                this@StudentAlertsAdapter.addAll(alerts)
                mBinding.thirdCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.closed_quiz)
                mBinding.firstCountsView.setBackgroundTint(R.color.md_green400)
                mBinding.secondCountsView.setBackgroundTint(iq.alkafeel.smartschools.R.color.red_m)
            }
        }
    }

}

/*
 * Shows each StMainViewItem as a card built from one shared layout, with the item's viewType
 * deciding which child views are filled, shown or hidden. RecyclerArrayAdapter holds the items,
 * every view type gets the same Holder, and Holder.setData does all of the per-item binding. Cards
 * of the list type put a nested CardListAdapter inside the card and pass it clickAction, so taps
 * on sub-items reach the caller. A tap on the whole card goes to the item's own
 * onMainViewItemClick, but only when both activity and session were supplied.
 */
package iq.alkafeel.smartschools.ui.student.main.adapter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.databinding.StListMainItemBinding
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.smartschools.utils.extension.show

/**
 * The context is passed to RecyclerArrayAdapter, and the inner Holder reads it back. clickAction
 * is only called from the nested lists of list-type cards, never for a tap on the whole card.
 */
class StMainViewListAdapter(
    context: Context?,
    private val session: Session?,
    objects: List<StMainViewItem>,
    private val activity: Activity?,
    private val clickAction: (
        item: StMainViewSubItem?,
        position: Int,
        view: View) -> Unit
) : RecyclerArrayAdapter<StMainViewItem>(context, objects) {

    /**
     * Created once in init from the constructor context and reused for every card that is
     * inflated.
     */
    private val layoutInflater: LayoutInflater

    /**
     * These values are compared with StMainViewItem.viewType, both in getViewType and in the when
     * block of setData.
     */
    companion object {
        const val TYPE_TEXT_ONLY: Int = 1
        const val TYPE_LIST_ONLY: Int = 2
        const val TYPE_TEXT_LIST: Int = 3
        const val TYPE_BIRTH_DAY: Int = 4
    }

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<StMainViewItem> {
        // Every view type inflates this same layout, so setData must itself show or hide each
        // child view for the card's type.
        val binding = StListMainItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        // Stops any view animation left on a card when it goes off screen.
        holder.itemView.clearAnimation()
    }

    override fun getViewType(position: Int): Int {
        // If there is no item at the position, type 0 is returned, which falls into the empty else
        // branch of setData.
        return getItem(position)?.viewType ?: 0
    }

    inner class Holder(val binding: StListMainItemBinding) : BaseViewHolder<StMainViewItem>(binding.root) {

        override fun setData(data: StMainViewItem) {
            super.setData(data)

            binding.cardTitle.text = data.cardTitle

            // With a null icon nothing is set, so the image view keeps whatever drawable it had
            // before.
            if (data.icon != null) binding.stMainListItemIcon.setImageResource(data.icon!!)

            when (data.viewType) {

                TYPE_TEXT_ONLY -> {

                    if (data.subTitle != null) {
                        binding.itemSubTitle.show()
                        binding.itemSubTitle.text = data.subTitle
                    } else binding.itemSubTitle.gone()


                    // Both null and an empty string hide the details label.
                    if (data.details != null && data.details!!.isNotEmpty()) {
                        binding.itemDetails.show()
                        binding.itemDetails.text = data.details
                    } else binding.itemDetails.gone()


                    // Tint the grade label by its value
                    when (data.details) {

                        "ضعيف" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.red_x1_16))
                        "ضعيف جدا" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.red_16))
                        "جيد" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.blue_16))
                        "جيد جدا" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.green_x1_16))
                        "متوسط" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.yellow_16))
                        "مقبول" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.orange_16))
                        "ممتاز" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.green_16))
                        "لم يتم حل الواجب" -> binding.itemDetails.setBackgroundTintColor(ContextCompat.getColor(context ?: return, R.color.grey_16))

                        else -> doNothing()
                    }

                    // These lines only run if the tint step above did not return early because
                    // context was null.
                    binding.itemsList.gone()
                    binding.itemsCount.gone()

                }

                TYPE_LIST_ONLY -> {

                    // A new nested adapter is built on every bind, using this card's subItems.
                    binding.itemsList.adapter =
                        CardListAdapter(
                            context = context,
                            items = data.subItems,
                            clickAction = clickAction
                        )

                    // Turns off nested scrolling for the inner list, so scroll gestures are not
                    // passed up from it.
                    ViewCompat.setNestedScrollingEnabled(binding.itemsList, false)

                    binding.itemDetails.gone()
                    binding.itemSubTitle.gone()

                    // A count of 0 or less hides the badge; a count of 3, for example, shows the
                    // badge with 3.
                    if ((data.count <= 0)) binding.itemsCount.gone()
                    else {
                        binding.itemsCount.show()
                        binding.itemsCount.setBadgeCount(data.count)
                    }
                }

                TYPE_TEXT_LIST -> {

                }

                TYPE_BIRTH_DAY -> {
                    binding.itemSubTitle.text = data.subTitle
                    binding.itemsList.gone()
                    binding.itemsCount.gone()
                    binding.itemSubTitle.gravity = Gravity.CENTER
                    binding.itemSubTitle.setTextColor(ContextCompat.getColor(context, R.color.red_m))
                    binding.itemDetails.gone()
                    // The drawable is given to the image view at once but starts empty. The raw
                    // animation loads asynchronously, and when it arrives the listener attaches it
                    // and plays it in an endless loop.
                    val animation = LottieDrawable()
                    LottieCompositionFactory.fromRawRes(context, iq.alkafeel.smartschools.customs.R.raw.birthday_present)
                        .addListener {
                            animation.composition = it
                            animation.repeatCount = LottieDrawable.INFINITE
                            animation.playAnimation()
                        }
                    binding.bigImage.imageView.setImageDrawable(animation)
                    binding.bigImage.show()
                }

                else -> {

                }
            }

            // The listener is set again on every bind, so the click uses this bind's data. It does
            // nothing when activity or session is null, or when dataPosition is negative.
            itemView.setOnClickListener {
                if (activity != null && session != null) {
                    if (dataPosition >= 0){
                        data.onMainViewItemClick(activity, session, dataPosition, itemView)
                    }
                }
            }
        }
    }
}

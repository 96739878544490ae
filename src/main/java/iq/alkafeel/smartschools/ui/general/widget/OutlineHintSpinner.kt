/*
 * Builds an outlined dropdown field. Tapping the view opens a PopupWindow that lists items of type
 * T in a RecyclerView. Tapping a row shows that row's text in the field, reports the row through
 * onSelection and closes the popup. setItems loads items, resets the field to the emptyText hint
 * and rebuilds a header row that clears the choice; setSelection changes the choice from code
 * without calling onSelection. The view's click listener and the popup's dismiss listener act as a
 * pair: they turn the arrow, swap border and hint colours, and call onOpen and onClose.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.content.res.ColorStateList
import android.transition.Fade
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.transition.platform.Hold
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.extension.addCircleRipple
import iq.alkafeel.smartschools.utils.extension.addRipple
import iq.alkafeel.smartschools.utils.extension.dp
import iq.alkafeel.smartschools.utils.extension.dpInt

/**
 * All three constructors run the same body. Property initializers and the init block run after the
 * super call and before that body, so popupWindow, adapter and the child views already exist when
 * it starts.
 */
class OutlineHintSpinner<T> : OutlineHintLayout {

    /*=============================================================================*/
    constructor(context: Context) : super(context) {
        arrowImageView.id = generateViewId()
        arrowImageView.setImageResource(R.drawable.dropdown_arrow)

        // The arrow is 56 dp square with 16 dp padding on every side, which leaves 56 - 32 = 24 dp
        // for the drawable. It is pinned to the start edge and centred vertically.
        val wh = 56.dpInt
        arrowImageView.layoutParams = RelativeLayout.LayoutParams(
            wh,
            wh
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        arrowImageView.addCircleRipple()
        arrowImageView.setPadding(16.dpInt)

        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        textView.setPadding(8.dpInt)
        // TEXT_DIRECTION_LOCALE takes the text direction from the locale instead of from the first
        // strong character, so mixed-script labels follow the app language.
        textView.textDirection = View.TEXT_DIRECTION_LOCALE

        //add arrow
        addView(arrowImageView)

        //add text view
        _binding.content.addView(textView)

        //init recycler view
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)

        emptyTextView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        emptyTextView.gravity = Gravity.CENTER
        emptyTextView.setPadding(8.dpInt)
        // The message comes from the recycler library's own string resource; setItems hides it
        // whenever the list it receives has items.
        emptyTextView.text = context.getString(com.jude.easyrecyclerview.R.string.no_result)
        // emptyText is still null here and the new adapter holds no items, so this call clears
        // headers and adds none.
        addNoneSelectedHeader(emptyText)
    }

    /**
     * Same body as the one-argument constructor; any change here must be repeated in the other
     * two.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        arrowImageView.id = generateViewId()
        arrowImageView.setImageResource(R.drawable.dropdown_arrow)

        val wh = 56.dpInt
        arrowImageView.layoutParams = RelativeLayout.LayoutParams(
            wh,
            wh
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        arrowImageView.addCircleRipple()
        arrowImageView.setPadding(16.dpInt)

        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        textView.setPadding(8.dpInt)
        textView.textDirection = View.TEXT_DIRECTION_LOCALE

        //add arrow
        addView(arrowImageView)

        //add text view
        _binding.content.addView(textView)

        //init recycler view
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)

        emptyTextView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        emptyTextView.gravity = Gravity.CENTER
        emptyTextView.setPadding(8.dpInt)
        emptyTextView.text = context.getString(com.jude.easyrecyclerview.R.string.no_result)
        addNoneSelectedHeader(emptyText)
    }

    /**
     * Same body as the one-argument constructor; any change here must be repeated in the other
     * two.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        arrowImageView.id = generateViewId()
        arrowImageView.setImageResource(R.drawable.dropdown_arrow)

        val wh = 56.dpInt
        arrowImageView.layoutParams = RelativeLayout.LayoutParams(
            wh,
            wh
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        arrowImageView.addCircleRipple()
        arrowImageView.setPadding(16.dpInt)

        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        textView.setPadding(8.dpInt)
        textView.textDirection = View.TEXT_DIRECTION_LOCALE

        //add arrow
        addView(arrowImageView)

        //add text view
        _binding.content.addView(textView)

        //init recycler view
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)

        emptyTextView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        emptyTextView.gravity = Gravity.CENTER
        emptyTextView.setPadding(8.dpInt)
        emptyTextView.text = context.getString(com.jude.easyrecyclerview.R.string.no_result)
        addNoneSelectedHeader(emptyText)
    }


    /*=============================================================================*/
    val popupWindow: PopupWindow = PopupWindow(context, null)
    val recyclerView: RecyclerView = RecyclerView(context)
    val textView: AppCompatTextView = AppCompatTextView(context)
    val emptyTextView: AppCompatTextView = AppCompatTextView(context)
    val arrowImageView: AppCompatImageView = AppCompatImageView(context)
    /**
     * Holds the list data and the current choice, which getSelectedItem and both setSelection
     * overloads read and write.
     */
    private val adapter: SpinnerAdapter = SpinnerAdapter(context)

    /*=============================================================================*/
    /**
     * Converts an item to the text shown in the list
     * and in the spinner once the item is selected.
     * When null, the item's toString() is used.
     */
    var customToString: ((T) -> String)? = null

    /**
     * Used as the hint in the field while nothing is chosen and as the label of the header row.
     * The setter refreshes both only while the field's text is empty, for example before any hint
     * or choice has been shown.
     */
    var emptyText: String? = null
        set(value) {
            field = value
            if (textView.text.isNullOrEmpty()) {
                setText(null)
                addNoneSelectedHeader(value)
            }
        }

    /*=============================================================================*/
    var onOpen: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /**
     * Receives the data position and item when a row is tapped, and (-1, null) when the header row
     * is tapped. setSelection never calls it.
     */
    var onSelection: ((position: Int, element: T?) -> Unit)? = null

    /*=============================================================================*/
    init {
        val colorAccent = ContextCompat.getColor(context, R.color.colorAccent)
        val colorIcon = ContextCompat.getColor(context, R.color.icon_tint)

        // The width is set on every open because it is only known after layout. The -2 passed to
        // update is WRAP_CONTENT, so the height follows the list.
        setOnClickListener {
            //width
            popupWindow.width = width
            popupWindow.update(this, width, -2)
            popupWindow.showAsDropDown(this, 0, 0)
            // Turns the arrow from 0 to 180 degrees about its centre over 200 ms. fillAfter keeps
            // it turned while the popup is open, and clearAnimation first stops any reverse turn
            // still running.
            val rotate = RotateAnimation(
                0.0f,
                (180f),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.interpolator = LinearInterpolator()
            rotate.fillAfter = true
            rotate.fillBefore = true
            rotate.duration = 200
            arrowImageView.clearAnimation()
            arrowImageView.startAnimation(rotate)
            arrowImageView.imageTintList = ColorStateList.valueOf(colorAccent)

            // The bold primary border and primary hint colour mark the open state; the dismiss
            // listener puts back the outline and hint colours.
            _binding.border.background =
                ContextCompat.getDrawable(context, R.drawable.bg_border_primary_color_bold)
            _binding.hint.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            onOpen?.invoke()
        }

        // Runs on every dismissal, whether from a row tap, a header tap or an outside touch. It is
        // therefore the one place that turns the arrow back from 180 to 0, restores the colours
        // and calls onClose.
        popupWindow.setOnDismissListener {
            val rotate = RotateAnimation(
                180f,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.interpolator = LinearInterpolator()
            rotate.fillAfter = true
            rotate.fillBefore = true
            rotate.duration = 200
            arrowImageView.clearAnimation()
            arrowImageView.startAnimation(rotate)
            arrowImageView.imageTintList = ColorStateList.valueOf(colorIcon)

            _binding.border.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_outline
                )
            )
            _binding.hint.setTextColor(ContextCompat.getColor(context, R.color.textHintColor))
            onClose?.invoke()
        }

        // The card stacks the empty message and the list. With an empty list the RecyclerView has
        // no rows, so only the message shows.
        val root = CardView(context)
        root.addView(emptyTextView)
        root.addView(recyclerView)

        popupWindow.contentView = root
        popupWindow.elevation = 2.dp

        // Focusable lets the popup receive touches and the back key. With outside touch enabled, a
        // tap outside dismisses it and so runs the dismiss listener.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // Hold keeps the content in place while the popup enters; Fade fades it out on exit.
        popupWindow.enterTransition = Hold()
        popupWindow.exitTransition = Fade()
    }

    /*=============================================================================*/
    private fun setText(text: String?) {
        // A non-null text is a chosen item and is drawn in the normal text colour. Null shows
        // emptyText in the hint colour and sets 16 sp; the size is set only in that branch, so it
        // stays 16 sp after a choice.
        if (text != null) {
            textView.text = text
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_white_87
                )
            )
        } else {
            textView.text = emptyText
            textView.setTextColor(ContextCompat.getColor(context, R.color.textHintColor))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    fun setItems(items: List<T>) {
        // The message's visibility depends only on whether the new list is empty; a three-item
        // list hides it and an empty list shows it.
        if (items.isEmpty()) emptyTextView.visibility = View.VISIBLE
        else emptyTextView.visibility = View.GONE

        // The text and choice are reset for every new list. The header is rebuilt after submitList
        // so that the adapter's count already reflects the new items: three items give a header,
        // an empty list gives none.
        setText(null)
        adapter.submitList(items)
        adapter.selected = null
        addNoneSelectedHeader(emptyText)
    }

    fun getSelectedItem(): T? {
        return adapter.selected
    }

    /**
     * A null item or an item the adapter cannot find (index -1) clears the choice and shows the
     * hint. A found index selects that item and shows its text.
     */
    fun setSelection(item: T?) {
        if (item == null) {
            adapter.selectedPosition = -1
            setText(null)
            return
        }
        val index = adapter.getItemPosition(item)
        if (index == -1) {
            adapter.selectedPosition = index
            setText(null)
            return
        } else if (index in 0 until adapter.count) {
            adapter.selectedPosition = index
            // adapter.selected is cast to T without a check; its text comes from customToString
            // when set, otherwise from toString().
            setText(customToString?.invoke(adapter.selected as T) ?: adapter.selected?.toString())
        }
    }

    /**
     * -1 clears the choice, and a value in 0 until count selects that row. Any other value, such
     * as 5 with three items or -2, leaves the choice and the text unchanged.
     */
    fun setSelection(position: Int) {
        if (position == -1) {
            adapter.selectedPosition = position
            setText(null)
            return
        } else if (position in 0 until adapter.count) {
            adapter.selectedPosition = position
            setText(customToString?.invoke(adapter.selected as T) ?: adapter.selected?.toString())
        }
    }


    /**
     * Removes every header first so repeated calls never stack rows, then adds one header only
     * when the adapter has items. The label is captured when the header is created, so a new
     * emptyText reaches the row only after this method runs again.
     */
    private fun addNoneSelectedHeader(text: String?) {
        adapter.removeAllHeader()

        if (adapter.count > 0) {
            adapter.addHeader(object :
                com.jude.easyrecyclerview.common.RecyclerAdapter.ItemView {
                override fun onCreateView(parent: ViewGroup?): View {
                    val view = AppCompatTextView(context)
                    view.layoutParams =
                        androidx.recyclerview.widget.RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    view.setPadding(8.dpInt)
                    view.text = text
                    view.addRipple()
                    // Reports (-1, null) before clearing the choice, then dismisses the popup,
                    // which triggers onClose, and finally shows the hint.
                    view.setOnClickListener {
                        onSelection?.invoke(-1, null)
                        adapter.selected = null
                        popupWindow.dismiss()
                        setText(null)
                    }
                    return view
                }

                override fun onBindView(headerView: View?) {}
            })
        }
    }

    /*=============================================================================*/
    private inner class SpinnerAdapter(context: Context) :
        RecyclerArrayAdapter<T>(context) {
        /**
         * Each row is a plain padded text view with a ripple, built in code rather than inflated
         * from a layout.
         */
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            val view = AppCompatTextView(context)
            view.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            view.setPadding(8.dpInt)
            view.addRipple()
            return ViewHolder(view)
        }

        inner class ViewHolder(val itemTextView: AppCompatTextView) : BaseViewHolder<Any?>(itemTextView) {
            override fun setData(data: Any?) {
                super.setData(data)

                // data arrives as Any? and is cast to T without a check; when customToString is
                // null, toString() supplies the label.
                if (customToString != null) {
                    itemTextView.text = customToString?.invoke(data as T)
                } else itemTextView.text = data.toString()

                // The listener is replaced on every bind, so it always acts on the row's current
                // data. Its order is field text, onSelection, adapter choice, then dismiss, so
                // onClose runs last.
                itemView.setOnClickListener {
                    setText(if (customToString != null) customToString?.invoke(data as T) else data.toString())
                    onSelection?.invoke(dataPosition, data as T?)
                    this@SpinnerAdapter.setSelected(data as T?)
                    popupWindow.dismiss()
                }
            }
        }
    }
}

/*
 * Presents a rich-text editor in a dialog and returns the edited content as HTML to a listener.
 * onCreateView assembles the view tree in code: a scroll view wrapping a ConstraintLayout in which
 * the editor sits at the top, its formatting toolbar is chained beneath it, and a finish button
 * sits below the toolbar on the right. The editor reference created there is shared with
 * onViewCreated, setHtml and the finish button, so content can only be loaded or read once the
 * view exists. Colors come from the app's color resources, and the listener's done takes a
 * non-null String.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.toolbar.AREToolbar

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.widget.ScrollView

/**
 * Keeps just two pieces of state across the lifecycle: the editor built in onCreateView and the
 * callback set through setListener.
 */
@AndroidEntryPoint(DialogFragment::class)
class TextEditorDialog: Hilt_TextEditorDialog() {

    /**
     * Created in onCreateView; setHtml and the finish button use it with !!, so both require the
     * view to have been built.
     */
    private var arEditText: AREditText? = null
    /**
     * Fired once per setListener call, because the finish handler clears it after delivery.
     */
    private var listener: TextEditorListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Starts with the keyboard hidden so the dialog opens on the editor and toolbar rather
        // than on a keyboard.
        dialog!!.window!!.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );

        //Dilemensions
        val padding = JavaUnits.dp2px(
            requireContext(),
            8
        )

        val scrollView = ScrollView(context).apply {

            //general settings
            layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )

            setPadding(padding, padding, padding, padding)

            // The background follows the app's colorBackground resource rather than a fixed color.
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBackground
                )
            )

            // Left off so the inner layout keeps its wrapped height instead of growing to the
            // dialog's full height.
            isFillViewport = false
        }

        val lay1 = ConstraintLayout(
            requireContext()
        ).apply {

            // Its generated id is what the children's constraints name as their container edge.
            id = View.generateViewId()

            //general settings
            layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }

        arEditText = AREditText(activity)
        arEditText!!.apply {

            // The toolbar's topToBottom constraint refers to this id.
            id = View.generateViewId()

            //general settings
            layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {

                // Only the top edge is tied to the container; the horizontal extent relies on the
                // MATCH_PARENT width alone.
                topToTop = lay1.id

            }

            //main content settings
            minLines = 1
            // A 200dp floor keeps a usable typing area even for empty or one-line content.
            minimumHeight = JavaUnits.dp2px(
                requireContext(),
                200
            )

            setPadding(padding, padding, padding, padding)
            background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.st_bg_border_l
            )
        }

        val areToolbar = AREToolbar(activity)
        areToolbar.apply {

            id = View.generateViewId()

            //general settings
            layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {

                // Hanging the toolbar from the editor's bottom edge means it shifts down as the
                // text grows, with an 8dp margin between them.
                topToBottom = arEditText!!.id

                rightToRight = lay1.id
                leftToLeft = lay1.id

                topMargin = JavaUnits.dp2px(
                    requireContext(),
                    8
                )
            }

            //main content settings
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryVariant
                )
            )

            // Connects the toolbar to this editor and, through setFixedToolbar below, the editor
            // to the toolbar; both links are made before the views are added to the layout.
            setEditText(arEditText)

            //Apply theme app to toolbar
            arEditText!!.setFixedToolbar(this)

            //Delete inserting images and video buttons
            rteInsertImage.visibility = View.GONE
            rteInsertVideo.visibility = View.GONE

            //Changing buttons
            fontsizeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_text_size
                )
            )

            boldImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_bold
                )
            )

            italicImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_italic
                )
            )

            underlineImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_underline
                )
            )

            strikethroughImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_strikethrough
                )
            )

            hrImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_hr
                )
            )

            subscriptImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_subscript
                )
            )

            superscriptImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_superscript
                )
            )

            quoteImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_quote
                )
            )

            fontColorImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_color_lens
                )
            )

            // The background-color button has no property accessor here, so its getter is called
            // directly.
            getmBackgroundImageView().setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_brush
                )
            )

            linkImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_link
                )
            )

            rteListNumber.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_list_numbered
                )
            )

            rteListBullet.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_list_bulleted
                )
            )

            rteAlignLeft.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_align_left
                )
            )

            rteAlignCenter.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_align_center
                )
            )

            rteAlignRight.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_ic_align_right
                )
            )
        }

        // Sits under the toolbar and, via rightToRight, against the container's right edge.
        val finishButton = AppCompatButton(requireContext()).apply {

            id = View.generateViewId()

            //general settings
            layoutParams = ConstraintLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {

                topToBottom = areToolbar.id
                rightToRight = lay1.id
            }

            // The tint colors the button's background in colorPrimaryVariant, the same color as
            // the toolbar, with colorOnPrimary text on top.
            backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.colorPrimaryVariant)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOnPrimary))

            text = "تم"

            setOnClickListener {

                // Dismissal comes first, then the editor's current HTML goes to the listener,
                // which is then cleared so later taps deliver nothing.
                dismiss()
                listener?.done(arEditText!!.html)
                listener = null
            }
        }

        //add layouts to be shown
        scrollView.addView(lay1)

        //Add into container
        lay1.addView(arEditText)
        // Placement comes from the id-based constraints, not from the order of these addView
        // calls.
        lay1.addView(areToolbar)
        lay1.addView(finishButton)

        return scrollView
    }

    /**
     * Invoked after onCreateView, so the editor already exists; if the arguments lack an "html"
     * entry, getString returns null and setHtml does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(arguments != null) {

            //bundle argument
            val argument = arguments!!.getString("html", null)

            //set html per argument
            setHtml(argument)
        }
    }

    private fun createIcon(@DrawableRes iconRes: Int, onClickListener: View.OnClickListener?): ImageView {

        //Dilemensions
        val padding = JavaUnits.dp2px(
            requireContext(),
            8
        )

        val size = JavaUnits.dp2px(
            requireContext(),
            36
        )

        return ImageView(context).apply {

            id = View.generateViewId()

            //general settings
            layoutParams = LinearLayout.LayoutParams(
                size,
                size
            )

            setPadding(padding, padding, padding, padding)
            setImageResource(iconRes)
            setOnClickListener(onClickListener)
        }
    }

    /**
     * done receives the HTML from the finish button; its parameter is declared non-null here.
     */
    interface TextEditorListener {
        fun done(html: String)
    }

    /**
     * Overwrites any previous listener; it has to be in place before the finish tap, since the
     * handler only calls whatever is set at that moment.
     */
    fun setListener(listener: TextEditorListener) {
        this.listener = listener
    }

    /**
     * Feeds HTML to the editor's parser; null is ignored. Throws if called before onCreateView,
     * because arEditText is still null.
     */
    fun setHtml(html: String?) {
        if (html != null) {
            arEditText!!.fromHtml(html)
        }
    }

    /**
     * Applies window settings each time the dialog starts; the catch keeps any exception from them
     * from escaping onStart.
     */
    override fun onStart() {
        super.onStart()
        try {
            // setSoftInputMode comes first, so it still applies when requestFeature throws (the
            // content is already set by now) and the exception is ignored. ADJUST_NOTHING keeps the
            // window from resizing or panning for the keyboard, and it replaces the whole mode set
            // in onCreateView.
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) { }
    }
}

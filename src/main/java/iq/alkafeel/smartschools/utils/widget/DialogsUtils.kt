/*
 * Builds and returns dialogs without showing them; the caller must call show. The confirm and
 * inform dialogs are LovelyStandardDialog instances with rounded backgrounds and centered text.
 * The longAnswerView, custom and confirmDialog methods create plain Dialog or AppCompatDialog
 * windows in the Dialog_Notification_Detail style. Each method dereferences its activity or
 * context with !!, so a null argument ends in a NullPointerException.
 */
package iq.alkafeel.smartschools.utils.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yarolegovich.lovelydialog.LovelyStandardDialog
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.widget.ScrollView

object DialogsUtils: Dialogs() {
    fun confirm(
        activity: Activity?,
        title: String?,
        message: String?,
        confirmDialogListener: Dialogs.ConfirmDialogListener,
        colorNo: Int = R.color.colorAccent,
        colorYes: Int = R.color.blue_500,
        colorNeutral: Int = R.color.colorAccent,
        yesText: String = "نعم",
        noText: String = "لا"
    ): Dialog {

        val dialog =
            LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .configureView { v: View? ->
                    if (v != null) {
                        // The rounded background is applied only when an activity exists;
                        // otherwise the library's default background stays.
                        if (activity != null) v?.background =
                            ContextCompat.getDrawable(activity, R.drawable.bg_corner_24)
                    }
                }
                .setMessageGravity(Gravity.CENTER)
                .setTitleGravity(Gravity.CENTER)
        // These arguments are color resource ids, not color ints.
        dialog.setPositiveButtonColorRes(colorYes)
        dialog.setNeutralButtonColorRes(colorNeutral)
        dialog.setNegativeButtonColorRes(colorNo)
        // The "no" text goes on the neutral button and the "yes" text on the positive button. Each
        // button calls the listener first and then dismisses the dialog.
        dialog.setTopTitleColor(ContextCompat.getColor(activity!!, R.color.black_white_87))
            .setNeutralButton(noText) { view: View? ->
                confirmDialogListener.onNo()
                dialog.dismiss()
            }
            .setPositiveButton(yesText) { view: View? ->
                confirmDialogListener.onYes()
                dialog.dismiss()
            }
        val d = dialog.create()
        // Back presses and outside taps cancel the dialog, which also reports onNo. Dismissing
        // through a button does not fire this listener, so a "no" tap calls onNo only once.
        d.setOnCancelListener {
            confirmDialogListener.onNo()
        }
        return d
    }

    fun longAnswerView(activity: Context?, text: String?): Dialog {
        // The 12dp padding is converted to pixels for the current screen density.
        val hpad = JavaUnits.dp2px(activity, 12)
        val vpad = JavaUnits.dp2px(activity, 12)
        // main ScrollView ===================================================
        val sv = ScrollView(activity)
        val slp =
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        sv.layoutParams = slp
        sv.setBackgroundResource(R.drawable.bg_corner_24)
        // inner LinearLayout content of ScrollView=============
        val lil = LinearLayout(activity)
        val lilp =
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        lil.layoutParams = lilp
        lil.setPadding(hpad, vpad, hpad, vpad)
        lil.orientation = LinearLayout.VERTICAL
        sv.addView(lil)
        // TextView inner element of LinearLayout===========
        val tv = AppCompatTextView(activity!!)
        val tvp =
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        tv.layoutParams = tvp
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(activity, R.color.black_white_87))
        // The text is selectable and long-clickable, so the user can copy parts of the answer.
        tv.setTextIsSelectable(true)
        tv.setOnClickListener { }
        tv.isLongClickable = true
        lil.addView(tv)
        // a button that dismisses the dialog.
        val b = AppCompatButton(activity)
        val bp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        bp.topMargin = JavaUnits.dp2px(activity, 12);
        bp.gravity = Gravity.CENTER
        b.layoutParams = bp
        b.text = "تم"
        b.foreground = ContextCompat.getDrawable(activity, R.drawable.ripple_24dp)
        lil.addView(b)
        val d = Dialog(activity, R.style.Dialog_Notification_Detail)
        d.setCancelable(true)
        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(sv)
        // The listener is attached here because it needs the dialog d, which does not exist until
        // the line above.
        b.setOnClickListener { d.dismiss() }
        return d
    }

    /**
     * JvmOverloads creates an overload without the runnable, for Java callers.
     */
    @JvmOverloads
    fun inform(
        activity: Activity?,
        title: String?, message: String?,
        runnable: java.lang.Runnable? = null): Dialog {
        val dialog: LovelyStandardDialog =
            LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .configureView { v: View? ->
                    if (v != null) {
                        if (activity != null) v?.background =
                            ContextCompat.getDrawable(activity, R.drawable.bg_corner_24)
                    }
                }
                .setMessageGravity(Gravity.CENTER)
                .setTitleGravity(Gravity.CENTER)

        // The single positive button dismisses the dialog first and then runs the runnable, if one
        // was given.
        val d = dialog.setTopTitleColor(ContextCompat.getColor(activity!!, R.color.grey_900))
            .setPositiveButton("تم") { view: View? ->
                dialog.dismiss()
                runnable?.run()
            }
            .create()

        return d
    }



    /**
     * Creates a Dialog without a title that uses the given view as its content.
     */
    fun custom(activity: Activity?, view: View?): Dialog {
        val dialog: Dialog = AppCompatDialog(activity!!, R.style.Dialog_Notification_Detail)
        dialog.setCancelable(true)
        // The no-title feature is requested before the caller's view is set, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view!!)
        return dialog
    }

    /**
     * Builds a confirmation layout and returns a Dialog without a title; the layout is not attached to it.
     */
    fun confirmDialog(
        activity: Activity?, context: Context, title: String? = "تأكيد",
        content: String, yesText: String = "نعم", noText: String = "لا"
    ): Dialog {
        // The layout is a vertical container with the title, the content, and a horizontal row
        // holding the yes button and then the no button.
        val db = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(context, R.drawable.border_12dp_white)
        }
        val tvTitle = AppCompatTextView(context).apply {
            text = title
        }
        val tvContent = AppCompatTextView(context).apply {
            text = content

        }
        val llbts = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val btYes = AppCompatButton(context).apply {
            text = yesText
        }
        val btNo = AppCompatButton(context).apply {
            text = noText
        }
        llbts.addView(btYes)
        llbts.addView(btNo)
        db.addView(tvTitle)
        db.addView(tvContent)
        db.addView(llbts)

        val dialog: Dialog = AppCompatDialog(activity!!, R.style.Dialog_Notification_Detail)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }


}

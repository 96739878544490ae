/*
 * A bottom sheet offering copy and share actions for a piece of text. The caller passes the
 * resource ids of the title, copy and share views; init inflates the layout, looks those ids up
 * and wires both buttons. setTitleText and setText store the values that the click handlers read
 * when they are tapped, so both should be set before the sheet is shown.
 */
package iq.alkafeel.utils.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import iq.alkafeel.utils.CopyAndShareUtils;
import iq.alkafeel.utils.ExtensionKt;
import iq.kf.R;

public class ShareCopyBottomSheetDialog extends BottomSheetDialog {

    private AppCompatTextView title;
    private View copy, share;
    private String text;
    private String titleText;
    /**
     * These ids must exist in the share_copy_dialog layout; otherwise findViewById returns null
     * and init throws when it attaches the listeners.
     */
    private int titleId;
    private int copyId;
    private int shareId;

    public ShareCopyBottomSheetDialog(Context context,
                                      int titleIdRes,
                                      int copyIdRes,
                                      int shareIdRes
    ) {
        super(context);
        titleId = titleIdRes;
        copyId = copyIdRes;
        shareId = shareIdRes;

        init();
    }
    public ShareCopyBottomSheetDialog(Context context,
                                      int theme,
                                      int titleIdRes,
                                      int copyIdRes,
                                      int shareIdRes){
        super(context, theme);
        titleId = titleIdRes;
        copyId = copyIdRes;
        shareId = shareIdRes;

        init();
    }
    public ShareCopyBottomSheetDialog(Context context,
                                      boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener,
                                      int titleIdRes,
                                      int copyIdRes,
                                      int shareIdRes){
        super(context, cancelable, cancelListener);
        titleId = titleIdRes;
        copyId = copyIdRes;
        shareId = shareIdRes;

        init();
    }

    private void init() {
        // The content view has to be set before the findViewById calls, because they search the
        // inflated layout.
        setContentView(R.layout.share_copy_dialog);
        title = findViewById(titleId);
        copy = findViewById(copyId);
        share = findViewById(shareId);
        //-------------------------------copy------------------------------
        copy.setOnClickListener(v->{
            // Reads titleText and text when the button is tapped, so values set after construction
            // are used.
            ExtensionKt.copy(getOwnerActivity(),titleText,text);
            // hide only makes the sheet invisible and keeps the instance, so it can be shown
            // again.
            hide();
        });

        share.setOnClickListener(v->{
            // The sheet is dismissed before the share UI opens, so it is not left behind that UI.
            dismiss();
            CopyAndShareUtils.INSTANCE.share(getContext(),text,titleText);
        });
        //-----------------------------------------------------------------
        setCancelable(true);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setTitleText(String title) {
        this.titleText = title;
        // Unlike setText, the title is also shown right away in the title view.
        this.title.setText(title);
    }
    public void setText(String text) {
        this.text = text;

    }
}

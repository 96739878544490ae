/*
 * Holds typed references to the views of the st_list_message_item_audio layout, so callers reach
 * each child without their own id lookups. Both inflate methods end in bind, and bind can also be
 * given a root that was inflated elsewhere. bind looks up every required child under the root in a
 * fixed order and builds the instance only when all of them are present. Otherwise it throws,
 * naming the first absent id. The instance holds nothing but final view references, set once in
 * the private constructor.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;

import iq.alkafeel.smartschools.R;

import xyz.hanks.library.bang.SmallBangView;

public final class StListMessageItemAudioBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot. bind stores the same object in
     * the public parent field as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Text view bound to R.id.duration. Like every public field here it is final and set once by
     * the private constructor, so it is non-null once bind returns.
     */
    @NonNull
    public final AppCompatTextView duration;

    /**
     * Bound to R.id.leftView with the plain View type, so the layout may declare any view class
     * under that id.
     */
    @NonNull
    public final View leftView;

    /**
     * Not looked up by id: bind casts the root itself into this field, so parent and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final FrameLayout parentFailed;

    @NonNull
    public final AppCompatTextView playPosition;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView runIcon;

    /**
     * Bound to R.id.seekBar. The class declared in the layout must be assignable to this type, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final ConstraintLayout stMessageItemContainer;

    @NonNull
    public final AppCompatTextView stMessageItemDate;

    @NonNull
    public final ConstraintLayout stMessageItemDateCheckContainer;

    @NonNull
    public final DownloadButtonProgress stMessageItemFileProgress;

    @NonNull
    public final AppCompatImageView stMessageItemRemove;

    @NonNull
    public final AppCompatImageView stMessageItemRetry;

    @NonNull
    public final AppCompatImageView stMessageItemSentDone;

    @NonNull
    public final SmallBangView stMessageItemSentDoneBang;

    @NonNull
    public final AppCompatTextView stMessageItemText;

    /**
     * In this layout the title container is a RelativeLayout, while the image and received
     * bindings use a ConstraintLayout under the same id.
     */
    @NonNull
    public final RelativeLayout stMessageItemTitleContainer;

    /**
     * Only bind calls this constructor. Arguments are positional and several share a type, so
     * changing the parameter order without the call, or the reverse, would still compile but put
     * the wrong view into a field.
     */
    private StListMessageItemAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView duration, @NonNull View leftView,
            @NonNull ConstraintLayout parent, @NonNull FrameLayout parentFailed,
            @NonNull AppCompatTextView playPosition, @NonNull ProgressBar progressBar,
            @NonNull AppCompatImageView runIcon, @NonNull AppCompatSeekBar seekBar,
            @NonNull ConstraintLayout stMessageItemContainer,
            @NonNull AppCompatTextView stMessageItemDate,
            @NonNull ConstraintLayout stMessageItemDateCheckContainer,
            @NonNull DownloadButtonProgress stMessageItemFileProgress,
            @NonNull AppCompatImageView stMessageItemRemove,
            @NonNull AppCompatImageView stMessageItemRetry,
            @NonNull AppCompatImageView stMessageItemSentDone,
            @NonNull SmallBangView stMessageItemSentDoneBang,
            @NonNull AppCompatTextView stMessageItemText,
            @NonNull RelativeLayout stMessageItemTitleContainer) {
        // Stores each view as given with no checks, since bind has already ruled out nulls before
        // calling.
        this.rootView = rootView;
        this.duration = duration;
        this.leftView = leftView;
        this.parent = parent;
        this.parentFailed = parentFailed;
        this.playPosition = playPosition;
        this.progressBar = progressBar;
        this.runIcon = runIcon;
        this.seekBar = seekBar;
        this.stMessageItemContainer = stMessageItemContainer;
        this.stMessageItemDate = stMessageItemDate;
        this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
        this.stMessageItemFileProgress = stMessageItemFileProgress;
        this.stMessageItemRemove = stMessageItemRemove;
        this.stMessageItemRetry = stMessageItemRetry;
        this.stMessageItemSentDone = stMessageItemSentDone;
        this.stMessageItemSentDoneBang = stMessageItemSentDoneBang;
        this.stMessageItemText = stMessageItemText;
        this.stMessageItemTitleContainer = stMessageItemTitleContainer;
    }

    /**
     * Satisfies ViewBinding, letting code that only knows the interface reach the root
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StListMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build LayoutParams for the root from,
        // so the root gets them only when it is added somewhere later.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it
     * directly.
     */
    @NonNull
    public static StListMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while still returning the layout's own root. With true it would return parent instead,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.st_list_message_item_audio, parent, false);
        if (attachToParent) {
            // Attaching by hand here adds the view as the last child of parent, and root still
            // refers to the inflated layout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. The root must be a ConstraintLayout, or the
     * casts below throw ClassCastException.
     */
    @NonNull
    public static StListMessageItemAudioBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Every successful path returns from inside this labelled block. Each break leaves it with
        // id still holding the resource id of the failed lookup, which is reported after the
        // block.
        missingId: {
            id = R.id.duration;
            // findChildViewById searches the children of rootView and their subtrees but not
            // rootView itself. With duplicate ids, the first match in child order wins.
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.leftView;
            View leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since the child search never matches the
            // root view.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.parentFailed;
            FrameLayout parentFailed = ViewBindings.findChildViewById(rootView, id);
            if (parentFailed == null) {
                break missingId;
            }

            id = R.id.playPosition;
            AppCompatTextView playPosition = ViewBindings.findChildViewById(rootView, id);
            if (playPosition == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Example: if runIcon and seekBar are both absent, the runIcon check breaks first, so
            // the message names runIcon and seekBar is never looked up.
            id = R.id.runIcon;
            AppCompatImageView runIcon = ViewBindings.findChildViewById(rootView, id);
            if (runIcon == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.st_message_item_container;
            ConstraintLayout stMessageItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemContainer == null) {
                break missingId;
            }

            id = R.id.st_message_item_date;
            AppCompatTextView stMessageItemDate = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemDate == null) {
                break missingId;
            }

            id = R.id.st_message_item_dateCheckContainer;
            ConstraintLayout stMessageItemDateCheckContainer = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemDateCheckContainer == null) {
                break missingId;
            }

            id = R.id.st_message_item_fileProgress;
            DownloadButtonProgress stMessageItemFileProgress = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemFileProgress == null) {
                break missingId;
            }

            id = R.id.st_message_item_remove;
            AppCompatImageView stMessageItemRemove = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemRemove == null) {
                break missingId;
            }

            id = R.id.st_message_item_retry;
            AppCompatImageView stMessageItemRetry = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemRetry == null) {
                break missingId;
            }

            id = R.id.st_message_item_sent_done;
            AppCompatImageView stMessageItemSentDone = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemSentDone == null) {
                break missingId;
            }

            id = R.id.st_message_item_sent_done_bang;
            SmallBangView stMessageItemSentDoneBang = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemSentDoneBang == null) {
                break missingId;
            }

            id = R.id.st_message_item_text;
            AppCompatTextView stMessageItemText = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemText == null) {
                break missingId;
            }

            id = R.id.st_message_item_titleContainer;
            RelativeLayout stMessageItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemTitleContainer == null) {
                break missingId;
            }

            // Reached only when all seventeen child lookups succeeded. The root is cast again for
            // the rootView argument and is also passed as parent.
            return new StListMessageItemAudioBinding((ConstraintLayout) rootView, duration, leftView,
                    parent, parentFailed, playPosition, progressBar, runIcon, seekBar,
                    stMessageItemContainer, stMessageItemDate, stMessageItemDateCheckContainer,
                    stMessageItemFileProgress, stMessageItemRemove, stMessageItemRetry,
                    stMessageItemSentDone, stMessageItemSentDoneBang, stMessageItemText,
                    stMessageItemTitleContainer);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so a missing
        // seekBar yields a message ending in id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned: a layout that lacks any of the required ids fails here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

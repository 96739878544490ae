/*
 * Gives direct, typed access to the views of the st_list_message_item_image layout. Calls go
 * inflate to bind to the private constructor, or straight to bind for a root that is already
 * inflated. bind checks thirteen child ids in a fixed order and passes the views to the
 * constructor only if every one was found. The first id that is absent aborts the lookups and is
 * named in the thrown exception. All fields are final and assigned once, so an instance never
 * changes after bind returns it.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

import xyz.hanks.library.bang.SmallBangView;

public final class StListMessageItemImageBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. It is the same object that bind also places in parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class declared under R.id.leftView satisfies it.
     */
    @NonNull
    public final View leftView;

    /**
     * The root itself, cast by bind instead of being searched for among the children.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final FrameLayout parentFailed;

    @NonNull
    public final ConstraintLayout stMessageItemContainer;

    @NonNull
    public final AppCompatTextView stMessageItemDate;

    @NonNull
    public final ConstraintLayout stMessageItemDateCheckContainer;

    @NonNull
    public final DownloadButtonProgress stMessageItemFileProgress;

    /**
     * OpenImageView found under R.id.st_message_item_image. The layout must declare that class or
     * a subclass, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final OpenImageView stMessageItemImage;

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
     * A ConstraintLayout here, unlike the RelativeLayout the audio binding uses for the same id.
     */
    @NonNull
    public final ConstraintLayout stMessageItemTitleContainer;

    /**
     * Invoked only from bind, with arguments in field order. Several parameters share a type, so a
     * mismatch between this list and the call in bind would compile but bind views to the wrong
     * fields.
     */
    private StListMessageItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull View leftView,
            @NonNull ConstraintLayout parent, @NonNull FrameLayout parentFailed,
            @NonNull ConstraintLayout stMessageItemContainer,
            @NonNull AppCompatTextView stMessageItemDate,
            @NonNull ConstraintLayout stMessageItemDateCheckContainer,
            @NonNull DownloadButtonProgress stMessageItemFileProgress,
            @NonNull OpenImageView stMessageItemImage,
            @NonNull AppCompatImageView stMessageItemRemove,
            @NonNull AppCompatImageView stMessageItemRetry,
            @NonNull AppCompatImageView stMessageItemSentDone,
            @NonNull SmallBangView stMessageItemSentDoneBang,
            @NonNull AppCompatTextView stMessageItemText,
            @NonNull ConstraintLayout stMessageItemTitleContainer) {
        // No null checks happen here, because bind only reaches this call after every lookup
        // returned a view.
        this.rootView = rootView;
        this.leftView = leftView;
        this.parent = parent;
        this.parentFailed = parentFailed;
        this.stMessageItemContainer = stMessageItemContainer;
        this.stMessageItemDate = stMessageItemDate;
        this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
        this.stMessageItemFileProgress = stMessageItemFileProgress;
        this.stMessageItemImage = stMessageItemImage;
        this.stMessageItemRemove = stMessageItemRemove;
        this.stMessageItemRetry = stMessageItemRetry;
        this.stMessageItemSentDone = stMessageItemSentDone;
        this.stMessageItemSentDoneBang = stMessageItemSentDoneBang;
        this.stMessageItemText = stMessageItemText;
        this.stMessageItemTitleContainer = stMessageItemTitleContainer;
    }

    /**
     * Part of the ViewBinding interface, so generic code can obtain the root ConstraintLayout
     * without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StListMessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent ViewGroup, so the root has no LayoutParams from a parent until
        // it is added to one.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static StListMessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. With true, the inflater would return
        // parent rather than the layout root, and bind would then look for ids in the wrong tree.
        View root = inflater.inflate(R.layout.st_list_message_item_image, parent, false);
        if (attachToParent) {
            // Adds the inflated view as the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a ConstraintLayout, or the casts below throw
     * ClassCastException.
     */
    @NonNull
    public static StListMessageItemImageBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // The only normal exit from this block is the return at its end. A break skips to the
        // exception with id set to the lookup that failed.
        missingId: {
            id = R.id.leftView;
            // The search covers the subtrees of the children of rootView but skips rootView
            // itself. If two views share an id, the first found in child order is used.
            View leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            // Cast instead of looked up, because the child search never matches the root.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.parentFailed;
            FrameLayout parentFailed = ViewBindings.findChildViewById(rootView, id);
            if (parentFailed == null) {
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

            // Example: if the layout lacks both st_message_item_image and st_message_item_text,
            // this check fails first and the exception names st_message_item_image.
            id = R.id.st_message_item_image;
            OpenImageView stMessageItemImage = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemImage == null) {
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
            ConstraintLayout stMessageItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemTitleContainer == null) {
                break missingId;
            }

            // All thirteen lookups succeeded to get here. The root appears twice in the call, as
            // rootView and as parent.
            return new StListMessageItemImageBinding((ConstraintLayout) rootView, leftView, parent,
                    parentFailed, stMessageItemContainer, stMessageItemDate,
                    stMessageItemDateCheckContainer, stMessageItemFileProgress, stMessageItemImage,
                    stMessageItemRemove, stMessageItemRetry, stMessageItemSentDone,
                    stMessageItemSentDoneBang, stMessageItemText, stMessageItemTitleContainer);
        }
        // Converts the numeric id to its package:type/entry name. For example, a missing retry
        // view gives a name ending in id/st_message_item_retry.
        String missingId = rootView.getResources().getResourceName(id);
        // The method never returns a partial binding, so every public field is non-null whenever
        // bind returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

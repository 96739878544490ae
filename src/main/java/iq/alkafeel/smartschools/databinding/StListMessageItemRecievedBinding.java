/*
 * Collects typed references to the views of the st_list_message_item_recieved layout. inflate
 * creates the view tree and delegates to bind, and bind can also be given a root inflated by other
 * code. bind resolves fourteen child ids in a fixed sequence, stopping at the first one it cannot
 * find and throwing with that id's resource name. Only when all are found does it call the private
 * constructor, which copies them into final fields. The class stores no other state.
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
import iq.alkafeel.smartschools.utils.widget.MessageItemImageView;

import xyz.hanks.library.bang.SmallBangView;

public final class StListMessageItemRecievedBinding implements ViewBinding {
    /**
     * Root exposed through getRoot. bind puts the same object into the parent field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View, so the layout may put any view class under R.id.leftView.
     */
    @NonNull
    public final View leftView;

    /**
     * Filled from the root by a cast, not by an id lookup, and therefore identical to getRoot.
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

    /**
     * Present only in this binding: the image and audio bindings have no st_message_item_fileIcon
     * field.
     */
    @NonNull
    public final AppCompatImageView stMessageItemFileIcon;

    @NonNull
    public final DownloadButtonProgress stMessageItemFileProgress;

    /**
     * MessageItemImageView under R.id.st_message_item_image. The image binding uses OpenImageView
     * for the same id, so each layout must declare the class its binding expects, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final MessageItemImageView stMessageItemImage;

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

    @NonNull
    public final ConstraintLayout stMessageItemTitleContainer;

    /**
     * bind is the sole caller, passing views in field order. Because many parameters share types,
     * reordering one side only would compile yet bind views to the wrong fields.
     */
    private StListMessageItemRecievedBinding(@NonNull ConstraintLayout rootView,
            @NonNull View leftView, @NonNull ConstraintLayout parent,
            @NonNull FrameLayout parentFailed,
            @NonNull ConstraintLayout stMessageItemContainer,
            @NonNull AppCompatTextView stMessageItemDate,
            @NonNull ConstraintLayout stMessageItemDateCheckContainer,
            @NonNull AppCompatImageView stMessageItemFileIcon,
            @NonNull DownloadButtonProgress stMessageItemFileProgress,
            @NonNull MessageItemImageView stMessageItemImage,
            @NonNull AppCompatImageView stMessageItemRemove,
            @NonNull AppCompatImageView stMessageItemRetry,
            @NonNull AppCompatImageView stMessageItemSentDone,
            @NonNull SmallBangView stMessageItemSentDoneBang,
            @NonNull AppCompatTextView stMessageItemText,
            @NonNull ConstraintLayout stMessageItemTitleContainer) {
        // Plain assignments: bind has already ensured that none of these arguments is null.
        this.rootView = rootView;
        this.leftView = leftView;
        this.parent = parent;
        this.parentFailed = parentFailed;
        this.stMessageItemContainer = stMessageItemContainer;
        this.stMessageItemDate = stMessageItemDate;
        this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
        this.stMessageItemFileIcon = stMessageItemFileIcon;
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
     * Implements ViewBinding so callers typed against the interface can still get the root
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StListMessageItemRecievedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives LayoutParams only when a ViewGroup later
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static StListMessageItemRecievedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can generate LayoutParams for the root. Keeping
        // attachToRoot false makes the call return the layout root, which bind needs, rather than
        // parent.
        View root = inflater.inflate(R.layout.st_list_message_item_recieved, parent, false);
        if (attachToParent) {
            // Appends the view to the end of parent's child list after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be this layout's root and a ConstraintLayout. Otherwise a cast below
     * throws ClassCastException.
     */
    @NonNull
    public static StListMessageItemRecievedBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Leaving by break carries the failing id out to the exception. The return at the end of
        // the block is the only way out when every view is found.
        missingId: {
            id = R.id.leftView;
            // Searches each child of rootView and its subtree, never rootView itself. With
            // repeated ids, the first match in child order is returned.
            View leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            // Taken from the root directly, since the child search cannot return the root.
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

            // Example: in a layout with neither st_message_item_fileIcon nor
            // st_message_item_image, this lookup fails first, so the exception names fileIcon and
            // later ids are not checked.
            id = R.id.st_message_item_fileIcon;
            AppCompatImageView stMessageItemFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemFileIcon == null) {
                break missingId;
            }

            id = R.id.st_message_item_fileProgress;
            DownloadButtonProgress stMessageItemFileProgress = ViewBindings.findChildViewById(rootView, id);
            if (stMessageItemFileProgress == null) {
                break missingId;
            }

            id = R.id.st_message_item_image;
            MessageItemImageView stMessageItemImage = ViewBindings.findChildViewById(rootView, id);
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

            // Only reached after all fourteen lookups succeeded. The root is passed twice, once as
            // rootView and once as parent.
            return new StListMessageItemRecievedBinding((ConstraintLayout) rootView, leftView, parent,
                    parentFailed, stMessageItemContainer, stMessageItemDate,
                    stMessageItemDateCheckContainer, stMessageItemFileIcon, stMessageItemFileProgress,
                    stMessageItemImage, stMessageItemRemove, stMessageItemRetry,
                    stMessageItemSentDone, stMessageItemSentDoneBang, stMessageItemText,
                    stMessageItemTitleContainer);
        }
        // getResourceName yields the package:type/entry form, so a missing date view produces a
        // name ending in id/st_message_item_date.
        String missingId = rootView.getResources().getResourceName(id);
        // Either a complete binding is returned or this exception is thrown. No fields are ever
        // left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

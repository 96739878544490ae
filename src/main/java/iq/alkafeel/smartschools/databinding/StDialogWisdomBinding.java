package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_dialog_wisdom.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout programmatically.
 */
public final class StDialogWisdomBinding implements ViewBinding {

    /**
     * Private and reachable through getRoot. The layout's root must be a RelativeLayout, or the
     * cast in bind fails.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** The container for the dialog's buttons. */
    @NonNull
    public final LinearLayout buttonsLayout;

    /** A divider view used to separate sections. */
    @NonNull
    public final View divider2;

    /** The ScrollView that contains the wisdom content. */
    @NonNull
    public final ScrollView scroll;

    /** The TextView for the main content of the wisdom. */
    @NonNull
    public final AppCompatTextView stDialogWisdomContent;

    /** The button to copy the wisdom content. */
    @NonNull
    public final AppCompatButton stDialogWisdomCopy;

    /** The button to share the wisdom content. */
    @NonNull
    public final AppCompatButton stDialogWisdomShare;

    /** The TextView for the title of the wisdom. */
    @NonNull
    public final AppCompatTextView stDialogWisdomTitle;

    /**
     * Private so that bind is the only way in, and bind calls it only after every lookup
     * succeeded. That keeps all fields non-null.
     */
    private StDialogWisdomBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout buttonsLayout,
            @NonNull View divider2,
            @NonNull ScrollView scroll,
            @NonNull AppCompatTextView stDialogWisdomContent,
            @NonNull AppCompatButton stDialogWisdomCopy,
            @NonNull AppCompatButton stDialogWisdomShare,
            @NonNull AppCompatTextView stDialogWisdomTitle
    ) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.divider2 = divider2;
        this.scroll = scroll;
        this.stDialogWisdomContent = stDialogWisdomContent;
        this.stDialogWisdomCopy = stDialogWisdomCopy;
        this.stDialogWisdomShare = stDialogWisdomShare;
        this.stDialogWisdomTitle = stDialogWisdomTitle;
    }

    /**
     * Covariant return type, so callers get the RelativeLayout directly.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StDialogWisdomBinding.
     */
    @NonNull
    public static StDialogWisdomBinding inflate(@NonNull LayoutInflater inflater) {
        // Called without a parent, so the root is inflated detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StDialogWisdomBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StDialogWisdomBinding.
     */
    @NonNull
    public static StDialogWisdomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, while parent still supplies
        // layout params. If attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.st_dialog_wisdom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StDialogWisdomBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StDialogWisdomBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StDialogWisdomBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup first records its id, so on a break the message names the first view that
        // was not found.
        missingId: {
            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.divider2;
            // Typed as plain View, so any view class carrying this id passes. The other lookups
            // also require their declared class.
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.st_dialog_wisdom_content;
            AppCompatTextView stDialogWisdomContent = ViewBindings.findChildViewById(rootView, id);
            if (stDialogWisdomContent == null) {
                break missingId;
            }

            id = R.id.st_dialog_wisdom_copy;
            AppCompatButton stDialogWisdomCopy = ViewBindings.findChildViewById(rootView, id);
            if (stDialogWisdomCopy == null) {
                break missingId;
            }

            id = R.id.st_dialog_wisdom_share;
            AppCompatButton stDialogWisdomShare = ViewBindings.findChildViewById(rootView, id);
            if (stDialogWisdomShare == null) {
                break missingId;
            }

            id = R.id.st_dialog_wisdom_title;
            AppCompatTextView stDialogWisdomTitle = ViewBindings.findChildViewById(rootView, id);
            if (stDialogWisdomTitle == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all children are found, so a missing
            // child is reported first.
            return new StDialogWisdomBinding((RelativeLayout) rootView, buttonsLayout, divider2,
                    scroll, stDialogWisdomContent, stDialogWisdomCopy, stDialogWisdomShare,
                    stDialogWisdomTitle);
        }
        // Turns the id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

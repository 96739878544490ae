package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_dialog_qrcode.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout, making it easy to access the views
 * programmatically.
 */
public final class StDialogQrcodeBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is a different ConstraintLayout from
     * userCodeContainer, which is looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The button to close the dialog. */
    @NonNull
    public final AppCompatButton btnCloseDialog;

    /** The image view to copy the student code. */
    @NonNull
    public final AppCompatImageView copyCode;

    /** The ImageView for displaying the QR code. */
    @NonNull
    public final AppCompatImageView ivStudentQrcode;

    /** A container (e.g., a FrameLayout) for a progress indicator. */
    @NonNull
    public final FrameLayout progress;

    /** The image view to save the code. */
    @NonNull
    public final AppCompatImageView saveCode;

    /** A TextView to display the student's code. */
    @NonNull
    public final AppCompatTextView txtStudentCode;

    /** The container for the user code elements. */
    @NonNull
    public final ConstraintLayout userCodeContainer;


    /**
     * Only bind calls this, and only once all seven views are found, so no field is null.
     */
    private StDialogQrcodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCloseDialog,
            @NonNull AppCompatImageView copyCode,
            @NonNull AppCompatImageView ivStudentQrcode,
            @NonNull FrameLayout progress,
            @NonNull AppCompatImageView saveCode,
            @NonNull AppCompatTextView txtStudentCode,
            @NonNull ConstraintLayout userCodeContainer
    ) {
        this.rootView = rootView;
        this.btnCloseDialog = btnCloseDialog;
        this.copyCode = copyCode;
        this.ivStudentQrcode = ivStudentQrcode;
        this.progress = progress;
        this.saveCode = saveCode;
        this.txtStudentCode = txtStudentCode;
        this.userCodeContainer = userCodeContainer;
    }

    /**
     * Returns ConstraintLayout rather than View so callers can use it without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StDialogQrcodeBinding.
     */
    @NonNull
    public static StDialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root has no parent layout params yet.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StDialogQrcodeBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StDialogQrcodeBinding.
     */
    @NonNull
    public static StDialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the layout root rather than the parent. When
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.st_dialog_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StDialogQrcodeBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StDialogQrcodeBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StDialogQrcodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is updated before every lookup, so a break leaves it pointing at the first view that
        // was missing.
        missingId: {
            id = R.id.btn_close_dialog;
            AppCompatButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseDialog == null) {
                break missingId;
            }

            id = R.id.copy_code;
            AppCompatImageView copyCode = ViewBindings.findChildViewById(rootView, id);
            if (copyCode == null) {
                break missingId;
            }

            id = R.id.iv_student_qrcode;
            AppCompatImageView ivStudentQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivStudentQrcode == null) {
                break missingId;
            }

            id = R.id.progress;
            // The assignment target fixes the expected type. A view with this id of another class
            // fails with ClassCastException, not a missing-view error.
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.save_code;
            AppCompatImageView saveCode = ViewBindings.findChildViewById(rootView, id);
            if (saveCode == null) {
                break missingId;
            }

            id = R.id.txt_student_code;
            AppCompatTextView txtStudentCode = ViewBindings.findChildViewById(rootView, id);
            if (txtStudentCode == null) {
                break missingId;
            }

            id = R.id.userCodeContainer;
            ConstraintLayout userCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (userCodeContainer == null) {
                break missingId;
            }

            // The root cast runs only after every lookup succeeds, so a missing child is reported
            // before a root of the wrong type.
            return new StDialogQrcodeBinding((ConstraintLayout) rootView, btnCloseDialog,
                    copyCode, ivStudentQrcode, progress, saveCode, txtStudentCode,
                    userCodeContainer);
        }
        // Resolves the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

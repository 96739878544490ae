/*
 * Binds the te_absence_add_dialog layout, whose root is a NestedScrollView, to typed fields for
 * its input wrappers, title, two buttons and progress bar. Each of the two inflate methods
 * inflates the layout and passes the root to bind, which callers may also call directly. bind
 * resolves each child by id in field order. The first null result stops it and raises an exception
 * naming that id, so an instance never holds a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeAbsenceAddDialogBinding implements ViewBinding {
    /**
     * Root returned by getRoot, cast from the view given to bind. A root that is not a
     * NestedScrollView fails that cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Every TextInputLayout field here holds the outer wrapper, so any inner edit field has to be
     * reached through it.
     */
    @NonNull
    public final TextInputLayout absDetails;

    @NonNull
    public final TextInputLayout atndspinner;

    @NonNull
    public final AppCompatTextView bottomSheetTitle;

    @NonNull
    public final AppCompatButton btnNo;

    @NonNull
    public final AppCompatButton btnYes;

    @NonNull
    public final TextInputLayout periodSpinner;

    @NonNull
    public final TextInputLayout reldate;

    /**
     * Required like the other children: if no view has this id, bind throws rather than leaving
     * the field null.
     */
    @NonNull
    public final ProgressBar submitProgress;

    /**
     * Private. bind calls it only once all eight lookups have returned non-null views.
     */
    private TeAbsenceAddDialogBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout absDetails,
            @NonNull TextInputLayout atndspinner, @NonNull AppCompatTextView bottomSheetTitle,
            @NonNull AppCompatButton btnNo, @NonNull AppCompatButton btnYes,
            @NonNull TextInputLayout periodSpinner, @NonNull TextInputLayout reldate,
            @NonNull ProgressBar submitProgress) {
        this.rootView = rootView;
        this.absDetails = absDetails;
        this.atndspinner = atndspinner;
        this.bottomSheetTitle = bottomSheetTitle;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.periodSpinner = periodSpinner;
        this.reldate = reldate;
        this.submitProgress = submitProgress;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeAbsenceAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeAbsenceAddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater only uses parent to create layout params. The addView below
        // does the attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.te_absence_add_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeAbsenceAddDialogBinding bind(@NonNull View rootView) {
        // Outlives the block, so after a break it still names the view that could not be found.
        int id;
        // Every break lands on the throw below. Since the checks follow field order, an absent
        // btn_yes is reported only if abs_details through btn_no were all found.
        missingId: {
            id = R.id.abs_details;
            // A found view of a class other than TextInputLayout makes this cast throw
            // ClassCastException, not the NullPointerException below.
            TextInputLayout absDetails = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (absDetails == null) {
                break missingId;
            }

            id = R.id.atndspinner;
            TextInputLayout atndspinner = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (atndspinner == null) {
                break missingId;
            }

            id = R.id.bottomSheetTitle;
            AppCompatTextView bottomSheetTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTitle == null) {
                break missingId;
            }

            id = R.id.btn_no;
            AppCompatButton btnNo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            AppCompatButton btnYes = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.periodSpinner;
            TextInputLayout periodSpinner = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (periodSpinner == null) {
                break missingId;
            }

            id = R.id.reldate;
            TextInputLayout reldate = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (reldate == null) {
                break missingId;
            }

            id = R.id.submitProgress;
            ProgressBar submitProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (submitProgress == null) {
                break missingId;
            }

            // Reached only when all lookups succeed.
            return new TeAbsenceAddDialogBinding((NestedScrollView) rootView, absDetails, atndspinner,
                    bottomSheetTitle, btnNo, btnYes, periodSpinner, reldate, submitProgress);
        }
        // getResourceName maps the stored id to its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds the te_absence_bottom_sheet layout, a LinearLayout root holding two LinearLayout children
 * exposed as delete and edit. Inflating goes through bind, which finds both children by id and
 * throws naming the first one it can't find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeAbsenceBottomSheetBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the view it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final LinearLayout edit;

    private TeAbsenceBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delete,
            @NonNull LinearLayout edit) {
        this.rootView = rootView;
        this.delete = delete;
        this.edit = edit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeAbsenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeAbsenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false in this call so that parent only supplies layout params. The
        // manual addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.te_absence_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeAbsenceBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the child that was not found.
        int id;
        // Checks delete before edit, so when both are absent only delete is reported.
        missingId: {
            id = R.id.delete;
            LinearLayout delete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit;
            LinearLayout edit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // Built only after both lookups return non-null views.
            return new TeAbsenceBottomSheetBinding((LinearLayout) rootView, delete, edit);
        }
        // Turns the failed id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

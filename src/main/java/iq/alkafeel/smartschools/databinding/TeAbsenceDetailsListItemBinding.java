/*
 * Binds te_absence_details_list_item, a list item whose root is a MaterialCardView, to typed
 * fields for its text views, image views, an inner ConstraintLayout and a plain status view. The
 * inflate overloads inflate the item and delegate to bind. bind resolves each child by id in field
 * order and throws on the first id that is not found. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeAbsenceDetailsListItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the received view to MaterialCardView, so the item's
     * root must be that class.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView attendanceDate;

    /**
     * An inner container found by id, distinct from the card root.
     */
    @NonNull
    public final ConstraintLayout attendanceL2;

    @NonNull
    public final AppCompatTextView attendanceLessons;

    @NonNull
    public final AppCompatTextView attendanceUser;

    @NonNull
    public final AppCompatImageView menuMore;

    /**
     * Typed as View, so no cast is applied and any view class with this id satisfies bind.
     */
    @NonNull
    public final View rightStatusCard;

    @NonNull
    public final AppCompatImageView waiting;

    /**
     * Private and reached only from bind, after all seven lookups return non-null views.
     */
    private TeAbsenceDetailsListItemBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatTextView attendanceDate, @NonNull ConstraintLayout attendanceL2,
            @NonNull AppCompatTextView attendanceLessons, @NonNull AppCompatTextView attendanceUser,
            @NonNull AppCompatImageView menuMore, @NonNull View rightStatusCard,
            @NonNull AppCompatImageView waiting) {
        this.rootView = rootView;
        this.attendanceDate = attendanceDate;
        this.attendanceL2 = attendanceL2;
        this.attendanceLessons = attendanceLessons;
        this.attendanceUser = attendanceUser;
        this.menuMore = menuMore;
        this.rightStatusCard = rightStatusCard;
        this.waiting = waiting;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TeAbsenceDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeAbsenceDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so the parent only supplies layout params for the root. The
        // item is added to parent only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.te_absence_details_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeAbsenceDetailsListItemBinding bind(@NonNull View rootView) {
        // Declared before the block so the throw can still read the id of the lookup that failed.
        int id;
        // Each null result jumps past the return. Lookups follow field order from attendance_date
        // to waiting, so the first absent view in that order is the one reported.
        missingId: {
            id = R.id.attendance_date;
            AppCompatTextView attendanceDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (attendanceDate == null) {
                break missingId;
            }

            id = R.id.attendance_l2;
            ConstraintLayout attendanceL2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (attendanceL2 == null) {
                break missingId;
            }

            id = R.id.attendance_lessons;
            AppCompatTextView attendanceLessons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (attendanceLessons == null) {
                break missingId;
            }

            id = R.id.attendance_user;
            AppCompatTextView attendanceUser = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (attendanceUser == null) {
                break missingId;
            }

            id = R.id.menuMore;
            AppCompatImageView menuMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuMore == null) {
                break missingId;
            }

            id = R.id.right_status_card;
            // A null here breaks out the same way as the typed lookups, even though no cast
            // follows.
            View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (rightStatusCard == null) {
                break missingId;
            }

            id = R.id.waiting;
            AppCompatImageView waiting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) {
                break missingId;
            }

            // Casts the root to MaterialCardView for the rootView field.
            return new TeAbsenceDetailsListItemBinding((MaterialCardView) rootView, attendanceDate, attendanceL2,
                    attendanceLessons, attendanceUser, menuMore, rightStatusCard, waiting);
        }
        // Converts the remembered id into a resource name appended to the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

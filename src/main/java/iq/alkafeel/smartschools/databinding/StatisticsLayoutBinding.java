/*
 * Wraps the statistics_layout view tree in one object whose fields hold its widgets, already
 * typed, so callers don't have to look them up one at a time. Both inflate methods end in bind,
 * and callers holding an already-inflated view can call bind directly. bind looks up each required
 * child by id in a fixed order and stops at the first lookup that returns null, throwing instead
 * of building an object. As a result every instance that exists has all of its fields set.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StatisticsLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind also passes this same object as teStatisticsDriverContainer, so
     * both fields refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView2;

    @NonNull
    public final AppCompatTextView drInfoCarColor;

    @NonNull
    public final AppCompatTextView drInfoCarName;

    @NonNull
    public final AppCompatTextView drInfoCarNumber;

    @NonNull
    public final AppCompatTextView drInfoName;

    @NonNull
    public final AppCompatTextView drInfoPhone;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat2;

    @NonNull
    public final ConstraintLayout teStatisticsDriverContainer;

    /**
     * Held as a plain View, so bind applies no cast to it and any view type with that id is
     * accepted.
     */
    @NonNull
    public final View view4;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private StatisticsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView drInfoCarColor, @NonNull AppCompatTextView drInfoCarName,
            @NonNull AppCompatTextView drInfoCarNumber, @NonNull AppCompatTextView drInfoName,
            @NonNull AppCompatTextView drInfoPhone, @NonNull LinearLayoutCompat linearLayoutCompat2,
            @NonNull ConstraintLayout teStatisticsDriverContainer, @NonNull View view4) {
        this.rootView = rootView;
        this.appCompatTextView2 = appCompatTextView2;
        this.drInfoCarColor = drInfoCarColor;
        this.drInfoCarName = drInfoCarName;
        this.drInfoCarNumber = drInfoCarNumber;
        this.drInfoName = drInfoName;
        this.drInfoPhone = drInfoPhone;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.teStatisticsDriverContainer = teStatisticsDriverContainer;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed but attaching is always false, so the inflater can still use parent
        // to build the root's layout params while attaching is done on the next line. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.statistics_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the message below uses.
        int id;
        // Each break jumps past the return to the throw. Checks run in field order, so only the
        // first absent view is reported: if both dr_info_name and dr_info_phone are absent, the
        // message names dr_info_name.
        missingId: {
            id = R.id.appCompatTextView2;
            // A null result means the id wasn't found under rootView. A found view of another
            // class instead fails this cast with ClassCastException, which escapes bind unchanged.
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView2 == null) {
                break missingId;
            }

            id = R.id.dr_info_carColor;
            AppCompatTextView drInfoCarColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarColor == null) {
                break missingId;
            }

            id = R.id.dr_info_carName;
            AppCompatTextView drInfoCarName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarName == null) {
                break missingId;
            }

            id = R.id.dr_info_carNumber;
            AppCompatTextView drInfoCarNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarNumber == null) {
                break missingId;
            }

            id = R.id.dr_info_name;
            AppCompatTextView drInfoName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (drInfoName == null) {
                break missingId;
            }

            id = R.id.dr_info_phone;
            AppCompatTextView drInfoPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (drInfoPhone == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat2;
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat2 == null) {
                break missingId;
            }

            // Taken from the root itself rather than looked up, so it needs no null check and
            // relies on the root being a ConstraintLayout.
            ConstraintLayout teStatisticsDriverContainer = (ConstraintLayout) rootView;

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // Casts the root again for the rootView field, so this field and
            // teStatisticsDriverContainer are the same object.
            return new StatisticsLayoutBinding((ConstraintLayout) rootView, appCompatTextView2, drInfoCarColor,
                    drInfoCarName, drInfoCarNumber, drInfoName, drInfoPhone, linearLayoutCompat2,
                    teStatisticsDriverContainer, view4);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

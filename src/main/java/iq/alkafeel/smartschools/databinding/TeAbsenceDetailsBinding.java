/*
 * Binds the te_absence_details layout: a CoordinatorLayout root with a floating action button and
 * an EasyRecyclerView list. Both inflate overloads finish in bind. bind looks up the two children
 * by id and throws when either is not found, so an instance never carries a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class TeAbsenceDetailsBinding implements ViewBinding {
    /**
     * Root returned by getRoot, cast in bind. A root of another class makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Cast to the EasyRecyclerView class from the com.jude library, so the view with this id must
     * be that class or a subclass.
     */
    @NonNull
    public final EasyRecyclerView list;

    private TeAbsenceDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull EasyRecyclerView list) {
        this.rootView = rootView;
        this.fab = fab;
        this.list = list;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeAbsenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeAbsenceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater uses parent only for layout params. attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.te_absence_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeAbsenceDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw. fab is checked first, so if both views are absent the
        // message names fab.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.list;
            EasyRecyclerView list = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Runs only after both views are found.
            return new TeAbsenceDetailsBinding((CoordinatorLayout) rootView, fab, list);
        }
        // The id left from the failed lookup is turned into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

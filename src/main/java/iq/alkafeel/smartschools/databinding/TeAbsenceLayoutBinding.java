/*
 * Binds the te_absence_layout view tree, a FrameLayout root holding an expandable list, a progress
 * bar and an included empty-state section wrapped in its own EmptyLayoutBinding. Inflation ends in
 * bind, which looks up each child by id in order. The first lookup that returns null makes bind
 * throw with that id's resource name.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeAbsenceLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding built from the child with id emptyView, so the empty-state widgets are
     * reached through it rather than by id from here.
     */
    @NonNull
    public final EmptyLayoutBinding emptyView;

    @NonNull
    public final ExpandableListView expandableListView;

    @NonNull
    public final ProgressBar progressBar;

    private TeAbsenceLayoutBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayoutBinding emptyView,
            @NonNull ExpandableListView expandableListView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.expandableListView = expandableListView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeAbsenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeAbsenceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater uses parent only for layout params. The addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.te_absence_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeAbsenceLayoutBinding bind(@NonNull View rootView) {
        // Survives past the block so the throw can name whichever lookup failed.
        int id;
        // Any null lookup jumps to the throw. emptyView is checked first, then expandableListView,
        // then progressBar.
        missingId: {
            id = R.id.emptyView;
            // Found as a plain View because EmptyLayoutBinding.bind takes a View. The null check
            // keeps a null from reaching that call.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Any exception from EmptyLayoutBinding.bind leaves this method unchanged, and the
            // remaining two lookups never run.
            EmptyLayoutBinding binding_emptyView = EmptyLayoutBinding.bind(emptyView);

            id = R.id.expandableListView;
            ExpandableListView expandableListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after the nested bind and both remaining lookups succeed. The root is
            // cast to FrameLayout.
            return new TeAbsenceLayoutBinding((FrameLayout) rootView, binding_emptyView, expandableListView,
                    progressBar);
        }
        // Turns the failed id into its resource name, which ends the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

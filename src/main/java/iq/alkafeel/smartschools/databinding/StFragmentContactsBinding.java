package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_fragment_contacts.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout, making it easy to access the views
 * programmatically.
 */
public final class StFragmentContactsBinding implements ViewBinding {

    /**
     * The root must be a CoordinatorLayout for the cast in bind to succeed.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The EasyRecyclerView for displaying contacts. */
    @NonNull
    public final EasyRecyclerView list;

    /** The binding for the search view, which is included from a separate layout. */
    @NonNull
    public final SearchContainerBinding search;

    /**
     * Only bind creates instances, after both the list and the included search root are found.
     */
    private StFragmentContactsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull EasyRecyclerView list,
            @NonNull SearchContainerBinding search
    ) {
        this.rootView = rootView;
        this.list = list;
        this.search = search;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StFragmentContactsBinding.
     */
    @NonNull
    public static StFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StFragmentContactsBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StFragmentContactsBinding.
     */
    @NonNull
    public static StFragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root so bind can check it. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.st_fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StFragmentContactsBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StFragmentContactsBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StFragmentContactsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was missing.
        missingId: {
            id = R.id.list;
            EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.search;
            // Looked up as plain View because this is the root of an included layout, and its own
            // children are bound separately.
            View search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            // The included root is handed to SearchContainerBinding, which binds the views inside
            // it.
            SearchContainerBinding searchBinding = SearchContainerBinding.bind(search);

            return new StFragmentContactsBinding((CoordinatorLayout) rootView, list, searchBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

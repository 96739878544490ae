/*
 * Holds the views of the layout st_fragment_homeworks as typed, non-null fields under a
 * FrameLayout root. inflate builds the tree and passes its root to bind, which resolves the five
 * children by id in alphabetical order of field name and throws on the first one missing, so a
 * returned instance has every field set.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

/**
 * A view binding for android ViewBinding.
 */
public final class StFragmentHomeworksBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view {@code activeLabel}.
     */
    @NonNull
    public final AppCompatTextView activeLabel;

    /**
     * The view {@code coursesLabel}.
     */
    @NonNull
    public final AppCompatTextView coursesLabel;

    /**
     * The view {@code hwlist}.
     */
    @NonNull
    public final RecyclerView hwlist;

    /**
     * The view {@code list}.
     */
    @NonNull
    public final EasyRecyclerView list;

    /**
     * The view {@code swipeRefreshLayout}.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reached only through bind, after every lookup has succeeded; it only stores the references.
     */
    private StFragmentHomeworksBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView activeLabel, @NonNull AppCompatTextView coursesLabel,
            @NonNull RecyclerView hwlist, @NonNull EasyRecyclerView list,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.activeLabel = activeLabel;
        this.coursesLabel = coursesLabel;
        this.hwlist = hwlist;
        this.list = list;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StFragmentHomeworksBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StFragmentHomeworksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root; parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.st_fragment_homeworks, parent, false);
        if (attachToParent) {
            // A null parent here with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StFragmentHomeworksBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break out of the labeled block leaves it
        // naming the view that was not found.
        int id;
        missingId: {
            id = R.id.activeLabel;
            AppCompatTextView activeLabel = ViewBindings.findChildViewById(rootView, id);
            if (activeLabel == null) {
                break missingId;
            }

            id = R.id.coursesLabel;
            AppCompatTextView coursesLabel = ViewBindings.findChildViewById(rootView, id);
            if (coursesLabel == null) {
                break missingId;
            }

            id = R.id.hwlist;
            RecyclerView hwlist = ViewBindings.findChildViewById(rootView, id);
            if (hwlist == null) {
                break missingId;
            }

            id = R.id.list;
            // list resolves to an EasyRecyclerView and hwlist to a plain RecyclerView, each
            // through its own id, so the two fields never refer to the same view.
            EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups, so a root that is not a
            // FrameLayout fails with ClassCastException rather than the missing-view error.
            return new StFragmentHomeworksBinding((FrameLayout) rootView, activeLabel, coursesLabel,
                    hwlist, list, swipeRefreshLayout);
        }
        // Example: with swipeRefreshLayout absent, four lookups pass, the fifth breaks with id =
        // R.id.swipeRefreshLayout, and the exception message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

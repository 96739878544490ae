package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_fragment_behavior_info_card.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout, making it easy to access the views
 * programmatically.
 */
public final class StFragmentBehaviorInfoCardBinding implements ViewBinding {

    /**
     * This is the same MaterialCardView object that stInfoBehaviorsContainer refers to.
     */
    @NonNull
    private final MaterialCardView rootView;

    /** The container for the behaviors section, which is the root view itself. */
    @NonNull
    public final MaterialCardView stInfoBehaviorsContainer;

    /** The RecyclerView that shows the list of behaviors. */
    @NonNull
    public final RecyclerView stInfoBehaviorsList;

    /** The title for the behaviors section. */
    @NonNull
    public final AppCompatTextView stIntoFourthTitle;

    /**
     * Called only from bind once both children are found, so no field is null.
     */
    private StFragmentBehaviorInfoCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView stInfoBehaviorsContainer,
            @NonNull RecyclerView stInfoBehaviorsList,
            @NonNull AppCompatTextView stIntoFourthTitle
    ) {
        this.rootView = rootView;
        this.stInfoBehaviorsContainer = stInfoBehaviorsContainer;
        this.stInfoBehaviorsList = stInfoBehaviorsList;
        this.stIntoFourthTitle = stIntoFourthTitle;
    }

    /**
     * Returns MaterialCardView so callers can set card properties without casting.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StFragmentBehaviorInfoCardBinding.
     */
    @NonNull
    public static StFragmentBehaviorInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StFragmentBehaviorInfoCardBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StFragmentBehaviorInfoCardBinding.
     */
    @NonNull
    public static StFragmentBehaviorInfoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind gets the card root, not the parent. parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.st_fragment_behavior_info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StFragmentBehaviorInfoCardBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StFragmentBehaviorInfoCardBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StFragmentBehaviorInfoCardBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        MaterialCardView stInfoBehaviorsContainer = (MaterialCardView) rootView;

        int id;
        // This cast runs before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException before a missing child is reported.
        missingId: {
            id = R.id.st_info_behaviors_list;
            RecyclerView stInfoBehaviorsList = ViewBindings.findChildViewById(rootView, id);
            if (stInfoBehaviorsList == null) {
                break missingId;
            }

            id = R.id.st_into_fourth_title;
            AppCompatTextView stIntoFourthTitle = ViewBindings.findChildViewById(rootView, id);
            if (stIntoFourthTitle == null) {
                break missingId;
            }

            return new StFragmentBehaviorInfoCardBinding((MaterialCardView) rootView,
                    stInfoBehaviorsContainer, stInfoBehaviorsList, stIntoFourthTitle);
        }
        // Converts the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_fragment_about.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout, making it easy to access the views
 * programmatically.
 */
public final class StFragmentAboutBinding implements ViewBinding {

    /**
     * The layout root must be a ScrollView for the cast in bind to succeed. It is exposed only
     * through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    /** The center logo image view. */
    @NonNull
    public final AppCompatImageView centerLogo;

    /** The container for the logos. */
    @NonNull
    public final ConstraintLayout logosContainer;

    /** The ministry logo image view. */
    @NonNull
    public final AppCompatImageView ministryLogo;

    /** The privacy policy text view. */
    @NonNull
    public final AppCompatTextView privacyPolicy;

    /** The university logo image view. */
    @NonNull
    public final AppCompatImageView universityLogo;

    /** The version text view. */
    @NonNull
    public final AppCompatTextView version;

    /**
     * Reached only from bind, after all six lookups returned views, so none of the fields is null.
     */
    private StFragmentAboutBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatImageView centerLogo,
            @NonNull ConstraintLayout logosContainer,
            @NonNull AppCompatImageView ministryLogo,
            @NonNull AppCompatTextView privacyPolicy,
            @NonNull AppCompatImageView universityLogo,
            @NonNull AppCompatTextView version
    ) {
        this.rootView = rootView;
        this.centerLogo = centerLogo;
        this.logosContainer = logosContainer;
        this.ministryLogo = ministryLogo;
        this.privacyPolicy = privacyPolicy;
        this.universityLogo = universityLogo;
        this.version = version;
    }

    /**
     * Returns ScrollView so callers can use scroll methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StFragmentAboutBinding.
     */
    @NonNull
    public static StFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StFragmentAboutBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StFragmentAboutBinding.
     */
    @NonNull
    public static StFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the result is the layout root, then attaches by
        // hand. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.st_fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StFragmentAboutBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StFragmentAboutBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StFragmentAboutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before every lookup, so a break leaves it holding the first missing view.
        missingId: {
            id = R.id.centerLogo;
            AppCompatImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
            if (centerLogo == null) {
                break missingId;
            }

            id = R.id.logosContainer;
            ConstraintLayout logosContainer = ViewBindings.findChildViewById(rootView, id);
            if (logosContainer == null) {
                break missingId;
            }

            id = R.id.ministryLogo;
            AppCompatImageView ministryLogo = ViewBindings.findChildViewById(rootView, id);
            if (ministryLogo == null) {
                break missingId;
            }

            id = R.id.privacyPolicy;
            AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.universityLogo;
            AppCompatImageView universityLogo = ViewBindings.findChildViewById(rootView, id);
            if (universityLogo == null) {
                break missingId;
            }

            id = R.id.version;
            AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The ScrollView cast runs after all lookups, so a missing child is reported ahead of
            // a wrong root type.
            return new StFragmentAboutBinding((ScrollView) rootView, centerLogo, logosContainer,
                    ministryLogo, privacyPolicy, universityLogo, version);
        }
        // Builds the message from the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * A view binding class for the {@code st_dialog_map.xml} layout.
 *
 * <p>This class holds the view hierarchy of the layout, making it easy to access the views
 * programmatically.
 */
public final class StDialogMapBinding implements ViewBinding {

    /**
     * Kept private; callers reach it through getRoot, which returns the same ConstraintLayout
     * object that mapBottomSheet refers to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The button to save the selected location. */
    @NonNull
    public final AppCompatButton btnSaveLocation;

    /** The container for the location loading indicator. */
    @NonNull
    public final LinearLayout locationLoadingContainer;

    /** The fragment container for the map. */
    @NonNull
    public final FragmentContainerView map;

    /** The bottom sheet container view, which is the root view itself. */
    @NonNull
    public final ConstraintLayout mapBottomSheet;

    /** A progress bar. */
    @NonNull
    public final ProgressBar progressBar2;

    /** The progress bar used when saving the location. */
    @NonNull
    public final ProgressBar progressBarSaveLocation;

    /** A label text view. */
    @NonNull
    public final TextView textView10;

    /** A label text view. */
    @NonNull
    public final TextView textView11;

    /**
     * Private so that instances only come from bind, after every required view has been found,
     * which keeps every field non-null.
     */
    private StDialogMapBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSaveLocation,
            @NonNull LinearLayout locationLoadingContainer,
            @NonNull FragmentContainerView map,
            @NonNull ConstraintLayout mapBottomSheet,
            @NonNull ProgressBar progressBar2,
            @NonNull ProgressBar progressBarSaveLocation,
            @NonNull TextView textView10,
            @NonNull TextView textView11
    ) {
        this.rootView = rootView;
        this.btnSaveLocation = btnSaveLocation;
        this.locationLoadingContainer = locationLoadingContainer;
        this.map = map;
        this.mapBottomSheet = mapBottomSheet;
        this.progressBar2 = progressBar2;
        this.progressBarSaveLocation = progressBarSaveLocation;
        this.textView10 = textView10;
        this.textView11 = textView11;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout resource.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any layout.
     * @return A new instance of StDialogMapBinding.
     */
    @NonNull
    public static StDialogMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent until it is added to one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource into a new instance of StDialogMapBinding.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of StDialogMapBinding.
     */
    @NonNull
    public static StDialogMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes this return the layout root instead of the
        // parent, which is what bind needs. The parent is still used to build layout params. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.st_dialog_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a StDialogMapBinding instance.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of StDialogMapBinding.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static StDialogMapBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step stores its id before the lookup, so after any break, id holds the view that
        // was not found.
        missingId: {
            id = R.id.btn_save_location;
            AppCompatButton btnSaveLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveLocation == null) {
                break missingId;
            }

            id = R.id.location_loading_container;
            LinearLayout locationLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationLoadingContainer == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // The root itself serves as the bottom sheet. A root that is not a ConstraintLayout
            // throws ClassCastException here, before the remaining lookups, not the missing-view
            // exception.
            ConstraintLayout mapBottomSheet = (ConstraintLayout) rootView;

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.progress_bar_save_location;
            ProgressBar progressBarSaveLocation = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSaveLocation == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            return new StDialogMapBinding((ConstraintLayout) rootView, btnSaveLocation,
                    locationLoadingContainer, map, mapBottomSheet, progressBar2,
                    progressBarSaveLocation, textView10, textView11);
        }
        // Converts the numeric id into its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the layout st_fragment_driver_info_card in one object with a typed, non-null
 * field per view. Callers either start from inflate, which builds the view tree and hands its root
 * to bind, or call bind on a tree they already have. bind looks up each child by id, throws on the
 * first one absent, and only then runs the private constructor. The root ConstraintLayout is held
 * twice, privately as rootView for getRoot and publicly as teInfoDriverContainer.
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
import iq.alkafeel.utils.image_handler.OpenImageView;

/**
 * A view binding for android ViewBinding.
 */
public final class StFragmentDriverInfoCardBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view {@code appCompatTextView2}.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView2;

    /**
     * The view {@code dr_info_carColor}.
     */
    @NonNull
    public final AppCompatTextView drInfoCarColor;

    /**
     * The view {@code dr_info_carName}.
     */
    @NonNull
    public final AppCompatTextView drInfoCarName;

    /**
     * The view {@code dr_info_carNumber}.
     */
    @NonNull
    public final AppCompatTextView drInfoCarNumber;

    /**
     * The view {@code dr_info_image}.
     */
    @NonNull
    public final OpenImageView drInfoImage;

    /**
     * The view {@code dr_info_name}.
     */
    @NonNull
    public final AppCompatTextView drInfoName;

    /**
     * The view {@code dr_info_phone}.
     */
    @NonNull
    public final AppCompatTextView drInfoPhone;

    /**
     * The view {@code linearLayoutCompat2}.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat2;

    /**
     * The root view, also exposed as {@code teInfoDriverContainer}.
     */
    @NonNull
    public final ConstraintLayout teInfoDriverContainer;

    /**
     * The view {@code transportLine}.
     */
    @NonNull
    public final AppCompatTextView transportLine;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only once every view
     * has been found; it does no lookups itself and just stores the references.
     */
    private StFragmentDriverInfoCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView drInfoCarColor, @NonNull AppCompatTextView drInfoCarName,
            @NonNull AppCompatTextView drInfoCarNumber, @NonNull OpenImageView drInfoImage,
            @NonNull AppCompatTextView drInfoName, @NonNull AppCompatTextView drInfoPhone,
            @NonNull LinearLayoutCompat linearLayoutCompat2,
            @NonNull ConstraintLayout teInfoDriverContainer,
            @NonNull AppCompatTextView transportLine) {
        this.rootView = rootView;
        this.appCompatTextView2 = appCompatTextView2;
        this.drInfoCarColor = drInfoCarColor;
        this.drInfoCarName = drInfoCarName;
        this.drInfoCarNumber = drInfoCarNumber;
        this.drInfoImage = drInfoImage;
        this.drInfoName = drInfoName;
        this.drInfoPhone = drInfoPhone;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.teInfoDriverContainer = teInfoDriverContainer;
        this.transportLine = transportLine;
    }

    /**
     * Returns the layout root stored by the constructor, the same object as teInfoDriverContainer;
     * this is the view a caller places in its hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StFragmentDriverInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent the root gets no layout params
        // from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StFragmentDriverInfoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because with true the inflater would return the
        // parent instead of the layout root that bind needs; the parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.st_fragment_driver_info_card, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StFragmentDriverInfoCardBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when a lookup returns null and breaks out of the block, id
        // still holds that view's id for the error below.
        int id;
        missingId: {
            id = R.id.appCompatTextView2;
            // The found view is cast to the declared type on assignment, so a view with this id
            // but of another class throws ClassCastException rather than being reported as
            // missing.
            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView2 == null) {
                break missingId;
            }

            id = R.id.dr_info_carColor;
            AppCompatTextView drInfoCarColor = ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarColor == null) {
                break missingId;
            }

            id = R.id.dr_info_carName;
            AppCompatTextView drInfoCarName = ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarName == null) {
                break missingId;
            }

            id = R.id.dr_info_carNumber;
            AppCompatTextView drInfoCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (drInfoCarNumber == null) {
                break missingId;
            }

            id = R.id.dr_info_image;
            OpenImageView drInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (drInfoImage == null) {
                break missingId;
            }

            id = R.id.dr_info_name;
            AppCompatTextView drInfoName = ViewBindings.findChildViewById(rootView, id);
            if (drInfoName == null) {
                break missingId;
            }

            id = R.id.dr_info_phone;
            AppCompatTextView drInfoPhone = ViewBindings.findChildViewById(rootView, id);
            if (drInfoPhone == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat2;
            LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat2 == null) {
                break missingId;
            }

            // The container is the root itself, so it is cast instead of looked up; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout teInfoDriverContainer = (ConstraintLayout) rootView;

            id = R.id.transportLine;
            AppCompatTextView transportLine = ViewBindings.findChildViewById(rootView, id);
            if (transportLine == null) {
                break missingId;
            }

            return new StFragmentDriverInfoCardBinding((ConstraintLayout) rootView,
                    appCompatTextView2, drInfoCarColor, drInfoCarName, drInfoCarNumber, drInfoImage,
                    drInfoName, drInfoPhone, linearLayoutCompat2, teInfoDriverContainer,
                    transportLine);
        }
        // Example: if dr_info_phone is absent, the first six lookups pass, the seventh breaks with
        // id set to R.id.dr_info_phone, and the message ends in its full resource name, such as
        // package:id/dr_info_phone; lookups run in alphabetical order of field name, and only the
        // first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_grop layout, a ConstraintLayout root holding one SlidingImagesView. inflate
 * builds the tree and calls bind, which returns a binding only when that view exists.
 */
package iq.alkafeel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.utils.R;
import iq.alkafeel.utils.image_handler.SlidingImagesView;

public final class ViewGropBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SlidingImagesView slidingImagesView;

    private ViewGropBinding(final ConstraintLayout rootView,
            final SlidingImagesView slidingImagesView) {
        this.rootView = rootView;
        this.slidingImagesView = slidingImagesView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGropBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGropBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the parent yields layout params without attaching; addView
        // below attaches only on request.
        final View view = inflater.inflate(R.layout.view_grop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewGropBinding bind(@NonNull final View rootView) {
        // With a single required view no labeled block is needed; the id is final and used
        // directly in the failure message.
        final int id = R.id.slidingImagesView;
        final SlidingImagesView slidingImagesView = ViewBindings.findChildViewById(rootView, id);
        if (slidingImagesView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the root is a ConstraintLayout; another root type fails with
        // ClassCastException after the child was found.
        return new ViewGropBinding((ConstraintLayout) rootView, slidingImagesView);
    }
}

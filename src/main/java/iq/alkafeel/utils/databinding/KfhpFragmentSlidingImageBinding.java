/*
 * Binds the kfhp_fragment_sliding_image layout, giving fields for a backView, a PhotoViewerLayout,
 * a zoomable PhotoView and a retry text. inflate builds the tree and delegates to bind. bind looks
 * up the four child views in order and stops at the first that is absent, throwing a
 * NullPointerException that carries its resource name. The root view itself is exposed twice,
 * through getRoot and through the root field.
 */
package iq.alkafeel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import iq.alkafeel.utils.R;
import iq.alkafeel.utils.image_handler.PhotoViewerLayout;

public final class KfhpFragmentSlidingImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final View backView;

    public final PhotoViewerLayout flingLayout;

    public final PhotoView imageView;

    public final AppCompatTextView retry;

    /**
     * Same object as rootView: bind casts the incoming root to FrameLayout rather than searching
     * for it, so getRoot and this field return one view.
     */
    public final FrameLayout root;

    private KfhpFragmentSlidingImageBinding(final FrameLayout rootView, final View backView,
            final PhotoViewerLayout flingLayout, final PhotoView imageView,
            final AppCompatTextView retry, final FrameLayout root) {
        this.rootView = rootView;
        this.backView = backView;
        this.flingLayout = flingLayout;
        this.imageView = imageView;
        this.retry = retry;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KfhpFragmentSlidingImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KfhpFragmentSlidingImageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching, so parent only informs layout params; attachment happens
        // below when requested.
        final View view = inflater.inflate(R.layout.kfhp_fragment_sliding_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static KfhpFragmentSlidingImageBinding bind(@NonNull final View rootView) {
        int id;
        // Each break exits this block with id naming the view that was not found, skipping
        // construction entirely.
        missingId: {
            id = R.id.backView;
            View backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.flingLayout;
            PhotoViewerLayout flingLayout = ViewBindings.findChildViewById(rootView, id);
            if (flingLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.retry;
            AppCompatTextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, only after all four
            // child lookups have already succeeded.
            FrameLayout root = (FrameLayout) rootView;

            return new KfhpFragmentSlidingImageBinding((FrameLayout) rootView, backView,
                    flingLayout, imageView, retry, root);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

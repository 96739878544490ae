/*
 * Binds the kfhp_activity_sliding_images layout: an app bar with download and share icons, a
 * backView, a PhotoViewerLayout and a ViewPager2, each looked up once and exposed as a final
 * field. inflate creates the view tree and hands its root to bind, and bind can also be used on a
 * tree inflated elsewhere. Lookups run in a fixed order, and the first missing id ends binding
 * with a NullPointerException naming that resource.
 */
package iq.alkafeel.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import iq.alkafeel.utils.R;
import iq.alkafeel.utils.image_handler.PhotoViewerLayout;

public final class KfhpActivitySlidingImagesBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ConstraintLayout appBarSliding;

    public final View backView;

    /**
     * Not looked up by id: it is the same FrameLayout object as rootView, so changes made through
     * either reference affect the one root view.
     */
    public final FrameLayout ccc;

    public final ImageView download;

    public final PhotoViewerLayout flingLayout;

    public final ImageView share;

    public final ViewPager2 viewPager;

    private KfhpActivitySlidingImagesBinding(final FrameLayout rootView,
            final ConstraintLayout appBarSliding, final View backView, final FrameLayout ccc,
            final ImageView download, final PhotoViewerLayout flingLayout, final ImageView share,
            final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarSliding = appBarSliding;
        this.backView = backView;
        this.ccc = ccc;
        this.download = download;
        this.flingLayout = flingLayout;
        this.share = share;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KfhpActivitySlidingImagesBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KfhpActivitySlidingImagesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for
        // that parent type; the view is added afterwards only when attachToParent is true.
        final View view = inflater.inflate(R.layout.kfhp_activity_sliding_images, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static KfhpActivitySlidingImagesBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, if the lookup returns null, the break
            // leaves the missing identifier in id for the error message.
            id = R.id.appBarSliding;
            ConstraintLayout appBarSliding = ViewBindings.findChildViewById(rootView, id);
            if (appBarSliding == null) {
                break missingId;
            }

            id = R.id.backView;
            View backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            FrameLayout ccc = (FrameLayout) rootView;

            id = R.id.download;
            ImageView download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.flingLayout;
            PhotoViewerLayout flingLayout = ViewBindings.findChildViewById(rootView, id);
            if (flingLayout == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new KfhpActivitySlidingImagesBinding((FrameLayout) rootView, appBarSliding,
                    backView, ccc, download, flingLayout, share, viewPager
            );
        }
        // getResourceName turns the numeric id into its full resource name, so the exception says
        // which view the layout lacks instead of showing a bare integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

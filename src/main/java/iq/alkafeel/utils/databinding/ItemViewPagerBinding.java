/*
 * Holds typed references to the two views of the item_view_pager layout, a zoomable PhotoView and
 * a retry text, so callers read fields instead of searching the tree. Both inflate overloads build
 * the layout and pass its root to bind, which is the one place that checks each view exists and
 * constructs the binding.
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

public final class ItemViewPagerBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it receives to FrameLayout, so a root of another
     * type fails there with a ClassCastException.
     */
    private final FrameLayout rootView;

    public final PhotoView imageView;

    public final AppCompatTextView retry;

    private ItemViewPagerBinding(final FrameLayout rootView, final PhotoView imageView,
            final AppCompatTextView retry) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.retry = retry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewPagerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false so parent still supplies layout params, then attaches
        // by hand only when asked.
        final View view = inflater.inflate(R.layout.item_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemViewPagerBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path, with id
        // still holding the identifier that was not found.
        missingId: {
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

            return new ItemViewPagerBinding((FrameLayout) rootView, imageView, retry
            );
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * inflate inflates the layout without attaching it, adds it to parent only when asked, and hands
 * the root to bind. bind looks up appBar, download, imageView and share by id, in that order. It
 * builds the binding from them and from the root cast to FrameLayout. The first missing view stops
 * the lookup and throws a NullPointerException naming that id's resource.
 */
package iq.kf.databinding;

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

import com.github.chrisbanes.photoview.PhotoView;

import iq.kf.R;

/**
 * Binding for kfhp_activity_image_view: the full-screen image viewer with its download and share
 * bar.
 */
public final class KfhpActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView download;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView share;

  private KfhpActivityImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView download, @NonNull PhotoView imageView,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.download = download;
    this.imageView = imageView;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfhpActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfhpActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent supply the root's layout params while the
    // returned view stays the layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kfhp_activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfhpActivityImageViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a FrameLayout fails the
      // cast.
      return new KfhpActivityImageViewBinding((FrameLayout) rootView, appBar, download, imageView,
          share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the te_activity_image_viewer layout, a ConstraintLayout root around a single PhotoView
 * from the chrisbanes photoview library, exposed as imageviwer. inflate creates the tree and
 * delegates to bind, which checks for that one child.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import iq.alkafeel.smartschools.R;

public final class TeActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imageviwer;

  private TeActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView imageviwer) {
    this.rootView = rootView;
    this.imageviwer = imageviwer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. A true value is handled by addView
    // instead, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.te_activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeActivityImageViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageviwer;
      // A missing child leaves id at R.id.imageviwer and breaks out to the exception below.
      PhotoView imageviwer = ViewBindings.findChildViewById(rootView, id);
      if (imageviwer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new TeActivityImageViewerBinding((ConstraintLayout) rootView, imageviwer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

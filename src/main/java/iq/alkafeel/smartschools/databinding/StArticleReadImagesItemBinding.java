/*
 * Binds the st_article_read_images_item layout, a FrameLayout holding one KfAspectRatioImageView,
 * to typed final fields, created only through inflate or bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StArticleReadImagesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KfAspectRatioImageView imageView;

  private StArticleReadImagesItemBinding(@NonNull FrameLayout rootView,
      @NonNull KfAspectRatioImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StArticleReadImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout parameters, then adds the root when
   * asked; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static StArticleReadImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_article_read_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StArticleReadImagesItemBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a missing imageView throws at once, naming
    // its resource.
    int id = R.id.imageView;
    KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
    return new StArticleReadImagesItemBinding((FrameLayout) rootView, imageView);
  }
}

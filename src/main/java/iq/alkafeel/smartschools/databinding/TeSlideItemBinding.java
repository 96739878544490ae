/*
 * Binds the te_slide_item layout, a FrameLayout holding a KfAspectRatioImageView, a text view and
 * a YouTubePlayerView, to typed fields. Either inflate overload builds the tree and ends in bind,
 * which requires all three children before constructing the binding. The binding only holds
 * references; loading an image or a video into these views is left to the caller.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class TeSlideItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KfAspectRatioImageView imageView;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private TeSlideItemBinding(@NonNull FrameLayout rootView,
      @NonNull KfAspectRatioImageView imageView, @NonNull AppCompatTextView text,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false so it gets the parent's layout params; it is
    // added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeSlideItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order imageView, text, youtubeView; the labelled block is left at the first
    // null, with id still naming that view.
    missingId: {
      id = R.id.imageView;
      KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the layout's top view is a
      // FrameLayout.
      return new TeSlideItemBinding((FrameLayout) rootView, imageView, text, youtubeView);
    }
    // Example: with imageView and text present but youtubeView absent, id is R.id.youtubeView here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

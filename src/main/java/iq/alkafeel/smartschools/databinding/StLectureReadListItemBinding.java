/*
 * Holds references for the lecture read list item layout, a FrameLayout containing an aspect ratio
 * image and a play icon image. bind resolves the image and then the play view under the root and
 * builds the binding. The inflate overloads create the row from the layout and pass it to bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StLectureReadListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KfAspectRatioImageView imageView;

  @NonNull
  public final AppCompatImageView playView;

  private StLectureReadListItemBinding(@NonNull FrameLayout rootView,
      @NonNull KfAspectRatioImageView imageView, @NonNull AppCompatImageView playView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playView = playView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StLectureReadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StLectureReadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root is returned; with attachToParent false it is left for
    // the caller to place.
    View root = inflater.inflate(R.layout.st_lecture_read_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StLectureReadListItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the play view, so if both are absent the message names
    // imageView.
    missingId: {
      id = R.id.imageView;
      KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playView;
      AppCompatImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      return new StLectureReadListItemBinding((FrameLayout) rootView, imageView, playView);
    }
    // id always holds a real resource ID here, since every break follows an assignment to it, so
    // getResourceName has a valid ID to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

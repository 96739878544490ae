/*
 * Binds an image tile from te_question_image: a FrameLayout root with a delete icon and a
 * SquareImageView2 inside it. bind looks up the two children by id, deleteImage before imageView.
 * It throws a NullPointerException naming the first one that is absent; otherwise it builds the
 * binding through the private constructor.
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
import iq.alkafeel.utils.widget.SquareImageView2;

public final class TeQuestionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final SquareImageView2 imageView;

  private TeQuestionImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView deleteImage, @NonNull SquareImageView2 imageView) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeQuestionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView, so passing true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.te_question_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeQuestionImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If deleteImage is missing, the block is left before imageView is searched, so only
    // deleteImage's id is reported.
    missingId: {
      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      SquareImageView2 imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // With both lookups done, the root is cast to FrameLayout. A layout whose root is another
      // type fails here with ClassCastException.
      return new TeQuestionImageBinding((FrameLayout) rootView, deleteImage, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

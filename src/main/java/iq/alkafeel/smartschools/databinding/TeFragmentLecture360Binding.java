/*
 * Binds the te_fragment_lecture_360 layout, whose root is a RelativeLayout, holding its four
 * required children as public final fields. inflate builds the tree and hands it to bind, which
 * looks up each id in turn and either calls the private constructor or throws, naming the missing
 * id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class TeFragmentLecture360Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final KfAspectRatioImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeFragmentLecture360Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView deleteImage, @NonNull KfAspectRatioImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLecture360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLecture360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand when asked, so the
    // returned binding always wraps the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.te_fragment_lecture_360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLecture360Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The assignment casts the result, so a view with this id that is not a
      // KfAspectRatioImageView throws ClassCastException instead of taking the missing-id path.
      KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; other root types throw ClassCastException
      // here.
      return new TeFragmentLecture360Binding((RelativeLayout) rootView, deleteImage, imageView,
          progressBar, submit);
    }
    // Example: if deleteImage and imageView are found but progressBar is not, id holds
    // R.id.progressBar at the break and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

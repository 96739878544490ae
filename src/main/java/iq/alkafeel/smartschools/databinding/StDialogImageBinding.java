/*
 * Binds the st_dialog_image layout, a LinearLayoutCompat root holding one PhotoView, to typed
 * final fields, created only via inflate or bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import iq.alkafeel.smartschools.R;

public final class StDialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PhotoView stDialogImageImage;

  private StDialogImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PhotoView stDialogImageImage) {
    this.rootView = rootView;
    this.stDialogImageImage = stDialogImageImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters, then adds the root when
   * asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static StDialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StDialogImageBinding bind(@NonNull View rootView) {
    // The single required view is checked directly, without a labeled block; if it is absent, a
    // NullPointerException names its resource.
    int id = R.id.st_dialog_image_image;
    PhotoView stDialogImageImage = ViewBindings.findChildViewById(rootView, id);
    if (stDialogImageImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Requires the root to be a LinearLayoutCompat; another type throws ClassCastException.
    return new StDialogImageBinding((LinearLayoutCompat) rootView, stDialogImageImage);
  }
}

/*
 * Gives typed access to the te_lits_add_slide_footer layout, a RelativeLayout root with a
 * LinearLayout named icons and an image view. inflate builds the tree and bind resolves both
 * children by ID, throwing for the first one it cannot find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeLitsAddSlideFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final AppCompatImageView image;

  private TeLitsAddSlideFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout icons, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.icons = icons;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLitsAddSlideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLitsAddSlideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the call return the layout root rather than the parent; attaching
    // happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.te_lits_add_slide_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLitsAddSlideFooterBinding bind(@NonNull View rootView) {
    int id;
    // icons is looked up before image, so if both are absent only icons is reported.
    missingId: {
      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout.
      return new TeLitsAddSlideFooterBinding((RelativeLayout) rootView, icons, image);
    }
    // Builds a message such as iq.alkafeel.smartschools:id/image from the ID left in id when the
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

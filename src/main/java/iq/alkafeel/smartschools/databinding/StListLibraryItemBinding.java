/*
 * Binds a library item card with an image and a title under a MaterialCardView root. inflate
 * builds the tree from R.layout.st_list_library_item and passes it to bind. bind resolves both
 * children in a fixed order, throwing on the first one missing, so a returned binding holds both
 * views.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class StListLibraryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Its type is KfAspectRatioImageView from iq.alkafeel.utils.widget, so the layout must use that
   * class at st_library_item_image, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final KfAspectRatioImageView stLibraryItemImage;

  @NonNull
  public final AppCompatTextView stLibraryItemTitle;

  private StListLibraryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull KfAspectRatioImageView stLibraryItemImage,
      @NonNull AppCompatTextView stLibraryItemTitle) {
    this.rootView = rootView;
    this.stLibraryItemImage = stLibraryItemImage;
    this.stLibraryItemTitle = stLibraryItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by the addView
    // below, not by the inflater.
    View root = inflater.inflate(R.layout.st_list_library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLibraryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The image is checked first. If both views are missing, the exception names
    // st_library_item_image, never the title.
    missingId: {
      id = R.id.st_library_item_image;
      KfAspectRatioImageView stLibraryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryItemImage == null) {
        break missingId;
      }

      id = R.id.st_library_item_title;
      AppCompatTextView stLibraryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stLibraryItemTitle == null) {
        break missingId;
      }

      // Both children exist here; the root must be a MaterialCardView or the cast throws.
      return new StListLibraryItemBinding((MaterialCardView) rootView, stLibraryItemImage,
          stLibraryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

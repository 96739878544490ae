/*
 * Binds the st_nav_chose_account_list_item layout, a RelativeLayout row with an account image and
 * name text. inflate builds the row and passes its root to bind. bind requires both children and
 * returns a binding holding them, or throws naming the first one missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StNavChoseAccountListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView stAccountChoseListItemImage;

  @NonNull
  public final AppCompatTextView stAccountChoseListItemName;

  private StNavChoseAccountListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView stAccountChoseListItemImage,
      @NonNull AppCompatTextView stAccountChoseListItemName) {
    this.rootView = rootView;
    this.stAccountChoseListItemImage = stAccountChoseListItemImage;
    this.stAccountChoseListItemName = stAccountChoseListItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StNavChoseAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StNavChoseAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params while the inflater leaves the row
    // unattached. Attaching is done by addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.st_nav_chose_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StNavChoseAccountListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The image id is checked before the name id, so a row lacking both reports the image. When a
    // break occurs, id holds the id of the view being checked.
    missingId: {
      id = R.id.st_account_chose_list_item_image;
      AppCompatImageView stAccountChoseListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stAccountChoseListItemImage == null) {
        break missingId;
      }

      id = R.id.st_account_chose_list_item_name;
      AppCompatTextView stAccountChoseListItemName = ViewBindings.findChildViewById(rootView, id);
      if (stAccountChoseListItemName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other type throws
      // ClassCastException here, after both lookups succeed.
      return new StNavChoseAccountListItemBinding((RelativeLayout) rootView,
          stAccountChoseListItemImage, stAccountChoseListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

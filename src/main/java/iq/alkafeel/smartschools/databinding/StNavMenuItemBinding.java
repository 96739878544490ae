/*
 * Binds the st_nav_menu_item layout, a RelativeLayout row with an icon and a text label. inflate
 * builds the row and passes its root to bind. bind casts the root and looks up both children,
 * returning a binding or throwing with the first missing id. The root appears twice: as getRoot's
 * private value and as the public navigationDrawerItemsListLinearLayoutHome field.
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

public final class StNavMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout navigationDrawerItemsListLinearLayoutHome;

  @NonNull
  public final AppCompatImageView stNavMenuItemIcon;

  @NonNull
  public final AppCompatTextView stNavMenuItemText;

  private StNavMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navigationDrawerItemsListLinearLayoutHome,
      @NonNull AppCompatImageView stNavMenuItemIcon,
      @NonNull AppCompatTextView stNavMenuItemText) {
    this.rootView = rootView;
    this.navigationDrawerItemsListLinearLayoutHome = navigationDrawerItemsListLinearLayoutHome;
    this.stNavMenuItemIcon = stNavMenuItemIcon;
    this.stNavMenuItemText = stNavMenuItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StNavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StNavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater leaves the row detached. addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.st_nav_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StNavMenuItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any id is assigned, which works because it cannot break out of the
      // block. A root of another type throws ClassCastException instead of the missing-view
      // exception.
      RelativeLayout navigationDrawerItemsListLinearLayoutHome = (RelativeLayout) rootView;

      id = R.id.st_nav_menu_item_icon;
      AppCompatImageView stNavMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (stNavMenuItemIcon == null) {
        break missingId;
      }

      // Reached only after the icon is found, so when both children are absent the error names the
      // icon id.
      id = R.id.st_nav_menu_item_text;
      AppCompatTextView stNavMenuItemText = ViewBindings.findChildViewById(rootView, id);
      if (stNavMenuItemText == null) {
        break missingId;
      }

      return new StNavMenuItemBinding((RelativeLayout) rootView,
          navigationDrawerItemsListLinearLayoutHome, stNavMenuItemIcon, stNavMenuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

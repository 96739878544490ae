/*
 * Binds the custom tab layout, whose root is a MaterialCardView holding one text view, and exposes
 * both the label and the card. inflate builds the tree and passes it to bind. bind checks that the
 * label exists and, if it does not, throws with that view's resource name.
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

public final class LayoutCustomTabBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView tabName;

  @NonNull
  public final MaterialCardView tabNameCard;

  private LayoutCustomTabBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView tabName, @NonNull MaterialCardView tabNameCard) {
    this.rootView = rootView;
    this.tabName = tabName;
    this.tabNameCard = tabNameCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is added to parent below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.tabName;
      AppCompatTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The card is the root view itself, not a child found by ID. tabNameCard and getRoot()
      // therefore return the same object.
      MaterialCardView tabNameCard = (MaterialCardView) rootView;

      return new LayoutCustomTabBinding((MaterialCardView) rootView, tabName, tabNameCard);
    }
    // The only ID that can reach this point is R.id.tabName. It is turned into a name such as
    // package:id/tabName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the te_item_side_contact layout so callers get typed, non-null references to its root
 * ConstraintLayout, its two text views and its AvatarImageView. Both inflate overloads pass the
 * inflated root to bind. bind finds each child by id and throws at the first one that is absent,
 * so no binding is ever built with a view left out.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeItemSideContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView className;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AvatarImageView profileImage;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TeItemSideContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView className, @NonNull AppCompatTextView name,
      @NonNull AvatarImageView profileImage) {
    this.rootView = rootView;
    this.className = className;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeItemSideContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemSideContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout params can
    // be built from it. The manual addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.te_item_side_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemSideContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name. The first null breaks out of the block with id
    // still holding the id of that lookup.
    missingId: {
      id = R.id.className;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AvatarImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new TeItemSideContactBinding((ConstraintLayout) rootView, className, name,
          profileImage);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

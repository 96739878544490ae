/*
 * Holds the views of an inflated layout whose root is a MaterialCardView with an avatar, three
 * AppCompatTextViews and one plain TextView. bind looks up all five children in order. It returns
 * the holder only when each is found and throws naming the first missing id otherwise.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeItemContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView className;

  @NonNull
  public final AppCompatTextView lastMessage;

  /**
   * Declared as a plain TextView, unlike the other text fields. Any TextView subclass under this
   * id, including an AppCompatTextView, satisfies the assignment.
   */
  @NonNull
  public final TextView messagesCount;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AvatarImageView profileImage;

  private TeItemContactBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView className, @NonNull AppCompatTextView lastMessage,
      @NonNull TextView messagesCount, @NonNull AppCompatTextView name,
      @NonNull AvatarImageView profileImage) {
    this.rootView = rootView;
    this.className = className;
    this.lastMessage = lastMessage;
    this.messagesCount = messagesCount;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so this call returns the item's own root. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.te_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemContactBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    // The five lookups stop at the first null. If name and profileImage are both absent, the
    // exception names name.
    missingId: {
      id = R.id.className;
      AppCompatTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      // The resource id uses last_message while the field is lastMessage. Renaming the id in the
      // layout means changing this reference too.
      id = R.id.last_message;
      AppCompatTextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, id);
      if (messagesCount == null) {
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

      // The root must be a MaterialCardView, or this cast fails even though all five children were
      // found.
      return new TeItemContactBinding((MaterialCardView) rootView, className, lastMessage,
          messagesCount, name, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the MaterialCardView root of the te_notification_seen_item layout and five views found
 * under it, so list code can set a row's contents through fields instead of lookups. The inflate
 * methods build the card and pass it to bind. bind resolves each child id in a fixed order and is
 * the only caller of the private constructor. An instance exists only when every field is
 * non-null.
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
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeNotificationSeenItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView notificationUnSeen;

  @NonNull
  public final AvatarImageView profileImage;

  @NonNull
  public final AppCompatTextView type;

  private TeNotificationSeenItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView notificationUnSeen, @NonNull AvatarImageView profileImage,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.notificationUnSeen = notificationUnSeen;
    this.profileImage = profileImage;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeNotificationSeenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeNotificationSeenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the card layout params from it, while the false flag
    // defers attaching. addView runs only when attaching is requested and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.te_notification_seen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeNotificationSeenItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks here to the throw, with id still holding the view that was missing. Ids
    // checked earlier that succeeded are never reported.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notificationUnSeen;
      AppCompatTextView notificationUnSeen = ViewBindings.findChildViewById(rootView, id);
      if (notificationUnSeen == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AvatarImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast expects the layout root to be a MaterialCardView; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new TeNotificationSeenItemBinding((MaterialCardView) rootView, date, name,
          notificationUnSeen, profileImage, type);
    }
    // The exception message carries the resource name of the missing id, which tells which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

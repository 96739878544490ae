/*
 * Binds the views of the st_list_notification_item layout: a title, a date, sender and destination
 * texts, from and to texts, an attachment icon and an inner LinearLayout. inflate builds the
 * layout and passes the root to bind. bind looks up each child by ID and returns a binding, or
 * throws naming the first ID that is absent. The root card is exposed twice, as getRoot and as
 * cardView.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListNotificationItemBinding implements ViewBinding {
  /**
   * Root of the row. bind requires it to be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  /**
   * Same object as rootView. bind assigns the cast root here instead of looking for a child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView destination;

  @NonNull
  public final AppCompatTextView from;

  /**
   * Unlike the other row bindings, where parent is the root itself, this parent is a LinearLayout
   * found by ID beneath the root card.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppCompatTextView sender;

  @NonNull
  public final AppCompatTextView stNotificationItemTitle;

  @NonNull
  public final AppCompatTextView to;

  /**
   * Private, so each instance comes from bind after all its lookups have succeeded.
   */
  private StListNotificationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView attachmentIcon, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView destination,
      @NonNull AppCompatTextView from, @NonNull LinearLayout parent,
      @NonNull AppCompatTextView sender, @NonNull AppCompatTextView stNotificationItemTitle,
      @NonNull AppCompatTextView to) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.cardView = cardView;
    this.date = date;
    this.destination = destination;
    this.from = from;
    this.parent = parent;
    this.sender = sender;
    this.stNotificationItemTitle = stNotificationItemTitle;
    this.to = to;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build layout params. Attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.st_list_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the failed view. For
    // example, if date and destination are found but from is not, the block exits with id equal to
    // R.id.from, and the remaining lookups never run.
    missingId: {
      id = R.id.attachment_icon;
      AppCompatImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root card itself becomes cardView, cast without a check.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destination;
      AppCompatTextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.from;
      AppCompatTextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.sender;
      AppCompatTextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.st_notification_item_title;
      AppCompatTextView stNotificationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (stNotificationItemTitle == null) {
        break missingId;
      }

      id = R.id.to;
      AppCompatTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field.
      return new StListNotificationItemBinding((MaterialCardView) rootView, attachmentIcon,
          cardView, date, destination, from, parent, sender, stNotificationItemTitle, to);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

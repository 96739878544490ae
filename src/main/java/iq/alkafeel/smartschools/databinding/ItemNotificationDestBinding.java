/*
 * Wraps the item_notification_dest layout, a FrameLayout with one text child, so callers can reach
 * that text view without an id lookup. The inflate overloads both end in bind, which either
 * returns the binding or throws with the resource name of the missing view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class ItemNotificationDestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView destination;

  private ItemNotificationDestBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView destination) {
    this.rootView = rootView;
    this.destination = destination;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root take the parent's layout params.
    // The manual addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_dest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.destination;
      AppCompatTextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new ItemNotificationDestBinding((FrameLayout) rootView, destination);
    }
    // Holds R.id.destination here, since that is the only id checked, and is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

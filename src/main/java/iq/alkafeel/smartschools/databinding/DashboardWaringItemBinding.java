/*
 * Binds the dashboard_waring_item layout, a MaterialCardView holding a message text and two
 * buttons, to typed fields. inflate creates the layout and hands its root to bind. bind takes the
 * card itself as alertViewParent and looks up the message and both buttons by ID. If any of those
 * three is missing, it throws a NullPointerException naming its ID.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class DashboardWaringItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the root card itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView alertViewParent;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatButton okButton;

  private DashboardWaringItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView alertViewParent, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatTextView message, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.alertViewParent = alertViewParent;
    this.cancelButton = cancelButton;
    this.message = message;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWaringItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWaringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the binding holds the card itself; a given parent only decides its
    // layout params.
    View root = inflater.inflate(R.layout.dashboard_waring_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWaringItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // This view needs no lookup because it is the root; the cast runs before any ID is set, so a
      // non-card root fails with a ClassCastException rather than through the missing-ID path.
      MaterialCardView alertViewParent = (MaterialCardView) rootView;

      // The first lookup assigns id, so the message below always has a real ID when a button or
      // text is missing.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as alertViewParent.
      return new DashboardWaringItemBinding((MaterialCardView) rootView, alertViewParent,
          cancelButton, message, okButton);
    }
    // Only cancel_button, message or ok_button can be named here, the first of them that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

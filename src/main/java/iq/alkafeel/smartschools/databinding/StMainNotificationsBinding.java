/*
 * Binds the st_main_notifications card layout to typed fields: an image view and a RecyclerView.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each required child by id and either returns a binding holding them or throws, naming the first
 * id it could not find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StMainNotificationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final RecyclerView stMainNotificationsList;

  private StMainNotificationsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView3, @NonNull RecyclerView stMainNotificationsList) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.stMainNotificationsList = stMainNotificationsList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StMainNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StMainNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent produce the root's layout
    // params without adding it. The add happens below only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.st_main_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StMainNotificationsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order. The first null breaks out of this block and skips the return, so
    // control reaches the throw with id still set to that view's id.
    missingId: {
      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.st_main_notifications_list;
      RecyclerView stMainNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (stMainNotificationsList == null) {
        break missingId;
      }

      return new StMainNotificationsBinding((MaterialCardView) rootView, imageView3,
          stMainNotificationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

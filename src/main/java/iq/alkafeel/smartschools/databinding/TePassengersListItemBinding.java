/*
 * Binds a passenger list row: the MaterialCardView root of te_passengers_list_item plus an avatar,
 * a name text, a location image and two buttons. bind resolves each child by id in a fixed order
 * and constructs the binding only once all five are found. Otherwise it throws a
 * NullPointerException that names the first missing id. The two inflate overloads differ only in
 * whether a parent supplies layout params and receives the card.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TePassengersListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The two action buttons are separate fields. bind looks them up first and last, so when both
   * are missing the arrive button's id is the one reported.
   */
  @NonNull
  public final AppCompatButton passengerArriveButton;

  @NonNull
  public final AvatarImageView passengerImage;

  @NonNull
  public final ImageView passengerLocation;

  @NonNull
  public final AppCompatTextView passengerName;

  @NonNull
  public final AppCompatButton passengerNearButton;

  private TePassengersListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton passengerArriveButton, @NonNull AvatarImageView passengerImage,
      @NonNull ImageView passengerLocation, @NonNull AppCompatTextView passengerName,
      @NonNull AppCompatButton passengerNearButton) {
    this.rootView = rootView;
    this.passengerArriveButton = passengerArriveButton;
    this.passengerImage = passengerImage;
    this.passengerLocation = passengerLocation;
    this.passengerName = passengerName;
    this.passengerNearButton = passengerNearButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TePassengersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TePassengersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card gets layout params from parent if one is given, but it is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.te_passengers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TePassengersListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null result breaks out to the throw with id left at the failing lookup. Later views are
    // never searched once one is missing.
    missingId: {
      id = R.id.passenger_arrive_button;
      AppCompatButton passengerArriveButton = ViewBindings.findChildViewById(rootView, id);
      if (passengerArriveButton == null) {
        break missingId;
      }

      id = R.id.passenger_image;
      AvatarImageView passengerImage = ViewBindings.findChildViewById(rootView, id);
      if (passengerImage == null) {
        break missingId;
      }

      id = R.id.passenger_location;
      ImageView passengerLocation = ViewBindings.findChildViewById(rootView, id);
      if (passengerLocation == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      AppCompatTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passenger_near_button;
      AppCompatButton passengerNearButton = ViewBindings.findChildViewById(rootView, id);
      if (passengerNearButton == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every child is found. A different root
      // type then fails with ClassCastException.
      return new TePassengersListItemBinding((MaterialCardView) rootView, passengerArriveButton,
          passengerImage, passengerLocation, passengerName, passengerNearButton);
    }
    // The message uses the resource name, not the int id, so it shows which entry of the layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

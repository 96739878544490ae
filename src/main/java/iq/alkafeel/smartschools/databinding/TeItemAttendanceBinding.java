/*
 * Holds the views of an inflated layout whose root is a MaterialCardView with an avatar, a name,
 * four text views and a LinearLayout container. bind looks up all seven children in order and
 * builds the holder only when each is found. The first absent child ends the lookups with an
 * exception naming its id. The constructor stores each found view in its matching public field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class TeItemAttendanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView absence;

  @NonNull
  public final AppCompatTextView attend;

  @NonNull
  public final LinearLayout attendanceContainer;

  @NonNull
  public final AvatarImageView image;

  @NonNull
  public final AppCompatTextView lastAbsence;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView vacation;

  private TeItemAttendanceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView absence, @NonNull AppCompatTextView attend,
      @NonNull LinearLayout attendanceContainer, @NonNull AvatarImageView image,
      @NonNull AppCompatTextView lastAbsence, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView vacation) {
    this.rootView = rootView;
    this.absence = absence;
    this.attend = attend;
    this.attendanceContainer = attendanceContainer;
    this.image = image;
    this.lastAbsence = lastAbsence;
    this.name = name;
    this.vacation = vacation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeItemAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeItemAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. When attachToParent is true, it is added
    // to parent manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.te_item_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeItemAttendanceBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    // Seven lookups run in the order written and stop at the first null. If both image and
    // vacation are absent, the message names image, as a string of the form package:id/image.
    missingId: {
      id = R.id.absence;
      AppCompatTextView absence = ViewBindings.findChildViewById(rootView, id);
      if (absence == null) {
        break missingId;
      }

      id = R.id.attend;
      AppCompatTextView attend = ViewBindings.findChildViewById(rootView, id);
      if (attend == null) {
        break missingId;
      }

      id = R.id.attendanceContainer;
      LinearLayout attendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendanceContainer == null) {
        break missingId;
      }

      // AvatarImageView is declared elsewhere in the project. The view under this id must be of
      // that class, or the assignment fails with a ClassCastException.
      id = R.id.image;
      AvatarImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lastAbsence;
      AppCompatTextView lastAbsence = ViewBindings.findChildViewById(rootView, id);
      if (lastAbsence == null) {
        break missingId;
      }

      // The name field in the contact item layout uses the same id. This lookup still finds only
      // the view under this root, since it searches this root's children.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vacation;
      AppCompatTextView vacation = ViewBindings.findChildViewById(rootView, id);
      if (vacation == null) {
        break missingId;
      }

      // Requires a MaterialCardView root. All seven lookups have already succeeded before this
      // cast can fail.
      return new TeItemAttendanceBinding((MaterialCardView) rootView, absence, attend,
          attendanceContainer, image, lastAbsence, name, vacation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

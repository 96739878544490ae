/*
 * Binds the absence list item, a MaterialCardView with date, note, label and lessons texts plus a
 * status view. bind resolves five children in order and takes the root itself as the clickable
 * layout, so getRoot and layoutClickable return the same card. A missing child stops binding with
 * an exception naming that child. The inflate overloads create the card and pass it to bind.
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

public final class StListAbsenceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView attendanceDate;

  @NonNull
  public final AppCompatTextView attendanceNote;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The same view as rootView, not a child, so a click listener set here is set on the whole card.
   */
  @NonNull
  public final MaterialCardView layoutClickable;

  @NonNull
  public final AppCompatTextView lessons;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View rightStatusCard;

  private StListAbsenceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView attendanceDate, @NonNull AppCompatTextView attendanceNote,
      @NonNull AppCompatTextView label, @NonNull MaterialCardView layoutClickable,
      @NonNull AppCompatTextView lessons, @NonNull View rightStatusCard) {
    this.rootView = rootView;
    this.attendanceDate = attendanceDate;
    this.attendanceNote = attendanceNote;
    this.label = label;
    this.layoutClickable = layoutClickable;
    this.lessons = lessons;
    this.rightStatusCard = rightStatusCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListAbsenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListAbsenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card root is what bind receives; attaching, when asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.st_list_absence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListAbsenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attendance_date;
      AppCompatTextView attendanceDate = ViewBindings.findChildViewById(rootView, id);
      if (attendanceDate == null) {
        break missingId;
      }

      id = R.id.attendance_note;
      AppCompatTextView attendanceNote = ViewBindings.findChildViewById(rootView, id);
      if (attendanceNote == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Taken from the root by cast, between the label and lessons lookups; a root that is not a
      // MaterialCardView fails here with ClassCastException once the first three children have
      // been found.
      MaterialCardView layoutClickable = (MaterialCardView) rootView;

      id = R.id.lessons;
      AppCompatTextView lessons = ViewBindings.findChildViewById(rootView, id);
      if (lessons == null) {
        break missingId;
      }

      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same object.
      return new StListAbsenceItemBinding((MaterialCardView) rootView, attendanceDate,
          attendanceNote, label, layoutClickable, lessons, rightStatusCard);
    }
    // If only right_status_card is absent, id is R.id.right_status_card at this point, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the attendance select-all drop-down: three chips, a close button and the card
 * that holds them. Callers get a binding from inflate, which creates the layout and then calls
 * bind, or they call bind directly on a root that is already inflated. bind resolves the five
 * children in a fixed order. Every field is final, so one binding stays tied to one inflated view
 * tree.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import iq.alkafeel.smartschools.R;

/**
 * Binding for attendance_select_all_popup: the drop-down that marks every listed student present,
 * absent or excused.
 */
public final class AttendanceSelectAllPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chipAbsent;

  @NonNull
  public final Chip chipExcused;

  @NonNull
  public final Chip chipPresent;

  @NonNull
  public final AppCompatImageView closeDropdownButton;

  @NonNull
  public final MaterialCardView filterDropdown;

  private AttendanceSelectAllPopupBinding(@NonNull FrameLayout rootView, @NonNull Chip chipAbsent,
      @NonNull Chip chipExcused, @NonNull Chip chipPresent,
      @NonNull AppCompatImageView closeDropdownButton, @NonNull MaterialCardView filterDropdown) {
    this.rootView = rootView;
    this.chipAbsent = chipAbsent;
    this.chipExcused = chipExcused;
    this.chipPresent = chipPresent;
    this.closeDropdownButton = closeDropdownButton;
    this.filterDropdown = filterDropdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceSelectAllPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceSelectAllPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attendance_select_all_popup, parent, false);
    // parent may be null only when attachToParent is false, as in the one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceSelectAllPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the activity bindings above, this one does not cast the root first. The root is
      // cast to FrameLayout only after every child is found, so a missing child is reported before
      // a wrong root type.
      id = R.id.chipAbsent;
      Chip chipAbsent = ViewBindings.findChildViewById(rootView, id);
      if (chipAbsent == null) {
        break missingId;
      }

      id = R.id.chipExcused;
      Chip chipExcused = ViewBindings.findChildViewById(rootView, id);
      if (chipExcused == null) {
        break missingId;
      }

      id = R.id.chipPresent;
      Chip chipPresent = ViewBindings.findChildViewById(rootView, id);
      if (chipPresent == null) {
        break missingId;
      }

      id = R.id.closeDropdownButton;
      AppCompatImageView closeDropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDropdownButton == null) {
        break missingId;
      }

      // The card is looked up last, so a missing card is reported only when all three chips and
      // the close button exist.
      id = R.id.filterDropdown;
      MaterialCardView filterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdown == null) {
        break missingId;
      }

      return new AttendanceSelectAllPopupBinding((FrameLayout) rootView, chipAbsent, chipExcused,
          chipPresent, closeDropdownButton, filterDropdown);
    }
    // Suppose chipPresent is absent. chipAbsent and chipExcused were found, so id still holds
    // R.id.chipPresent, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

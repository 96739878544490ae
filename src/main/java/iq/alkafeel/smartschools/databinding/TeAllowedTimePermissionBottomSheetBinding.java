/*
 * Binds the te_allowed_time_permission_bottom_sheet layout: a LinearLayout root that doubles as
 * the bottomSheet field, plus a title and two time text views. bind casts the root first, then
 * resolves the title, fromTime and toTime children in that order, throwing with the resource name
 * of the first absent one. The inflate overloads only build the tree and defer to bind.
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

import iq.alkafeel.smartschools.R;

public final class TeAllowedTimePermissionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since both fields are set from the one cast view, so getRoot() and
   * bottomSheet are interchangeable.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatTextView bottomSheetTitle;

  @NonNull
  public final AppCompatTextView fromTime;

  @NonNull
  public final AppCompatTextView toTime;

  private TeAllowedTimePermissionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull AppCompatTextView bottomSheetTitle,
      @NonNull AppCompatTextView fromTime, @NonNull AppCompatTextView toTime) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.fromTime = fromTime;
    this.toTime = toTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeAllowedTimePermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeAllowedTimePermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens in the addView below when requested,
    // and that fails on a null parent.
    View root = inflater.inflate(R.layout.te_allowed_time_permission_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeAllowedTimePermissionBottomSheetBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSheetTitle;
      AppCompatTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.fromTime;
      AppCompatTextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.toTime;
      AppCompatTextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      return new TeAllowedTimePermissionBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          bottomSheetTitle, fromTime, toTime);
    }
    // For example, with the title present but fromTime missing, id was last set to R.id.fromTime
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

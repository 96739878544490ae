/*
 * Binds the st_list_timetable_item layout, a MaterialCardView holding two text views. inflate
 * builds the tree without attaching it and adds it to the parent on request. bind resolves
 * coursename_timetable and then order_timetable, failing on the first that is missing.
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

public final class StListTimetableItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView coursenameTimetable;

  @NonNull
  public final AppCompatTextView orderTimetable;

  private StListTimetableItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView coursenameTimetable, @NonNull AppCompatTextView orderTimetable) {
    this.rootView = rootView;
    this.coursenameTimetable = coursenameTimetable;
    this.orderTimetable = orderTimetable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListTimetableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListTimetableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the card as the return value, which bind then casts.
    View root = inflater.inflate(R.layout.st_list_timetable_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListTimetableItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids use underscores while the fields are camelCase, so the layout must be
      // searched for the underscored names.
      id = R.id.coursename_timetable;
      AppCompatTextView coursenameTimetable = ViewBindings.findChildViewById(rootView, id);
      if (coursenameTimetable == null) {
        break missingId;
      }

      id = R.id.order_timetable;
      AppCompatTextView orderTimetable = ViewBindings.findChildViewById(rootView, id);
      if (orderTimetable == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a MaterialCardView.
      return new StListTimetableItemBinding((MaterialCardView) rootView, coursenameTimetable,
          orderTimetable);
    }
    // Example: if coursename_timetable is found but order_timetable is not, id is
    // R.id.order_timetable and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

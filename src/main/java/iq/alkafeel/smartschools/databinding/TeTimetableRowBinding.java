/*
 * Binds the te_timetable_row layout, a MaterialCardView with three text views, to typed fields for
 * one timetable row. Both inflate overloads end in bind, which needs classname_timetable,
 * coursename_timetable and order_timetable, checked in that order. The private constructor stores
 * the found views, and nothing in the binding changes after that.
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

public final class TeTimetableRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView classnameTimetable;

  @NonNull
  public final AppCompatTextView coursenameTimetable;

  @NonNull
  public final AppCompatTextView orderTimetable;

  /**
   * Called only from bind, after all three views have been found, so none of the fields can be
   * null.
   */
  private TeTimetableRowBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView classnameTimetable,
      @NonNull AppCompatTextView coursenameTimetable,
      @NonNull AppCompatTextView orderTimetable) {
    this.rootView = rootView;
    this.classnameTimetable = classnameTimetable;
    this.coursenameTimetable = coursenameTimetable;
    this.orderTimetable = orderTimetable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeTimetableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeTimetableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the card gets the parent's layout params without being
    // added; a list adapter would normally pass false, while true needs a non-null parent.
    View root = inflater.inflate(R.layout.te_timetable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeTimetableRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the labelled block is left at the first null with id
    // unchanged, so the failing view can be reported.
    int id;
    missingId: {
      id = R.id.classname_timetable;
      AppCompatTextView classnameTimetable = ViewBindings.findChildViewById(rootView, id);
      if (classnameTimetable == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top view is a MaterialCardView; another type throws
      // ClassCastException here.
      return new TeTimetableRowBinding((MaterialCardView) rootView, classnameTimetable,
          coursenameTimetable, orderTimetable);
    }
    // Example: if coursename_timetable is absent, id is R.id.coursename_timetable here,
    // order_timetable was never searched, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two text views of the st_list_monthly_table_item layout, one for a course and one for
 * a date. inflate builds the layout and hands the root to bind. bind looks up both views in order
 * and either returns a binding holding them or throws, naming the first ID it could not find.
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

public final class StListMonthlyTableItemBinding implements ViewBinding {
  /**
   * Root of the row. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView stMonthlyTableItemCourse;

  @NonNull
  public final AppCompatTextView stMonthlyTableItemDate;

  private StListMonthlyTableItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView stMonthlyTableItemCourse,
      @NonNull AppCompatTextView stMonthlyTableItemDate) {
    this.rootView = rootView;
    this.stMonthlyTableItemCourse = stMonthlyTableItemCourse;
    this.stMonthlyTableItemDate = stMonthlyTableItemDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMonthlyTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMonthlyTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so attaching happens only in the step below. bind gets
    // the same root in both cases.
    View root = inflater.inflate(R.layout.st_list_monthly_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMonthlyTableItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if the course view is missing, the date lookup never runs and the message names
    // the course ID; if only the date is missing, it names the date ID.
    missingId: {
      id = R.id.st_monthly_table_item_course;
      AppCompatTextView stMonthlyTableItemCourse = ViewBindings.findChildViewById(rootView, id);
      if (stMonthlyTableItemCourse == null) {
        break missingId;
      }

      id = R.id.st_monthly_table_item_date;
      AppCompatTextView stMonthlyTableItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stMonthlyTableItemDate == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new StListMonthlyTableItemBinding((LinearLayout) rootView, stMonthlyTableItemCourse,
          stMonthlyTableItemDate);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

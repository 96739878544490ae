/*
 * Binds the te_list_monthly_table_item layout, a LinearLayout root holding a plain view and three
 * text views. inflate builds the tree, attaches it only on request, and passes the root to bind.
 * bind finds each child by ID in order. It either returns a binding with every field set or throws
 * NullPointerException naming the first missing ID. Several of its field names match those in
 * TeListMonthlyTableItem2Binding, but the root here is a LinearLayout rather than a card.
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

public final class TeListMonthlyTableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any View subclass in the layout with ID dividing satisfies the
   * lookup.
   */
  @NonNull
  public final View dividing;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemCourse;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemDate;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemTitle;

  private TeListMonthlyTableItemBinding(@NonNull LinearLayout rootView, @NonNull View dividing,
      @NonNull AppCompatTextView teMonthlyTableItemCourse,
      @NonNull AppCompatTextView teMonthlyTableItemDate,
      @NonNull AppCompatTextView teMonthlyTableItemTitle) {
    this.rootView = rootView;
    this.dividing = dividing;
    this.teMonthlyTableItemCourse = teMonthlyTableItemCourse;
    this.teMonthlyTableItemDate = teMonthlyTableItemDate;
    this.teMonthlyTableItemTitle = teMonthlyTableItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListMonthlyTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListMonthlyTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.te_list_monthly_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListMonthlyTableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dividing;
      View dividing = ViewBindings.findChildViewById(rootView, id);
      if (dividing == null) {
        break missingId;
      }

      id = R.id.te_monthly_table_item_course;
      AppCompatTextView teMonthlyTableItemCourse = ViewBindings.findChildViewById(rootView, id);
      if (teMonthlyTableItemCourse == null) {
        break missingId;
      }

      id = R.id.te_monthly_table_item_date;
      AppCompatTextView teMonthlyTableItemDate = ViewBindings.findChildViewById(rootView, id);
      if (teMonthlyTableItemDate == null) {
        break missingId;
      }

      id = R.id.te_monthly_table_item_title;
      AppCompatTextView teMonthlyTableItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (teMonthlyTableItemTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found, and throws
      // ClassCastException if the layout's root is another container.
      return new TeListMonthlyTableItemBinding((LinearLayout) rootView, dividing,
          teMonthlyTableItemCourse, teMonthlyTableItemDate, teMonthlyTableItemTitle);
    }
    // Lookup order is dividing, course, date, title; if dividing is found but course and title are
    // missing, the message names te_monthly_table_item_course.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

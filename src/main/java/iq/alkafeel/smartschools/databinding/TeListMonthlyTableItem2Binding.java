/*
 * Binds the te_list_monthly_table_item2 card layout: one plain view, three text views, and the
 * root card exposed a second time under its own ID. The inflate overloads build the tree and
 * delegate to bind. bind fills the children by ID and reuses the root for stCourseItemRoot.
 * getRoot and stCourseItemRoot return the same object, so changes made through either affect the
 * one card. A missing child throws NullPointerException naming it, and a root that is not a
 * MaterialCardView throws ClassCastException.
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

public final class TeListMonthlyTableItem2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View rightStatusCard;

  /**
   * Always the same instance as rootView, because bind fills both from the view it was given.
   */
  @NonNull
  public final MaterialCardView stCourseItemRoot;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemCourse;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemDate;

  @NonNull
  public final AppCompatTextView teMonthlyTableItemTitle;

  private TeListMonthlyTableItem2Binding(@NonNull MaterialCardView rootView,
      @NonNull View rightStatusCard, @NonNull MaterialCardView stCourseItemRoot,
      @NonNull AppCompatTextView teMonthlyTableItemCourse,
      @NonNull AppCompatTextView teMonthlyTableItemDate,
      @NonNull AppCompatTextView teMonthlyTableItemTitle) {
    this.rootView = rootView;
    this.rightStatusCard = rightStatusCard;
    this.stCourseItemRoot = stCourseItemRoot;
    this.teMonthlyTableItemCourse = teMonthlyTableItemCourse;
    this.teMonthlyTableItemDate = teMonthlyTableItemDate;
    this.teMonthlyTableItemTitle = teMonthlyTableItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListMonthlyTableItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view without parent layout parameters; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListMonthlyTableItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.te_list_monthly_table_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListMonthlyTableItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so when right_status_card exists but the root is
      // not a MaterialCardView, ClassCastException is thrown before the text views are checked.
      MaterialCardView stCourseItemRoot = (MaterialCardView) rootView;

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

      // The root is cast a second time for the private rootView field; since the cast above
      // already succeeded, this one cannot fail.
      return new TeListMonthlyTableItem2Binding((MaterialCardView) rootView, rightStatusCard,
          stCourseItemRoot, teMonthlyTableItemCourse, teMonthlyTableItemDate,
          teMonthlyTableItemTitle);
    }
    // id holds only the four looked-up child IDs; the cast step never sets it, so a wrong root
    // type never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

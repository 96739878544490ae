/*
 * Wraps an inflated bottom-sheet layout in an object whose final fields hold its LinearLayout root
 * and seven views found under it, so callers reach them without repeated lookups. Either inflate
 * method builds the view tree from R.layout.te_notification_seen_bottom_sheet and hands it to
 * bind. bind looks up each child by id and is the only caller of the private constructor. bind
 * throws before constructing anything if a lookup fails, so a binding never holds a null field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;

import iq.alkafeel.smartschools.R;

public final class TeNotificationSeenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child. getRoot() and this field therefore return the one LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final RecyclerView studentsList;

  @NonNull
  public final AppCompatTextView txtCurrentSeenCount;

  @NonNull
  public final AppCompatTextView txtTotalSeenCount;

  @NonNull
  public final AppCompatTextView txtUnSeenCount;

  @NonNull
  public final BGradualProgress viewsChart;

  @NonNull
  public final ProgressBar viewsProgressBar;

  @NonNull
  public final AppCompatButton viewsRetry;

  private TeNotificationSeenBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull RecyclerView studentsList,
      @NonNull AppCompatTextView txtCurrentSeenCount, @NonNull AppCompatTextView txtTotalSeenCount,
      @NonNull AppCompatTextView txtUnSeenCount, @NonNull BGradualProgress viewsChart,
      @NonNull ProgressBar viewsProgressBar, @NonNull AppCompatButton viewsRetry) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.studentsList = studentsList;
    this.txtCurrentSeenCount = txtCurrentSeenCount;
    this.txtTotalSeenCount = txtTotalSeenCount;
    this.txtUnSeenCount = txtUnSeenCount;
    this.viewsChart = viewsChart;
    this.viewsProgressBar = viewsProgressBar;
    this.viewsRetry = viewsRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeNotificationSeenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from its
    // XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeNotificationSeenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but false is always given here
    // and attaching is done by hand below. A true attachToParent therefore needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.te_notification_seen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeNotificationSeenBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The ids are checked in a
    // fixed order, so only the first missing view is reported: if both txt_total_seen_count and
    // viewsRetry are absent, the message names txt_total_seen_count.
    missingId: {
      // This cast throws ClassCastException, not the NullPointerException below, if the layout
      // root is not a LinearLayout.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.students_list;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      RecyclerView studentsList = ViewBindings.findChildViewById(rootView, id);
      if (studentsList == null) {
        break missingId;
      }

      id = R.id.txt_current_seen_count;
      AppCompatTextView txtCurrentSeenCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSeenCount == null) {
        break missingId;
      }

      id = R.id.txt_total_seen_count;
      AppCompatTextView txtTotalSeenCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSeenCount == null) {
        break missingId;
      }

      id = R.id.txt_un_seen_count;
      AppCompatTextView txtUnSeenCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnSeenCount == null) {
        break missingId;
      }

      id = R.id.viewsChart;
      BGradualProgress viewsChart = ViewBindings.findChildViewById(rootView, id);
      if (viewsChart == null) {
        break missingId;
      }

      id = R.id.viewsProgressBar;
      ProgressBar viewsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewsProgressBar == null) {
        break missingId;
      }

      id = R.id.viewsRetry;
      AppCompatButton viewsRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewsRetry == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null views.
      return new TeNotificationSeenBottomSheetBinding((LinearLayout) rootView, bottomSheetLayout,
          studentsList, txtCurrentSeenCount, txtTotalSeenCount, txtUnSeenCount, viewsChart,
          viewsProgressBar, viewsRetry);
    }
    // The int id that failed is turned into its full resource name, in package:type/entry form, so
    // the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

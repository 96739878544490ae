/*
 * Binds an attendance-saving bottom sheet: a LinearLayout root with a confirm button, a period
 * picker and a progress bar. bind finds the four children by id in a set order and passes them to
 * the private constructor. Otherwise it throws a NullPointerException with the first missing id's
 * resource name. The inflate overloads only build the tree, optionally attach it and delegate to
 * bind.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeSaveAttendanceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnYes;

  /**
   * This field is held separately from periodSpinner. Both are looked up from the root, so the
   * auto-complete field is reached directly, without going through the TextInputLayout.
   */
  @NonNull
  public final AutoCompleteTextView periodAutoComplete;

  @NonNull
  public final TextInputLayout periodSpinner;

  @NonNull
  public final ProgressBar progressBar;

  private TeSaveAttendanceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnYes, @NonNull AutoCompleteTextView periodAutoComplete,
      @NonNull TextInputLayout periodSpinner, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.periodAutoComplete = periodAutoComplete;
    this.periodSpinner = periodSpinner;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeSaveAttendanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeSaveAttendanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, but attaching happens only through addView
    // below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.te_save_attendance_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeSaveAttendanceBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null result breaks to the throw with id still naming that view. With btn_yes present
    // and periodAutoComplete missing, periodSpinner and progressBar are never searched.
    missingId: {
      id = R.id.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.periodAutoComplete;
      AutoCompleteTextView periodAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (periodAutoComplete == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      TextInputLayout periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // R.id.progressBar is the same constant used by other layouts. Only the search under this
      // root decides which progress bar is found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. Any other root
      // type fails with ClassCastException.
      return new TeSaveAttendanceBottomSheetBinding((LinearLayout) rootView, btnYes,
          periodAutoComplete, periodSpinner, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

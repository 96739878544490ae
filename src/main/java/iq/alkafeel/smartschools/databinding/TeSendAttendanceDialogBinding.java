/*
 * Binds the te_send_attendance_dialog layout, a NestedScrollView holding two TextInputLayouts and
 * a button, to typed fields. Both inflate overloads build the view tree and pass it to bind, which
 * can also wrap a tree inflated elsewhere. Fields are set once in the private constructor and
 * never change.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeSendAttendanceDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout absDetails;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final TextInputLayout periodSpinner;

  private TeSendAttendanceDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout absDetails, @NonNull AppCompatButton btnYes,
      @NonNull TextInputLayout periodSpinner) {
    this.rootView = rootView;
    this.absDetails = absDetails;
    this.btnYes = btnYes;
    this.periodSpinner = periodSpinner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeSendAttendanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeSendAttendanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take its layout params without being added; the
    // manual add below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.te_send_attendance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeSendAttendanceDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the first view not found, in
    // the order abs_details, btn_yes, periodSpinner.
    int id;
    missingId: {
      id = R.id.abs_details;
      TextInputLayout absDetails = ViewBindings.findChildViewById(rootView, id);
      if (absDetails == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      TextInputLayout periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      return new TeSendAttendanceDialogBinding((NestedScrollView) rootView, absDetails, btnYes,
          periodSpinner);
    }
    // getResourceName gives the full package:type/entry name, so the exception names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the st_dialog_edit_info layout to typed final fields for its root LinearLayoutCompat and
 * thirteen descendants, among them TextInputLayouts for phone, address, birth date and gender, a
 * gender drop-down, cancel and save buttons, a progress bar and a scroll view. inflate builds the
 * views and passes the root to bind. bind casts the root, looks up each descendant by id in a
 * fixed order, and either throws a NullPointerException naming the first one absent or builds the
 * binding, so every field of a returned binding is non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class StDialogEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the root view; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayoutCompat bottomSheetLayout;

  @NonNull
  public final AppCompatButton cancel;

  /**
   * Bound from the id edit_name; snake_case ids such as this and lbl_your_name map to camelCase
   * fields, while ids like edtPhone keep their spelling.
   */
  @NonNull
  public final LinearLayout editName;

  @NonNull
  public final TextInputLayout edtAddress;

  @NonNull
  public final TextInputLayout edtBirthDate;

  @NonNull
  public final TextInputLayout edtPhone;

  @NonNull
  public final TextInputLayout gender;

  /**
   * Looked up separately from the gender field, so both must exist in the layout under their own
   * ids.
   */
  @NonNull
  public final MaterialAutoCompleteTextView genderDropDown;

  @NonNull
  public final ConstraintLayout layoutExamBtn;

  @NonNull
  public final AppCompatTextView lblYourName;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView12;

  private StDialogEditInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bottomSheetLayout, @NonNull AppCompatButton cancel,
      @NonNull LinearLayout editName, @NonNull TextInputLayout edtAddress,
      @NonNull TextInputLayout edtBirthDate, @NonNull TextInputLayout edtPhone,
      @NonNull TextInputLayout gender, @NonNull MaterialAutoCompleteTextView genderDropDown,
      @NonNull ConstraintLayout layoutExamBtn, @NonNull AppCompatTextView lblYourName,
      @NonNull ProgressBar progressBarLoading, @NonNull AppCompatButton save,
      @NonNull NestedScrollView scroll, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancel = cancel;
    this.editName = editName;
    this.edtAddress = edtAddress;
    this.edtBirthDate = edtBirthDate;
    this.edtPhone = edtPhone;
    this.gender = gender;
    this.genderDropDown = genderDropDown;
    this.layoutExamBtn = layoutExamBtn;
    this.lblYourName = lblYourName;
    this.progressBarLoading = progressBarLoading;
    this.save = save;
    this.scroll = scroll;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent only supplies layout parameters, then adds the root
   * itself when asked; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static StDialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_dialog_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StDialogEditInfoBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the shared error path below can report which id failed.
    int id;
    // Lookups reach views at any depth beneath the root, since findChildViewById searches each
    // child's subtree; a null result at any step breaks out and skips the constructor.
    missingId: {
      // The root is bottomSheetLayout itself, cast rather than looked up because the lookup never
      // returns the view it starts from; a root of another type throws ClassCastException before
      // any child is checked.
      LinearLayoutCompat bottomSheetLayout = (LinearLayoutCompat) rootView;

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_name;
      LinearLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      TextInputLayout edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtBirthDate;
      TextInputLayout edtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthDate == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputLayout edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.gender;
      TextInputLayout gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderDropDown;
      MaterialAutoCompleteTextView genderDropDown = ViewBindings.findChildViewById(rootView, id);
      if (genderDropDown == null) {
        break missingId;
      }

      id = R.id.layoutExamBtn;
      ConstraintLayout layoutExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamBtn == null) {
        break missingId;
      }

      id = R.id.lbl_your_name;
      AppCompatTextView lblYourName = ViewBindings.findChildViewById(rootView, id);
      if (lblYourName == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Last of the thirteen checks; only if it passes is the binding built.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      return new StDialogEditInfoBinding((LinearLayoutCompat) rootView, bottomSheetLayout, cancel,
          editName, edtAddress, edtBirthDate, edtPhone, gender, genderDropDown, layoutExamBtn,
          lblYourName, progressBarLoading, save, scroll, textView12);
    }
    // For example, if every view through layoutExamBtn is found but lbl_your_name is not, id holds
    // R.id.lbl_your_name and the message reports its full resource name; views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

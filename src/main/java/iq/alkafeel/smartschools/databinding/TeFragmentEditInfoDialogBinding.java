/*
 * Binds the te_fragment_edit_info_dialog layout, which holds text input fields, a gender dropdown,
 * save and cancel buttons and a loading progress bar. inflate builds the layout and passes its
 * root to bind, which can also be called directly on an existing tree. bind treats the root itself
 * as bottomSheetLayout and finds the remaining views by id. It constructs the binding only when
 * all of them are present, and otherwise throws with the missing view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeFragmentEditInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking this view up by id.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextInputLayout edtAddress;

  @NonNull
  public final TextInputLayout edtBirthDate;

  @NonNull
  public final TextInputLayout edtPhone;

  @NonNull
  public final TextInputLayout gender;

  @NonNull
  public final MaterialAutoCompleteTextView genderDropDown;

  @NonNull
  public final ConstraintLayout layoutExamBtn;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView12;

  private TeFragmentEditInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatButton cancel,
      @NonNull TextInputLayout edtAddress, @NonNull TextInputLayout edtBirthDate,
      @NonNull TextInputLayout edtPhone, @NonNull TextInputLayout gender,
      @NonNull MaterialAutoCompleteTextView genderDropDown,
      @NonNull ConstraintLayout layoutExamBtn, @NonNull ProgressBar progressBarLoading,
      @NonNull AppCompatButton save, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancel = cancel;
    this.edtAddress = edtAddress;
    this.edtBirthDate = edtBirthDate;
    this.edtPhone = edtPhone;
    this.gender = gender;
    this.genderDropDown = genderDropDown;
    this.layoutExamBtn = layoutExamBtn;
    this.progressBarLoading = progressBarLoading;
    this.save = save;
    this.scrollView = scrollView;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentEditInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentEditInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; when attachToParent is
    // true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.te_fragment_edit_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentEditInfoDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view, in field
    // declaration order, that was not found.
    missingId: {
      // Cast before any id is set; a root that is not a LinearLayout throws ClassCastException
      // here, before any lookup, rather than the missing-view error.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.cancel;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent, which sends control past the block to the throw.
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // bottomSheetLayout is passed twice, once as rootView and once as its own field, so getRoot
      // and bottomSheetLayout return the same view.
      return new TeFragmentEditInfoDialogBinding(bottomSheetLayout, bottomSheetLayout, cancel,
          edtAddress, edtBirthDate, edtPhone, gender, genderDropDown, layoutExamBtn,
          progressBarLoading, save, scrollView, textView12);
    }
    // getResourceName gives a readable name such as package:id/save for the id that was left set,
    // for example when the save button is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

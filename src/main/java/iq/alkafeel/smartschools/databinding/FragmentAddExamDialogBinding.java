/*
 * Holds typed references to the views of the add-exam dialog layout, so callers reach them as
 * fields instead of by repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated view to bind
 * directly. bind looks up each required child view by resource id. Only when all of them are found
 * does it build the binding through the private constructor; one missing view stops it with an
 * exception naming that id. getRoot returns the top LinearLayout, which is also the object stored
 * in bottomSheetLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class FragmentAddExamDialogBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final ProgressBar dataProgress;

  @NonNull
  public final TextInputLayout edtClasses;

  @NonNull
  public final TextInputLayout edtDegreeType;

  @NonNull
  public final TextInputLayout edtExamDate;

  @NonNull
  public final TextInputLayout edtExamName;

  @NonNull
  public final TextInputLayout edtExamNote;

  @NonNull
  public final TextInputLayout edtExamType;

  @NonNull
  public final TextInputLayout edtMaxDegree;

  @NonNull
  public final TextInputLayout edtMonthExam;

  @NonNull
  public final TextInputLayout edtPassDegree;

  @NonNull
  public final TextInputLayout edtSubType;

  @NonNull
  public final LinearLayout layoutExamBtn;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView12;

  /**
   * Private, so instances come only from bind, which has already null-checked every view before
   * passing it in; the constructor stores them as given.
   */
  private FragmentAddExamDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatButton cancel,
      @NonNull ProgressBar dataProgress, @NonNull TextInputLayout edtClasses,
      @NonNull TextInputLayout edtDegreeType, @NonNull TextInputLayout edtExamDate,
      @NonNull TextInputLayout edtExamName, @NonNull TextInputLayout edtExamNote,
      @NonNull TextInputLayout edtExamType, @NonNull TextInputLayout edtMaxDegree,
      @NonNull TextInputLayout edtMonthExam, @NonNull TextInputLayout edtPassDegree,
      @NonNull TextInputLayout edtSubType, @NonNull LinearLayout layoutExamBtn,
      @NonNull ProgressBar progressBarLoading, @NonNull AppCompatButton save,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancel = cancel;
    this.dataProgress = dataProgress;
    this.edtClasses = edtClasses;
    this.edtDegreeType = edtDegreeType;
    this.edtExamDate = edtExamDate;
    this.edtExamName = edtExamName;
    this.edtExamNote = edtExamNote;
    this.edtExamType = edtExamType;
    this.edtMaxDegree = edtMaxDegree;
    this.edtMonthExam = edtMonthExam;
    this.edtPassDegree = edtPassDegree;
    this.edtSubType = edtSubType;
    this.layoutExamBtn = layoutExamBtn;
    this.progressBarLoading = progressBarLoading;
    this.save = save;
    this.scrollView = scrollView;
    this.textView12 = textView12;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root is detached and the caller
   * must place it in a container.
   */
  @NonNull
  public static FragmentAddExamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout root itself and the add happens below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_exam_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout. The root must be a LinearLayout or the first cast
   * throws ClassCastException, and every listed child must exist under it.
   */
  @NonNull
  public static FragmentAddExamDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching. When a lookup returns null, the break
    // leaves id naming exactly that view. Lookups run in the order shown, and the first missing
    // view stops the rest.
    missingId: {
      // Taken from the root itself rather than searched for, so it needs no null check; a root
      // that is not a LinearLayout fails at this cast.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.cancel;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches, which is what each following null check tests.
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dataProgress;
      ProgressBar dataProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataProgress == null) {
        break missingId;
      }

      id = R.id.edtClasses;
      TextInputLayout edtClasses = ViewBindings.findChildViewById(rootView, id);
      if (edtClasses == null) {
        break missingId;
      }

      id = R.id.edtDegreeType;
      TextInputLayout edtDegreeType = ViewBindings.findChildViewById(rootView, id);
      if (edtDegreeType == null) {
        break missingId;
      }

      id = R.id.edtExamDate;
      TextInputLayout edtExamDate = ViewBindings.findChildViewById(rootView, id);
      if (edtExamDate == null) {
        break missingId;
      }

      id = R.id.edtExamName;
      TextInputLayout edtExamName = ViewBindings.findChildViewById(rootView, id);
      if (edtExamName == null) {
        break missingId;
      }

      id = R.id.edtExamNote;
      TextInputLayout edtExamNote = ViewBindings.findChildViewById(rootView, id);
      if (edtExamNote == null) {
        break missingId;
      }

      id = R.id.edtExamType;
      TextInputLayout edtExamType = ViewBindings.findChildViewById(rootView, id);
      if (edtExamType == null) {
        break missingId;
      }

      id = R.id.edtMaxDegree;
      TextInputLayout edtMaxDegree = ViewBindings.findChildViewById(rootView, id);
      if (edtMaxDegree == null) {
        break missingId;
      }

      id = R.id.edtMonthExam;
      TextInputLayout edtMonthExam = ViewBindings.findChildViewById(rootView, id);
      if (edtMonthExam == null) {
        break missingId;
      }

      id = R.id.edtPassDegree;
      TextInputLayout edtPassDegree = ViewBindings.findChildViewById(rootView, id);
      if (edtPassDegree == null) {
        break missingId;
      }

      id = R.id.edtSubType;
      TextInputLayout edtSubType = ViewBindings.findChildViewById(rootView, id);
      if (edtSubType == null) {
        break missingId;
      }

      id = R.id.layoutExamBtn;
      LinearLayout layoutExamBtn = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup above found its view; the root is cast once more for the
      // private rootView field.
      return new FragmentAddExamDialogBinding((LinearLayout) rootView, bottomSheetLayout, cancel,
          dataProgress, edtClasses, edtDegreeType, edtExamDate, edtExamName, edtExamNote,
          edtExamType, edtMaxDegree, edtMonthExam, edtPassDegree, edtSubType, layoutExamBtn,
          progressBarLoading, save, scrollView, textView12);
    }
    // Runs only after a break. It turns the last id tried into its resource name, so the message
    // tells which view the layout lacks; a missing save button, for example, reports the name of
    // R.id.save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

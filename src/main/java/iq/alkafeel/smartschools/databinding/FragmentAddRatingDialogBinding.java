/*
 * Binds the add-rating dialog layout, whose root is a LinearLayoutCompat, to typed fields for its
 * buttons, input layouts, text fields and loading indicator. Both inflate overloads funnel into
 * bind. bind looks up each child by id in a fixed order and, if all are present, passes them to
 * the private constructor; otherwise it throws an exception naming the first missing id. No public
 * field aliases the root, which is reachable only through getRoot.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class FragmentAddRatingDialogBinding implements ViewBinding {
  /**
   * Private; read through getRoot, which returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextInputLayout edtRatingBy;

  @NonNull
  public final TextInputLayout edtRatingStrings;

  @NonNull
  public final LinearLayout layoutExamBtn;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextInputEditText ratingNote;

  @NonNull
  public final TextInputEditText studentName;

  /**
   * Stored separately from edtRatingBy and edtRatingStrings; bind looks each of these up by its
   * own id rather than through those layouts.
   */
  @NonNull
  public final AutoCompleteTextView studentRatingBy;

  @NonNull
  public final AutoCompleteTextView studentRatingStrings;

  @NonNull
  public final TextView titleStudentName;

  @NonNull
  public final AppCompatButton yes;

  @NonNull
  public final FrameLayout yesContainer;

  /**
   * Called only from bind, after every view has passed its null check.
   */
  private FragmentAddRatingDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton cancel, @NonNull TextInputLayout edtRatingBy,
      @NonNull TextInputLayout edtRatingStrings, @NonNull LinearLayout layoutExamBtn,
      @NonNull ProgressBar progressBarLoading, @NonNull TextInputEditText ratingNote,
      @NonNull TextInputEditText studentName, @NonNull AutoCompleteTextView studentRatingBy,
      @NonNull AutoCompleteTextView studentRatingStrings, @NonNull TextView titleStudentName,
      @NonNull AppCompatButton yes, @NonNull FrameLayout yesContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edtRatingBy = edtRatingBy;
    this.edtRatingStrings = edtRatingStrings;
    this.layoutExamBtn = layoutExamBtn;
    this.progressBarLoading = progressBarLoading;
    this.ratingNote = ratingNote;
    this.studentName = studentName;
    this.studentRatingBy = studentRatingBy;
    this.studentRatingStrings = studentRatingStrings;
    this.titleStudentName = titleStudentName;
    this.yes = yes;
    this.yesContainer = yesContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentAddRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root, not the parent, is returned. The add below
    // happens only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the missing id. If every child is found but the root is
   * not a LinearLayoutCompat, the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAddRatingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so on a break it holds the id of the view that could not
    // be found.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edtRatingBy;
      TextInputLayout edtRatingBy = ViewBindings.findChildViewById(rootView, id);
      if (edtRatingBy == null) {
        break missingId;
      }

      id = R.id.edtRatingStrings;
      TextInputLayout edtRatingStrings = ViewBindings.findChildViewById(rootView, id);
      if (edtRatingStrings == null) {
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

      id = R.id.ratingNote;
      TextInputEditText ratingNote = ViewBindings.findChildViewById(rootView, id);
      if (ratingNote == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextInputEditText studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.studentRatingBy;
      AutoCompleteTextView studentRatingBy = ViewBindings.findChildViewById(rootView, id);
      if (studentRatingBy == null) {
        break missingId;
      }

      id = R.id.studentRatingStrings;
      AutoCompleteTextView studentRatingStrings = ViewBindings.findChildViewById(rootView, id);
      if (studentRatingStrings == null) {
        break missingId;
      }

      id = R.id.titleStudentName;
      TextView titleStudentName = ViewBindings.findChildViewById(rootView, id);
      if (titleStudentName == null) {
        break missingId;
      }

      // Both yes and yesContainer are required, so a layout that drops either one fails binding.
      id = R.id.yes;
      AppCompatButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      id = R.id.yesContainer;
      FrameLayout yesContainer = ViewBindings.findChildViewById(rootView, id);
      if (yesContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type shows up as
      // ClassCastException only once every child was found.
      return new FragmentAddRatingDialogBinding((LinearLayoutCompat) rootView, cancel, edtRatingBy,
          edtRatingStrings, layoutExamBtn, progressBarLoading, ratingNote, studentName,
          studentRatingBy, studentRatingStrings, titleStudentName, yes, yesContainer);
    }
    // getResourceName turns the numeric id back into its resource name for the message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

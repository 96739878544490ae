/*
 * Gives typed access to the te_dialog_change_degree layout: a LinearLayoutCompat root with a
 * degree input, a progress bar, a submit button and six text views. The text views cover the
 * question title, its maximum degree and the student name, each with a separate Lbl view. inflate
 * creates the tree and bind resolves all nine children by id. It returns a holder only when each
 * is found; otherwise it throws a NullPointerException naming the first missing one.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeDialogChangeDegreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A TextInputLayout wrapper; the entered degree is read through its getEditText().
   */
  @NonNull
  public final TextInputLayout degree;

  /**
   * Bound as a required view like the rest, so it must exist in the layout whether it is shown or
   * hidden.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The Lbl views are bound separately from the views next to them, such as questionMaxDegree, so
   * each needs its own id in the layout.
   */
  @NonNull
  public final AppCompatTextView questionLblMaxDegree;

  @NonNull
  public final AppCompatTextView questionLblTitle;

  @NonNull
  public final AppCompatTextView questionMaxDegree;

  @NonNull
  public final AppCompatTextView questionTitle;

  @NonNull
  public final AppCompatTextView studentLblName;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Private; reached only through bind, with arguments in the same order as the fields.
   */
  private TeDialogChangeDegreeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout degree, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView questionLblMaxDegree,
      @NonNull AppCompatTextView questionLblTitle,
      @NonNull AppCompatTextView questionMaxDegree, @NonNull AppCompatTextView questionTitle,
      @NonNull AppCompatTextView studentLblName, @NonNull AppCompatTextView studentName,
      @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.degree = degree;
    this.progressBar = progressBar;
    this.questionLblMaxDegree = questionLblMaxDegree;
    this.questionLblTitle = questionLblTitle;
    this.questionMaxDegree = questionMaxDegree;
    this.questionTitle = questionTitle;
    this.studentLblName = studentLblName;
    this.studentName = studentName;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TeDialogChangeDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeDialogChangeDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent, so bind receives the LinearLayoutCompat.
    // parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.te_dialog_change_degree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeDialogChangeDegreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nine lookups in field order, and the first null one decides the id in the message. For
    // example, a layout lacking both progressBar and submit reports progressBar.
    missingId: {
      id = R.id.degree;
      TextInputLayout degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionLblMaxDegree;
      AppCompatTextView questionLblMaxDegree = ViewBindings.findChildViewById(rootView, id);
      if (questionLblMaxDegree == null) {
        break missingId;
      }

      id = R.id.questionLblTitle;
      AppCompatTextView questionLblTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionLblTitle == null) {
        break missingId;
      }

      id = R.id.questionMaxDegree;
      AppCompatTextView questionMaxDegree = ViewBindings.findChildViewById(rootView, id);
      if (questionMaxDegree == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      AppCompatTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.studentLblName;
      AppCompatTextView studentLblName = ViewBindings.findChildViewById(rootView, id);
      if (studentLblName == null) {
        break missingId;
      }

      id = R.id.studentName;
      AppCompatTextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all nine children are found, and the
      // cast throws ClassCastException on any other root type.
      return new TeDialogChangeDegreeBinding((LinearLayoutCompat) rootView, degree, progressBar,
          questionLblMaxDegree, questionLblTitle, questionMaxDegree, questionTitle, studentLblName,
          studentName, submit);
    }
    // Resolves the failing id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

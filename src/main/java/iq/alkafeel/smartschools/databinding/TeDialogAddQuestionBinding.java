/*
 * Holds typed references to the te_dialog_add_question layout: a LinearLayoutCompat root with
 * twenty-three required child views. These include text inputs, check boxes with their own
 * containers, two RecyclerViews, a scroll view, and submit and add-answer buttons. Callers either
 * inflate the layout or pass an existing tree to bind, which resolves each child by id in field
 * order. It builds the holder only once all are found; any absent id ends binding with a
 * NullPointerException naming it, so a partly bound object never exists.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeDialogAddQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton addAnswer;

  @NonNull
  public final RecyclerView answersList;

  /**
   * autoDegree and autoDegreeContainer are looked up as two separate views, so the layout must
   * give each its own id or bind fails at whichever comes first.
   */
  @NonNull
  public final AppCompatCheckBox autoDegree;

  @NonNull
  public final ConstraintLayout autoDegreeContainer;

  /**
   * Typed as the edit text itself, so its text is read directly, unlike the TextInputLayout fields
   * that wrap one.
   */
  @NonNull
  public final TextInputEditText blankCorrectAnswer;

  @NonNull
  public final LinearLayoutCompat blankOptionsContainer;

  @NonNull
  public final AppCompatCheckBox blankStrictMode;

  @NonNull
  public final ConstraintLayout blankStrictModeContainer;

  /**
   * A LinearLayoutCompat found below the root, distinct from rootView even though both share the
   * type, since the lookups never match the root itself.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final TextInputEditText numberCorrectAnswer;

  /**
   * Despite the Container suffix shared with ConstraintLayout and LinearLayoutCompat siblings,
   * this one is a TextInputLayout.
   */
  @NonNull
  public final TextInputLayout numberOptionsContainer;

  @NonNull
  public final TextInputLayout questionDegree;

  @NonNull
  public final TextInputLayout questionTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton submit;

  /**
   * A TextInputLayout, so its typed answer is reached through getEditText(), unlike
   * blankCorrectAnswer and numberCorrectAnswer.
   */
  @NonNull
  public final TextInputLayout textCorrectAnswer;

  @NonNull
  public final ConstraintLayout textOptionsContainer;

  /**
   * Declared as TextInputLayout, not a Spinner subtype, so callers handle it like the other input
   * layouts.
   */
  @NonNull
  public final TextInputLayout typeSpinner;

  /**
   * wcc, wccContainer, wccHelp and wccLabel are four separate views bound independently; each must
   * exist in the layout or bind fails.
   */
  @NonNull
  public final AppCompatCheckBox wcc;

  @NonNull
  public final ConstraintLayout wccContainer;

  @NonNull
  public final AppCompatImageView wccHelp;

  @NonNull
  public final AppCompatTextView wccLabel;

  /**
   * Private and only called from bind, with arguments in field order. Adding a view means changing
   * the lookup in bind, this signature and the constructor call together.
   */
  private TeDialogAddQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton addAnswer, @NonNull RecyclerView answersList,
      @NonNull AppCompatCheckBox autoDegree, @NonNull ConstraintLayout autoDegreeContainer,
      @NonNull TextInputEditText blankCorrectAnswer,
      @NonNull LinearLayoutCompat blankOptionsContainer,
      @NonNull AppCompatCheckBox blankStrictMode,
      @NonNull ConstraintLayout blankStrictModeContainer,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView imagesList,
      @NonNull TextInputEditText numberCorrectAnswer,
      @NonNull TextInputLayout numberOptionsContainer, @NonNull TextInputLayout questionDegree,
      @NonNull TextInputLayout questionTitle, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton submit, @NonNull TextInputLayout textCorrectAnswer,
      @NonNull ConstraintLayout textOptionsContainer, @NonNull TextInputLayout typeSpinner,
      @NonNull AppCompatCheckBox wcc, @NonNull ConstraintLayout wccContainer,
      @NonNull AppCompatImageView wccHelp, @NonNull AppCompatTextView wccLabel) {
    this.rootView = rootView;
    this.addAnswer = addAnswer;
    this.answersList = answersList;
    this.autoDegree = autoDegree;
    this.autoDegreeContainer = autoDegreeContainer;
    this.blankCorrectAnswer = blankCorrectAnswer;
    this.blankOptionsContainer = blankOptionsContainer;
    this.blankStrictMode = blankStrictMode;
    this.blankStrictModeContainer = blankStrictModeContainer;
    this.container = container;
    this.imagesList = imagesList;
    this.numberCorrectAnswer = numberCorrectAnswer;
    this.numberOptionsContainer = numberOptionsContainer;
    this.questionDegree = questionDegree;
    this.questionTitle = questionTitle;
    this.scrollView = scrollView;
    this.submit = submit;
    this.textCorrectAnswer = textCorrectAnswer;
    this.textOptionsContainer = textOptionsContainer;
    this.typeSpinner = typeSpinner;
    this.wcc = wcc;
    this.wccContainer = wccContainer;
    this.wccHelp = wccHelp;
    this.wccLabel = wccLabel;
  }

  /**
   * Returns the same root instance on every call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TeDialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeDialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but passing false makes the call return the layout's own root,
    // which bind needs. Attaching is then done explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.te_dialog_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeDialogAddQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each of the twenty-three lookups assigns id before searching, so on a break id still holds
    // the view that failed. For example, if wcc and wccLabel are both absent, id equals R.id.wcc.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants. If rootView is
      // not a ViewGroup it returns null, which fails this first check.
      id = R.id.addAnswer;
      AppCompatButton addAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer == null) {
        break missingId;
      }

      id = R.id.answersList;
      RecyclerView answersList = ViewBindings.findChildViewById(rootView, id);
      if (answersList == null) {
        break missingId;
      }

      id = R.id.autoDegree;
      AppCompatCheckBox autoDegree = ViewBindings.findChildViewById(rootView, id);
      if (autoDegree == null) {
        break missingId;
      }

      id = R.id.autoDegreeContainer;
      ConstraintLayout autoDegreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoDegreeContainer == null) {
        break missingId;
      }

      id = R.id.blankCorrectAnswer;
      TextInputEditText blankCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (blankCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.blankOptionsContainer;
      LinearLayoutCompat blankOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankOptionsContainer == null) {
        break missingId;
      }

      id = R.id.blankStrictMode;
      AppCompatCheckBox blankStrictMode = ViewBindings.findChildViewById(rootView, id);
      if (blankStrictMode == null) {
        break missingId;
      }

      id = R.id.blankStrictModeContainer;
      ConstraintLayout blankStrictModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankStrictModeContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imagesList;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.numberCorrectAnswer;
      TextInputEditText numberCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (numberCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.numberOptionsContainer;
      TextInputLayout numberOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOptionsContainer == null) {
        break missingId;
      }

      id = R.id.questionDegree;
      TextInputLayout questionDegree = ViewBindings.findChildViewById(rootView, id);
      if (questionDegree == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextInputLayout questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textCorrectAnswer;
      TextInputLayout textCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.textOptionsContainer;
      ConstraintLayout textOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textOptionsContainer == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      TextInputLayout typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.wcc;
      AppCompatCheckBox wcc = ViewBindings.findChildViewById(rootView, id);
      if (wcc == null) {
        break missingId;
      }

      id = R.id.wccContainer;
      ConstraintLayout wccContainer = ViewBindings.findChildViewById(rootView, id);
      if (wccContainer == null) {
        break missingId;
      }

      id = R.id.wccHelp;
      AppCompatImageView wccHelp = ViewBindings.findChildViewById(rootView, id);
      if (wccHelp == null) {
        break missingId;
      }

      id = R.id.wccLabel;
      AppCompatTextView wccLabel = ViewBindings.findChildViewById(rootView, id);
      if (wccLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-three views are non-null; the cast to LinearLayoutCompat
      // throws ClassCastException if the root has another type.
      return new TeDialogAddQuestionBinding((LinearLayoutCompat) rootView, addAnswer, answersList,
          autoDegree, autoDegreeContainer, blankCorrectAnswer, blankOptionsContainer, blankStrictMode,
          blankStrictModeContainer, container, imagesList, numberCorrectAnswer,
          numberOptionsContainer, questionDegree, questionTitle, scrollView, submit,
          textCorrectAnswer, textOptionsContainer, typeSpinner, wcc, wccContainer, wccHelp,
          wccLabel);
    }
    // The String shares the label's name without clashing, because Java keeps labels and variables
    // in separate namespaces. getResourceName gives the full package:type/name form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause, and a missing
    // view surfaces at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

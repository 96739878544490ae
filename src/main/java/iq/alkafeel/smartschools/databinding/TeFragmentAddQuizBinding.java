/*
 * Builds and holds typed references to every required view of the te_fragment_add_quiz layout, so
 * calling code can reach each control without its own lookups. inflate turns the layout resource
 * into a view tree, bind searches that tree for each required child by id, and the private
 * constructor stores what was found in public final fields. The lookups run in one fixed order and
 * stop at the first absent id, which becomes a NullPointerException naming that id. After
 * construction nothing changes: the binding only keeps references and sets no listeners, adapters
 * or values.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientTextview;

/**
 * Instances come only from bind, through the private constructor, so an existing binding always
 * has every field non-null and a root that passed the ConstraintLayout cast.
 */
public final class TeFragmentAddQuizBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so callers can keep using the
   * same reference for as long as they hold the binding.
   */
  @NonNull
  public final AppCompatButton addQuestion;

  @NonNull
  public final AppCompatButton addQuestionFromBank;

  /**
   * blankCount, blankCountLabel, blankRandomCheckBox and blankTypeDegree are an edit text, text
   * view, check box and edit text; the same four types repeat under the prefixes file,
   * multiChoice, number, singleChoice and text, although the multiChoice and singleChoice degree
   * fields are named Degree rather than TypeDegree.
   */
  @NonNull
  public final AppCompatEditText blankCount;

  @NonNull
  public final AppCompatTextView blankCountLabel;

  @NonNull
  public final AppCompatCheckBox blankRandomCheckBox;

  @NonNull
  public final AppCompatEditText blankTypeDegree;

  /**
   * The field type is ChooseRecipientTextview, so the view under this id must be that class or a
   * subclass, otherwise bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ChooseRecipientTextview chooseClassesStudentsTextview;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatCheckBox enablePasswordToEnter;

  @NonNull
  public final TextInputLayout endDate;

  @NonNull
  public final AppCompatButton extend;

  @NonNull
  public final ProgressBar extendProgressBar;

  @NonNull
  public final AppCompatEditText fileCount;

  @NonNull
  public final AppCompatTextView fileCountLabel;

  @NonNull
  public final AppCompatCheckBox fileRandomCheckBox;

  @NonNull
  public final AppCompatEditText fileTypeDegree;

  /**
   * Declared as plain View, so any widget class at this id satisfies the binding; bind only checks
   * that a view with the id exists.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextInputLayout maxDegree;

  @NonNull
  public final AppCompatEditText multiChoiceCount;

  @NonNull
  public final AppCompatTextView multiChoiceCountLabel;

  @NonNull
  public final AppCompatEditText multiChoiceDegree;

  @NonNull
  public final AppCompatCheckBox multiChoiceRandomCheckBox;

  @NonNull
  public final AppCompatEditText numberCount;

  @NonNull
  public final AppCompatTextView numberCountLabel;

  @NonNull
  public final AppCompatCheckBox numberRandomCheckBox;

  @NonNull
  public final AppCompatEditText numberTypeDegree;

  /**
   * passwordToEnter is the editable child and passwordToEnterContainer is its TextInputLayout
   * wrapper; bind looks each one up separately, so the absence of either one stops the binding.
   */
  @NonNull
  public final TextInputEditText passwordToEnter;

  @NonNull
  public final TextInputLayout passwordToEnterContainer;

  @NonNull
  public final FrameLayout passwordToEnterContainerLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questionsLabel;

  /**
   * No adapter or layout manager is attached here; code that uses the binding must supply both
   * before the list can show any rows.
   */
  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final TextInputLayout quizDescription;

  @NonNull
  public final TextInputLayout quizTitle;

  @NonNull
  public final AppCompatCheckBox randomCheckBox;

  @NonNull
  public final LinearLayout randomDeliveryOptions;

  @NonNull
  public final AppCompatTextView randomLabel;

  @NonNull
  public final AppCompatEditText singleChoiceCount;

  @NonNull
  public final AppCompatTextView singleChoiceCountLabel;

  @NonNull
  public final AppCompatEditText singleChoiceDegree;

  @NonNull
  public final AppCompatCheckBox singleChoiceRandomCheckBox;

  @NonNull
  public final TextInputLayout startDate;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final FrameLayout submitContainer;

  @NonNull
  public final AppCompatEditText textCount;

  @NonNull
  public final AppCompatTextView textCountLabel;

  @NonNull
  public final AppCompatCheckBox textRandomCheckBox;

  @NonNull
  public final AppCompatEditText textTypeDegree;

  @NonNull
  public final TextView textView;

  /**
   * Parameters arrive in the same order bind looks the views up and are stored one to one, so
   * adding a view means adding a field, a parameter and a lookup, and keeping the argument list in
   * bind in matching order.
   */
  private TeFragmentAddQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addQuestion, @NonNull AppCompatButton addQuestionFromBank,
      @NonNull AppCompatEditText blankCount, @NonNull AppCompatTextView blankCountLabel,
      @NonNull AppCompatCheckBox blankRandomCheckBox,
      @NonNull AppCompatEditText blankTypeDegree,
      @NonNull ChooseRecipientTextview chooseClassesStudentsTextview,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatCheckBox enablePasswordToEnter,
      @NonNull TextInputLayout endDate, @NonNull AppCompatButton extend,
      @NonNull ProgressBar extendProgressBar, @NonNull AppCompatEditText fileCount,
      @NonNull AppCompatTextView fileCountLabel, @NonNull AppCompatCheckBox fileRandomCheckBox,
      @NonNull AppCompatEditText fileTypeDegree, @NonNull View guideline,
      @NonNull TextInputLayout maxDegree, @NonNull AppCompatEditText multiChoiceCount,
      @NonNull AppCompatTextView multiChoiceCountLabel,
      @NonNull AppCompatEditText multiChoiceDegree,
      @NonNull AppCompatCheckBox multiChoiceRandomCheckBox,
      @NonNull AppCompatEditText numberCount, @NonNull AppCompatTextView numberCountLabel,
      @NonNull AppCompatCheckBox numberRandomCheckBox,
      @NonNull AppCompatEditText numberTypeDegree,
      @NonNull TextInputEditText passwordToEnter,
      @NonNull TextInputLayout passwordToEnterContainer,
      @NonNull FrameLayout passwordToEnterContainerLabel, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout questionsLabel, @NonNull RecyclerView questionsList,
      @NonNull TextInputLayout quizDescription, @NonNull TextInputLayout quizTitle,
      @NonNull AppCompatCheckBox randomCheckBox, @NonNull LinearLayout randomDeliveryOptions,
      @NonNull AppCompatTextView randomLabel, @NonNull AppCompatEditText singleChoiceCount,
      @NonNull AppCompatTextView singleChoiceCountLabel,
      @NonNull AppCompatEditText singleChoiceDegree,
      @NonNull AppCompatCheckBox singleChoiceRandomCheckBox,
      @NonNull TextInputLayout startDate, @NonNull AppCompatButton submit,
      @NonNull FrameLayout submitContainer, @NonNull AppCompatEditText textCount,
      @NonNull AppCompatTextView textCountLabel, @NonNull AppCompatCheckBox textRandomCheckBox,
      @NonNull AppCompatEditText textTypeDegree, @NonNull TextView textView) {
    this.rootView = rootView;
    this.addQuestion = addQuestion;
    this.addQuestionFromBank = addQuestionFromBank;
    this.blankCount = blankCount;
    this.blankCountLabel = blankCountLabel;
    this.blankRandomCheckBox = blankRandomCheckBox;
    this.blankTypeDegree = blankTypeDegree;
    this.chooseClassesStudentsTextview = chooseClassesStudentsTextview;
    this.container = container;
    this.enablePasswordToEnter = enablePasswordToEnter;
    this.endDate = endDate;
    this.extend = extend;
    this.extendProgressBar = extendProgressBar;
    this.fileCount = fileCount;
    this.fileCountLabel = fileCountLabel;
    this.fileRandomCheckBox = fileRandomCheckBox;
    this.fileTypeDegree = fileTypeDegree;
    this.guideline = guideline;
    this.maxDegree = maxDegree;
    this.multiChoiceCount = multiChoiceCount;
    this.multiChoiceCountLabel = multiChoiceCountLabel;
    this.multiChoiceDegree = multiChoiceDegree;
    this.multiChoiceRandomCheckBox = multiChoiceRandomCheckBox;
    this.numberCount = numberCount;
    this.numberCountLabel = numberCountLabel;
    this.numberRandomCheckBox = numberRandomCheckBox;
    this.numberTypeDegree = numberTypeDegree;
    this.passwordToEnter = passwordToEnter;
    this.passwordToEnterContainer = passwordToEnterContainer;
    this.passwordToEnterContainerLabel = passwordToEnterContainerLabel;
    this.progressBar = progressBar;
    this.questionsLabel = questionsLabel;
    this.questionsList = questionsList;
    this.quizDescription = quizDescription;
    this.quizTitle = quizTitle;
    this.randomCheckBox = randomCheckBox;
    this.randomDeliveryOptions = randomDeliveryOptions;
    this.randomLabel = randomLabel;
    this.singleChoiceCount = singleChoiceCount;
    this.singleChoiceCountLabel = singleChoiceCountLabel;
    this.singleChoiceDegree = singleChoiceDegree;
    this.singleChoiceRandomCheckBox = singleChoiceRandomCheckBox;
    this.startDate = startDate;
    this.submit = submit;
    this.submitContainer = submitContainer;
    this.textCount = textCount;
    this.textCountLabel = textCountLabel;
    this.textRandomCheckBox = textRandomCheckBox;
    this.textTypeDegree = textTypeDegree;
    this.textView = textView;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind, which is what a fragment hands back as its
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element have no parent
   * to be resolved against and the caller must attach the returned root itself.
   */
  @NonNull
  public static TeFragmentAddQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always binds the same root whether or not it is attached; attachToParent set to true needs a
   * non-null parent, because the parent is used directly to add the view.
   */
  @NonNull
  public static TeFragmentAddQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params of the parent's type;
    // attachment is left false here so the root view, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.te_fragment_add_quiz, parent, false);
    // Attaching manually after inflation keeps root pointing at the inflated layout, whereas
    // LayoutInflater with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so by the time bind runs the view is already in the
    // parent when requested.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds the required ids, such as one inflated earlier
   * elsewhere; it never returns null and either yields a complete binding or throws.
   */
  @NonNull
  public static TeFragmentAddQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block replaces nested ifs: every failed lookup breaks out to the code after the
    // block, while full success returns from inside it, so the code after the block runs only when
    // some id is missing.
    missingId: {
      id = R.id.addQuestion;
      // findChildViewById is generic and its result type is inferred from the variable, so a view
      // of the wrong class under this id surfaces as ClassCastException at this assignment rather
      // than as the missing-view exception.
      AppCompatButton addQuestion = ViewBindings.findChildViewById(rootView, id);
      if (addQuestion == null) {
        break missingId;
      }

      id = R.id.addQuestionFromBank;
      AppCompatButton addQuestionFromBank = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionFromBank == null) {
        break missingId;
      }

      id = R.id.blankCount;
      AppCompatEditText blankCount = ViewBindings.findChildViewById(rootView, id);
      if (blankCount == null) {
        break missingId;
      }

      id = R.id.blankCountLabel;
      AppCompatTextView blankCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (blankCountLabel == null) {
        break missingId;
      }

      id = R.id.blankRandomCheckBox;
      AppCompatCheckBox blankRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (blankRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.blankTypeDegree;
      AppCompatEditText blankTypeDegree = ViewBindings.findChildViewById(rootView, id);
      if (blankTypeDegree == null) {
        break missingId;
      }

      // The lookup order follows the alphabetical field order; if, say, both extend and submit
      // were absent, extend is checked first, so the message would name only extend and submit
      // would never be tried.
      id = R.id.chooseClassesStudentsTextview;
      ChooseRecipientTextview chooseClassesStudentsTextview = ViewBindings.findChildViewById(rootView, id);
      if (chooseClassesStudentsTextview == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.enablePasswordToEnter;
      AppCompatCheckBox enablePasswordToEnter = ViewBindings.findChildViewById(rootView, id);
      if (enablePasswordToEnter == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextInputLayout endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.extend;
      AppCompatButton extend = ViewBindings.findChildViewById(rootView, id);
      if (extend == null) {
        break missingId;
      }

      id = R.id.extendProgressBar;
      ProgressBar extendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (extendProgressBar == null) {
        break missingId;
      }

      id = R.id.fileCount;
      AppCompatEditText fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      id = R.id.fileCountLabel;
      AppCompatTextView fileCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileCountLabel == null) {
        break missingId;
      }

      id = R.id.fileRandomCheckBox;
      AppCompatCheckBox fileRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fileRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.fileTypeDegree;
      AppCompatEditText fileTypeDegree = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeDegree == null) {
        break missingId;
      }

      // The guideline lookup has the same null check as the typed widgets, so it is as mandatory
      // as the rest.
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.maxDegree;
      TextInputLayout maxDegree = ViewBindings.findChildViewById(rootView, id);
      if (maxDegree == null) {
        break missingId;
      }

      id = R.id.multiChoiceCount;
      AppCompatEditText multiChoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceCount == null) {
        break missingId;
      }

      id = R.id.multiChoiceCountLabel;
      AppCompatTextView multiChoiceCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceCountLabel == null) {
        break missingId;
      }

      id = R.id.multiChoiceDegree;
      AppCompatEditText multiChoiceDegree = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceDegree == null) {
        break missingId;
      }

      id = R.id.multiChoiceRandomCheckBox;
      AppCompatCheckBox multiChoiceRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.numberCount;
      AppCompatEditText numberCount = ViewBindings.findChildViewById(rootView, id);
      if (numberCount == null) {
        break missingId;
      }

      id = R.id.numberCountLabel;
      AppCompatTextView numberCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberCountLabel == null) {
        break missingId;
      }

      id = R.id.numberRandomCheckBox;
      AppCompatCheckBox numberRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (numberRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.numberTypeDegree;
      AppCompatEditText numberTypeDegree = ViewBindings.findChildViewById(rootView, id);
      if (numberTypeDegree == null) {
        break missingId;
      }

      id = R.id.passwordToEnter;
      TextInputEditText passwordToEnter = ViewBindings.findChildViewById(rootView, id);
      if (passwordToEnter == null) {
        break missingId;
      }

      id = R.id.passwordToEnterContainer;
      TextInputLayout passwordToEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordToEnterContainer == null) {
        break missingId;
      }

      id = R.id.passwordToEnterContainerLabel;
      FrameLayout passwordToEnterContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordToEnterContainerLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionsLabel;
      LinearLayout questionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionsLabel == null) {
        break missingId;
      }

      // A missing list here stops the binding just as an absent label or button would; no field is
      // optional.
      id = R.id.questionsList;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.quizDescription;
      TextInputLayout quizDescription = ViewBindings.findChildViewById(rootView, id);
      if (quizDescription == null) {
        break missingId;
      }

      id = R.id.quizTitle;
      TextInputLayout quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.randomCheckBox;
      AppCompatCheckBox randomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (randomCheckBox == null) {
        break missingId;
      }

      id = R.id.randomDeliveryOptions;
      LinearLayout randomDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (randomDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.randomLabel;
      AppCompatTextView randomLabel = ViewBindings.findChildViewById(rootView, id);
      if (randomLabel == null) {
        break missingId;
      }

      id = R.id.singleChoiceCount;
      AppCompatEditText singleChoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceCount == null) {
        break missingId;
      }

      id = R.id.singleChoiceCountLabel;
      AppCompatTextView singleChoiceCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceCountLabel == null) {
        break missingId;
      }

      id = R.id.singleChoiceDegree;
      AppCompatEditText singleChoiceDegree = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceDegree == null) {
        break missingId;
      }

      id = R.id.singleChoiceRandomCheckBox;
      AppCompatCheckBox singleChoiceRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextInputLayout startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitContainer;
      FrameLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.textCount;
      AppCompatEditText textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textCountLabel;
      AppCompatTextView textCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCountLabel == null) {
        break missingId;
      }

      id = R.id.textRandomCheckBox;
      AppCompatCheckBox textRandomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (textRandomCheckBox == null) {
        break missingId;
      }

      id = R.id.textTypeDegree;
      AppCompatEditText textTypeDegree = ViewBindings.findChildViewById(rootView, id);
      if (textTypeDegree == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child lookup has succeeded, so a tree
      // with both a missing id and a root of the wrong type reports the missing id first.
      return new TeFragmentAddQuizBinding((ConstraintLayout) rootView, addQuestion,
          addQuestionFromBank, blankCount, blankCountLabel, blankRandomCheckBox, blankTypeDegree,
          chooseClassesStudentsTextview, container, enablePasswordToEnter, endDate, extend,
          extendProgressBar, fileCount, fileCountLabel, fileRandomCheckBox, fileTypeDegree,
          guideline, maxDegree, multiChoiceCount, multiChoiceCountLabel, multiChoiceDegree,
          multiChoiceRandomCheckBox, numberCount, numberCountLabel, numberRandomCheckBox,
          numberTypeDegree, passwordToEnter, passwordToEnterContainer, passwordToEnterContainerLabel,
          progressBar, questionsLabel, questionsList, quizDescription, quizTitle, randomCheckBox,
          randomDeliveryOptions, randomLabel, singleChoiceCount, singleChoiceCountLabel,
          singleChoiceDegree, singleChoiceRandomCheckBox, startDate, submit, submitContainer,
          textCount, textCountLabel, textRandomCheckBox, textTypeDegree, textView);
    }
    // id still holds the value assigned just before the failed lookup, so this resolves the name
    // of the one view that broke the loop; getResourceName yields the full package:type/entry
    // form, giving a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates straight to the caller of bind or inflate,
    // typically during view creation, so a layout that drops a required view crashes at once
    // rather than leaving a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fifteen child views of the te_lecture_add_question layout, under a
 * NestedScrollView root. They include buttons, edit texts, a check box, a card with its inner
 * ConstraintLayout, image views, a RecyclerView, a ProgressBar and two RelativeLayout containers.
 * Callers get a binding only through inflate or bind; inflate produces the view tree and passes it
 * on, and bind resolves each child in a fixed order, failing at the first absent one. A successful
 * bind therefore means every public field is non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.KfAspectRatioImageView;

public final class TeLectureAddQuestionBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as NestedScrollView so they need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addAnswer;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView deleteImage;

  /**
   * Declared as a plain View, so a view of any class with this id passes bind; callers get only
   * View methods.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as KfAspectRatioImageView; a view of another class under imageView makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final KfAspectRatioImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText numberCorrectAnswer;

  @NonNull
  public final RelativeLayout numberOptionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText questionTitle;

  /**
   * The check box itself; showResultsContainer below is a separate RelativeLayout found by its own
   * id.
   */
  @NonNull
  public final AppCompatCheckBox showResults;

  @NonNull
  public final RelativeLayout showResultsContainer;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Takes sixteen parameters in the order of the fields, and is private so that bind, which passes
   * them by position, is its only caller. Reordering one list without the other would put views in
   * the wrong fields. Pairs of the same type, such as cardContainer and container or questionTitle
   * and numberCorrectAnswer, would still compile.
   */
  private TeLectureAddQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addAnswer, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout cardContainer, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView deleteImage, @NonNull View divider,
      @NonNull KfAspectRatioImageView imageView, @NonNull RecyclerView list,
      @NonNull AppCompatEditText numberCorrectAnswer,
      @NonNull RelativeLayout numberOptionsContainer, @NonNull ProgressBar progressBar,
      @NonNull AppCompatEditText questionTitle, @NonNull AppCompatCheckBox showResults,
      @NonNull RelativeLayout showResultsContainer, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.addAnswer = addAnswer;
    this.card = card;
    this.cardContainer = cardContainer;
    this.container = container;
    this.deleteImage = deleteImage;
    this.divider = divider;
    this.imageView = imageView;
    this.list = list;
    this.numberCorrectAnswer = numberCorrectAnswer;
    this.numberOptionsContainer = numberOptionsContainer;
    this.progressBar = progressBar;
    this.questionTitle = questionTitle;
    this.showResults = showResults;
    this.showResultsContainer = showResultsContainer;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLectureAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLectureAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The flag takes effect in the addView below, which throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.te_lecture_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLectureAddQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, from addAnswer to submit. Each failure breaks out at
    // once, so later views are never searched and only the first gap is reported.
    missingId: {
      id = R.id.addAnswer;
      AppCompatButton addAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      KfAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.numberCorrectAnswer;
      AppCompatEditText numberCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (numberCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.numberOptionsContainer;
      RelativeLayout numberOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOptionsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      AppCompatEditText questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.showResults;
      AppCompatCheckBox showResults = ViewBindings.findChildViewById(rootView, id);
      if (showResults == null) {
        break missingId;
      }

      id = R.id.showResultsContainer;
      RelativeLayout showResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showResultsContainer == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded; the root must be a NestedScrollView
      // or the cast throws ClassCastException.
      return new TeLectureAddQuestionBinding((NestedScrollView) rootView, addAnswer, card,
          cardContainer, container, deleteImage, divider, imageView, list, numberCorrectAnswer,
          numberOptionsContainer, progressBar, questionTitle, showResults, showResultsContainer,
          submit);
    }
    // getResourceName gives the package-qualified name, so when submit is the first missing view
    // the message ends in package:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

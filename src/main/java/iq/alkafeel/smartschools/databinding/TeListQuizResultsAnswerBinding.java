/*
 * Gives typed access to the views of the te_list_quiz_results_answer layout, whose root is a
 * MaterialCardView. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind can also be used on a tree inflated elsewhere: it looks up each of the twelve child
 * views by ID and hands them to the private constructor. Callers then reach the card through
 * getRoot and the children through the public final fields, which do not change after
 * construction.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListQuizResultsAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers receive the card already typed as
   * MaterialCardView instead of as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat answersContainer;

  @NonNull
  public final View answersDivider;

  @NonNull
  public final AppCompatTextView appCompatTextView6;

  @NonNull
  public final AppCompatTextView degree;

  @NonNull
  public final View degreeDivider;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final AppCompatTextView qNum;

  @NonNull
  public final LinearLayoutCompat stAnswersContainer;

  @NonNull
  public final RecyclerView stuFilesList;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleContent;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private TeListQuizResultsAnswerBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat answersContainer, @NonNull View answersDivider,
      @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView degree,
      @NonNull View degreeDivider, @NonNull AppCompatImageView editIcon,
      @NonNull RecyclerView filesList, @NonNull AppCompatTextView qNum,
      @NonNull LinearLayoutCompat stAnswersContainer, @NonNull RecyclerView stuFilesList,
      @NonNull AppCompatTextView title, @NonNull LinearLayout titleContent) {
    this.rootView = rootView;
    this.answersContainer = answersContainer;
    this.answersDivider = answersDivider;
    this.appCompatTextView6 = appCompatTextView6;
    this.degree = degree;
    this.degreeDivider = degreeDivider;
    this.editIcon = editIcon;
    this.filesList = filesList;
    this.qNum = qNum;
    this.stAnswersContainer = stAnswersContainer;
    this.stuFilesList = stuFilesList;
    this.title = title;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListQuizResultsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListQuizResultsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // is what bind must receive. Handing over the parent still lets its layout params be generated
    // for it.
    View root = inflater.inflate(R.layout.te_list_quiz_results_answer, parent, false);
    // Attaching happens by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListQuizResultsAnswerBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails it still holds the ID of the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below. Lookups run in
    // this fixed order, so if several views are absent only the first one is reported.
    missingId: {
      id = R.id.answersContainer;
      LinearLayoutCompat answersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.answersDivider;
      View answersDivider = ViewBindings.findChildViewById(rootView, id);
      if (answersDivider == null) {
        break missingId;
      }

      id = R.id.appCompatTextView6;
      AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView6 == null) {
        break missingId;
      }

      id = R.id.degree;
      AppCompatTextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.degreeDivider;
      View degreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (degreeDivider == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.filesList;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.qNum;
      AppCompatTextView qNum = ViewBindings.findChildViewById(rootView, id);
      if (qNum == null) {
        break missingId;
      }

      id = R.id.stAnswersContainer;
      LinearLayoutCompat stAnswersContainer = ViewBindings.findChildViewById(rootView, id);
      if (stAnswersContainer == null) {
        break missingId;
      }

      id = R.id.stuFilesList;
      RecyclerView stuFilesList = ViewBindings.findChildViewById(rootView, id);
      if (stuFilesList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContent;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a MaterialCardView; any other root type
      // throws ClassCastException here.
      return new TeListQuizResultsAnswerBinding((MaterialCardView) rootView, answersContainer,
          answersDivider, appCompatTextView6, degree, degreeDivider, editIcon, filesList, qNum,
          stAnswersContainer, stuFilesList, title, titleContent);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing degree view
    // yields a message ending in iq.alkafeel.smartschools:id/degree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated te_lecture_question_result layout whose root is a NestedScrollView. It exposes
 * two RecyclerViews, several text labels, a LinearLayoutCompat named more and two plain views as
 * typed fields. Both inflate overloads funnel into bind, which checks ten children by id in field
 * order and throws naming the first absent one. Otherwise the private constructor stores them all.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeLectureQuestionResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView choicesList;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying this id; the same holds for
   * view7.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayoutCompat more;

  @NonNull
  public final AppCompatTextView moreArrowText;

  @NonNull
  public final AppCompatTextView questionLabel;

  @NonNull
  public final AppCompatTextView quizInfoLabel;

  /**
   * The same object as rootView; bind gets it by casting the root, not by searching for an id.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final RecyclerView studentAnswerList;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView type;

  @NonNull
  public final View view7;

  private TeLectureQuestionResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView choicesList, @NonNull View divider1, @NonNull LinearLayoutCompat more,
      @NonNull AppCompatTextView moreArrowText, @NonNull AppCompatTextView questionLabel,
      @NonNull AppCompatTextView quizInfoLabel, @NonNull NestedScrollView scrollview,
      @NonNull RecyclerView studentAnswerList, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView type, @NonNull View view7) {
    this.rootView = rootView;
    this.choicesList = choicesList;
    this.divider1 = divider1;
    this.more = more;
    this.moreArrowText = moreArrowText;
    this.questionLabel = questionLabel;
    this.quizInfoLabel = quizInfoLabel;
    this.scrollview = scrollview;
    this.studentAnswerList = studentAnswerList;
    this.title = title;
    this.type = type;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLectureQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLectureQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent only shapes layout params. The
    // addView below does the attaching, and it fails if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.te_lecture_question_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLectureQuestionResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so if choicesList and title are both missing, the exception
      // names choicesList.
      id = R.id.choicesList;
      RecyclerView choicesList = ViewBindings.findChildViewById(rootView, id);
      if (choicesList == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayoutCompat more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreArrowText;
      AppCompatTextView moreArrowText = ViewBindings.findChildViewById(rootView, id);
      if (moreArrowText == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      AppCompatTextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.quizInfoLabel;
      AppCompatTextView quizInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizInfoLabel == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a NestedScrollView throws
      // ClassCastException here, but only after the six earlier lookups pass; a miss among those
      // still yields the named-id exception.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.studentAnswerList;
      RecyclerView studentAnswerList = ViewBindings.findChildViewById(rootView, id);
      if (studentAnswerList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // This cast repeats the one made for scrollview, so rootView and scrollview refer to the
      // same view.
      return new TeLectureQuestionResultBinding((NestedScrollView) rootView, choicesList, divider1,
          more, moreArrowText, questionLabel, quizInfoLabel, scrollview, studentAnswerList, title,
          type, view7);
    }
    // id still holds the value of the failed lookup; getResourceName gives a name like
    // package:id/view7 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the te_fragment_hw_answer layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each required child by ID and throws an exception naming the first one that is absent.
 * On success the private constructor stores every view in a final field. The root must be a
 * SwipeRefreshLayout and is exposed both through getRoot and the swipeRefreshLayout field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import iq.alkafeel.smartschools.R;

public final class TeFragmentHwAnswerBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same SwipeRefreshLayout instance here and into
   * swipeRefreshLayout, so the two always refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat answerFilesContainer;

  @NonNull
  public final AppCompatCheckBox answerIsFinished;

  @NonNull
  public final AppCompatImageView answerIsFinishedHelp;

  @NonNull
  public final AppCompatTextView answerLabel;

  @NonNull
  public final TextInputLayout comment;

  @NonNull
  public final AppCompatTextView commentDate;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextInputLayout content;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final TextInputLayout edtRatingStrings;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView ratingLabel;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; the
   * constructor itself checks nothing.
   */
  private TeFragmentHwAnswerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat answerFilesContainer,
      @NonNull AppCompatCheckBox answerIsFinished,
      @NonNull AppCompatImageView answerIsFinishedHelp, @NonNull AppCompatTextView answerLabel,
      @NonNull TextInputLayout comment, @NonNull AppCompatTextView commentDate,
      @NonNull LinearLayoutCompat container, @NonNull TextInputLayout content,
      @NonNull AppCompatTextView date, @NonNull TextInputLayout edtRatingStrings,
      @NonNull RecyclerView filesList, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView ratingLabel, @NonNull TextView showMore,
      @NonNull AppCompatTextView studentName, @NonNull AppCompatButton submit,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.answerFilesContainer = answerFilesContainer;
    this.answerIsFinished = answerIsFinished;
    this.answerIsFinishedHelp = answerIsFinishedHelp;
    this.answerLabel = answerLabel;
    this.comment = comment;
    this.commentDate = commentDate;
    this.container = container;
    this.content = content;
    this.date = date;
    this.edtRatingStrings = edtRatingStrings;
    this.filesList = filesList;
    this.progressBar = progressBar;
    this.ratingLabel = ratingLabel;
    this.showMore = showMore;
    this.studentName = studentName;
    this.submit = submit;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Satisfies ViewBinding with the return type narrowed to SwipeRefreshLayout, so callers can use
   * the root as a refresh layout without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static TeFragmentHwAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false and attaches by hand afterwards, so bind always
   * receives the layout's own root rather than the parent. Passing a parent with attachToParent
   * false still lets the inflater build layout params for that container. With attachToParent
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static TeFragmentHwAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_fragment_hw_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup is strict: every listed view must exist under rootView, otherwise no binding is
   * returned.
   */
  @NonNull
  public static TeFragmentHwAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the break leaves
    // this block, id still names the view that was missing. Lookups run in the listed order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.answerFilesContainer;
      LinearLayoutCompat answerFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerFilesContainer == null) {
        break missingId;
      }

      id = R.id.answerIsFinished;
      AppCompatCheckBox answerIsFinished = ViewBindings.findChildViewById(rootView, id);
      if (answerIsFinished == null) {
        break missingId;
      }

      id = R.id.answerIsFinishedHelp;
      AppCompatImageView answerIsFinishedHelp = ViewBindings.findChildViewById(rootView, id);
      if (answerIsFinishedHelp == null) {
        break missingId;
      }

      id = R.id.answerLabel;
      AppCompatTextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentDate;
      AppCompatTextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextInputLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edtRatingStrings;
      TextInputLayout edtRatingStrings = ViewBindings.findChildViewById(rootView, id);
      if (edtRatingStrings == null) {
        break missingId;
      }

      id = R.id.filesList;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      AppCompatTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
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

      // The root is cast rather than looked up because it is the top of the tree; a root of any
      // other type throws ClassCastException here, after all child lookups have already succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new TeFragmentHwAnswerBinding((SwipeRefreshLayout) rootView, answerFilesContainer,
          answerIsFinished, answerIsFinishedHelp, answerLabel, comment, commentDate, container,
          content, date, edtRatingStrings, filesList, progressBar, ratingLabel, showMore,
          studentName, submit, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the integer into a readable name such as
    // package:id/commentDate when commentDate was the missing view, and the failure is raised as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

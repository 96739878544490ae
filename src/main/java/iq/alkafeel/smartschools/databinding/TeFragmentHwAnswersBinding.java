/*
 * Binds the te_fragment_hw_answers layout, giving typed access to its cards, labels, date
 * containers, lists and scroll view. The inflate overloads create the tree and pass it to bind.
 * bind resolves each required child view by ID in a fixed order, stops at the first one that is
 * absent and throws an exception naming it. Only when all are present does the private constructor
 * store them. The root must be a SwipeRefreshLayout, held both as the private root and as the
 * public swipeRefreshLayout field.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientTextview;

public final class TeFragmentHwAnswersBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores the same cast instance here and in swipeRefreshLayout, so
   * getRoot and that field always return one object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  /**
   * Typed as ChooseRecipientTextview, so the view declared under this ID must be that class or a
   * subclass; findChildViewById casts unchecked, so a mismatch surfaces as ClassCastException at
   * the assignment in bind rather than as a missing-view error.
   */
  @NonNull
  public final ChooseRecipientTextview chooseClassesStudentsTextview;

  @NonNull
  public final LinearLayoutCompat courseContainer;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final LinearLayoutCompat dateEndContainer;

  /**
   * A constraint Guideline is itself a view, so it is bound and required like the others even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline dateGuideLine;

  @NonNull
  public final LinearLayoutCompat dateStartContainer;

  @NonNull
  public final MaterialCardView detailCard;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final MaterialCardView fielsCard;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final LinearLayoutCompat label1;

  /**
   * Comes from the EasyRecyclerView library; as with the recipient field, the layout must declare
   * that class or a subclass under the list ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final LinearLayoutCompat more;

  @NonNull
  public final AppCompatTextView moreArrowText;

  @NonNull
  public final AppCompatTextView questionLabel;

  @NonNull
  public final AppCompatTextView quizInfoLabel;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatTextView seenPercent;

  @NonNull
  public final LinearLayoutCompat seenPercentParent;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Declared as plain View, so whatever widget the layout places under view7 is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View view7;

  /**
   * Private, so a binding exists only after bind has found every view; no argument is checked
   * here, and the order of parameters must match the order of the call in bind.
   */
  private TeFragmentHwAnswersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout attachmentsContainer,
      @NonNull ChooseRecipientTextview chooseClassesStudentsTextview,
      @NonNull LinearLayoutCompat courseContainer, @NonNull AppCompatTextView courseName,
      @NonNull LinearLayoutCompat dateEndContainer, @NonNull Guideline dateGuideLine,
      @NonNull LinearLayoutCompat dateStartContainer, @NonNull MaterialCardView detailCard,
      @NonNull AppCompatTextView details, @NonNull AppCompatTextView endDate,
      @NonNull MaterialCardView fielsCard, @NonNull RecyclerView filesList,
      @NonNull LinearLayoutCompat label1, @NonNull EasyRecyclerView list,
      @NonNull LinearLayoutCompat more, @NonNull AppCompatTextView moreArrowText,
      @NonNull AppCompatTextView questionLabel, @NonNull AppCompatTextView quizInfoLabel,
      @NonNull NestedScrollView scrollview, @NonNull AppCompatTextView seenPercent,
      @NonNull LinearLayoutCompat seenPercentParent, @NonNull AppCompatTextView startDate,
      @NonNull AppCompatTextView state, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView title, @NonNull View view7) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.chooseClassesStudentsTextview = chooseClassesStudentsTextview;
    this.courseContainer = courseContainer;
    this.courseName = courseName;
    this.dateEndContainer = dateEndContainer;
    this.dateGuideLine = dateGuideLine;
    this.dateStartContainer = dateStartContainer;
    this.detailCard = detailCard;
    this.details = details;
    this.endDate = endDate;
    this.fielsCard = fielsCard;
    this.filesList = filesList;
    this.label1 = label1;
    this.list = list;
    this.more = more;
    this.moreArrowText = moreArrowText;
    this.questionLabel = questionLabel;
    this.quizInfoLabel = quizInfoLabel;
    this.scrollview = scrollview;
    this.seenPercent = seenPercent;
    this.seenPercentParent = seenPercentParent;
    this.startDate = startDate;
    this.state = state;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.view7 = view7;
  }

  /**
   * Returns the SwipeRefreshLayout type directly, so callers reach the refresh layout without
   * casting the ViewBinding root.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout params from the XML are not turned into
   * container params and nothing is attached.
   */
  @NonNull
  public static TeFragmentHwAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that the inflater returns the layout root itself for bind. The
   * parent is still passed for layout params, then added by hand when attachToParent is true; that
   * case needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static TeFragmentHwAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_fragment_hw_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as rootView is the layout's SwipeRefreshLayout
   * root and every required ID exists beneath it.
   */
  @NonNull
  public static TeFragmentHwAnswersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break out of this block leaves it holding the ID
    // whose lookup returned null, which the message below reports.
    missingId: {
      id = R.id.attachmentsContainer;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.chooseClassesStudentsTextview;
      ChooseRecipientTextview chooseClassesStudentsTextview = ViewBindings.findChildViewById(rootView, id);
      if (chooseClassesStudentsTextview == null) {
        break missingId;
      }

      id = R.id.courseContainer;
      LinearLayoutCompat courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.courseName;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.dateEndContainer;
      LinearLayoutCompat dateEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateEndContainer == null) {
        break missingId;
      }

      id = R.id.dateGuideLine;
      Guideline dateGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dateGuideLine == null) {
        break missingId;
      }

      id = R.id.dateStartContainer;
      LinearLayoutCompat dateStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateStartContainer == null) {
        break missingId;
      }

      id = R.id.detailCard;
      MaterialCardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.endDate;
      AppCompatTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.fielsCard;
      MaterialCardView fielsCard = ViewBindings.findChildViewById(rootView, id);
      if (fielsCard == null) {
        break missingId;
      }

      id = R.id.filesList;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.label1;
      LinearLayoutCompat label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seenPercent;
      AppCompatTextView seenPercent = ViewBindings.findChildViewById(rootView, id);
      if (seenPercent == null) {
        break missingId;
      }

      id = R.id.seenPercentParent;
      LinearLayoutCompat seenPercentParent = ViewBindings.findChildViewById(rootView, id);
      if (seenPercentParent == null) {
        break missingId;
      }

      id = R.id.startDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root cast sits between the state and title lookups: a root that is not a
      // SwipeRefreshLayout throws ClassCastException here even if title or view7 is also missing,
      // so that error takes precedence over the missing-ID message for those two views.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up last, so if both title and view7 are absent the message names title, because
      // lookup stops at the first failure.
      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new TeFragmentHwAnswersBinding((SwipeRefreshLayout) rootView, attachmentsContainer,
          chooseClassesStudentsTextview, courseContainer, courseName, dateEndContainer,
          dateGuideLine, dateStartContainer, detailCard, details, endDate, fielsCard, filesList,
          label1, list, more, moreArrowText, questionLabel, quizInfoLabel, scrollview, seenPercent,
          seenPercentParent, startDate, state, swipeRefreshLayout, title, view7);
    }
    // Reached only by a break; getResourceName turns the integer ID into a name of the form
    // package:id/entry, for example ending in id/fielsCard when that card is missing, and it is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

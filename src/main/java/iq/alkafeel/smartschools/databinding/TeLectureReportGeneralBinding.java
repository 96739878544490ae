/*
 * Wraps an inflated te_lecture_report_general layout, rooted in a SwipeRefreshLayout, and exposes
 * its children as typed fields. The children form three parallel groups: all, finished and opened
 * students. Each group has a MaterialCardView container, a count text, its label, an empty-view
 * text and a RecyclerView. Beside these sit a standalone classes count with its label and a
 * ConstraintLayout named container. Both inflate overloads end in bind, which checks all eighteen
 * children by id in alphabetical field order. It either throws naming the first missing one or
 * passes them all to the private constructor.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

/**
 * Every field is final and set once by the private constructor. Only bind calls that constructor,
 * after its null checks, so no field can be null once an instance exists.
 */
public final class TeLectureReportGeneralBinding implements ViewBinding {
  /**
   * Unlike the children, the root is not looked up by id. bind receives it and casts it, so its
   * type is checked only at the very end.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The allStudents fields mirror the finishedStudents and openedStudents groups. Adding a view to
   * a group means adding a field, a constructor parameter and assignment, and a lookup in bind.
   */
  @NonNull
  public final MaterialCardView allStudentsContainer;

  @NonNull
  public final AppCompatTextView allStudentsCount;

  @NonNull
  public final AppCompatTextView allStudentsCountLabel;

  /**
   * Each group's empty-view text is a separate required child, so bind fails unless it is present
   * in the layout, whatever the list holds.
   */
  @NonNull
  public final AppCompatTextView allStudentsEmptyView;

  @NonNull
  public final RecyclerView allStudentsList;

  /**
   * classesCount and its label stand apart from the three student groups and have no container,
   * empty view or list of their own.
   */
  @NonNull
  public final AppCompatTextView classesCount;

  @NonNull
  public final AppCompatTextView classesCountLabel;

  /**
   * Found by id like any child, so it sits somewhere inside the root rather than being the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView finishedStudentsContainer;

  @NonNull
  public final AppCompatTextView finishedStudentsCount;

  @NonNull
  public final AppCompatTextView finishedStudentsCountLabel;

  @NonNull
  public final AppCompatTextView finishedStudentsEmptyView;

  @NonNull
  public final RecyclerView finishedStudentsList;

  @NonNull
  public final MaterialCardView openedStudentsContainer;

  @NonNull
  public final AppCompatTextView openedStudentsCount;

  @NonNull
  public final AppCompatTextView openedStudentsCountLabel;

  @NonNull
  public final AppCompatTextView openedStudentsEmptyView;

  @NonNull
  public final RecyclerView openedStudentsList;

  /**
   * Of these nineteen positional parameters, eleven are AppCompatTextView, so a swapped argument
   * still compiles. The order here must match the call at the end of bind.
   */
  private TeLectureReportGeneralBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialCardView allStudentsContainer, @NonNull AppCompatTextView allStudentsCount,
      @NonNull AppCompatTextView allStudentsCountLabel,
      @NonNull AppCompatTextView allStudentsEmptyView, @NonNull RecyclerView allStudentsList,
      @NonNull AppCompatTextView classesCount, @NonNull AppCompatTextView classesCountLabel,
      @NonNull ConstraintLayout container,
      @NonNull MaterialCardView finishedStudentsContainer,
      @NonNull AppCompatTextView finishedStudentsCount,
      @NonNull AppCompatTextView finishedStudentsCountLabel,
      @NonNull AppCompatTextView finishedStudentsEmptyView,
      @NonNull RecyclerView finishedStudentsList,
      @NonNull MaterialCardView openedStudentsContainer,
      @NonNull AppCompatTextView openedStudentsCount,
      @NonNull AppCompatTextView openedStudentsCountLabel,
      @NonNull AppCompatTextView openedStudentsEmptyView,
      @NonNull RecyclerView openedStudentsList) {
    this.rootView = rootView;
    this.allStudentsContainer = allStudentsContainer;
    this.allStudentsCount = allStudentsCount;
    this.allStudentsCountLabel = allStudentsCountLabel;
    this.allStudentsEmptyView = allStudentsEmptyView;
    this.allStudentsList = allStudentsList;
    this.classesCount = classesCount;
    this.classesCountLabel = classesCountLabel;
    this.container = container;
    this.finishedStudentsContainer = finishedStudentsContainer;
    this.finishedStudentsCount = finishedStudentsCount;
    this.finishedStudentsCountLabel = finishedStudentsCountLabel;
    this.finishedStudentsEmptyView = finishedStudentsEmptyView;
    this.finishedStudentsList = finishedStudentsList;
    this.openedStudentsContainer = openedStudentsContainer;
    this.openedStudentsCount = openedStudentsCount;
    this.openedStudentsCountLabel = openedStudentsCountLabel;
    this.openedStudentsEmptyView = openedStudentsEmptyView;
    this.openedStudentsList = openedStudentsList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeLectureReportGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeLectureReportGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false. attachToParent is honored only by the addView below,
    // so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.te_lecture_report_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeLectureReportGeneralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If allStudentsList and openedStudentsList were both absent,
      // the message would name allStudentsList. The absence of openedStudentsList would show only
      // after allStudentsList is restored.
      id = R.id.allStudentsContainer;
      MaterialCardView allStudentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allStudentsContainer == null) {
        break missingId;
      }

      id = R.id.allStudentsCount;
      AppCompatTextView allStudentsCount = ViewBindings.findChildViewById(rootView, id);
      if (allStudentsCount == null) {
        break missingId;
      }

      id = R.id.allStudentsCountLabel;
      AppCompatTextView allStudentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (allStudentsCountLabel == null) {
        break missingId;
      }

      id = R.id.allStudentsEmptyView;
      AppCompatTextView allStudentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (allStudentsEmptyView == null) {
        break missingId;
      }

      id = R.id.allStudentsList;
      RecyclerView allStudentsList = ViewBindings.findChildViewById(rootView, id);
      if (allStudentsList == null) {
        break missingId;
      }

      id = R.id.classesCount;
      AppCompatTextView classesCount = ViewBindings.findChildViewById(rootView, id);
      if (classesCount == null) {
        break missingId;
      }

      id = R.id.classesCountLabel;
      AppCompatTextView classesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (classesCountLabel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.finishedStudentsContainer;
      MaterialCardView finishedStudentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishedStudentsContainer == null) {
        break missingId;
      }

      id = R.id.finishedStudentsCount;
      AppCompatTextView finishedStudentsCount = ViewBindings.findChildViewById(rootView, id);
      if (finishedStudentsCount == null) {
        break missingId;
      }

      id = R.id.finishedStudentsCountLabel;
      AppCompatTextView finishedStudentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishedStudentsCountLabel == null) {
        break missingId;
      }

      id = R.id.finishedStudentsEmptyView;
      AppCompatTextView finishedStudentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (finishedStudentsEmptyView == null) {
        break missingId;
      }

      id = R.id.finishedStudentsList;
      RecyclerView finishedStudentsList = ViewBindings.findChildViewById(rootView, id);
      if (finishedStudentsList == null) {
        break missingId;
      }

      id = R.id.openedStudentsContainer;
      MaterialCardView openedStudentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (openedStudentsContainer == null) {
        break missingId;
      }

      id = R.id.openedStudentsCount;
      AppCompatTextView openedStudentsCount = ViewBindings.findChildViewById(rootView, id);
      if (openedStudentsCount == null) {
        break missingId;
      }

      id = R.id.openedStudentsCountLabel;
      AppCompatTextView openedStudentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedStudentsCountLabel == null) {
        break missingId;
      }

      id = R.id.openedStudentsEmptyView;
      AppCompatTextView openedStudentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (openedStudentsEmptyView == null) {
        break missingId;
      }

      id = R.id.openedStudentsList;
      RecyclerView openedStudentsList = ViewBindings.findChildViewById(rootView, id);
      if (openedStudentsList == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed. A root that is not a
      // SwipeRefreshLayout therefore surfaces as ClassCastException, not as a missing-view
      // message.
      return new TeLectureReportGeneralBinding((SwipeRefreshLayout) rootView,
          allStudentsContainer, allStudentsCount, allStudentsCountLabel, allStudentsEmptyView,
          allStudentsList, classesCount, classesCountLabel, container, finishedStudentsContainer,
          finishedStudentsCount, finishedStudentsCountLabel, finishedStudentsEmptyView,
          finishedStudentsList, openedStudentsContainer, openedStudentsCount,
          openedStudentsCountLabel, openedStudentsEmptyView, openedStudentsList);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName expands it to a name such as package:id/openedStudentsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

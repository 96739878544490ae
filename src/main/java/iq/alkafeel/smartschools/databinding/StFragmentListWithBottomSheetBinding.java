/*
 * Holds typed references to the views of the st_fragment_list_with_bottom_sheet layout: a
 * CoordinatorLayout root with a frame for marks, a save-all extended button, a list, an included
 * search bar and an ExamMarksKeyboard. inflate builds the tree and hands it to bind. bind finds
 * each required child by id and fails with a NullPointerException naming the first absent one.
 * Otherwise it returns a holder whose root comes from getRoot and whose fields never change after
 * construction.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksKeyboard;

public final class StFragmentListWithBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomMarkLayout;

  @NonNull
  public final ExtendedFloatingActionButton btnSaveAll;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * Binding of the included search layout, so its inner views are reached through this nested
   * object.
   */
  @NonNull
  public final SearchContainerBinding search;

  @NonNull
  public final ExamMarksKeyboard studentGradeView;

  private StFragmentListWithBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomMarkLayout,
      @NonNull ExtendedFloatingActionButton btnSaveAll, @NonNull EasyRecyclerView list,
      @NonNull SearchContainerBinding search, @NonNull ExamMarksKeyboard studentGradeView) {
    this.rootView = rootView;
    this.bottomMarkLayout = bottomMarkLayout;
    this.btnSaveAll = btnSaveAll;
    this.list = list;
    this.search = search;
    this.studentGradeView = studentGradeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentListWithBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentListWithBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the layout's own root; attaching is then
    // done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.st_fragment_list_with_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentListWithBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path, with id
    // still holding the value of the failed lookup.
    missingId: {
      id = R.id.bottomMarkLayout;
      FrameLayout bottomMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarkLayout == null) {
        break missingId;
      }

      id = R.id.btnSaveAll;
      ExtendedFloatingActionButton btnSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAll == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The search layout is bound here, before studentGradeView is checked, so an error inside
      // the included layout is reported ahead of a missing studentGradeView.
      SearchContainerBinding binding_search = SearchContainerBinding.bind(search);

      id = R.id.studentGradeView;
      ExamMarksKeyboard studentGradeView = ViewBindings.findChildViewById(rootView, id);
      if (studentGradeView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a CoordinatorLayout.
      return new StFragmentListWithBottomSheetBinding((CoordinatorLayout) rootView, bottomMarkLayout,
          btnSaveAll, list, binding_search, studentGradeView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

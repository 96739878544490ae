/*
 * Holds typed references to the views of the quiz courses list layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up seven required views in a fixed order and stops at the first one absent. The two
 * included sections are wrapped in their own binding objects. Every reference is final, so the
 * object reflects the hierarchy as it was found at bind time.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class StFragmentQuizCoursesListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to FrameLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView activeLabel;

  @NonNull
  public final RecyclerView activeList;

  @NonNull
  public final AppCompatTextView coursesLabel;

  /**
   * A binding for the included empty section rather than the raw view; its root is the view found
   * under R.id.emptyView.
   */
  @NonNull
  public final EmptyLayoutBinding emptyView;

  @NonNull
  public final ErrorLayoutBinding errorView;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private StFragmentQuizCoursesListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView activeLabel, @NonNull RecyclerView activeList,
      @NonNull AppCompatTextView coursesLabel, @NonNull EmptyLayoutBinding emptyView,
      @NonNull ErrorLayoutBinding errorView, @NonNull EasyRecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activeLabel = activeLabel;
    this.activeList = activeList;
    this.coursesLabel = coursesLabel;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentQuizCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentQuizCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true the inflater would return the parent instead of
    // the layout root, and bind needs the root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.st_fragment_quiz_courses_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentQuizCoursesListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when the block is left early it still names the view
    // that was missing, and the message below reports it.
    int id;
    missingId: {
      id = R.id.activeLabel;
      AppCompatTextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.id.activeList;
      RecyclerView activeList = ViewBindings.findChildViewById(rootView, id);
      if (activeList == null) {
        break missingId;
      }

      id = R.id.coursesLabel;
      AppCompatTextView coursesLabel = ViewBindings.findChildViewById(rootView, id);
      if (coursesLabel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, before errorView is looked up.
      EmptyLayoutBinding binding_emptyView = EmptyLayoutBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorView = ErrorLayoutBinding.bind(errorView);

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new StFragmentQuizCoursesListBinding((FrameLayout) rootView, activeLabel, activeList,
          coursesLabel, binding_emptyView, binding_errorView, list, swipeRefreshLayout);
    }
    // Reached only through a break. If activeList were absent, id would still be R.id.activeList,
    // so the message ends with that resource's full name, of the form package:id/activeList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

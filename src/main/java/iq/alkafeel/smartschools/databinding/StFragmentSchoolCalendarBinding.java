/*
 * Wraps the school calendar layout, whose root is a CoordinatorLayout, and exposes its list and
 * its floating share button. inflate creates the hierarchy and hands it to bind, which checks for
 * both views in turn and throws with the name of the first one not found.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class StFragmentSchoolCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final FloatingActionButton stCalendarShareAction;

  private StFragmentSchoolCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EasyRecyclerView list, @NonNull FloatingActionButton stCalendarShareAction) {
    this.rootView = rootView;
    this.list = list;
    this.stCalendarShareAction = stCalendarShareAction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentSchoolCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentSchoolCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, is returned; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.st_fragment_school_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentSchoolCalendarBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor and falls through to the exception, with id holding the
    // ID that failed to resolve.
    missingId: {
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.st_calendar_share_action;
      FloatingActionButton stCalendarShareAction = ViewBindings.findChildViewById(rootView, id);
      if (stCalendarShareAction == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; successful child lookups do not
      // check that.
      return new StFragmentSchoolCalendarBinding((CoordinatorLayout) rootView, list,
          stCalendarShareAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

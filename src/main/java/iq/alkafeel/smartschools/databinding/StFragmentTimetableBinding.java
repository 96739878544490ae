/*
 * Typed view holder for the timetable layout: a CoordinatorLayout root with a share button and the
 * timetable list. inflate builds the hierarchy and calls bind, which resolves the button first and
 * then the list. It throws on the first one missing, giving its resource name.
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

public final class StFragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton share;

  @NonNull
  public final EasyRecyclerView stTimetableList;

  private StFragmentTimetableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton share, @NonNull EasyRecyclerView stTimetableList) {
    this.rootView = rootView;
    this.share = share;
    this.stTimetableList = stTimetableList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; attaching is done by hand next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.st_fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentTimetableBinding bind(@NonNull View rootView) {
    // If share resolves but st_timetable_list does not, the second break leaves id at
    // R.id.st_timetable_list, so the exception names that view and not share.
    int id;
    missingId: {
      id = R.id.share;
      FloatingActionButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.st_timetable_list;
      EasyRecyclerView stTimetableList = ViewBindings.findChildViewById(rootView, id);
      if (stTimetableList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws even though both children were
      // found.
      return new StFragmentTimetableBinding((CoordinatorLayout) rootView, share, stTimetableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the single list view of the st_fragment_monthly_timetable layout, whose root is a
 * FrameLayout. inflate builds the tree and calls bind, which looks up the list by id. bind returns
 * the holder, or throws a NullPointerException naming that id when the list is absent.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class StFragmentMonthlyTimetableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyRecyclerView list;

  private StFragmentMonthlyTimetableBinding(@NonNull FrameLayout rootView,
      @NonNull EasyRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentMonthlyTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentMonthlyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; the optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.st_fragment_monthly_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentMonthlyTimetableBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to reach the error path is a missing list, so id always names
    // that view there.
    missingId: {
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout.
      return new StFragmentMonthlyTimetableBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

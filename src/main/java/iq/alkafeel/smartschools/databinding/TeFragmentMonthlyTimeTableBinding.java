/*
 * Wraps te_fragment_monthly_time_table, a FrameLayout whose only bound child is an
 * EasyRecyclerView kept in the list field. Inflating ends in bind, which either finds that list or
 * throws.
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

/**
 * Binding for te_fragment_monthly_time_table: the teacher's monthly timetable.
 */
public final class TeFragmentMonthlyTimeTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyRecyclerView list;

  private TeFragmentMonthlyTimeTableBinding(@NonNull FrameLayout rootView,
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
  public static TeFragmentMonthlyTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentMonthlyTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens through addView when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_fragment_monthly_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentMonthlyTimeTableBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block can only break on list, so a failure always reports
    // R.id.list.
    missingId: {
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new TeFragmentMonthlyTimeTableBinding((FrameLayout) rootView, list);
    }
    // The message names the id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the te_timetable_day_fragment layout, a FrameLayout holding a RecyclerView and an included
 * empty-state layout, to typed fields. bind first finds the emptyView child and wraps it with
 * EmptyLayoutBinding.bind, then finds the list. The binding holds both, but deciding which one is
 * visible is left to the caller.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeTimetableDayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the included layout's binding rather than its view, so its children are reached through
   * this object.
   */
  @NonNull
  public final EmptyLayoutBinding emptyView;

  @NonNull
  public final RecyclerView timetableListview;

  private TeTimetableDayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLayoutBinding emptyView, @NonNull RecyclerView timetableListview) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.timetableListview = timetableListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeTimetableDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeTimetableDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_timetable_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeTimetableDayFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // Found as a plain View because its typed form is the EmptyLayoutBinding built next.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapped before the list is searched, so the nested bind runs even when timetable_listview
      // turns out to be missing.
      EmptyLayoutBinding binding_emptyView = EmptyLayoutBinding.bind(emptyView);

      id = R.id.timetable_listview;
      RecyclerView timetableListview = ViewBindings.findChildViewById(rootView, id);
      if (timetableListview == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to FrameLayout, which throws if
      // the layout's top view is another type.
      return new TeTimetableDayFragmentBinding((FrameLayout) rootView, binding_emptyView,
          timetableListview);
    }
    // id still holds the failed lookup, emptyView or timetable_listview, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

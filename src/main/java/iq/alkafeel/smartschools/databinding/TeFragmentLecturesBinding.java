/*
 * Wraps te_fragment_lectures, a CoordinatorLayout with a floating action button, an
 * EasyRecyclerView list and an included search container. bind finds the three views by id; the
 * search container is exposed as its own nested binding, not as a view.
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

/**
 * Binding for te_fragment_lectures: the teacher's list of lectures.
 */
public final class TeFragmentLecturesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * Typed as a nested binding, so callers reach the search container's inner views through it
   * rather than through this class.
   */
  @NonNull
  public final SearchContainerBinding search;

  private TeFragmentLecturesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull EasyRecyclerView list,
      @NonNull SearchContainerBinding search) {
    this.rootView = rootView;
    this.fab = fab;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_fragment_lectures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLecturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      // Found as a plain View, because its typed wrapper is built from it below.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs only after the container view was found, so a missing container is reported by this
      // class under R.id.search; the nested bind then does its own lookups inside it.
      SearchContainerBinding binding_search = SearchContainerBinding.bind(search);

      // The root cast throws ClassCastException unless the view is a CoordinatorLayout.
      return new TeFragmentLecturesBinding((CoordinatorLayout) rootView, fab, list, binding_search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

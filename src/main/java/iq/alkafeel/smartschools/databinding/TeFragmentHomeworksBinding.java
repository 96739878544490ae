/*
 * Binds the te_fragment_homeworks layout, which holds a floating action button, a list and an
 * included search container. inflate builds the layout and passes its root to bind. bind finds
 * fab, list and search in that order and wraps search in a SearchContainerBinding. It builds the
 * instance only after all three are found, and otherwise throws with the first missing view's
 * name.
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

public final class TeFragmentHomeworksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * Nested binding created from the view with id search, not the raw view itself.
   */
  @NonNull
  public final SearchContainerBinding search;

  private TeFragmentHomeworksBinding(@NonNull CoordinatorLayout rootView,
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
  public static TeFragmentHomeworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentHomeworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only lends layout params; when attachToParent is
    // true the root is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.te_fragment_homeworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentHomeworksBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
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
      // Typed as plain View since only the binding built from it on the next line is kept.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      SearchContainerBinding binding_search = SearchContainerBinding.bind(search);

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all three
      // lookups passed.
      return new TeFragmentHomeworksBinding((CoordinatorLayout) rootView, fab, list, binding_search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

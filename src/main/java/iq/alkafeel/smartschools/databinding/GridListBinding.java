/*
 * Binds the grid_list layout: a ConstraintLayout root holding an EasyRecyclerView and an included
 * search bar. bind finds both by ID and then hands the search bar's view to
 * SearchContainerBinding.bind. As a result, the search field holds a nested binding rather than a
 * raw view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class GridListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * A nested binding over the included view with ID search; its inner views are reached through
   * it, and search.getRoot() gives the included view itself.
   */
  @NonNull
  public final SearchContainerBinding search;

  private GridListBinding(@NonNull ConstraintLayout rootView, @NonNull EasyRecyclerView list,
      @NonNull SearchContainerBinding search) {
    this.rootView = rootView;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run list first, then search, and a missing one throws a NullPointerException naming
   * its ID.
   */
  @NonNull
  public static GridListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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
      // Runs only after the search view was found, and any exception from
      // SearchContainerBinding.bind propagates out of this method, since nothing here catches it.
      SearchContainerBinding binding_search = SearchContainerBinding.bind(search);

      return new GridListBinding((ConstraintLayout) rootView, list, binding_search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

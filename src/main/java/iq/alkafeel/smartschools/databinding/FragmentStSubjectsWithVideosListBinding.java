/*
 * Binds the fragment_st_subjects_with_videos_list layout, whose ConstraintLayout root holds an
 * EasyRecyclerView and an included layout reached through its own SearchContainerBinding. Both
 * inflate overloads hand the inflated root to bind. bind finds the list and the included view's
 * root by ID, then builds the nested binding from that root.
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

public final class FragmentStSubjectsWithVideosListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyRecyclerView list;

  /**
   * Holds a nested binding, not a view; the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final SearchContainerBinding search;

  private FragmentStSubjectsWithVideosListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyRecyclerView list, @NonNull SearchContainerBinding search) {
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
  public static FragmentStSubjectsWithVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSubjectsWithVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_subjects_with_videos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSubjectsWithVideosListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      // Typed as a plain View because this binding does not use it directly; it is only passed to
      // the nested bind call below.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs only after the search view is found. Anything SearchContainerBinding.bind throws is
      // not caught here, so this method then returns no binding.
      SearchContainerBinding binding__search = SearchContainerBinding.bind(search);

      return new FragmentStSubjectsWithVideosListBinding((ConstraintLayout) rootView, list,
          binding__search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the fragment_tabs layout and resolves each required child once into a
 * public final field. Callers either inflate the layout through one of the two inflate overloads
 * or hand an already inflated root to bind. Both paths end in bind, which looks up the six
 * children in a fixed order and stops at the first one absent. The root ConstraintLayout stays
 * private and is reached through getRoot.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.widget.EmptyView;
import iq.alkafeel.smartschools.ui.general.widget.ErrorView;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Stores a nested binding for the included progress layout rather than the raw view, so callers
   * reach that layout's children through it.
   */
  @NonNull
  public final StListProgressBinding progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabParent;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private FragmentTabsBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ErrorView errorView, @NonNull StListProgressBinding progressView,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tabParent,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.tabParent = tabParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to resolve against, so
    // the caller must size the root when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own root, and bind needs that root. The parent
    // still supplies the root's layout params. When attachToParent is true, parent is
    // dereferenced, so it must be non-null.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so a break leaves id holding the first missing
    // view's id and skips the lookups after it.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding here, so its lookups run only once
      // emptyView and errorView are known to exist.
      StListProgressBinding binding_progressView = StListProgressBinding.bind(progressView);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabParent;
      LinearLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; passing a root of any
      // other type to bind throws ClassCastException here.
      return new FragmentTabsBinding((ConstraintLayout) rootView, emptyView, errorView,
          binding_progressView, tabLayout, tabParent, viewPager);
    }
    // Turns the numeric id into its resource name. For example, a missing errorView yields a
    // message ending in the form package:id/errorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

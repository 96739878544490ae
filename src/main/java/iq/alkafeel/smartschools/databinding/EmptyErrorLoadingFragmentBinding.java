/*
 * Binds a FrameLayout that holds an EmptyView, an ErrorView and an included progress layout, so
 * one object gives the caller all three states. bind finds the two widgets directly. It then finds
 * the root of the included layout and wraps it in its own WidgetProgressBinding. The first child
 * that is not found ends binding with a NullPointerException naming its id.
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

import iq.alkafeel.smartschools.ui.general.widget.EmptyView;
import iq.alkafeel.smartschools.ui.general.widget.ErrorView;

import iq.alkafeel.smartschools.R;

/**
 * Binding for empty_error_loading_fragment: a tab that shows either its empty, its error or its
 * loading state.
 */
public final class EmptyErrorLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ErrorView errorView;

  /**
   * This field is a nested binding, not a view. Its views are reached through the fields of
   * progress itself.
   */
  @NonNull
  public final WidgetProgressBinding progress;

  private EmptyErrorLoadingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ErrorView errorView,
      @NonNull WidgetProgressBinding progress) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyErrorLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind later casts to FrameLayout.
    // Attaching is then done by hand.
    View root = inflater.inflate(R.layout.empty_error_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyErrorLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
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

      // The include's id names the root of the included layout, so this lookup yields a plain View
      // rather than a typed widget.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The included layout is bound by its own binding class, starting from the view found under
      // the include's id.
      WidgetProgressBinding binding_progress = WidgetProgressBinding.bind(progress);

      // The root is cast only here, after all three children are found.
      return new EmptyErrorLoadingFragmentBinding((FrameLayout) rootView, emptyView, errorView,
          binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

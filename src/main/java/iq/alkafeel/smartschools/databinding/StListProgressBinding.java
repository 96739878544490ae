/*
 * Wraps the st_list_progress layout, whose root FrameLayout is the only view this binding exposes.
 * inflate builds the layout and passes the root to bind, which does no child lookups.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import iq.alkafeel.smartschools.R;

public final class StListProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private StListProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_list_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListProgressBinding bind(@NonNull View rootView) {
    // Explicit null check that throws with the parameter name, since there is no child lookup here
    // that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws if the inflated root is not a FrameLayout.
    return new StListProgressBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the bottom_sheet_fragment_placeholder layout, whose root FrameLayout has no named
 * children, so the only thing exposed is getRoot. inflate creates the layout and optionally
 * attaches it, and bind does no child lookups.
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

public final class BottomSheetFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BottomSheetFragmentPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned root is the FrameLayout itself, even when parent is
    // given.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check is what turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to find, the cast is the only thing that can still fail; the root must be a
    // FrameLayout.
    return new BottomSheetFragmentPlaceholderBinding((FrameLayout) rootView);
  }
}

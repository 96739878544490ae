/*
 * Holds the views of an inflated LinearLayout whose root itself is exposed as bottomSheet, with
 * two LinearLayout children under it. bind takes the root directly and looks up only the two
 * children. It throws with the resource name of whichever child is missing first.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class TeHwBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout duplicate;

  private TeHwBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout delete,
      @NonNull LinearLayout duplicate) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.delete = delete;
    this.duplicate = duplicate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeHwBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeHwBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_hw_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeHwBottomSheetBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    missingId: {
      // No lookup is needed here. findChildViewById searches only the root's children, so the root
      // would not be found by id; it is cast instead. This field can never be the missing one, but
      // a non-LinearLayout root fails here.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.duplicate;
      LinearLayout duplicate = ViewBindings.findChildViewById(rootView, id);
      if (duplicate == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and bottomSheet refer to the same object.
      return new TeHwBottomSheetBinding((LinearLayout) rootView, bottomSheet, delete, duplicate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

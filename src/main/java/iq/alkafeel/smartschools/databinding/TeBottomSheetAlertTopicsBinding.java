/*
 * Binds the te_bottom_sheet_alert_topics layout, whose LinearLayoutCompat root is also exposed as
 * bottomSheetLayout and contains one EasyRecyclerView named list. bind reuses the root, looks up
 * the list, and throws with its resource name if it is missing.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class TeBottomSheetAlertTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, taken from the one cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat bottomSheetLayout;

  @NonNull
  public final EasyRecyclerView list;

  private TeBottomSheetAlertTopicsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bottomSheetLayout, @NonNull EasyRecyclerView list) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TeBottomSheetAlertTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeBottomSheetAlertTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.te_bottom_sheet_alert_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeBottomSheetAlertTopicsBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet layout.
    LinearLayoutCompat bottomSheetLayout = (LinearLayoutCompat) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      // On null, id is still R.id.list and the exception message names that entry.
      if (list == null) {
        break missingId;
      }

      // The root was already cast before the lookup, so a root of another type fails with
      // ClassCastException before the list is searched for.
      return new TeBottomSheetAlertTopicsBinding((LinearLayoutCompat) rootView, bottomSheetLayout,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

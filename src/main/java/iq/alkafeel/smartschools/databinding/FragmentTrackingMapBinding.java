/*
 * Binds the fragment_tracking_map layout. It looks up the two floating action buttons and the map
 * container once from the inflated root and keeps them in public final fields. Both inflate
 * overloads lead into bind, which checks the three children in the order busLocation, map,
 * myLocation and throws on the first absent one. getRoot exposes the ConstraintLayout root.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import iq.alkafeel.smartschools.R;

public final class FragmentTrackingMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton busLocation;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FloatingActionButton myLocation;

  private FragmentTrackingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton busLocation, @NonNull FragmentContainerView map,
      @NonNull FloatingActionButton myLocation) {
    this.rootView = rootView;
    this.busLocation = busLocation;
    this.map = map;
    this.myLocation = myLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built unattached so that the returned view is its own root, not the parent.
    // Attaching, if asked, happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingMapBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names when several views are missing. With both
    // map and myLocation absent, only map is reported.
    missingId: {
      id = R.id.busLocation;
      FloatingActionButton busLocation = ViewBindings.findChildViewById(rootView, id);
      if (busLocation == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myLocation;
      FloatingActionButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout, or the
      // cast fails.
      return new FragmentTrackingMapBinding((ConstraintLayout) rootView, busLocation, map,
          myLocation);
    }
    // A missing view surfaces at bind time as a NullPointerException that carries the resource
    // name, rather than as a null field used later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

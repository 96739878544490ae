/*
 * Binds the dr_fragment_trip layout, giving typed access to the floating action button endTrip,
 * the passengers RecyclerView and a progress bar inside its CoordinatorLayout root. bind checks
 * those three children in turn and builds the binding only when all are present, otherwise
 * throwing with the missing id's name.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import iq.alkafeel.smartschools.R;

public final class DrFragmentTripBinding implements ViewBinding {
  /**
   * The CoordinatorLayout returned by getRoot. bind fills it by casting the root, so the layout's
   * top element must be of this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton endTrip;

  @NonNull
  public final RecyclerView passengersRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private DrFragmentTripBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton endTrip, @NonNull RecyclerView passengersRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.endTrip = endTrip;
    this.passengersRecyclerView = passengersRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrFragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrFragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dr_fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrFragmentTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so a break leaves the absent view's id behind. If
      // passengers_recycler_view and progressBar are both missing, only passengers_recycler_view
      // is reported.
      id = R.id.endTrip;
      FloatingActionButton endTrip = ViewBindings.findChildViewById(rootView, id);
      if (endTrip == null) {
        break missingId;
      }

      id = R.id.passengers_recycler_view;
      RecyclerView passengersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passengersRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the cast can fail at this point, with a ClassCastException if the root is not a
      // CoordinatorLayout.
      return new DrFragmentTripBinding((CoordinatorLayout) rootView, endTrip, passengersRecyclerView,
          progressBar);
    }
    // Reached only through a break: the stored id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

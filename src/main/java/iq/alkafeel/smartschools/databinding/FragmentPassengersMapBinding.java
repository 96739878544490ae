/*
 * Gives typed access to the views of the fragment_passengers_map layout under a CoordinatorLayout
 * root. These include a FragmentContainerView map, two RecyclerViews, two ProgressBars and two
 * retry buttons. inflate produces the tree and calls bind, which resolves all ten children in a
 * fixed order, from bottom_sheet_layout to viewsRetry1. A binding is returned only when every
 * child was found. Otherwise a NullPointerException carries the resource name of the first missing
 * id, and no partial binding is created.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import iq.alkafeel.smartschools.R;

public final class FragmentPassengersMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final ExtendedFloatingActionButton endTrip;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView rvPassengers;

  @NonNull
  public final RecyclerView rvPassengers1;

  @NonNull
  public final LinearLayout showPassengerBottomSheet;

  @NonNull
  public final AppCompatButton viewsRetry;

  @NonNull
  public final AppCompatButton viewsRetry1;

  private FragmentPassengersMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull ExtendedFloatingActionButton endTrip,
      @NonNull FragmentContainerView map, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar1, @NonNull RecyclerView rvPassengers,
      @NonNull RecyclerView rvPassengers1, @NonNull LinearLayout showPassengerBottomSheet,
      @NonNull AppCompatButton viewsRetry, @NonNull AppCompatButton viewsRetry1) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.endTrip = endTrip;
    this.map = map;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.rvPassengers = rvPassengers;
    this.rvPassengers1 = rvPassengers1;
    this.showPassengerBottomSheet = showPassengerBottomSheet;
    this.viewsRetry = viewsRetry;
    this.viewsRetry1 = viewsRetry1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that parent without adding it. addView below then attaches it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_passengers_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengersMapBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this labeled block past the return. Because id is assigned
    // before each search, it still names the view that was not found.
    missingId: {
      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.endTrip;
      ExtendedFloatingActionButton endTrip = ViewBindings.findChildViewById(rootView, id);
      if (endTrip == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progressBar1, rvPassengers1 and viewsRetry1 are separate ids from their unsuffixed
      // counterparts, and each is required on its own. A layout that holds only one id of a pair
      // fails the lookup.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rv_passengers;
      RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers == null) {
        break missingId;
      }

      id = R.id.rv_passengers1;
      RecyclerView rvPassengers1 = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers1 == null) {
        break missingId;
      }

      id = R.id.show_passenger_bottom_sheet;
      LinearLayout showPassengerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (showPassengerBottomSheet == null) {
        break missingId;
      }

      id = R.id.viewsRetry;
      AppCompatButton viewsRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewsRetry == null) {
        break missingId;
      }

      id = R.id.viewsRetry1;
      AppCompatButton viewsRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (viewsRetry1 == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all ten lookups pass. A layout with
      // another root class therefore throws ClassCastException here rather than the missing-view
      // error.
      return new FragmentPassengersMapBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          endTrip, map, progressBar, progressBar1, rvPassengers, rvPassengers1,
          showPassengerBottomSheet, viewsRetry, viewsRetry1);
    }
    // For example, if bottom_sheet_layout and endTrip are found but map is absent, id equals
    // R.id.map and the message ends with the full resource name of the map id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

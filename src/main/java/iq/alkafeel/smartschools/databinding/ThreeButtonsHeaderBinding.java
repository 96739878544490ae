/*
 * Inflates the three_buttons_header layout and keeps typed references to its two cards, its three
 * count text views and the three plain views paired with them, under a LinearLayoutCompat root.
 * Both inflate overloads lead into bind, which looks up the eight children in a fixed order. It
 * stops at the first one that is absent and throws with that child's resource name. An instance
 * therefore exists only when every field is non-null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

/**
 * The fields are final and public, so a binding keeps pointing at the views of the one inflated
 * tree it was built from.
 */
public final class ThreeButtonsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final MaterialCardView cardView3;

  @NonNull
  public final AppCompatTextView firstCounts;

  /**
   * Declared as plain View, so bind accepts any view type under the firstCountsView id, and only
   * View methods are reachable through this field.
   */
  @NonNull
  public final View firstCountsView;

  @NonNull
  public final AppCompatTextView secondCounts;

  @NonNull
  public final View secondCountsView;

  @NonNull
  public final AppCompatTextView thirdCounts;

  @NonNull
  public final View thirdCountsView;

  private ThreeButtonsHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardView2, @NonNull MaterialCardView cardView3,
      @NonNull AppCompatTextView firstCounts, @NonNull View firstCountsView,
      @NonNull AppCompatTextView secondCounts, @NonNull View secondCountsView,
      @NonNull AppCompatTextView thirdCounts, @NonNull View thirdCountsView) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.firstCounts = firstCounts;
    this.firstCountsView = firstCountsView;
    this.secondCounts = secondCounts;
    this.secondCountsView = secondCountsView;
    this.thirdCounts = thirdCounts;
    this.thirdCountsView = thirdCountsView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeButtonsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for root, and attaching is left to the
    // explicit addView below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.three_buttons_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeButtonsHeaderBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so when several children are missing the exception names
    // the earliest one. For example, with cardView3 and thirdCounts both absent, the message names
    // cardView3.
    missingId: {
      id = R.id.cardView2;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      MaterialCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.firstCounts;
      AppCompatTextView firstCounts = ViewBindings.findChildViewById(rootView, id);
      if (firstCounts == null) {
        break missingId;
      }

      id = R.id.firstCountsView;
      View firstCountsView = ViewBindings.findChildViewById(rootView, id);
      if (firstCountsView == null) {
        break missingId;
      }

      id = R.id.secondCounts;
      AppCompatTextView secondCounts = ViewBindings.findChildViewById(rootView, id);
      if (secondCounts == null) {
        break missingId;
      }

      id = R.id.secondCountsView;
      View secondCountsView = ViewBindings.findChildViewById(rootView, id);
      if (secondCountsView == null) {
        break missingId;
      }

      id = R.id.thirdCounts;
      AppCompatTextView thirdCounts = ViewBindings.findChildViewById(rootView, id);
      if (thirdCounts == null) {
        break missingId;
      }

      id = R.id.thirdCountsView;
      View thirdCountsView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCountsView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayoutCompat. Any other root type
      // fails here with ClassCastException rather than with the missing-view exception.
      return new ThreeButtonsHeaderBinding((LinearLayoutCompat) rootView, cardView2, cardView3,
          firstCounts, firstCountsView, secondCounts, secondCountsView, thirdCounts,
          thirdCountsView);
    }
    // Reached only through a break, when id holds the lookup that returned null. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the st_parent_container layout, a LinearLayout whose one required child is an included
 * layout with id cards. bind finds that child as a plain View and wraps it in a
 * PaStatisticRateBinding. Callers therefore reach the included layout's views through the cards
 * field rather than through fields declared here.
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

public final class StParentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaStatisticRateBinding cards;

  private StParentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull PaStatisticRateBinding cards) {
    this.rootView = rootView;
    this.cards = cards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StParentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StParentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_parent_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StParentContainerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cards;
      // The included view is fetched as a plain View because only its id is checked here. Its
      // typed children are bound by PaStatisticRateBinding.bind in the next step, after the null
      // check.
      View cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }
      PaStatisticRateBinding binding_cards = PaStatisticRateBinding.bind(cards);

      return new StParentContainerBinding((LinearLayout) rootView, binding_cards);
    }
    // Reached only when the cards view is absent under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

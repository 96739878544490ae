/*
 * Binds the st_fragment_info_card_5 layout: a MaterialCardView root holding a fees RecyclerView
 * and a title text. inflate produces the root, and bind resolves the two children by id, throwing
 * with the name of the first id it cannot find.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StFragmentInfoCard5Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView stInfoFeesList;

  /**
   * Refers to the same MaterialCardView as rootView, not to a separate child view.
   */
  @NonNull
  public final MaterialCardView stInfoFeesListContainer;

  @NonNull
  public final AppCompatTextView stIntoFourthTitle;

  private StFragmentInfoCard5Binding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView stInfoFeesList, @NonNull MaterialCardView stInfoFeesListContainer,
      @NonNull AppCompatTextView stIntoFourthTitle) {
    this.rootView = rootView;
    this.stInfoFeesList = stInfoFeesList;
    this.stInfoFeesListContainer = stInfoFeesListContainer;
    this.stIntoFourthTitle = stIntoFourthTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentInfoCard5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentInfoCard5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself, which bind requires.
    View root = inflater.inflate(R.layout.st_fragment_info_card_5, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentInfoCard5Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.st_info_fees_list;
      RecyclerView stInfoFeesList = ViewBindings.findChildViewById(rootView, id);
      if (stInfoFeesList == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up. findChildViewById searches only below
      // the root, so it could never return the card.
      MaterialCardView stInfoFeesListContainer = (MaterialCardView) rootView;

      // This lookup runs after the container cast, so a root that is not a MaterialCardView fails
      // with ClassCastException before this title id is checked.
      id = R.id.st_into_fourth_title;
      AppCompatTextView stIntoFourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (stIntoFourthTitle == null) {
        break missingId;
      }

      return new StFragmentInfoCard5Binding((MaterialCardView) rootView, stInfoFeesList,
          stInfoFeesListContainer, stIntoFourthTitle);
    }
    // For example, a missing st_into_fourth_title leaves id set to that resource, and the message
    // reads "Missing required view with ID: " followed by its package:id/st_into_fourth_title
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

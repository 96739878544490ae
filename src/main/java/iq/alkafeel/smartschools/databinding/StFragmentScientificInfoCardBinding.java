/*
 * Binds the scientific info card layout: a MaterialCardView root holding a ratings list and a
 * title text. bind uses the root itself as the ratings container and looks up the two children by
 * ID. It throws with the resource name of the first one missing. The inflate overloads build the
 * view and pass it to bind.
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

public final class StFragmentScientificInfoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind assigns both from the one cast root view.
   */
  @NonNull
  public final MaterialCardView stInfoRatingsContainer;

  @NonNull
  public final RecyclerView stInfoRatingsList;

  @NonNull
  public final AppCompatTextView stIntoThirdTitle;

  private StFragmentScientificInfoCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView stInfoRatingsContainer, @NonNull RecyclerView stInfoRatingsList,
      @NonNull AppCompatTextView stIntoThirdTitle) {
    this.rootView = rootView;
    this.stInfoRatingsContainer = stInfoRatingsContainer;
    this.stInfoRatingsList = stInfoRatingsList;
    this.stIntoThirdTitle = stIntoThirdTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentScientificInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentScientificInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the card root is returned for bind; the caller's flag is
    // applied afterwards through addView.
    View root = inflater.inflate(R.layout.st_fragment_scientific_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentScientificInfoCardBinding bind(@NonNull View rootView) {
    // The container is the root itself, taken by a cast rather than a child lookup; the cast runs
    // before the lookups, so a root that is not a card fails with ClassCastException before any
    // missing child is reported.
    MaterialCardView stInfoRatingsContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.st_info_ratings_list;
      RecyclerView stInfoRatingsList = ViewBindings.findChildViewById(rootView, id);
      if (stInfoRatingsList == null) {
        break missingId;
      }

      id = R.id.st_into_third_title;
      AppCompatTextView stIntoThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (stIntoThirdTitle == null) {
        break missingId;
      }

      return new StFragmentScientificInfoCardBinding((MaterialCardView) rootView,
          stInfoRatingsContainer, stInfoRatingsList, stIntoThirdTitle);
    }
    // With the list present but no title, id is R.id.st_into_third_title here, and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

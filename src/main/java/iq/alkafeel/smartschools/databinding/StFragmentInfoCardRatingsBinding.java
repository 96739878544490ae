/*
 * Binds the st_fragment_info_card_ratings layout, a LinearLayoutCompat root holding a title, a
 * list, a progress bar, an empty-state text and a show-all text. inflate creates the root and bind
 * resolves the five children in field order. This binding is also built as the ratingInfo part of
 * StFragmentInfoBinding, which calls bind on the included view.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * Built only through bind, so all five child fields are non-null once an instance exists.
 */
public final class StFragmentInfoCardRatingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnShowAll;

  @NonNull
  public final AppCompatTextView noRatings;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView ratingsList;

  @NonNull
  public final AppCompatTextView stRatingsTitle;

  /**
   * Stores the views bind has already found; it performs no checks.
   */
  private StFragmentInfoCardRatingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnShowAll, @NonNull AppCompatTextView noRatings,
      @NonNull ProgressBar progress, @NonNull RecyclerView ratingsList,
      @NonNull AppCompatTextView stRatingsTitle) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.noRatings = noRatings;
    this.progress = progress;
    this.ratingsList = ratingsList;
    this.stRatingsTitle = stRatingsTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentInfoCardRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentInfoCardRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the LinearLayoutCompat that bind casts.
    View root = inflater.inflate(R.layout.st_fragment_info_card_ratings, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When StFragmentInfoBinding calls this method on its included view, that view must be this
   * layout's LinearLayoutCompat root, or the final cast fails.
   */
  @NonNull
  public static StFragmentInfoCardRatingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Checks run from btn_show_all to stRatingsTitle, and the first missing id stops the rest. If
    // only ratingsList is absent, id holds R.id.ratingsList when the block exits.
    missingId: {
      id = R.id.btn_show_all;
      AppCompatTextView btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.noRatings;
      AppCompatTextView noRatings = ViewBindings.findChildViewById(rootView, id);
      if (noRatings == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ratingsList;
      RecyclerView ratingsList = ViewBindings.findChildViewById(rootView, id);
      if (ratingsList == null) {
        break missingId;
      }

      id = R.id.stRatingsTitle;
      AppCompatTextView stRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stRatingsTitle == null) {
        break missingId;
      }

      // The root cast happens last, after every child has been found.
      return new StFragmentInfoCardRatingsBinding((LinearLayoutCompat) rootView, btnShowAll,
          noRatings, progress, ratingsList, stRatingsTitle);
    }
    // The resource name, rather than the raw integer, goes into the message so the failing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

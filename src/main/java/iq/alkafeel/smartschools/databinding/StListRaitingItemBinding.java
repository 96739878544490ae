/*
 * Binds the st_list_raiting_item layout: a ConstraintLayout root with two text views. Their ids,
 * st_info_rating_list_date and st_info_rating_list_title, are exposed as camelCase fields. inflate
 * creates the tree and optionally attaches it, then bind resolves both children or fails with the
 * missing id's resource name.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListRaitingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stInfoRatingListDate;

  @NonNull
  public final AppCompatTextView stInfoRatingListTitle;

  private StListRaitingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stInfoRatingListDate,
      @NonNull AppCompatTextView stInfoRatingListTitle) {
    this.rootView = rootView;
    this.stInfoRatingListDate = stInfoRatingListDate;
    this.stInfoRatingListTitle = stInfoRatingListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListRaitingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListRaitingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ConstraintLayout root is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.st_list_raiting_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListRaitingItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The resource id keeps its underscores; only the Java field name is camelCase, so the
      // layout XML must be searched for the underscored form.
      id = R.id.st_info_rating_list_date;
      AppCompatTextView stInfoRatingListDate = ViewBindings.findChildViewById(rootView, id);
      if (stInfoRatingListDate == null) {
        break missingId;
      }

      id = R.id.st_info_rating_list_title;
      AppCompatTextView stInfoRatingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (stInfoRatingListTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout.
      return new StListRaitingItemBinding((ConstraintLayout) rootView, stInfoRatingListDate,
          stInfoRatingListTitle);
    }
    // Example: if the date view is found but the title view is not, id is
    // R.id.st_info_rating_list_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the rating-list card layout, a MaterialCardView root holding a details container and two
 * text views, behind typed fields. Both inflate overloads build the view tree from
 * R.layout.st_list_last_rating_item and pass it to bind. bind can also be called on a root
 * inflated elsewhere. It resolves every child by ID once, so callers reach the views through the
 * final fields and never search the tree again.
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

public final class StListLastRatingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat details;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView rating;

  private StListLastRatingItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat details, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView rating) {
    this.rootView = rootView;
    this.details = details;
    this.label = label;
    this.rating = rating;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListLastRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListLastRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add happens separately below. The parent
    // therefore only supplies layout params during inflation, and attaching stays the caller's
    // choice.
    View root = inflater.inflate(R.layout.st_list_last_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListLastRatingItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, and the first null breaks out with id still naming that
    // view. If both label and rating are absent, the exception names label. A view of the wrong
    // class at an ID fails on assignment with ClassCastException instead.
    missingId: {
      id = R.id.details;
      LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new StListLastRatingItemBinding((MaterialCardView) rootView, details, label, rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

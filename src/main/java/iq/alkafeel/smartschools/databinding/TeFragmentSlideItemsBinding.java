/*
 * Holds the views of an inflated layout whose root is a RelativeLayout containing a card, an
 * EasyRecyclerView list, a progress bar and a submit button. Inflating goes through bind, which
 * resolves each of the four children in order. bind creates the holder only when every lookup
 * succeeds; otherwise it throws with the resource name of the first absent id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class TeFragmentSlideItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeFragmentSlideItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull EasyRecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.list = list;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentSlideItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentSlideItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so the returned view is the layout
    // root, not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.te_fragment_slide_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentSlideItemsBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view if a lookup fails.
    int id;
    // Lookups stop at the first missing view. For example, if the layout lacks both list and
    // submit, the message reports list.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // EasyRecyclerView comes from a third-party library. The view under this id must be of that
      // class or the assignment fails with a ClassCastException.
      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast, after all four lookups have
      // already succeeded.
      return new TeFragmentSlideItemsBinding((RelativeLayout) rootView, cardView, list,
          progressBar, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

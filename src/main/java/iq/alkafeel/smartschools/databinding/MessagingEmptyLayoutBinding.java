/*
 * Binds the messaging empty-state layout: a ConstraintLayout root holding a text view named add, a
 * LottieAnimationView and a second text view. inflate builds the tree from
 * R.layout.messaging_empty_layout and passes it to bind. bind finds the three children in a fixed
 * order and throws on the first missing one, giving its resource name.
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

import com.airbnb.lottie.LottieAnimationView;

import iq.alkafeel.smartschools.R;

public final class MessagingEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView add;

  /**
   * The field is typed as LottieAnimationView. bind assigns whatever view carries
   * R.id.appCompatImageView3 to that type, and a view of another type throws ClassCastException
   * there.
   */
  @NonNull
  public final LottieAnimationView appCompatImageView3;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  private MessagingEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView add, @NonNull LottieAnimationView appCompatImageView3,
      @NonNull AppCompatTextView appCompatTextView2) {
    this.rootView = rootView;
    this.add = add;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatTextView2 = appCompatTextView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true. In that case parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.messaging_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.add;
      AppCompatTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // This lookup is reached only if add was found. If this view is absent, id holds
      // R.id.appCompatImageView3 and appCompatTextView2 is never checked.
      id = R.id.appCompatImageView3;
      LottieAnimationView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout. It runs after all three children are found, so a
      // wrong root type throws ClassCastException rather than the missing-view error.
      return new MessagingEmptyLayoutBinding((ConstraintLayout) rootView, add, appCompatImageView3,
          appCompatTextView2);
    }
    // Builds a message such as "Missing required view with ID: package:id/add" from the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

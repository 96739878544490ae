/*
 * Binds the single_button_header layout to typed fields so callers reach its views without
 * repeated lookups. inflate builds the view tree from that layout and passes its root to bind,
 * which finds each required child by id and hands them, with the root, to the private constructor.
 * Instances come only from these static factories, and every field is final, so a binding always
 * refers to one fixed view tree.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class SingleButtonHeaderBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to LinearLayoutCompat, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final AppCompatTextView statistics;

  private SingleButtonHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView appCompatImageView5, @NonNull MaterialCardView cardView2,
      @NonNull AppCompatTextView statistics) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.cardView2 = cardView2;
    this.statistics = statistics;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent only supplies layout parameters, then adds the root
   * itself when asked; with attachToParent true, parent must be non-null since addView is called
   * on it.
   */
  @NonNull
  public static SingleButtonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_button_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first required view that was
    // not found.
    int id;
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.statistics;
      AppCompatTextView statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      return new SingleButtonHeaderBinding((LinearLayoutCompat) rootView, appCompatImageView4,
          appCompatImageView5, cardView2, statistics);
    }
    // For example, if both image views are found but cardView2 is not, id still holds
    // R.id.cardView2 and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

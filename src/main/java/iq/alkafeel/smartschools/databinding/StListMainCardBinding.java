/*
 * Binds the main-list card layout, which exposes only its MaterialCardView root and no child
 * views. inflate builds R.layout.st_list_main_card and passes the root to bind, which checks it
 * and wraps it.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListMainCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private StListMainCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_list_main_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainCardBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root, and it names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a MaterialCardView.
    return new StListMainCardBinding((MaterialCardView) rootView);
  }
}

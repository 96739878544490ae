/*
 * Binds the dr_fragment_start layout, exposing the image view drBg, a progress bar, and retry and
 * start buttons from its ConstraintLayout root. bind looks them up in that order. Both inflate
 * overloads end in bind, so a returned binding always has all four views, and a missing one
 * surfaces as a NullPointerException naming its id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class DrFragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView drBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatButton startButton;

  private DrFragmentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView drBg, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton retryButton, @NonNull AppCompatButton startButton) {
    this.rootView = rootView;
    this.drBg = drBg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrFragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no container from which to
    // build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrFragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attachment happens below when requested, and
    // then a null parent fails at addView.
    View root = inflater.inflate(R.layout.dr_fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrFragmentStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so the failure path knows which view was absent. If
      // retryButton and startButton are both missing, retryButton is reported since it comes
      // first.
      id = R.id.dr_bg;
      AppCompatImageView drBg = ViewBindings.findChildViewById(rootView, id);
      if (drBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups pass; another root type
      // throws ClassCastException here.
      return new DrFragmentStartBinding((ConstraintLayout) rootView, drBg, progressBar, retryButton,
          startButton);
    }
    // Reached only via break: the last stored id becomes a resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the st_fragment_interactive_edu_read layout, a ConstraintLayout root holding a WebView and
 * the ProgressBar that goes with it. inflate produces the root and bind resolves both children,
 * throwing with the name of whichever one is missing first.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

/**
 * Built only through bind, so both child fields are always present.
 */
public final class StFragmentInteractiveEduReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView gameWebView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Stores the already resolved views without checking them again.
   */
  private StFragmentInteractiveEduReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView gameWebView, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.gameWebView = gameWebView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StFragmentInteractiveEduReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StFragmentInteractiveEduReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.st_fragment_interactive_edu_read, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StFragmentInteractiveEduReadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // gameWebView is checked before webViewProgressBar, so if both are missing the message names
    // gameWebView.
    missingId: {
      id = R.id.gameWebView;
      WebView gameWebView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if rootView came from a layout with
      // a different root type.
      return new StFragmentInteractiveEduReadBinding((ConstraintLayout) rootView, gameWebView,
          webViewProgressBar);
    }
    // The id is turned into its resource name so the failing view is identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the te_fragment_lecture_link layout, whose root is a RelativeLayout, holding seven
 * required children including a WebView, two ProgressBars and a MaterialCardView. inflate creates
 * the tree and passes it to bind. bind resolves each id beneath the root in field order and either
 * builds the binding through the private constructor or throws, naming the first missing id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeFragmentLectureLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Declared as plain View, so the layout may use any view class for this id; bind checks only
   * that it exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private TeFragmentLectureLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull View divider, @NonNull AppCompatTextView link,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit, @NonNull WebView webView,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.link = link;
    this.progressBar = progressBar;
    this.submit = submit;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLectureLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLectureLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens only through addView when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.te_fragment_lecture_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLectureLinkBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path reports the right one.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.link;
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      // A second ProgressBar, looked up separately from progressBar; both ids must be present for
      // bind to succeed.
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new TeFragmentLectureLinkBinding((RelativeLayout) rootView, card, divider, link,
          progressBar, submit, webView, webViewProgressBar);
    }
    // Example: if card, divider and link are found but progressBar is missing, id equals
    // R.id.progressBar at the break, and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

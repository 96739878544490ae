/*
 * Binds the main-list footer card, exposing a badge, a content text, an icon and an inner linear
 * layout under a MaterialCardView root. inflate builds R.layout.st_list_main_footer and hands the
 * root to bind. bind resolves the four children in a fixed order and either returns a binding with
 * all of them set or throws naming the first missing ID. Callers then read and update the footer
 * only through these final fields.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class StListMainFooterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * badge and cardContentText are both AppCompatTextViews and are told apart only by their layout
   * IDs.
   */
  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatTextView cardContentText;

  @NonNull
  public final AppCompatImageView cardIcon;

  /**
   * linearLayout1 is looked up by the ID linearLayout1, so renaming it in the layout requires
   * renaming it here as well.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  private StListMainFooterBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView badge, @NonNull AppCompatTextView cardContentText,
      @NonNull AppCompatImageView cardIcon, @NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardContentText = cardContentText;
    this.cardIcon = cardIcon;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; the parent gives layout params, and the addView below
    // attaches only when asked.
    View root = inflater.inflate(R.layout.st_list_main_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMainFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The search stops at the first missing view. If cardIcon and linearLayout1 are both absent,
    // id still holds R.id.cardIcon when the block exits, so only cardIcon is reported.
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardContentText;
      AppCompatTextView cardContentText = ViewBindings.findChildViewById(rootView, id);
      if (cardContentText == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // All four children were found; the cast requires the layout root to be a MaterialCardView.
      return new StListMainFooterBinding((MaterialCardView) rootView, badge, cardContentText,
          cardIcon, linearLayout1);
    }
    // Converts the failing id into its package:id/name form so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

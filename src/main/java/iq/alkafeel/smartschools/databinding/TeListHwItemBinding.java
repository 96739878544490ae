/*
 * Binds the te_list_hw_item card layout to six required children: two image views, three text
 * views and one plain view. inflate builds the view tree, optionally adds it to a parent, and then
 * delegates to bind. bind looks up each child by ID in a fixed order and stops at the first absent
 * one. It builds the binding through the private constructor only when all six are present.
 * Callers read the public final fields to fill or react to the row, and getRoot to hand the card
 * to a list or container.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class TeListHwItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as AppCompatImageView, so the layout's view with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView attachment;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView menuMore;

  /**
   * Only View methods are available on this field, because it is declared with the base type.
   */
  @NonNull
  public final View rightStatusCard;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  private TeListHwItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView attachment, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView menuMore, @NonNull View rightStatusCard,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.date = date;
    this.menuMore = menuMore;
    this.rightStatusCard = rightStatusCard;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeListHwItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeListHwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given, so that bind always receives the
    // inflated root itself; addView then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.te_list_hw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeListHwItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.attachment;
      AppCompatImageView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.menuMore;
      AppCompatImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.right_status_card;
      View rightStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusCard == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new TeListHwItemBinding((MaterialCardView) rootView, attachment, date, menuMore,
          rightStatusCard, status, title);
    }
    // Lookups run attachment, date, menuMore, right_status_card, status, title; if only status and
    // title are missing, id is status's ID when the block breaks, so the message names status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

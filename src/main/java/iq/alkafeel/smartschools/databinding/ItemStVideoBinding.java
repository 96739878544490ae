/*
 * Wraps the item_st_video layout, whose LinearLayout root carries a card, a thumbnail, title and
 * note texts with a note icon, elapsed and total length texts, and a progress bar. Callers inflate
 * it or bind an existing view. bind looks up the eight children one by one, in the same order as
 * the fields, and keeps the id of the current lookup in one variable. That lets a single exit
 * point report whichever child was missing. The binding holds no state beyond these final view
 * references taken at bind time.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

public final class ItemStVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView4;

  @NonNull
  public final AppCompatTextView elapsedTime;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView thumbNail;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalLength;

  private ItemStVideoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView4, @NonNull AppCompatTextView elapsedTime,
      @NonNull AppCompatTextView note, @NonNull AppCompatImageView noteIcon,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView thumbNail,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView totalLength) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.elapsedTime = elapsedTime;
    this.note = note;
    this.noteIcon = noteIcon;
    this.progressBar = progressBar;
    this.thumbNail = thumbNail;
    this.title = title;
    this.totalLength = totalLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item root itself rather than the
    // parent. Adding the root afterwards keeps bind working on the right view, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_st_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so at a break id names exactly the child that
    // failed. For example, if cardView4 through progressBar are found but thumbNail is not, the
    // block exits with id equal to R.id.thumbNail. Title and totalLength are never looked up in
    // that case.
    missingId: {
      id = R.id.cardView4;
      MaterialCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.elapsedTime;
      AppCompatTextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbNail;
      AppCompatImageView thumbNail = ViewBindings.findChildViewById(rootView, id);
      if (thumbNail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalLength;
      AppCompatTextView totalLength = ViewBindings.findChildViewById(rootView, id);
      if (totalLength == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new ItemStVideoBinding((LinearLayout) rootView, cardView4, elapsedTime, note,
          noteIcon, progressBar, thumbNail, title, totalLength);
    }
    // getResourceName gives the package:type/entry form of the id, so the message carries a
    // readable view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

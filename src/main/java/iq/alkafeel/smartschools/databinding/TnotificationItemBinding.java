/*
 * Inflates the tnotification_item layout, whose root is a MaterialCardView, and exposes its icon,
 * text views, chip group, progress bar and inner containers as final fields. The inflate overloads
 * produce a root view and hand it to bind. bind resolves each required child by id in a fixed
 * order and throws naming the first id it can't find. The cardView field is not looked up: it is
 * the root itself, so cardView and getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import iq.alkafeel.smartschools.R;

public final class TnotificationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ChipGroup destinationList;

  /**
   * This is a child LinearLayout found by R.id.parent, unrelated to the parent argument of
   * inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout seenContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView to;

  @NonNull
  public final AppCompatTextView totalSeenPercent;

  @NonNull
  public final AppCompatTextView viewsPercentageLabel;

  /**
   * Private: instances come only from bind, after all ten child lookups have returned non-null
   * views.
   */
  private TnotificationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView attachmentIcon, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView date, @NonNull ChipGroup destinationList,
      @NonNull LinearLayout parent, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout seenContainer, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView to, @NonNull AppCompatTextView totalSeenPercent,
      @NonNull AppCompatTextView viewsPercentageLabel) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.cardView = cardView;
    this.date = date;
    this.destinationList = destinationList;
    this.parent = parent;
    this.progress = progress;
    this.seenContainer = seenContainer;
    this.title = title;
    this.to = to;
    this.totalSeenPercent = totalSeenPercent;
    this.viewsPercentageLabel = viewsPercentageLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TnotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TnotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give root layout params suited to it. Attaching is
    // done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tnotification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TnotificationItemBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups go in field order and stop at the first null. For example, with both title and to
    // absent, only title is reported.
    missingId: {
      id = R.id.attachment_icon;
      AppCompatImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      // No null check is needed here, because the cast either succeeds or throws
      // ClassCastException. id is left unchanged, so a later failure still reports the right
      // child.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destinationList;
      ChipGroup destinationList = ViewBindings.findChildViewById(rootView, id);
      if (destinationList == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seenContainer;
      ConstraintLayout seenContainer = ViewBindings.findChildViewById(rootView, id);
      if (seenContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      AppCompatTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.totalSeenPercent;
      AppCompatTextView totalSeenPercent = ViewBindings.findChildViewById(rootView, id);
      if (totalSeenPercent == null) {
        break missingId;
      }

      id = R.id.viewsPercentageLabel;
      AppCompatTextView viewsPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewsPercentageLabel == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and both casts require the layout's
      // root element to be a MaterialCardView.
      return new TnotificationItemBinding((MaterialCardView) rootView, attachmentIcon, cardView,
          date, destinationList, parent, progress, seenContainer, title, to, totalSeenPercent,
          viewsPercentageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

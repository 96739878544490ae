/*
 * Binds the st_list_mark_daily_item layout, giving typed access to a ConstraintLayout root and
 * eight children: a CardView container, a badge image, five text views and a plain divider view.
 * The inflate overloads inflate the layout and hand the tree to bind. bind resolves the eight IDs
 * in order, breaks out at the first null, turns that ID into its resource name and throws;
 * otherwise it passes every view to the private constructor. A binding is therefore either
 * complete or never created.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class StListMarkDailyItemBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView markContainer;

  @NonNull
  public final AppCompatImageView stMarkItemBadge;

  @NonNull
  public final AppCompatTextView stMarkItemExamDate;

  @NonNull
  public final AppCompatTextView stMarkItemExamNote;

  @NonNull
  public final AppCompatTextView stMarkItemMax;

  @NonNull
  public final AppCompatTextView stMarkItemName;

  @NonNull
  public final AppCompatTextView stMarkItemYourDegree;

  /**
   * Plain View type, so this lookup only checks that the ID exists, not the view's class.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind, with its null checks, is the only path that builds an instance.
   */
  private StListMarkDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView markContainer, @NonNull AppCompatImageView stMarkItemBadge,
      @NonNull AppCompatTextView stMarkItemExamDate, @NonNull AppCompatTextView stMarkItemExamNote,
      @NonNull AppCompatTextView stMarkItemMax, @NonNull AppCompatTextView stMarkItemName,
      @NonNull AppCompatTextView stMarkItemYourDegree, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.markContainer = markContainer;
    this.stMarkItemBadge = stMarkItemBadge;
    this.stMarkItemExamDate = stMarkItemExamDate;
    this.stMarkItemExamNote = stMarkItemExamNote;
    this.stMarkItemMax = stMarkItemMax;
    this.stMarkItemName = stMarkItemName;
    this.stMarkItemYourDegree = stMarkItemYourDegree;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListMarkDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListMarkDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.st_list_mark_daily_item, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate never sets this flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListMarkDailyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in this order; if several children are missing, only the first in this order
      // is reported.
      id = R.id.markContainer;
      CardView markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.st_mark_item_badge;
      AppCompatImageView stMarkItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemBadge == null) {
        break missingId;
      }

      id = R.id.st_mark_item_exam_date;
      AppCompatTextView stMarkItemExamDate = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemExamDate == null) {
        break missingId;
      }

      id = R.id.st_mark_item_exam_note;
      AppCompatTextView stMarkItemExamNote = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemExamNote == null) {
        break missingId;
      }

      id = R.id.st_mark_item_max;
      AppCompatTextView stMarkItemMax = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemMax == null) {
        break missingId;
      }

      id = R.id.st_mark_item_name;
      AppCompatTextView stMarkItemName = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemName == null) {
        break missingId;
      }

      id = R.id.st_mark_item_your_degree;
      AppCompatTextView stMarkItemYourDegree = ViewBindings.findChildViewById(rootView, id);
      if (stMarkItemYourDegree == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All eight lookups have succeeded here; the root itself is cast and throws
      // ClassCastException if it is not a ConstraintLayout.
      return new StListMarkDailyItemBinding((ConstraintLayout) rootView, markContainer,
          stMarkItemBadge, stMarkItemExamDate, stMarkItemExamNote, stMarkItemMax, stMarkItemName,
          stMarkItemYourDegree, viewDivider);
    }
    // Example: if markContainer and stMarkItemBadge are found but st_mark_item_exam_date is not,
    // id holds that ID and the message names id/st_mark_item_exam_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

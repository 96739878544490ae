/*
 * Binds the views of the st_list_message_item_text layout to typed fields, so code that fills a
 * text message row can reach them without doing its own lookups. Either inflate overload builds
 * the view tree from that layout and hands its root to bind. bind looks up each required child by
 * ID, stops at the first one it cannot find, and otherwise passes all of them to the private
 * constructor. The resulting object only holds references: it keeps no other state and does not
 * change the views.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

import xyz.hanks.library.bang.SmallBangView;

public final class StListMessageItemTextBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final FrameLayout parentFailed;

  @NonNull
  public final ConstraintLayout stMessageItemContainer;

  @NonNull
  public final AppCompatTextView stMessageItemDate;

  @NonNull
  public final ConstraintLayout stMessageItemDateCheckContainer;

  @NonNull
  public final AppCompatImageView stMessageItemRemove;

  @NonNull
  public final AppCompatImageView stMessageItemRetry;

  @NonNull
  public final AppCompatImageView stMessageItemSentDone;

  @NonNull
  public final SmallBangView stMessageItemSentDoneBang;

  @NonNull
  public final AppCompatTextView stMessageItemText;

  @NonNull
  public final FrameLayout stMessageItemTitleContainer;

  /**
   * Stores the views found by bind. Being private, every instance comes through bind, which has
   * already checked that each argument was found.
   */
  private StListMessageItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull View leftView,
      @NonNull ConstraintLayout parent, @NonNull FrameLayout parentFailed,
      @NonNull ConstraintLayout stMessageItemContainer, @NonNull AppCompatTextView stMessageItemDate,
      @NonNull ConstraintLayout stMessageItemDateCheckContainer,
      @NonNull AppCompatImageView stMessageItemRemove, @NonNull AppCompatImageView stMessageItemRetry,
      @NonNull AppCompatImageView stMessageItemSentDone,
      @NonNull SmallBangView stMessageItemSentDoneBang, @NonNull AppCompatTextView stMessageItemText,
      @NonNull FrameLayout stMessageItemTitleContainer) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.parent = parent;
    this.parentFailed = parentFailed;
    this.stMessageItemContainer = stMessageItemContainer;
    this.stMessageItemDate = stMessageItemDate;
    this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
    this.stMessageItemRemove = stMessageItemRemove;
    this.stMessageItemRetry = stMessageItemRetry;
    this.stMessageItemSentDone = stMessageItemSentDone;
    this.stMessageItemSentDoneBang = stMessageItemSentDoneBang;
    this.stMessageItemText = stMessageItemText;
    this.stMessageItemTitleContainer = stMessageItemTitleContainer;
  }

  /**
   * Returns the same ConstraintLayout object that the parent field holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static StListMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static StListMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while the false
    // flag leaves attaching to the step below. bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.st_list_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Any other root type fails the ConstraintLayout cast,
   * and a required ID absent below it ends in the exception at the bottom.
   */
  @NonNull
  public static StListMessageItemTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // failed. For example, if leftView is found but parentFailed is not, id equals
    // R.id.parentFailed and the message names that entry. Lookups after the first failure never
    // run, so only one missing view is reported.
    missingId: {
      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes parent, cast without any check.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.parentFailed;
      FrameLayout parentFailed = ViewBindings.findChildViewById(rootView, id);
      if (parentFailed == null) {
        break missingId;
      }

      id = R.id.st_message_item_container;
      ConstraintLayout stMessageItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemContainer == null) {
        break missingId;
      }

      id = R.id.st_message_item_date;
      AppCompatTextView stMessageItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemDate == null) {
        break missingId;
      }

      id = R.id.st_message_item_dateCheckContainer;
      ConstraintLayout stMessageItemDateCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemDateCheckContainer == null) {
        break missingId;
      }

      id = R.id.st_message_item_remove;
      AppCompatImageView stMessageItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemRemove == null) {
        break missingId;
      }

      id = R.id.st_message_item_retry;
      AppCompatImageView stMessageItemRetry = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemRetry == null) {
        break missingId;
      }

      id = R.id.st_message_item_sent_done;
      AppCompatImageView stMessageItemSentDone = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemSentDone == null) {
        break missingId;
      }

      id = R.id.st_message_item_sent_done_bang;
      SmallBangView stMessageItemSentDoneBang = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemSentDoneBang == null) {
        break missingId;
      }

      id = R.id.st_message_item_text;
      AppCompatTextView stMessageItemText = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemText == null) {
        break missingId;
      }

      id = R.id.st_message_item_titleContainer;
      FrameLayout stMessageItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemTitleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView field.
      return new StListMessageItemTextBinding((ConstraintLayout) rootView, leftView, parent,
          parentFailed, stMessageItemContainer, stMessageItemDate, stMessageItemDateCheckContainer,
          stMessageItemRemove, stMessageItemRetry, stMessageItemSentDone, stMessageItemSentDoneBang,
          stMessageItemText, stMessageItemTitleContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that bind could not find is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

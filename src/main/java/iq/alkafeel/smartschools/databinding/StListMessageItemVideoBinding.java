/*
 * Binds the views of the st_list_message_item_video layout to typed fields for a video message
 * row. Beyond the date, status and text views it also exposes an image, a run icon, a player
 * container, a video container and a download progress button. inflate builds the tree and passes
 * its root to bind. bind checks each required ID in turn and either returns a filled binding or
 * throws, naming the first ID it could not find. No state is kept besides the stored references.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;

import xyz.hanks.library.bang.SmallBangView;

public final class StListMessageItemVideoBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View leftView;

  /**
   * Same object as rootView. bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final FrameLayout parentFailed;

  @NonNull
  public final FrameLayout playerViewContainer;

  @NonNull
  public final AppCompatImageView runIcon;

  /**
   * Typed as MaterialCardView here, while the text row binding types its field of the same name as
   * ConstraintLayout, so code shared between the two rows cannot treat this field as one type.
   */
  @NonNull
  public final MaterialCardView stMessageItemContainer;

  @NonNull
  public final AppCompatTextView stMessageItemDate;

  @NonNull
  public final ConstraintLayout stMessageItemDateCheckContainer;

  /**
   * Download progress button found under the root. Like every other field, it is non-null once
   * bind returns.
   */
  @NonNull
  public final DownloadButtonProgress stMessageItemFileProgress;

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

  /**
   * A ConstraintLayout in this row but a FrameLayout in the text row binding.
   */
  @NonNull
  public final ConstraintLayout stMessageItemTitleContainer;

  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Private, so instances come only from bind after all seventeen child lookups have succeeded.
   */
  private StListMessageItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View leftView,
      @NonNull ConstraintLayout parent, @NonNull FrameLayout parentFailed,
      @NonNull FrameLayout playerViewContainer, @NonNull AppCompatImageView runIcon,
      @NonNull MaterialCardView stMessageItemContainer, @NonNull AppCompatTextView stMessageItemDate,
      @NonNull ConstraintLayout stMessageItemDateCheckContainer,
      @NonNull DownloadButtonProgress stMessageItemFileProgress,
      @NonNull AppCompatImageView stMessageItemRemove, @NonNull AppCompatImageView stMessageItemRetry,
      @NonNull AppCompatImageView stMessageItemSentDone,
      @NonNull SmallBangView stMessageItemSentDoneBang, @NonNull AppCompatTextView stMessageItemText,
      @NonNull ConstraintLayout stMessageItemTitleContainer,
      @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.leftView = leftView;
    this.parent = parent;
    this.parentFailed = parentFailed;
    this.playerViewContainer = playerViewContainer;
    this.runIcon = runIcon;
    this.stMessageItemContainer = stMessageItemContainer;
    this.stMessageItemDate = stMessageItemDate;
    this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
    this.stMessageItemFileProgress = stMessageItemFileProgress;
    this.stMessageItemRemove = stMessageItemRemove;
    this.stMessageItemRetry = stMessageItemRetry;
    this.stMessageItemSentDone = stMessageItemSentDone;
    this.stMessageItemSentDoneBang = stMessageItemSentDoneBang;
    this.stMessageItemText = stMessageItemText;
    this.stMessageItemTitleContainer = stMessageItemTitleContainer;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same object that the parent field holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is neither attached nor given layout params from one.
   */
  @NonNull
  public static StListMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static StListMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and attaching is done by hand below. Either
    // way the same root goes to bind.
    View root = inflater.inflate(R.layout.st_list_message_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from this layout: a non-ConstraintLayout root fails the cast, and a missing
   * required ID leads to the exception at the end.
   */
  @NonNull
  public static StListMessageItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the failed view. For
    // example, if runIcon is absent, the block exits with id equal to R.id.runIcon, the later
    // lookups are skipped, and the message names runIcon.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // The root doubles as parent. No ID lookup is done for it, and the cast throws if the root
      // is another type.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.parentFailed;
      FrameLayout parentFailed = ViewBindings.findChildViewById(rootView, id);
      if (parentFailed == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      id = R.id.runIcon;
      AppCompatImageView runIcon = ViewBindings.findChildViewById(rootView, id);
      if (runIcon == null) {
        break missingId;
      }

      id = R.id.st_message_item_container;
      MaterialCardView stMessageItemContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The declared type must match the view in the layout. findChildViewById returns the type
      // the variable expects, so a mismatch would fail at this assignment.
      id = R.id.st_message_item_fileProgress;
      DownloadButtonProgress stMessageItemFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemFileProgress == null) {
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
      ConstraintLayout stMessageItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemTitleContainer == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Runs only once every lookup above has found its view. The root is cast again for the
      // rootView field.
      return new StListMessageItemVideoBinding((ConstraintLayout) rootView, imageView, leftView,
          parent, parentFailed, playerViewContainer, runIcon, stMessageItemContainer,
          stMessageItemDate, stMessageItemDateCheckContainer, stMessageItemFileProgress,
          stMessageItemRemove, stMessageItemRetry, stMessageItemSentDone, stMessageItemSentDoneBang,
          stMessageItemText, stMessageItemTitleContainer, videoContainer);
    }
    // Converts the failed numeric ID into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first required view that was not found, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

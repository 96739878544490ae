/*
 * Binds the views of one message list item from gl_list_message_item_multi_image, whose root is a
 * ConstraintLayout, into final fields that a caller updates. inflate loads the layout, optionally
 * attaches it, and calls bind; bind can also be used on a tree inflated elsewhere. bind finds
 * fourteen required children in a fixed order and takes the root itself as parent. It throws a
 * NullPointerException naming the first missing ID, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.image_handler.OpenImageView;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Holds no listeners or data: each field is the view found at bind time, and the root is reachable
 * through both getRoot and parent.
 */
public final class GlListMessageItemMultiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final RecyclerView list;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final FrameLayout parentFailed;

  @NonNull
  public final MaterialCardView stMessageItemContainer;

  @NonNull
  public final AppCompatTextView stMessageItemDate;

  @NonNull
  public final ConstraintLayout stMessageItemDateCheckContainer;

  /**
   * A child with this ID of any other class fails its assignment in bind with ClassCastException
   * rather than being reported as missing.
   */
  @NonNull
  public final DownloadButtonProgress stMessageItemFileProgress;

  @NonNull
  public final OpenImageView stMessageItemImage;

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
  public final ConstraintLayout stMessageItemTitleContainer;

  /**
   * Stores references only, and is reached solely from bind once every lookup has passed.
   */
  private GlListMessageItemMultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftView, @NonNull RecyclerView list, @NonNull ConstraintLayout parent,
      @NonNull FrameLayout parentFailed, @NonNull MaterialCardView stMessageItemContainer,
      @NonNull AppCompatTextView stMessageItemDate,
      @NonNull ConstraintLayout stMessageItemDateCheckContainer,
      @NonNull DownloadButtonProgress stMessageItemFileProgress,
      @NonNull OpenImageView stMessageItemImage, @NonNull AppCompatImageView stMessageItemRemove,
      @NonNull AppCompatImageView stMessageItemRetry,
      @NonNull AppCompatImageView stMessageItemSentDone,
      @NonNull SmallBangView stMessageItemSentDoneBang, @NonNull AppCompatTextView stMessageItemText,
      @NonNull ConstraintLayout stMessageItemTitleContainer) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.list = list;
    this.parent = parent;
    this.parentFailed = parentFailed;
    this.stMessageItemContainer = stMessageItemContainer;
    this.stMessageItemDate = stMessageItemDate;
    this.stMessageItemDateCheckContainer = stMessageItemDateCheckContainer;
    this.stMessageItemFileProgress = stMessageItemFileProgress;
    this.stMessageItemImage = stMessageItemImage;
    this.stMessageItemRemove = stMessageItemRemove;
    this.stMessageItemRetry = stMessageItemRetry;
    this.stMessageItemSentDone = stMessageItemSentDone;
    this.stMessageItemSentDoneBang = stMessageItemSentDoneBang;
    this.stMessageItemText = stMessageItemText;
    this.stMessageItemTitleContainer = stMessageItemTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlListMessageItemMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the item layout params from parent without adding
   * it. With attachToParent true, the view is added through addView, which then needs a non-null
   * parent.
   */
  @NonNull
  public static GlListMessageItemMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gl_list_message_item_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing ID is thrown with the view already inside
    // parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the casts to succeed. Lookups search only below the
   * root, which is why parent is taken from rootView directly.
   */
  @NonNull
  public static GlListMessageItemMultiImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment precedes its lookup, so after any break id names the view that was not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root itself fills this role, so it is cast instead of looked up and needs no null
      // check. It sets no id, so failures are still reported for the real children.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.parentFailed;
      FrameLayout parentFailed = ViewBindings.findChildViewById(rootView, id);
      if (parentFailed == null) {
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

      id = R.id.st_message_item_fileProgress;
      DownloadButtonProgress stMessageItemFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemFileProgress == null) {
        break missingId;
      }

      id = R.id.st_message_item_image;
      OpenImageView stMessageItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stMessageItemImage == null) {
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

      // For example, if the layout lacked st_message_item_sent_done_bang, id would hold that ID at
      // the break, the remaining lookup for the text would not run, and the message would end with
      // id/st_message_item_sent_done_bang.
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

      // rootView is cast both here and for parent, giving the same object for both fields.
      return new GlListMessageItemMultiImageBinding((ConstraintLayout) rootView, leftView, list,
          parent, parentFailed, stMessageItemContainer, stMessageItemDate,
          stMessageItemDateCheckContainer, stMessageItemFileProgress, stMessageItemImage,
          stMessageItemRemove, stMessageItemRetry, stMessageItemSentDone, stMessageItemSentDoneBang,
          stMessageItemText, stMessageItemTitleContainer);
    }
    // Reached only through a break, where getResourceName supplies the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

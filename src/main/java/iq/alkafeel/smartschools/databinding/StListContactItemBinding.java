/*
 * Binds the layout R.layout.st_list_contact_item, whose root is a FrameLayout, to six typed child
 * fields: a divider, the date, detail, messages and name text views, and an AvatarImageView. The
 * inflate overloads and bind meet in bind, which resolves the children in a fixed order and only
 * then hands them to the private constructor. Callers reach the row through getRoot and its
 * children through the public final fields.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public final class StListContactItemBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout. The top element of the layout must therefore be a
   * FrameLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialDivider stContactDivider;

  @NonNull
  public final AppCompatTextView stContactItemDate;

  @NonNull
  public final AppCompatTextView stContactItemDetail;

  @NonNull
  public final AvatarImageView stContactItemImage;

  @NonNull
  public final AppCompatTextView stContactItemMessages;

  @NonNull
  public final AppCompatTextView stContactItemName;

  private StListContactItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialDivider stContactDivider, @NonNull AppCompatTextView stContactItemDate,
      @NonNull AppCompatTextView stContactItemDetail, @NonNull AvatarImageView stContactItemImage,
      @NonNull AppCompatTextView stContactItemMessages, @NonNull AppCompatTextView stContactItemName) {
    this.rootView = rootView;
    this.stContactDivider = stContactDivider;
    this.stContactItemDate = stContactItemDate;
    this.stContactItemDetail = stContactItemDetail;
    this.stContactItemImage = stContactItemImage;
    this.stContactItemMessages = stContactItemMessages;
    this.stContactItemName = stContactItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row. With a null parent the inflater has no container to derive the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the method still returns the row's own root.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.st_list_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListContactItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The order of lookups decides which ID is reported. With both the divider and the name
    // absent, the message names stContactDivider, because it is checked first.
    missingId: {
      id = R.id.stContactDivider;
      MaterialDivider stContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (stContactDivider == null) {
        break missingId;
      }

      id = R.id.st_contact_item_date;
      AppCompatTextView stContactItemDate = ViewBindings.findChildViewById(rootView, id);
      if (stContactItemDate == null) {
        break missingId;
      }

      id = R.id.st_contact_item_detail;
      AppCompatTextView stContactItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (stContactItemDetail == null) {
        break missingId;
      }

      id = R.id.st_contact_item_image;
      // The local variable is the only thing that fixes the type. A view with this ID of any class
      // other than AvatarImageView fails with ClassCastException at this assignment instead of
      // reaching the null check.
      AvatarImageView stContactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (stContactItemImage == null) {
        break missingId;
      }

      id = R.id.st_contact_item_messages;
      AppCompatTextView stContactItemMessages = ViewBindings.findChildViewById(rootView, id);
      if (stContactItemMessages == null) {
        break missingId;
      }

      id = R.id.st_contact_item_name;
      AppCompatTextView stContactItemName = ViewBindings.findChildViewById(rootView, id);
      if (stContactItemName == null) {
        break missingId;
      }

      return new StListContactItemBinding((FrameLayout) rootView, stContactDivider, stContactItemDate,
          stContactItemDetail, stContactItemImage, stContactItemMessages, stContactItemName);
    }
    // id still holds the last ID tried, so a missing messages view gives a message ending in
    // id/st_contact_item_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

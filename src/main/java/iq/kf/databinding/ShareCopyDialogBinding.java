/*
 * Binds the views of the share-and-copy dialog layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout's view tree, attach it to a
 * parent only when asked, and pass the root to bind. bind looks up each required child by ID and
 * constructs the binding only when every one is found; otherwise it throws, naming the first
 * missing ID. The root LinearLayout is exposed twice, as getRoot() and as bottomSheetLayout.
 */
package iq.kf.databinding;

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

import iq.kf.R;

public final class ShareCopyDialogBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheetLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final LinearLayout stListPopupCopy;

  @NonNull
  public final LinearLayout stListPopupShare;

  @NonNull
  public final AppCompatTextView stListPopupTitle;

  private ShareCopyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatImageView copyIcon,
      @NonNull AppCompatImageView imageView4, @NonNull LinearLayout stListPopupCopy,
      @NonNull LinearLayout stListPopupShare, @NonNull AppCompatTextView stListPopupTitle) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.copyIcon = copyIcon;
    this.imageView4 = imageView4;
    this.stListPopupCopy = stListPopupCopy;
    this.stListPopupShare = stListPopupShare;
    this.stListPopupTitle = stListPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root rather
    // than the parent; attachment is left to addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_copy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCopyDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return means
    // every view was found.
    missingId: {
      // The cast assumes the layout's root is a LinearLayout; any other root fails here with
      // ClassCastException before any lookup runs.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.copy_icon;
      // Lookups run in a fixed order, so when several views are absent the error names only the
      // first, with copy_icon checked before imageView4 and the rest.
      AppCompatImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.st_list_popup_copy;
      LinearLayout stListPopupCopy = ViewBindings.findChildViewById(rootView, id);
      if (stListPopupCopy == null) {
        break missingId;
      }

      id = R.id.st_list_popup_share;
      LinearLayout stListPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (stListPopupShare == null) {
        break missingId;
      }

      id = R.id.st_list_popup_title;
      AppCompatTextView stListPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (stListPopupTitle == null) {
        break missingId;
      }

      return new ShareCopyDialogBinding((LinearLayout) rootView, bottomSheetLayout, copyIcon,
          imageView4, stListPopupCopy, stListPopupShare, stListPopupTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

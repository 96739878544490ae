/*
 * Holds typed references to sixteen views of the dialog_show_notification layout. These are six
 * AppCompatTextViews for title, message, sender, school, date and destination; copy and share
 * buttons; four LinearLayouts; a NestedScrollView; a FrameLayout named progressView; a divider;
 * and an EasyRecyclerView. bind performs every lookup against the inflated FrameLayout root and
 * calls the private constructor only after all sixteen succeed, so every public field of a built
 * instance is non-null. Both inflate overloads create the tree from the layout and route it
 * through bind, and code already holding an inflated tree can call bind directly.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class DialogShowNotificationBinding implements ViewBinding {
  /**
   * The FrameLayout at the top of the layout. bind casts the root to this type, so changing the
   * layout's root element means changing this field, getRoot and that cast together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final LinearLayout destContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast, and any element
   * carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout stDialogNotificationApp;

  @NonNull
  public final AppCompatButton stDialogNotificationCopy;

  @NonNull
  public final AppCompatTextView stDialogNotificationDate;

  @NonNull
  public final AppCompatTextView stDialogNotificationDest;

  @NonNull
  public final AppCompatTextView stDialogNotificationMessage;

  @NonNull
  public final AppCompatTextView stDialogNotificationSchool;

  @NonNull
  public final AppCompatTextView stDialogNotificationSender;

  @NonNull
  public final AppCompatButton stDialogNotificationShare;

  @NonNull
  public final AppCompatTextView stDialogNotificationTitle;

  /**
   * Comes from the EasyRecyclerView library rather than AndroidX RecyclerView, so adapters and
   * calls on it follow that library's API.
   */
  @NonNull
  public final EasyRecyclerView stNotificationImagesList;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DialogShowNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout dateContainer,
      @NonNull LinearLayout destContainer, @NonNull View divider2,
      @NonNull FrameLayout progressView, @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stDialogNotificationApp,
      @NonNull AppCompatButton stDialogNotificationCopy,
      @NonNull AppCompatTextView stDialogNotificationDate,
      @NonNull AppCompatTextView stDialogNotificationDest,
      @NonNull AppCompatTextView stDialogNotificationMessage,
      @NonNull AppCompatTextView stDialogNotificationSchool,
      @NonNull AppCompatTextView stDialogNotificationSender,
      @NonNull AppCompatButton stDialogNotificationShare,
      @NonNull AppCompatTextView stDialogNotificationTitle,
      @NonNull EasyRecyclerView stNotificationImagesList) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.dateContainer = dateContainer;
    this.destContainer = destContainer;
    this.divider2 = divider2;
    this.progressView = progressView;
    this.scroll = scroll;
    this.stDialogNotificationApp = stDialogNotificationApp;
    this.stDialogNotificationCopy = stDialogNotificationCopy;
    this.stDialogNotificationDate = stDialogNotificationDate;
    this.stDialogNotificationDest = stDialogNotificationDest;
    this.stDialogNotificationMessage = stDialogNotificationMessage;
    this.stDialogNotificationSchool = stDialogNotificationSchool;
    this.stDialogNotificationSender = stDialogNotificationSender;
    this.stDialogNotificationShare = stDialogNotificationShare;
    this.stDialogNotificationTitle = stDialogNotificationTitle;
    this.stNotificationImagesList = stNotificationImagesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; addView below does it only when attachToParent
    // is true, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_show_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the failure path knows which view was absent.
      // With sixteen lookups in fixed order, a layout missing both date_container and
      // st_dialog_notification_title reports only date_container, since it is checked first.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dest_container;
      LinearLayout destContainer = ViewBindings.findChildViewById(rootView, id);
      if (destContainer == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_app;
      LinearLayout stDialogNotificationApp = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationApp == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_copy;
      AppCompatButton stDialogNotificationCopy = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationCopy == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_date;
      AppCompatTextView stDialogNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationDate == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_dest;
      AppCompatTextView stDialogNotificationDest = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationDest == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_message;
      AppCompatTextView stDialogNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationMessage == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_school;
      AppCompatTextView stDialogNotificationSchool = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationSchool == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_sender;
      AppCompatTextView stDialogNotificationSender = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationSender == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_share;
      AppCompatButton stDialogNotificationShare = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationShare == null) {
        break missingId;
      }

      id = R.id.st_dialog_notification_title;
      AppCompatTextView stDialogNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (stDialogNotificationTitle == null) {
        break missingId;
      }

      id = R.id.st_notification_images_list;
      EasyRecyclerView stNotificationImagesList = ViewBindings.findChildViewById(rootView, id);
      if (stNotificationImagesList == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogShowNotificationBinding((FrameLayout) rootView, buttonsLayout, dateContainer,
          destContainer, divider2, progressView, scroll, stDialogNotificationApp,
          stDialogNotificationCopy, stDialogNotificationDate, stDialogNotificationDest,
          stDialogNotificationMessage, stDialogNotificationSchool, stDialogNotificationSender,
          stDialogNotificationShare, stDialogNotificationTitle, stNotificationImagesList);
    }
    // Reached only via break: the id left from the failed lookup is turned into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

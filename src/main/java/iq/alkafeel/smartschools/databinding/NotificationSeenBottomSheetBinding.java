/*
 * Binds the notification_seen_bottom_sheet layout: a CoordinatorLayout root and five child views
 * found by id, held in typed final fields so callers don't repeat lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called directly on a view already
 * inflated from this layout. bind resolves every child before the private constructor runs, so a
 * binding only exists once all five are found and none of its fields are null.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class NotificationSeenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  private NotificationSeenBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView2, @NonNull FrameLayout standardBottomSheet,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.standardBottomSheet = standardBottomSheet;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSeenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSeenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than
    // parent. parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.notification_seen_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added after
      // inflation, so the view handed to bind is the root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSeenBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. A view whose root is another
      // type fails here with ClassCastException.
      return new NotificationSeenBottomSheetBinding((CoordinatorLayout) rootView, imageView2,
          standardBottomSheet, textView2, textView3, textView4);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/textView3 when textView2 was found but textView3 was not. Lookups after the first miss
    // never run, so only one id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

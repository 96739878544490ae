/*
 * Connects the cmpt_datetimepicker_dialog layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds six child views by id, including a TabLayout and a
 * ViewPager2, and wraps them with the CardView root in a new instance. Callers read the public
 * final fields and getRoot rather than searching the tree, and an instance exists only when every
 * view was found.
 */
package com.example.dtpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.dtpicker.R;
import com.google.android.material.tabs.TabLayout;

public final class CmptDatetimepickerDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only once all six lookups have returned non-null views.
   */
  private CmptDatetimepickerDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton cancel,
      @NonNull Guideline guideline, @NonNull AppCompatButton ok, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.guideline = guideline;
    this.ok = ok;
    this.pager = pager;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmptDatetimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root stays detached, and without a parent its
    // own layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmptDatetimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attachment is done by hand below, so bind receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.cmpt_datetimepicker_dialog, parent, false);
    // A true flag with a null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmptDatetimepickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before every lookup. After a break it holds the first missing view's id,
    // checked in the order cancel, guideline, ok, pager, tabs, title.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView; a different type raises a ClassCastException at this cast.
      return new CmptDatetimepickerDialogBinding((CardView) rootView, cancel, guideline, ok, pager,
          tabs, title);
    }
    // Turns the numeric id into its resource name, for example com.example.dtpicker:id/tabs, so
    // the exception message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

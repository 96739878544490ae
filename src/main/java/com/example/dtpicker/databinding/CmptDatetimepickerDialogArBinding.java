/*
 * Ties the cmpt_datetimepicker_dialog_ar layout to typed fields. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up fourteen child views by id and stores them
 * with the root in a new instance. A caller either inflates fresh views or binds a tree that
 * already exists, then reads the public fields or getRoot instead of calling findViewById. Every
 * field is final and set once in the private constructor, and bind throws rather than return when
 * a child is absent, so a returned object always holds every view.
 */
package com.example.dtpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.dtpicker.R;
import com.google.android.material.card.MaterialCardView;

public final class CmptDatetimepickerDialogArBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and reachable only through getRoot; it is typed as
   * FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView DateUnderDivider;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout dateTab;

  @NonNull
  public final AppCompatTextView dateTabText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final LinearLayout timeTab;

  @NonNull
  public final AppCompatTextView timeTabText;

  @NonNull
  public final MaterialCardView timeUnderDivider;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topTitle;

  private CmptDatetimepickerDialogArBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView DateUnderDivider, @NonNull AppCompatButton cancel,
      @NonNull LinearLayout dateTab, @NonNull AppCompatTextView dateTabText,
      @NonNull Guideline guideline, @NonNull MaterialCardView materialCardView,
      @NonNull AppCompatButton ok, @NonNull ViewPager2 pager, @NonNull LinearLayout tabs,
      @NonNull LinearLayout timeTab, @NonNull AppCompatTextView timeTabText,
      @NonNull MaterialCardView timeUnderDivider, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout topTitle) {
    this.rootView = rootView;
    this.DateUnderDivider = DateUnderDivider;
    this.cancel = cancel;
    this.dateTab = dateTab;
    this.dateTabText = dateTabText;
    this.guideline = guideline;
    this.materialCardView = materialCardView;
    this.ok = ok;
    this.pager = pager;
    this.tabs = tabs;
    this.timeTab = timeTab;
    this.timeTabText = timeTabText;
    this.timeUnderDivider = timeUnderDivider;
    this.title = title;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), so the tree gets no parent and is not attached.
   * With no parent, the root's layout_ attributes have nothing to build layout params from, and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static CmptDatetimepickerDialogArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmptDatetimepickerDialogArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, but attachment is always false here. Attaching happens just below, and bind still runs
    // on the layout's own root either way.
    View root = inflater.inflate(R.layout.cmpt_datetimepicker_dialog_ar, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmptDatetimepickerDialogArBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the absent view.
    // The order is fixed: if both cancel and ok are missing, cancel is the one reported.
    missingId: {
      id = R.id.DateUnderDivider;
      MaterialCardView DateUnderDivider = ViewBindings.findChildViewById(rootView, id);
      if (DateUnderDivider == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dateTab;
      LinearLayout dateTab = ViewBindings.findChildViewById(rootView, id);
      if (dateTab == null) {
        break missingId;
      }

      id = R.id.dateTabText;
      AppCompatTextView dateTabText = ViewBindings.findChildViewById(rootView, id);
      if (dateTabText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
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
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.timeTab;
      LinearLayout timeTab = ViewBindings.findChildViewById(rootView, id);
      if (timeTab == null) {
        break missingId;
      }

      id = R.id.timeTabText;
      AppCompatTextView timeTabText = ViewBindings.findChildViewById(rootView, id);
      if (timeTabText == null) {
        break missingId;
      }

      id = R.id.timeUnderDivider;
      MaterialCardView timeUnderDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeUnderDivider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTitle;
      ConstraintLayout topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The passed view must be a FrameLayout. Any other root type gives a ClassCastException
      // here, and only after all fourteen lookups have succeeded.
      return new CmptDatetimepickerDialogArBinding((FrameLayout) rootView, DateUnderDivider, cancel,
          dateTab, dateTabText, guideline, materialCardView, ok, pager, tabs, timeTab, timeTabText,
          timeUnderDivider, title, topTitle);
    }
    // Reached only by a break. getResourceName returns the full name, for example
    // com.example.dtpicker:id/pager when the pager is absent, and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

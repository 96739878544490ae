/*
 * Wraps the layout_base_tabs_bottom_sheet layout: a LinearLayout with a tab strip inside a
 * horizontal scroll view, a ViewPager2, and a scrolling content area. It also holds alert, empty,
 * error and progress views and a row with cancel and submit buttons. bind resolves fourteen
 * children in field order. One of them, the progress view, is an included layout that is wrapped
 * in its own StListProgressBinding rather than kept as a raw view. The first child that is absent
 * stops the walk and is reported by resource name, and on success the binding holds final
 * references to all of them.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.ui.general.widget.AlertCardView;
import iq.alkafeel.smartschools.ui.general.widget.EmptyView;
import iq.alkafeel.smartschools.ui.general.widget.ErrorView;

public final class LayoutBaseTabsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertCardView alertCard;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Holds a nested binding for the included progress layout; its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final StListProgressBinding progressView;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout tabParent;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutBaseTabsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AlertCardView alertCard, @NonNull LinearLayout buttonsLayout,
      @NonNull AppCompatButton cancel, @NonNull NestedScrollView contentScrollView,
      @NonNull EmptyView emptyView, @NonNull ErrorView errorView, @NonNull FrameLayout frameLayout,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull MaterialCardView materialCardView, @NonNull StListProgressBinding progressView,
      @NonNull AppCompatButton submit, @NonNull LinearLayout tabLayout,
      @NonNull LinearLayout tabParent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.buttonsLayout = buttonsLayout;
    this.cancel = cancel;
    this.contentScrollView = contentScrollView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.frameLayout = frameLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.materialCardView = materialCardView;
    this.progressView = progressView;
    this.submit = submit;
    this.tabLayout = tabLayout;
    this.tabParent = tabParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseTabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseTabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params; the optional addView below
    // attaches it and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_base_tabs_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseTabsBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run alertCard through viewPager in field order, with the nested progress binding
    // built between materialCardView and submit. If only viewPager is missing, every earlier
    // lookup and StListProgressBinding.bind have already run before the block exits with id equal
    // to R.id.viewPager.
    missingId: {
      id = R.id.alertCard;
      AlertCardView alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.progressView;
      // Found as a plain View, because what this class needs is the view to hand to
      // StListProgressBinding.bind.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // This call runs before submit, tabLayout, tabParent and viewPager are checked, so it runs
      // even if one of them later turns out missing.
      StListProgressBinding binding_progressView = StListProgressBinding.bind(progressView);

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabParent;
      LinearLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the nested progress binding is stored in place of the raw
      // progress view.
      return new LayoutBaseTabsBottomSheetBinding((LinearLayout) rootView, alertCard, buttonsLayout,
          cancel, contentScrollView, emptyView, errorView, frameLayout, horizontalScrollView,
          materialCardView, binding_progressView, submit, tabLayout, tabParent, viewPager);
    }
    // Reached only by a break, so id names the first child, in lookup order, that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Lays out a ViewPager2's inner RecyclerView and sizes its extra layout space from the pager's
 * offscreen page limit. When no limit is set, the superclass decides. Otherwise each side gets
 * page size times the limit, where page size is the inner list's padded width or height along the
 * orientation. It also declines child-rectangle scroll requests, and its accessibility overrides
 * delegate unchanged.
 */
package com.example.dtpicker.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CustomLinearLayoutManager extends LinearLayoutManager {
  /**
   * This equals the pager's "no explicit limit" value, which hands the space calculation back to
   * LinearLayoutManager.
   */
  public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

  private final ViewPager2 viewPager;

  public CustomLinearLayoutManager(@NonNull Context context, @NonNull ViewPager2 viewPager) {
    super(context);
    this.viewPager = viewPager;
  }

  @Override
  public boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle args) {
    return super.performAccessibilityAction(recycler, state, action, args);
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(recycler, state, info);
  }

  @Override
  protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
    int pageLimit = viewPager.getOffscreenPageLimit();
    if (pageLimit == OFFSCREEN_PAGE_LIMIT_DEFAULT) {
      super.calculateExtraLayoutSpace(state, extraLayoutSpace);
      return;
    }

    // Example: a 1080 px content width with a limit of 2 reserves 2160 px both before and after
    // the visible page.
    final int offscreenSpace = getPageSize() * pageLimit;
    extraLayoutSpace[0] = offscreenSpace;
    extraLayoutSpace[1] = offscreenSpace;
  }

  int getPageSize() {
    // This assumes the pager's first child is its RecyclerView; any other child fails the cast.
    RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
    return getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
            ? (rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight())
            : (rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom());
  }

  @Override
  public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent,
                                               @NonNull View child,
                                               @NonNull Rect rect,
                                               boolean immediate,
                                               boolean focusedChildVisible) {
    // Returning false means the list is never scrolled to reveal a child's rectangle, such as on a
    // focus change.
    return false;
  }
}

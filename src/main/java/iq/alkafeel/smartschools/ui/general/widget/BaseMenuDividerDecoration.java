/*
 * Draws a horizontal divider under each RecyclerView child except the last, using the
 * nav_menu_divider drawable. When the list clips to padding, onDraw first clips the canvas to the
 * padded area. It then lines each divider up with the bottom of the child's decorated bounds and
 * adds the child's translation, so dividers move along with animating rows.
 */
package iq.alkafeel.smartschools.ui.general.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import iq.alkafeel.smartschools.R;

public class BaseMenuDividerDecoration extends DividerItemDecoration {
    private Drawable mDivider;
    private final Rect mBounds;
    private float density;
    public BaseMenuDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        mDivider = ContextCompat.getDrawable(context,R.drawable.nav_menu_divider);
        mBounds = new Rect();
        // Converts the 48dp right inset to pixels, for example 48 × 3.0 = 144px at density 3.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = 0,right = 0,top,bottom;
        c.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,parent.getHeight() - parent.getPaddingBottom());
        }else{
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        // Stops at childCount - 1 so no divider follows the last attached child, and with zero or
        // one child nothing is drawn.
        for (int i = 0;i<childCount-1;i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child,mBounds);
            bottom = Math.round(child.getTranslationY()) + mBounds.bottom;
            top = bottom - mDivider.getIntrinsicHeight();
            // Divider stops 48dp short of the right edge
            mDivider.setBounds(left,top,(int)(right - density * 48),bottom);
            mDivider.draw(c);
        }
        c.restore();
    }
}

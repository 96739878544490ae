// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above each row that starts a group (a header id other than -1 that differs from
 * the row above), and keeps the current group's header pinned at the top of the list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Positions are data positions of the list's adapter. */
    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    private final IStickyHeaderAdapter adapter;
    private final boolean sticky, overlay, skipFirst;
    private final Map<Long, RecyclerView.ViewHolder> holders = new HashMap<>();

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter) {
        this(adapter, true, false, false);
    }

    StickyHeaderDecoration(IStickyHeaderAdapter adapter, boolean sticky, boolean overlay, boolean skipFirst) {
        this.adapter = adapter;
        this.sticky = sticky;
        this.overlay = overlay;
        this.skipFirst = skipFirst;
    }

    private static int dataPosition(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter a = (RecyclerArrayAdapter) parent.getAdapter();
            position -= a.getHeaderCount();
            if (position >= a.getCount()) return -1;
        }
        return position;
    }

    private boolean hasHeader(int position) {
        if (position < 0) return false;
        long id = adapter.getHeaderId(position);
        if (id == -1) return false;
        return position == 0 ? !skipFirst : id != adapter.getHeaderId(position - 1);
    }

    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = holders.get(id);
        if (holder == null) {
            holders.put(id, holder = adapter.onCreateHeaderViewHolder(parent));
            if (holder.itemView.getLayoutParams() == null)
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = dataPosition(parent, view);
        if (!overlay && hasHeader(position)) outRect.top = header(parent, position).getMeasuredHeight();
    }

    private static void draw(Canvas c, View header, float left, float top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = dataPosition(parent, child);
            if (!hasHeader(position)) continue;
            View header = header(parent, position);
            int top = (int) child.getY() - (overlay ? 0 : header.getMeasuredHeight());
            if (i > 0 || !sticky) draw(c, header, left, top);
            if (i > 0) nextHeaderTop = Math.min(nextHeaderTop, top);
        }
        if (!sticky || parent.getChildCount() == 0) return;
        int group = dataPosition(parent, parent.getChildAt(0));
        while (group > 0 && !hasHeader(group)) group--;
        if (!hasHeader(group)) return;
        View header = header(parent, group);
        int top = Math.min(parent.getPaddingTop(), nextHeaderTop - header.getMeasuredHeight());
        draw(c, header, left, top);
    }
}

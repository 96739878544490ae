/*
 * Draws date-group headers above a list of incoming notifications held in a RecyclerArrayAdapter.
 * An item gets a header when it is first in the list or when its header text, computed from the
 * week, week2 and month values, differs from the previous item's. getItemOffsets reserves a gap
 * the height of the header above such items, and onDrawOver paints the header into that gap. The
 * topmost header is held at the top edge until the next row pushes it up. Header views are built
 * off-screen, measured and laid out once, and cached per item id.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification;

public class NotificationsDateHeaderDecoration extends RecyclerView.ItemDecoration {

    private RecyclerArrayAdapter<TeIncomingNotification> adapter;

    /**
     * Passed unchanged to each item's getHeaderText. Items fall into the same group when that call
     * returns equal strings.
     */
    private long week;
    private long week2;
    private long month;
    /**
     * Header views keyed by notification id. A cached view keeps the text it was created with.
     */
    private LongSparseArray<View> headers;
    private Context context;

    public NotificationsDateHeaderDecoration(Context context, RecyclerArrayAdapter<TeIncomingNotification> adapter, long week, long week2, long month) {
        this.adapter = adapter;
        this.context = context;

        this.headers = new LongSparseArray<>();
        this.week = week;
        this.week2 = week2;
        this.month = month;
    }

    /**
     * Walks only the attached children, so the work grows with the number of visible rows, not
     * with the size of the list.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (adapter == null || parent.getAdapter() == null)
            return;

        int count = parent.getChildCount();
        for (int child = 0; child < count; child++) {

            View view = parent.getChildAt(child);
            int position = parent.getChildAdapterPosition(view);

            // skip detached children and the adapter's header views
            if (position <= -1 || position < adapter.getHeaderCount()) continue;

            c.save();

            //  correcting position before header to indicate all layouts as same
            int indicator = position - adapter.getHeaderCount();

            View header = null;

            // The first item after the adapter's header views always gets a header. For example,
            // with one header view, adapter position 1 gives indicator 0.
            if (indicator == 0) { // first item after header
                TeIncomingNotification item = adapter.getItem(indicator);
                header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
            } else { // another items by 1
                // For later rows, a header is drawn only when the group text changes. For example,
                // the texts A, A, B give headers over the first and third rows.
                int n_indicator = indicator - 1;
                if (n_indicator >= 0) {
                    TeIncomingNotification item = adapter.getItem(indicator);
                    TeIncomingNotification _item = adapter.getItem(n_indicator);
                    if (!item.getHeaderText(week, week2, month).equals(_item.getHeaderText(week, week2, month)))
                        header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
                }

            }

            if (header != null) {

                // The header is drawn left-aligned with the row, at the top computed by
                // getHeaderTop. The child index is passed there, so index 0 means the topmost
                // visible row.
                int left = view.getLeft();
                int top = getHeaderTop(parent, view, header, child);
                c.translate(left, top);
                header.setTranslationX(left);
                header.setTranslationY(top);
                header.draw(c);
                c.restore();

            }
        }
    }


    /**
     * Places the header so its bottom sits 8 pixels above the row: with the row at y 100 and a
     * header height of 40, top is 52. For the topmost visible row (adapterPos receives the child
     * index from onDrawOver), the top is clamped to 0 so the header stays pinned. The exception is
     * when the next attached row's y minus twice the header height is negative; that value is then
     * returned, so the header slides up as the next group arrives. For example, a next row at y 60
     * with height 40 gives -20.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos) {
        int headerHeight = getHeaderHeightForLayout(header);
        int top = ((int) child.getY()) - headerHeight - 8;
        if (adapterPos == 0) {
            int count = parent.getChildCount();
            // Only one row after the top one is checked: the loop skips rows with no adapter
            // position and stops at the first row that has one.
            for (int c = 1; c < count; c++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(c));
                if (adapterPosHere == -1) continue;

                View currentChild = parent.getChildAt(c);
                int childTop = ((int) currentChild.getY()) - (headerHeight + getHeaderHeightForLayout(header));
                if (childTop < 0) {
                    return childTop;
                }
                break;
            }

            top = Math.max(0, top);
            return top;
        } else {
            return top;
        }
    }

    /**
     * Relies on getHeader having already laid the view out, since a view that has not been laid
     * out reports a height of 0.
     */
    private int getHeaderHeightForLayout(View header) {
        return header.getHeight();
    }

    /**
     * Sets the top offset to the header height for rows that start a group. This creates the gap
     * that onDrawOver paints into; other rows get no extra offset.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);

        if (pos > -1 && pos < adapter.getCount()) {
            TeIncomingNotification _item;
            View header = null;

            TeIncomingNotification item = adapter.getItem(pos);

            if (pos == 0) {
                header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
            } else {
                int n_pos = pos - 1;
                if (n_pos >= 0) {
                    _item = adapter.getItem(n_pos);
                    if (!item.getHeaderText(week, week2, month).equals(_item.getHeaderText(week, week2, month)))
                        header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
                }

            }


            if (header != null) {
                outRect.top = header.getHeight();
            }
        }

    }

    /**
     * Returns null when there is no context, and callers treat null as no header. Otherwise it
     * returns the cached view for the key, or builds a centred text label on the messages-header
     * background inside a full-width FrameLayout.
     */
    private View getHeader(RecyclerView parent, String text, long key) {
        if (context == null)
            return null;
        if (headers.get(key) != null) {
            return headers.get(key);
        }

        AppCompatTextView root = new AppCompatTextView(context);
        root.setText(text);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        root.setLayoutParams(layoutParams);

        root.setBackground(ContextCompat.getDrawable(context, R.drawable.st_list_bg_messages_header));

        FrameLayout initialLayout = new FrameLayout(context);
        initialLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        initialLayout.addView(root);

        // measure and position
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

        // The width spec is exactly the parent's width minus its horizontal padding, because the
        // layout is MATCH_PARENT. WRAP_CONTENT under an unspecified height lets the label take its
        // natural height.
        int childWidthSopec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), initialLayout.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), initialLayout.getLayoutParams().height);

        // Measuring and laying out at the origin is required because this view is never attached
        // to a window. Without it, its height would be 0, so no gap would be reserved and nothing
        // would be drawn.
        initialLayout.measure(childWidthSopec, childHeightSpec);
        initialLayout.layout(0, 0, initialLayout.getMeasuredWidth(), initialLayout.getMeasuredHeight());
        // Because of the cache, each id is measured only once; later calls reuse the view even if
        // the parent's width has changed.
        headers.put(key, initialLayout);

        return initialLayout;
    }

}

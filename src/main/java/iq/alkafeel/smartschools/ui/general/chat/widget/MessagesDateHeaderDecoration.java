/*
 * Draws a date label above a chat message when the next adapter item falls on a different day of
 * the year, and above the last item in the list. getItemOffsets reserves a top gap equal to the
 * label's height, and onDrawOver paints the label into that gap after the children are drawn. Both
 * methods use the same day check. Label views are built on first request by getHeader, cached per
 * item id in a LongSparseArray, and reused by both paths. Placement comes from getHeaderTop, which
 * also pushes the first label up when the next message reaches it.
 */
package iq.alkafeel.smartschools.ui.general.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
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
import iq.alkafeel.smartschools.domain.HeaderDecoratedItem;
import iq.alkafeel.smartschools.utils.extension.JavaEx;

public class MessagesDateHeaderDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    /**
     * Maps item id to its built label view. Nothing here removes an entry, so a label keeps the
     * text and size it had when it was first built for that id.
     */
    private final LongSparseArray<View> headers;
    /**
     * In onDrawOver its getHeaderCount is subtracted from RecyclerView positions to get item
     * indexes.
     */
    private final RecyclerArrayAdapter<? extends HeaderDecoratedItem> adapter;

    public MessagesDateHeaderDecoration(Context context, RecyclerArrayAdapter<? extends HeaderDecoratedItem> adapter) {
        this.adapter = adapter;
        this.context = context;
        headers = new LongSparseArray<>();
    }


    /**
     * Runs after the children are drawn, so labels paint over message views. Each visible child
     * with a valid position past the adapter's headers is checked, and any label it gets is drawn
     * at the child's left edge, just above its top.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        if (adapter == null)
            return;

        if (parent.getAdapter() == null)
            return;

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION. Positions below getHeaderCount belong to the
            // adapter's own header views, not to items.
            if (position > -1 && position >= adapter.getHeaderCount()) {
                canvas.save();
                int finalPosition = position - adapter.getHeaderCount();
                View header = null;
                // An item that has a successor gets a label only when the days differ. For
                // example, items on days 40 and 41 give the first a label; two items on day 40
                // give none.
                if (adapter.getCount() > finalPosition + 1) {
                    HeaderDecoratedItem currentItem = adapter.getItem(finalPosition);
                    HeaderDecoratedItem nextItem = adapter.getItem(finalPosition + 1);

                    if (currentItem.getDayOfYear() != nextItem.getDayOfYear()) {
                        header = getHeader(parent, currentItem.getHeaderText(), currentItem.getId());
                    }

                } else if (finalPosition < adapter.getCount()) {
                    HeaderDecoratedItem item = adapter.getItem(finalPosition);
                    header = getHeader(parent, item.getHeaderText(), item.getId());
                }

                if (header != null) {
                    float x = view.getLeft();
                    float y = getHeaderTop(parent, view, header, i);
                    canvas.translate(x, y);
                    header.setTranslationX(x);
                    header.setTranslationY(y);
                    header.draw(canvas);
                    canvas.restore();
                }

            }
        }
    }


    /**
     * Places the label just above the child: a child at y=300 with a 40px label gives 260. When
     * adapterPos is 0 (onDrawOver passes the child index), it checks the next child that has a
     * valid position. If that child's y minus twice the label height is negative, that value is
     * returned, so the label slides off the top; for y=60 and height 40 this gives -20. Otherwise
     * the top is clamped to at least 0.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos) {
        int headerHeight = getHeaderHeightForLayout(header);
        int top = ((int) child.getY()) - headerHeight;
        if (adapterPos == 0) {
            int count = parent.getChildCount();
            for (int c = 1; c < count; c++) {
                //find next view that defines a position in the adapter
                View nextChild = parent.getChildAt(c);
                if (parent.getChildAdapterPosition(nextChild) == -1) {
                    continue;
                }
                int nextPosition = ((int) parent.getChildAt(c).getY()) - (headerHeight + header.getHeight());
                if (nextPosition < 0) {
                    return nextPosition;
                } else {
                    break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }

    /**
     * This is the laid-out height, so it stays 0 for a view that has not been through layout;
     * getHeader lays views out before caching them.
     */
    private int getHeaderHeightForLayout(View header) {
        return header.getHeight();
    }

    /**
     * Reserves the label's height above each item that ends a day or ends the list, so the label
     * drawn in onDrawOver sits in a gap. Here the RecyclerView position is used directly as the
     * item index, with no header count subtracted.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if (position > -1 && position < adapter.getCount()) {
            HeaderDecoratedItem currentItem = adapter.getItem(position);

            View header = null;
            HeaderDecoratedItem nextItem = null;
            // The pre-increment makes position the next item's index. Past the last item, the else
            // branch gives the current item a label.
            if (adapter.getCount() > ++position) {
                nextItem = adapter.getItem(position);

                if (currentItem.getDayOfYear() != nextItem.getDayOfYear()) {
                    header = getHeader(parent, currentItem.getHeaderText(), currentItem.getId());
                }

            } else {
                header = getHeader(parent, currentItem.getHeaderText(), currentItem.getId());
            }


            if (header != null) {
                // The cached view was laid out with JavaEx.toDp(8) added to its measured height,
                // so that extra is part of this offset.
                outRect.top = header.getHeight();
            }
        }

    }

    /**
     * Returns the cached view for the id, or builds one: bold white 12sp text centred in a
     * full-width FrameLayout, measured against the RecyclerView's size minus its padding. Returns
     * null when there is no context. Because lookup is by id, dateAsHeader is ignored once a view
     * exists for that id.
     */
    private View getHeader(RecyclerView parent, String dateAsHeader, long id) {
        if (context == null)
            return null;
        if (headers.get(id) != null) {
            return headers.get(id);
        } else {
            AppCompatTextView tv = new AppCompatTextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tv.setText(dateAsHeader);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl.gravity = Gravity.CENTER;
            tv.setLayoutParams(fl);
            try {
                // If setting the bold style throws, the exception is printed and the text keeps
                // its current typeface.
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.st_list_bg_messages_header)
            );

            FrameLayout container = new FrameLayout(context);
            container.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(tv);

            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            // With an UNSPECIFIED parent height, the wrap-content container takes its natural
            // height instead of being capped by the list's height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    container.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    container.getLayoutParams().height);

            container.measure(childWidth, childHeight);
            // The laid-out bounds are JavaEx.toDp(8) larger than the measured size in both width
            // and height, and getHeight later reports this larger size.
            container.layout(0, 0, container.getMeasuredWidth() + JavaEx.toDp(8), container.getMeasuredHeight() + JavaEx.toDp(8));


            headers.put(id, container);
            // Padding is set after measure and layout, so it is not part of the size just
            // computed.
            container.setPadding(
                    JavaEx.toDp(4),
                    JavaEx.toDp(4),
                    JavaEx.toDp(4),
                    JavaEx.toDp(4)
            );

            return container;
        }

    }

}

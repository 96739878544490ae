/*
 * Adds date-group headers to a RecyclerView of StNotification items from a RecyclerArrayAdapter.
 * getItemOffsets reserves space above each item that starts a group, and onDrawOver paints a
 * header there, so both must agree on which items start a group: the first data item and any item
 * whose getHeaderText(week, week2, month) differs from the previous one. Header views are built
 * once per item id, measured without being attached, cached, and drawn straight onto the canvas.
 */
package iq.alkafeel.smartschools.ui.student.alerts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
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

import com.example.dtpicker.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import iq.alkafeel.smartschools.data.local.entities.student.StNotification;

public class StNotificationsDateHeaderDecoration extends RecyclerView.ItemDecoration {

    private RecyclerArrayAdapter<StNotification> adapter;
    /**
     * Cache of measured header views keyed by item id; a cached view is returned for that id even
     * if its header text would now differ.
     */
    private LongSparseArray<View> headers;
    private Context context;
    private long week, week2, month;

    public StNotificationsDateHeaderDecoration(Context c, RecyclerArrayAdapter<StNotification> a, long week, long week2, long month) {
        adapter = a;
        context = c;
        headers = new LongSparseArray<>();
        this.week = week;
        this.week2 = week2;
        this.month = month;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (adapter == null || parent.getAdapter() == null) {
            return;
        }

        final int childCount = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {

            final View child = parent.getChildAt(layoutPos);

            final int adapterPosHere = parent.getChildAdapterPosition(child);

            // Skips children not bound to an adapter position (-1) and the adapter's own header
            // rows; position is then a data index, e.g. with 1 header row, adapter position 3 is
            // item 2.
            if (adapterPosHere > -1 && adapterPosHere >= adapter.getHeaderCount()) {
                c.save();
                View header = null;
                int position = adapterPosHere - adapter.getHeaderCount();

                if (position == 0) {
                    StNotification item = adapter.getItem(position);
                    header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
                } else if (position > 0) {
                    StNotification item = adapter.getItem(position);
                    StNotification previous = adapter.getItem(position - 1);
                    // A group starts only where the header text changes, so a run of items with
                    // equal text gets one header above its first item.
                    if (!item.getHeaderText(week, week2, month).equals(previous.getHeaderText(week, week2, month))) {
                        header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
                    }
                }
                if (header != null) {
                    // The canvas is moved to the header's top-left so header.draw, which paints
                    // from its own 0,0 layout origin, lands above the child.
                    c.translate(child.getLeft(), getHeaderTop(parent, child, header, layoutPos));
                    header.setTranslationX(child.getLeft());
                    header.setTranslationY(getHeaderTop(parent, child, header, layoutPos));

                    header.draw(c);
                    c.restore();
                }

            }
        }
    }

    /**
     * Returns the header's y: header height plus 8 pixels above the child, e.g. height 40 and
     * child y 100 give 52. Only the topmost child is special, where the header is either pushed up
     * by the next item or kept on screen.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int layoutPos) {
        final int paddedTop = getHeaderHeightForLayout(header);

        int top = ((int) child.getY()) - paddedTop - 8;

        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            // find the next view bound to an adapter position and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    final View next = parent.getChildAt(i);
                    // If the next bound child's y is less than twice the header height, the header
                    // is pushed up by the shortfall, e.g. height 40 and next y 60 return -20.
                    final int offset = ((int) next.getY()) - (paddedTop + header.getHeight());
                    if (offset < 0) {
                        return offset;
                    } else {
                        break;
                    }
                }
            }

            // Otherwise the topmost header is clamped to the list's top, e.g. a computed -28
            // becomes 0.
            top = Math.max(0, top);
        }
        return top;
    }

    private int getHeaderHeightForLayout(View header) {
        return header.getHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Subtracting the adapter's header rows gives a data index; unbound views (-1) and header
        // or footer rows fall outside 0..getCount()-1 and get no offset.
        final int pos = parent.getChildAdapterPosition(view) - adapter.getHeaderCount();
        if (pos >= 0 && pos < adapter.getCount()) {
            StNotification item = adapter.getItem(pos);
            View header = null;
            if (pos == 0) {
                header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
            } else if (pos > 0) {
                StNotification previous = adapter.getItem(pos - 1);
                if (!item.getHeaderText(week, week2, month).equals(previous.getHeaderText(week, week2, month))) {
                    header = getHeader(parent, item.getHeaderText(week, week2, month), item.getId());
                }
            }
            if (header != null) {
                // Reserves exactly the header's height; onDrawOver places the header 8 pixels
                // higher than this space.
                outRect.top = header.getHeight();
            }
        }
    }

    private View getHeader(RecyclerView parent, String text, long id) {
        if (context == null) return null;

        // Without a context no header exists, so the item gets no offset and nothing is drawn for
        // it.
        if (headers.get(id) != null) return headers.get(id);

        final AppCompatTextView layout = new AppCompatTextView(context);
        layout.setText(text);
        final FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParam.gravity = Gravity.CENTER;
        layout.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_white)));
        layout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        layout.setLayoutParams(lParam);
        layout.setBackground(ContextCompat.getDrawable(context,
                iq.alkafeel.smartschools.R.drawable.st_list_bg_messages_header));

        final FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(layout);

        // Measures the frame as a child of the list: exactly the list width less horizontal
        // padding, with a height that wraps the text.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                frameLayout.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                frameLayout.getLayoutParams().height);

        frameLayout.measure(childWidth, childHeight);

        // Laying out at 0,0 gives the detached view a size, so draw works without attaching it.
        frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());

        headers.put(id, frameLayout);

        return frameLayout;
    }


}

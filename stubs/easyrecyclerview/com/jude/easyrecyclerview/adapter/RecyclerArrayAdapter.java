// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.common.BaseViewHolder;
import com.jude.easyrecyclerview.common.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a live data list, with header rows before and footer rows after it, and a
 * last "more" / "no more" row for paging. Positions given to and by the data methods count data
 * rows only.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int MORE_NONE = 0, MORE_SHOWN = 1, NO_MORE_SHOWN = 2;

    protected List<T> mObjects;
    /** The list this adapter is attached to, or null. */
    public RecyclerView mRecyclerView;
    private final Context context;
    private final ArrayList<RecyclerAdapter.ItemView> headers = new ArrayList<>();
    private final ArrayList<RecyclerAdapter.ItemView> footers = new ArrayList<>();
    private RecyclerAdapter.OnItemClickListener itemClickListener;
    private RecyclerAdapter.OnItemLongClickListener itemLongClickListener;
    private int moreRes, noMoreRes, moreState = MORE_NONE;
    private RecyclerAdapter.OnMoreListener moreListener;
    private RecyclerAdapter.OnNoMoreListener noMoreListener;
    private int selectedPosition = -1;

    /** The paging row: the "more" or the "no more" layout, whichever the state asks for. */
    private final RecyclerAdapter.ItemView moreView = new RecyclerAdapter.ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            return new android.widget.FrameLayout(parent.getContext());
        }

        @Override
        public void onBindView(View view) {
            ViewGroup box = (ViewGroup) view;
            box.removeAllViews();
            boolean more = moreState == MORE_SHOWN;
            int res = more ? moreRes : noMoreRes;
            if (res != 0) LayoutInflater.from(box.getContext()).inflate(res, box, true);
            box.setOnClickListener(v -> {
                if (more && moreListener != null) moreListener.onMoreClick();
                if (!more && noMoreListener != null) noMoreListener.onNoMoreClick();
            });
            // Told after the bind, since the listener may change the adapter.
            box.post(() -> {
                if (more && moreState == MORE_SHOWN && moreListener != null) moreListener.onMoreShow();
                if (!more && moreState == NO_MORE_SHOWN && noMoreListener != null) noMoreListener.onNoMoreShow();
            });
        }
    };

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the data row at position. */
    public int getViewType(int position) {
        return 0;
    }

    /** Binds the data row at position. */
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return context;
    }

    // ---- data

    public List<T> getAllData() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    /** The item at a data position, or null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mObjects.size() ? mObjects.get(position) : null;
    }

    public int getItemPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(headers.size() + mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null) return;
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(headers.size() + start, collection.size());
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Moves the row at adapter position from to adapter position to. */
    public void moveItem(int from, int to) {
        mObjects.add(to - headers.size(), mObjects.remove(from - headers.size()));
        notifyItemMoved(from, to);
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    /** Replaces the data with a copy of list. */
    public void submitList(List<T> list) {
        mObjects.clear();
        if (list != null) mObjects.addAll(list);
        notifyDataSetChanged();
    }

    // ---- selection: one selected data position, -1 for none

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public T getSelected() {
        return getItem(selectedPosition);
    }

    public void setSelected(T item) {
        selectedPosition = item == null ? -1 : mObjects.indexOf(item);
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    // ---- headers and footers

    public void addHeader(RecyclerAdapter.ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public RecyclerAdapter.ItemView getHeader(int index) {
        return headers.get(index);
    }

    public void removeHeader(RecyclerAdapter.ItemView view) {
        int index = headers.indexOf(view);
        if (index < 0) return;
        headers.remove(index);
        notifyItemRemoved(index);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooter(RecyclerAdapter.ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public RecyclerAdapter.ItemView getFooter(int index) {
        return footers.get(index);
    }

    public void removeFooter(RecyclerAdapter.ItemView view) {
        int index = footers.indexOf(view);
        if (index < 0) return;
        footers.remove(index);
        notifyItemRemoved(headers.size() + getCount() + index);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---- paging row

    /** Shows the "more" row (layout res); listener.onMoreShow runs each time it is shown. */
    public void setMore(int res, RecyclerAdapter.OnMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        setMoreState(MORE_SHOWN);
    }

    /** Shows the "no more" row (layout res), e.g. to retry on click. */
    public void setNoMore(int res, RecyclerAdapter.OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
        setMoreState(NO_MORE_SHOWN);
    }

    /** No more pages: the "more" row gives way to the "no more" row, if one was set. */
    public void stopMore() {
        setMoreState(noMoreRes != 0 ? NO_MORE_SHOWN : MORE_NONE);
    }

    /** Paging paused (after a failed page): the paging row is hidden until setMore. */
    public void pauseMore() {
        setMoreState(MORE_NONE);
    }

    private void setMoreState(int state) {
        boolean had = moreState != MORE_NONE;
        moreState = state;
        int position = headers.size() + getCount() + footers.size();
        if (had && state == MORE_NONE) notifyItemRemoved(position);
        else if (!had && state != MORE_NONE) notifyItemInserted(position);
        else if (had) notifyItemChanged(position);
    }

    // ---- listeners

    public RecyclerArrayAdapter<T> setOnItemClickListener(RecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public RecyclerArrayAdapter<T> setOnItemLongClickListener(RecyclerAdapter.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }

    // ---- RecyclerView.Adapter

    /** The header, footer or paging row at an adapter position, or null for a data row. */
    private RecyclerAdapter.ItemView itemViewAt(int position) {
        if (position < headers.size()) return headers.get(position);
        position -= headers.size() + getCount();
        if (position < 0) return null;
        return position < footers.size() ? footers.get(position) : moreView;
    }

    @Override
    public int getItemCount() {
        return headers.size() + getCount() + footers.size() + (moreState != MORE_NONE ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerAdapter.ItemView view = itemViewAt(position);
        return view != null ? System.identityHashCode(view) : getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArrayList<RecyclerAdapter.ItemView> views = new ArrayList<>(headers);
        views.addAll(footers);
        views.add(moreView);
        for (RecyclerAdapter.ItemView view : views)
            if (System.identityHashCode(view) == viewType)
                return new ItemViewHolder(view, view.onCreateView(parent));
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.view.onBindView(itemHolder.itemView);
            return;
        }
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition() - headers.size();
                if (at >= 0 && itemClickListener != null) itemClickListener.onItemClick(at);
            });
        if (itemLongClickListener != null)
            holder.itemView.setOnLongClickListener(v -> {
                int at = holder.getBindingAdapterPosition() - headers.size();
                return at >= 0 && itemLongClickListener != null && itemLongClickListener.onItemLongClick(at);
            });
        OnBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.notifyRecycled();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.notifyDisappeared();
    }

    private static class ItemViewHolder extends BaseViewHolder {
        final RecyclerAdapter.ItemView view;

        ItemViewHolder(RecyclerAdapter.ItemView view, View itemView) {
            super(itemView);
            this.view = view;
        }
    }
}

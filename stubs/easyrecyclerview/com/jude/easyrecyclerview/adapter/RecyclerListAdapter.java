// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerArrayAdapter whose submitList applies only the differences the item callback finds. */
public abstract class RecyclerListAdapter<T> extends RecyclerArrayAdapter<T> {

    private final DiffUtil.ItemCallback<T> itemCallback;

    public RecyclerListAdapter(Context context, DiffUtil.ItemCallback<T> itemCallback) {
        super(context);
        this.itemCallback = itemCallback;
    }

    @Override
    public void submitList(List<T> list) {
        List<T> old = new ArrayList<>(mObjects);
        List<T> now = list == null ? new ArrayList<>() : new ArrayList<>(list);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areItemsTheSame(old.get(oldPosition), now.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areContentsTheSame(old.get(oldPosition), now.get(newPosition));
            }
        });
        mObjects.clear();
        mObjects.addAll(now);
        int offset = getHeaderCount();
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(offset + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(offset + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(offset + fromPosition, offset + toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(offset + position, count, payload);
            }
        });
    }
}

// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** Shows a list view's empty view while its adapter has no rows, and its list otherwise. */
public class FastDataObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView list;
    private final Runnable showEmpty, showRecycler;

    public FastDataObserver(FastRecyclerView view) {
        this(view.getRecyclerView(), view::showEmpty, view::showRecycler);
    }

    FastDataObserver(RecyclerView list, Runnable showEmpty, Runnable showRecycler) {
        this.list = list;
        this.showEmpty = showEmpty;
        this.showRecycler = showRecycler;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter<?> a = list.getAdapter();
        if (a == null) return;
        RecyclerArrayAdapter<?> array = a instanceof RecyclerArrayAdapter ? (RecyclerArrayAdapter<?>) a : null;
        boolean empty = array != null
                ? array.getCount() == 0 && array.getHeaderCount() == 0 && array.getFooterCount() == 0
                : a.getItemCount() == 0;
        (empty ? showEmpty : showRecycler).run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}

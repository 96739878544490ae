// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.common;

import android.view.View;
import android.view.ViewGroup;

/** The callback types shared by the fork's adapters. */
public final class RecyclerAdapter {

    private RecyclerAdapter() {
    }

    /** A header or footer row: made once, bound each time it is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** The "more" footer: shown while more pages may come. */
    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    /** The "no more" footer: shown after stopMore(). */
    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }
}

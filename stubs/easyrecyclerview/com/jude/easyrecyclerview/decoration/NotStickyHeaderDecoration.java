// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.decoration;

import androidx.recyclerview.widget.RecyclerView;

/** Group headers that scroll with their rows. */
@SuppressWarnings("rawtypes")
public class NotStickyHeaderDecoration extends StickyHeaderDecoration {

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> extends StickyHeaderDecoration.IStickyHeaderAdapter<T> {
    }

    /**
     * @param overlay   draw each header over its first row instead of in space left above it
     * @param skipFirst no header above the first row
     */
    public NotStickyHeaderDecoration(IStickyHeaderAdapter adapter, boolean overlay, boolean skipFirst) {
        super(adapter, false, overlay, skipFirst);
    }
}

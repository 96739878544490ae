// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A row holder that is given its item through setData. It is a LifecycleOwner, started from its
 * creation until it is recycled, so what it observes for a row stops with that row.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder implements LifecycleOwner {

    /** Told when the row is recycled or scrolls out of the window. */
    public interface ViewHolderAppearanceListener {
        default void onRecycled() {
        }

        default void onDisappeared() {
        }
    }

    private ViewHolderAppearanceListener appearanceListener;
    private LifecycleRegistry lifecycle = started();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The position of the row's item in the adapter's data (headers not counted), or -1. */
    public int getDataPosition() {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter instanceof RecyclerArrayAdapter)
            position -= ((RecyclerArrayAdapter<?>) adapter).getHeaderCount();
        return position;
    }

    public void setViewHolderAppearanceListener(ViewHolderAppearanceListener listener) {
        appearanceListener = listener;
    }

    private LifecycleRegistry started() {
        LifecycleRegistry registry = new LifecycleRegistry(this);
        registry.setCurrentState(Lifecycle.State.STARTED);
        return registry;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Called by the adapter: the row is recycled; its lifecycle ends and a new one starts. */
    public void notifyRecycled() {
        if (appearanceListener != null) appearanceListener.onRecycled();
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        lifecycle = started();
    }

    /** Called by the adapter: the row left the window. */
    public void notifyDisappeared() {
        if (appearanceListener != null) appearanceListener.onDisappeared();
        onDisappear();
    }

    /** The row left the window: a holder that runs something while shown stops it here. */
    public void onDisappear() {
    }
}

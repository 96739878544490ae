// Stand-in for the EasyRecyclerView fork (not served by any registry here): only the members this project calls, written from its callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.databinding.LayoutProgressRecyclerviewBinding;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

/**
 * A RecyclerView inside a pull-to-refresh layout, with an empty, an error and a progress view
 * shown in its place. An empty adapter shows the empty view by itself.
 */
public class EasyRecyclerView extends FrameLayout {

    private LayoutProgressRecyclerviewBinding binding;

    public EasyRecyclerView(Context context) {
        super(context);
        init();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute set goes only to FrameLayout; the library's own attributes, such as the
        // empty, progress and error layouts or list padding, are not read in this stub, so those
        // views must be set in code.
        init();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_recyclerview, this);
        binding = LayoutProgressRecyclerviewBinding.bind(layout.findViewById(R.id.ptr_layout));
        // Pull-to-refresh stays off until a refresh listener is set.
        binding.getRoot().setEnabled(false);
        // A vertical list unless the caller sets another layout manager (the app's lists set none).
        binding.list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
    }

    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.list.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new FastDataObserver(binding.list, this::showEmpty, this::showRecycler));
        showRecycler();
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return binding.list.getItemAnimator();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        binding.list.setItemAnimator(animator);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return binding.list.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return binding.list.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        binding.list.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        binding.list.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        binding.list.addOnScrollListener(listener);
    }

    public void setHasFixedSize(boolean fixed) {
        binding.list.setHasFixedSize(fixed);
    }

    public void scrollToPosition(int position) {
        binding.list.scrollToPosition(position);
    }

    // ---- the views shown instead of the list

    private static View child(ViewGroup box) {
        return box.getChildCount() > 0 ? box.getChildAt(0) : null;
    }

    private void put(ViewGroup box, View view) {
        box.removeAllViews();
        box.addView(view);
    }

    private void put(ViewGroup box, int layout) {
        box.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, box);
    }

    public View getEmptyView() {
        return child(binding.empty);
    }

    public void setEmptyView(View view) {
        put(binding.empty, view);
    }

    public void setEmptyView(int layout) {
        put(binding.empty, layout);
    }

    public View getErrorView() {
        return child(binding.error);
    }

    public void setErrorView(View view) {
        put(binding.error, view);
    }

    public void setErrorView(int layout) {
        put(binding.error, layout);
    }

    public View getProgressView() {
        return child(binding.progress);
    }

    public void setProgressView(View view) {
        put(binding.progress, view);
    }

    public void setProgressView(int layout) {
        put(binding.progress, layout);
    }

    private void hideAll() {
        binding.empty.setVisibility(GONE);
        binding.progress.setVisibility(GONE);
        binding.error.setVisibility(GONE);
        binding.getRoot().setRefreshing(false);
        binding.list.setVisibility(INVISIBLE);
    }

    /** Each of showEmpty, showError and showProgress shows the list instead when its view is unset. */
    private void show(ViewGroup box) {
        hideAll();
        if (box.getChildCount() > 0) box.setVisibility(VISIBLE);
        else binding.list.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        show(binding.empty);
    }

    public void showError() {
        show(binding.error);
    }

    public void showProgress() {
        show(binding.progress);
    }

    public void showRecycler() {
        hideAll();
        binding.list.setVisibility(VISIBLE);
    }

    // ---- pull to refresh

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // A null listener turns pull-to-refresh off in this stub; the library enables it for any
        // listener, null included.
        binding.getRoot().setEnabled(listener != null);
        binding.getRoot().setOnRefreshListener(listener);
    }

    public boolean isRefreshing() {
        return binding.getRoot().isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        binding.getRoot().post(() -> binding.getRoot().setRefreshing(refreshing));
    }
}

/*
 * Calls onLoadMore when a RecyclerView driven by a LinearLayoutManager scrolls to within three
 * items of the end. It then waits for the item count to grow before firing again.
 */
package com.cyrevan.lapomme.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private boolean loading = true;

    /**
     * Re-arms loading without waiting for the item count to grow.
     */
    public void resetLoading() {
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager()))
                .findFirstVisibleItemPosition();

        if ((loading) && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // For example, with 50 items and 10 on screen it fires once the first visible position
        // reaches 37, since 50 − 10 ≤ 37 + 3.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + 3)) {
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onLoadMore();
}

package com.mikelau.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for com.mikelau.views.shimmer.ShimmerRecyclerViewX (not served): a RecyclerView that
 * keeps its demo layout settings and shows its own adapter; no shimmer effect is drawn. Called
 * members only.
 */
public class ShimmerRecyclerViewX extends RecyclerView {
    private int demoLayoutReference;
    private int demoChildCount;
    private boolean shimmerShown;

    public ShimmerRecyclerViewX(Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only flips a flag: the current adapter stays in place, whereas the library swaps in demo
     * placeholder rows.
     */
    public void showShimmerAdapter() {
        shimmerShown = true;
    }

    public void hideShimmerAdapter() {
        shimmerShown = false;
    }

    public void setDemoLayoutReference(int layoutReference) {
        this.demoLayoutReference = layoutReference;
    }

    public void setDemoChildCount(int childCount) {
        this.demoChildCount = childCount;
    }
}

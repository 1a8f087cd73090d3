package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.rd.PageIndicatorView (not served): a plain view in the layout, one dot row high;
 * no member of the real library is called.
 */
public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for 16dp, e.g. 32 px at density 2, whatever the dot settings.
        int height = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}

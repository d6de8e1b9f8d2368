/*
 * Replacement for the unserved PullZoomView widget, with the members the app calls: a ScrollView
 * that reports each scroll to its listener.
 */
package com.lzy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullZoomView extends ScrollView {
    private OnScrollListener onScrollListener;

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (onScrollListener != null) {
            onScrollListener.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public abstract static class OnScrollListener {
        public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }
}

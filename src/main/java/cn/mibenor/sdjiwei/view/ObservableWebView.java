/*
 * A WebView that reports scrolling in two ways. A callback receives the change since the last
 * position, and a listener is told whether the view is at the bottom, at the top or in between.
 * Overscroll distance is forced to zero in both axes.
 */
package cn.mibenor.sdjiwei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(final Context context) {
        super(context);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // For example, moving from t=300 to t=340 reports (0, 40).
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }

        // Content height times scale gives the rendered height. The view counts as at the end when
        // that height is within 1px of the visible bottom. For example, content of 1000 at scale
        // 2.0 is 2000, and a height of 800 plus scrollY 1200 equals 2000, so onPageEnd fires.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            if (listener != null) {
                listener.onPageEnd(l, t, oldl, oldt);
            }
        } else if (getScrollY() == 0) {
            if (listener != null) {
                listener.onPageTop(l, t, oldl, oldt);
            }
        } else {
            if (listener != null) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A maximum overscroll of 0 removes any stretch past the content edges.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Interface definition for a callback to be invoked when the scroll
     * X or Y positions of a view change.
     */
    public static interface OnScrollChangedCallback {
        /**
         * Called when the scroll position of a view changes.
         *
         * @param x The horizontal scroll change, in pixels
         * @param y The vertical scroll change, in pixels
         */
        public void onScroll(int x, int y);
    }


    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Null means no position reports are sent. The field is public as well as settable.
     */
    public OnScrollChangeListener listener;

    public interface OnScrollChangeListener {
        public void onPageEnd(int l, int t, int oldl, int oldt);

        public void onPageTop(int l, int t, int oldl, int oldt);

        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private inter activity;

    public interface inter {
        public void callback(int status);
    }

    public void setActivity(inter activity) {
        this.activity = activity;
    }
}

/*
 * A FrameLayout that places a full-size ViewPager under a bottom bar, with the current page title
 * on the left and a row of indicator dots on the right. setViewPagerAdapter connects an adapter
 * and registers a DataSetObserver, whose callbacks rebuild the dots through dataSetChanged. A
 * shared Handler reposts task every TIME_SPAN milliseconds to advance one page, wrapping back to
 * the first. The cycle starts on attach, restarts when a scroll leaves the dragging state, and
 * stops on detach. If the adapter is set after attach, nothing is posted until the pager's scroll
 * state next changes.
 */
package cn.mibenor.sdjiwei.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mibenor.sdjiwei.R;

public class IndicatorTitleViewPager extends FrameLayout {
    private ViewPager mViewPager;
    private TextView mTitleView;
    private LinearLayout mIndicatorContent;
    private PagerAdapter mViewPagerAdapter;
    private IndicatorPagerObserver mObserver;
    /**
     * Null unless the titleColor attribute is set; when set, it replaces the default gray.
     */
    private ColorStateList mTitleColor;
    /**
     * Applied to the bottom bar only inside dataSetChanged, and only when the attribute was given.
     */
    private Drawable borderBackground;
    private int mTitleSize;
    private LinearLayout mBottomBorder;
    /**
     * The width and height of each dot, in pixels.
     */
    private int mIndicatorSize;
    /**
     * The selected dot's background in onPageSelected. It also decides whether dataSetChanged sets
     * any dot background at all.
     */
    private Drawable indicatorSelectImage;
    private Drawable indicatorUnselectedImage;

    public IndicatorTitleViewPager(Context context) {
        this(context, null);
    }

    public IndicatorTitleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTitleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init runs, because init applies mTitleSize and
        // mTitleColor.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorTitleViewPager);
        // The default is 15dp converted to pixels; at density 2.0 this is 30px.
        mTitleSize = array.getDimensionPixelSize(R.styleable.IndicatorTitleViewPager_titleSize,
                (int) (15 * getResources().getDisplayMetrics().density));
        mTitleColor = array.getColorStateList(R.styleable.IndicatorTitleViewPager_titleColor);
        borderBackground = array.getDrawable(R.styleable.IndicatorTitleViewPager_borderBackground);
        indicatorSelectImage = array.getDrawable(R.styleable.IndicatorTitleViewPager_indicatorSelectedImage);
        indicatorUnselectedImage = array.getDrawable(R.styleable.IndicatorTitleViewPager_indicatorUnselectedImage);
        // The default is 4dp; at density 3.0 this is 12px.
        mIndicatorSize = array.getDimensionPixelSize(R.styleable.IndicatorTitleViewPager_indicatorSize,
                (int) (4 * getResources().getDisplayMetrics().density));
        // The values have already been copied out, so the TypedArray can be released.
        array.recycle();
        init();
    }

    /**
     * Rebuilds one dot per adapter page. With no adapter or a count of zero, nothing changes and
     * the old dots stay.
     */
    private void dataSetChanged() {
        if (mViewPagerAdapter != null && mViewPagerAdapter.getCount() > 0) {
            mIndicatorContent.removeAllViews();
            for (int i = 0; i < mViewPagerAdapter.getCount(); i++) {
                ImageView imageView = new ImageView(getContext());
                if (indicatorSelectImage != null) {
                    // Dots built here use the vp_indicator_dot drawables keyed on the current
                    // item. onPageSelected later switches them to the attribute drawables.
                    imageView.setBackgroundResource(i == mViewPager.getCurrentItem() ? R.drawable.vp_indicator_dot_selected : R.drawable.vp_indicator_dot_unselected);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mIndicatorSize, mIndicatorSize);
                // A 20px left gap between dots, not scaled by density.
                layoutParams.setMargins(20, 0, 0, 0);
                // Index -1 appends, so dot i sits at child index i; onPageSelected relies on this.
                mIndicatorContent.addView(imageView, -1, layoutParams);
            }
            if (borderBackground != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBottomBorder.setBackground(borderBackground);
                } else {
                    mBottomBorder.setBackgroundDrawable(borderBackground);
                }
            }
        }
    }

    /**
     * Builds the child views. The pager is added first, so the bottom bar is drawn on top of it.
     */
    private void init() {
        mViewPager = new ViewPager(getContext());
        mViewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewPager);

        mBottomBorder = new LinearLayout(getContext());
        mBottomBorder.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBorder.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBorder.setPadding(24, 16, 24, 16);
        mTitleView = new TextView(getContext());
        // A width of zero with weight 1 lets the title fill whatever space the dots leave.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        mTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(Color.GRAY);
        mBottomBorder.addView(mTitleView, layoutParams);

        mIndicatorContent = new LinearLayout(getContext());
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        indicatorParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mIndicatorContent.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mBottomBorder.addView(mIndicatorContent, indicatorParams);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        borderParams.gravity = Gravity.BOTTOM;
        addView(mBottomBorder, borderParams);
        // The unit is raw pixels, because mTitleSize already holds a pixel value.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        if (mTitleColor != null) {
            mTitleView.setTextColor(mTitleColor);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the title on every scroll frame from the title of the leftmost visible
                // page.
                mTitleView.setText(mViewPager.getAdapter().getPageTitle(position));
            }

            @Override
            public void onPageSelected(int position) {
                // Matching by index relies on dataSetChanged having built one dot per page, in
                // page order.
                for (int i = 0; i < mIndicatorContent.getChildCount(); i++) {
                    if (i == position) {
                        mIndicatorContent.getChildAt(i).setBackgroundDrawable(indicatorSelectImage);
                    } else {
                        mIndicatorContent.getChildAt(i).setBackgroundDrawable(indicatorUnselectedImage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Dragging cancels the pending advance, so automatic scrolling never competes
                    // with the user.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //滑动时候移除任务
                        handler.removeCallbacks(task);
                        break;
                    default:
                        // When idle or settling, the next advance is rescheduled a full TIME_SPAN
                        // from now. Removing the old post first keeps only one post pending.
                        if (mViewPagerAdapter == null || mViewPager == null) return;
                        handler.removeCallbacks(task);
                        handler.postDelayed(task, IndicatorTitleViewPager.TIME_SPAN);
                        break;
                }
            }
        });
    }

    /**
     * Setting an adapter directly on this pager skips the observer, so the dots would not be
     * rebuilt.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Bound to the Looper of the thread that constructs the view, which is where task runs.
     */
    private Handler handler = new Handler();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPagerAdapter == null || mViewPager == null) return;
        // Posts only if an adapter was set before the view was attached.
        handler.postDelayed(task, IndicatorTitleViewPager.TIME_SPAN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the cycle, so no page advance runs while the view is detached.
        handler.removeCallbacks(task);

    }

    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // Reposts first, so the cycle continues even while the count is 0 or the adapter is
            // cleared.
            handler.postDelayed(task, IndicatorTitleViewPager.TIME_SPAN);
            if (mViewPagerAdapter != null && mViewPagerAdapter.getCount() > 0) {
                // For example, with 3 pages, item 2 moves to (2+1)%3 = 0 and smooth-scrolls back
                // to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewPagerAdapter.getCount(), true);
            }
        }
    };
    /**
     * The delay in milliseconds between automatic page advances.
     */
    private static final int TIME_SPAN = 4000;

    public void setViewPagerAdapter(PagerAdapter adapter) {
        // The old adapter stops notifying this view before it is replaced.
        if (mViewPagerAdapter != null)
            mViewPagerAdapter.unregisterDataSetObserver(mObserver);
        mViewPagerAdapter = adapter;
        if (mViewPagerAdapter != null) {
            // A single observer is reused across adapters.
            if (mObserver == null) {
                mObserver = new IndicatorPagerObserver();
            }
            mViewPagerAdapter.registerDataSetObserver(mObserver);
            mViewPager.setAdapter(mViewPagerAdapter);
            // The title is set right away, because no scroll event has fired yet for the new
            // adapter.
            mTitleView.setText(mViewPager.getAdapter().getPageTitle(mViewPager.getCurrentItem()));
            // Makes the observer fire, so the dots are built for the new adapter.
            mViewPagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Both a change and an invalidation rebuild the dots in the same way.
     */
    private class IndicatorPagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

}

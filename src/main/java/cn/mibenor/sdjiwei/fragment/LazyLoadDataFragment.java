/*
 * Base fragment that tracks from the visibility hint whether it is the page the user sees, and
 * asks subclasses to load data each time it becomes visible.
 */
package cn.mibenor.sdjiwei.fragment;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class LazyLoadDataFragment extends RxFragment {
    /**
     * Read by subclasses in lazyLoad to skip loading while hidden.
     */
    protected boolean isVisible = false;

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }


    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }
}

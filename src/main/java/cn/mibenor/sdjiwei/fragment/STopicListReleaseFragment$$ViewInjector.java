/*
 * Binds the three views that STopicListReleaseFragment uses from a source by resource id, and
 * later clears them. Inject must run before the fragment touches those fields. Reset sets them
 * back to null once the fragment's view is gone.
 */
package cn.mibenor.sdjiwei.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class STopicListReleaseFragment$$ViewInjector implements ButterKnife.Injector<STopicListReleaseFragment> {
  public void inject(ButterKnife.Finder finder, final STopicListReleaseFragment target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when an id is absent, so the casts below
    // always get a view.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.stopic_swipe_refresh, "field 'stopic_swipe_refresh'");
    target.stopic_swipe_refresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.stopic_layout, "field 'stopic_layout'");
    target.stopic_layout = (LinearLayout) view;
  }

  public void reset(STopicListReleaseFragment target) {
    target.scrollview = null;
    target.stopic_swipe_refresh = null;
    target.stopic_layout = null;
  }
}

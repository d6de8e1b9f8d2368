/*
 * Binds recycleView on SearchContentFragment from a source by resource id; findRequiredView throws
 * if the id is absent. Reset sets the field back to null once the fragment's view is destroyed.
 */
package cn.mibenor.sdjiwei.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class SearchContentFragment$$ViewInjector implements ButterKnife.Injector<SearchContentFragment> {
  public void inject(ButterKnife.Finder finder, final SearchContentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) view;
  }

  public void reset(SearchContentFragment target) {
    target.recycleView = null;
  }
}

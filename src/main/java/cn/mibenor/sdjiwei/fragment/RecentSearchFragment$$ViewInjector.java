/*
 * Binds RecentSearchFragment's recycler view from the layout by id on injection, and nulls it on
 * reset so the fragment holds no view after its view is destroyed.
 */
package cn.mibenor.sdjiwei.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class RecentSearchFragment$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.fragment.RecentSearchFragment> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.fragment.RecentSearchFragment target, Object source) {
    target.recycleView = (RecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
  }

  public void reset(cn.mibenor.sdjiwei.fragment.RecentSearchFragment target) {
    target.recycleView = null;
  }
}

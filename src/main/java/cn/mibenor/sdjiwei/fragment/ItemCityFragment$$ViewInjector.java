/*
 * Binds ItemCityFragment's two view fields through ButterKnife's Injector interface. inject looks
 * up the recycler view and the empty-text view by ID and fails if either is missing. reset nulls
 * both when onDestroyView calls it, so the fragment holds no stale views.
 */
package cn.mibenor.sdjiwei.fragment;

import butterknife.ButterKnife;

public class ItemCityFragment$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.fragment.ItemCityFragment> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.fragment.ItemCityFragment target, Object source) {
    target.recycleView = (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.recycle_view, "field 'recycleView'");
    target.empty_tv = (android.widget.TextView) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.empty_tv, "field 'empty_tv'");
  }

  public void reset(cn.mibenor.sdjiwei.fragment.ItemCityFragment target) {
    target.recycleView = null;
    target.empty_tv = null;
  }
}

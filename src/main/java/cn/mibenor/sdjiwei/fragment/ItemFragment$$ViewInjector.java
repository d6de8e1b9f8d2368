/*
 * Binds ItemFragment's list view and empty-state text to views found by id in the inflated layout,
 * then clears both references when the view is torn down.
 */
package cn.mibenor.sdjiwei.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ItemFragment$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.fragment.ItemFragment> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.fragment.ItemFragment target, Object source) {
    // Butter Knife's findRequiredView fails at injection time if the layout lacks either id.
    target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.empty_tv = (TextView) finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
  }

  public void reset(cn.mibenor.sdjiwei.fragment.ItemFragment target) {
    target.recycleView = null;
    target.empty_tv = null;
  }
}

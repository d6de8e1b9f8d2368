/*
 * Sets GridFragment's recycler and empty-text fields from a source by resource id and clears them
 * on reset.
 */
package cn.mibenor.sdjiwei.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class GridFragment$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.fragment.GridFragment> {
  /**
   * Both views are required, and the quoted name identifies the field in the error raised when an
   * id is missing.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.fragment.GridFragment target, Object source) {
    target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.empty_tv = (TextView) finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
  }

  /**
   * Clearing both fields lets scrollToTop and lazyLoad detect, through their null checks, that no
   * view exists.
   */
  public void reset(cn.mibenor.sdjiwei.fragment.GridFragment target) {
    target.recycleView = null;
    target.empty_tv = null;
  }
}

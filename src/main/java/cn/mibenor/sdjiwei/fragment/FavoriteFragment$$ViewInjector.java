/*
 * Sets FavoriteFragment's two view fields from a source by resource id and clears them again on
 * reset.
 */
package cn.mibenor.sdjiwei.fragment;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FavoriteFragment$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.fragment.FavoriteFragment> {
  /**
   * Each lookup is required, and the quoted field name is used in the error raised when that id is
   * absent from the source.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.fragment.FavoriteFragment target, Object source) {
    target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.favorite_empty_layout = (FrameLayout) finder.findRequiredView(source, R.id.favorite_empty_layout, "field 'favorite_empty_layout'");
  }

  /**
   * Nulling the fields releases the views, so the fragment holds no view after its view is torn
   * down.
   */
  public void reset(cn.mibenor.sdjiwei.fragment.FavoriteFragment target) {
    target.recycleView = null;
    target.favorite_empty_layout = null;
  }
}

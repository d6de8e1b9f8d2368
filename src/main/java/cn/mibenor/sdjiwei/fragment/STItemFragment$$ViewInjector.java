/*
 * Generated view binding for STItemFragment: inject looks up the required recycle_view view in the
 * source and stores it in recycleView, and reset sets that field back to null.
 */
package cn.mibenor.sdjiwei.fragment;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class STItemFragment$$ViewInjector implements ButterKnife.Injector<STItemFragment> {
    public void inject(ButterKnife.Finder finder, final STItemFragment target, Object source) {
        target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    }

    public void reset(STItemFragment target) {
        target.recycleView = null;
    }
}

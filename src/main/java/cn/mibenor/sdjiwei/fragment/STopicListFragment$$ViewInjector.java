/*
 * Generated view binding for STopicListFragment: inject fetches the required recycle_view view
 * from the source into recycleView, and reset sets that field to null.
 */
package cn.mibenor.sdjiwei.fragment;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class STopicListFragment$$ViewInjector implements ButterKnife.Injector<STopicListFragment> {
    public void inject(ButterKnife.Finder finder, final STopicListFragment target, Object source) {
        target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    }

    public void reset(STopicListFragment target) {
        target.recycleView = null;
    }
}

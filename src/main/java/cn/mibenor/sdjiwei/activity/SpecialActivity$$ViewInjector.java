/*
 * Binds SpecialActivity's views for ButterKnife: inject assigns the title text, the toolbar, the
 * recycler view and the empty-state text from the given source by id, each of them required to
 * exist, and reset sets all four fields back to null.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SpecialActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.SpecialActivity> {
    public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.SpecialActivity target, Object source) {
        target.toolbarText = (TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.recycleView = (UltimateRecyclerView) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
        target.empty_tv = (TextView) finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'");
    }

    /**
     * Clears the same four fields that inject set, so the activity holds no view references
     * afterwards.
     */
    public void reset(cn.mibenor.sdjiwei.activity.SpecialActivity target) {
        target.toolbarText = null;
        target.toolbar = null;
        target.recycleView = null;
        target.empty_tv = null;
    }
}

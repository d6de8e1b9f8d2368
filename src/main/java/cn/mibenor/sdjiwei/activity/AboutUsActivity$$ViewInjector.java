/*
 * Binds the two toolbar views of AboutUsActivity. inject looks each one up by id in the given
 * source and stores it in the activity's fields, and reset clears them. AboutUsActivity calls
 * ButterKnife.inject after setContentView, so the ids can be found.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class AboutUsActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.AboutUsActivity> {
    public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.AboutUsActivity target, Object source) {
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarText = (TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    }

    public void reset(cn.mibenor.sdjiwei.activity.AboutUsActivity target) {
        target.toolbar = null;
        target.toolbarText = null;
    }
}

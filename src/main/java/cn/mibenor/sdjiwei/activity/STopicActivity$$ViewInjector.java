/*
 * Binds an STopicActivity's toolbar, app bar and toolbar title to their layout ids through
 * ButterKnife. reset nulls the same three fields so the activity holds no views after unbinding.
 */
package cn.mibenor.sdjiwei.activity;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class STopicActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.STopicActivity> {
  /**
   * A missing id makes the lookup fail, citing the quoted field.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.STopicActivity target, Object source) {
    target.toolBar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.appbar = (android.support.design.widget.AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.toolbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
  }

  public void reset(cn.mibenor.sdjiwei.activity.STopicActivity target) {
    target.toolBar = null;
    target.appbar = null;
    target.toolbarText = null;
  }
}

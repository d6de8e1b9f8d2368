/*
 * Binds a ProtocolActivity's toolbar, toolbar title and progress bar to their layout ids through
 * ButterKnife, and reset nulls the same three fields.
 */
package cn.mibenor.sdjiwei.activity;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class ProtocolActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.ProtocolActivity> {
  /**
   * Runs from ButterKnife.inject, so the layout must already be set. Each lookup fails, citing the
   * quoted field, if the id is missing.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.ProtocolActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.progressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  public void reset(cn.mibenor.sdjiwei.activity.ProtocolActivity target) {
    target.toolbar = null;
    target.toolbarText = null;
    target.progressBar = null;
  }
}

/*
 * Binds NewsActivity's toolbar, fragment container and toolbar title view to its fields by
 * resource id, and reset sets all three back to null. NewsActivity.onCreate runs the binding right
 * after setContentView.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class NewsActivity$$ViewInjector implements ButterKnife.Injector<NewsActivity>
{
  public void inject(ButterKnife.Finder finder, NewsActivity activity, Object source)
  {
    activity.toolBar = ((Toolbar)finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"));
    activity.container = ((FrameLayout)finder.findRequiredView(source, R.id.container, "field 'container'"));
    activity.toolbarText = ((TextView)finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'"));
  }

  public void reset(NewsActivity activity)
  {
    activity.toolBar = null;
    activity.container = null;
    activity.toolbarText = null;
  }
}

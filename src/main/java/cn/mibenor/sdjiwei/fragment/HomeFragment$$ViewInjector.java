package cn.mibenor.sdjiwei.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class HomeFragment$$ViewInjector implements ButterKnife.Injector<HomeFragment> {
  public void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so each of these views must exist in
    // fragment_home.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.toolbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.img_add, "method 'changeType'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.changeType();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listener on img_add stays attached to its view.
   */
  public void reset(HomeFragment target) {
    target.toolbar = null;
    target.toolbarText = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

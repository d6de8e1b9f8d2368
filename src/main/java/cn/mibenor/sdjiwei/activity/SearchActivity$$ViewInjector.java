/*
 * Binds a SearchActivity's toolbar, search field, clear and search icons, app bar, container and
 * root layout to their ids through ButterKnife. It also wires the two icons: tapping img_clear
 * calls onClearClick, and tapping img_search calls onSearchClick. reset nulls the fields but
 * leaves the click listeners on the views.
 */
package cn.mibenor.sdjiwei.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class SearchActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.SearchActivity> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.SearchActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.editSearchContent = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_search_content, "field 'editSearchContent'");
    // view is reused for the two ids that need both a field and a listener. A lookup with a
    // missing id fails, citing the quoted field and method.
    View view;
    view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClearClick'");
    target.imgClear = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // target is final so the anonymous listener can call back into the activity.
          target.onClearClick();
        }
      });
    target.appbar = (android.support.design.widget.AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.container = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.mainContent = (android.support.design.widget.CoordinatorLayout) finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onSearchClick'");
    target.imgSearch = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onSearchClick();
        }
      });
    target.toolbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
  }

  public void reset(cn.mibenor.sdjiwei.activity.SearchActivity target) {
    target.toolbar = null;
    target.editSearchContent = null;
    target.imgClear = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;
    target.imgSearch = null;
    target.toolbarText = null;
  }
}

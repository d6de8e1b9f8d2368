/*
 * Binds the views of the article screen to NewsVideoActivity's fields and connects its four image
 * buttons to handler methods. inject looks up each view by resource id in source through the
 * Finder and casts it to the field's type. The four clickable image views also get a listener that
 * calls the matching method on target. reset sets every field back to null.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.view.ObservableWebView;

@SuppressWarnings("unchecked")
public class NewsVideoActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.NewsVideoActivity> {
  /**
   * findRequiredView reports the quoted description when an id is absent from source, so the
   * layout must contain all eighteen ids. Each cast must match the view's real class, or a
   * ClassCastException follows.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.NewsVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.toolbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    // The WebView must be the ObservableWebView subclass, because the activity registers that
    // class's scroll callbacks on it.
    target.webView = (ObservableWebView) view;
    view = finder.findRequiredView(source, R.id.web_linear_layout, "field 'web_linear_layout'");
    target.web_linear_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.small_rb, "field 'smallRb'");
    target.smallRb = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.middle_rb, "field 'middleRb'");
    target.middleRb = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.big_rb, "field 'bigRb'");
    target.bigRb = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.change_text_size_rg, "field 'changeTextSizeRg'");
    target.changeTextSizeRg = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClick'");
    target.imgBack = (ImageView) view;
    // target is final so each anonymous listener can hold it. The clicked view p0 is ignored, and
    // the click goes straight to the activity method named in the description.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    // Same pattern as the back icon: the field is assigned first, then the listener forwards to
    // onChangeTextSize.
    view = finder.findRequiredView(source, R.id.img_text_size, "field 'imgTextSize' and method 'onChangeTextSize'");
    target.imgTextSize = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onChangeTextSize();
        }
      });
    view = finder.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'onFavoriteClick'");
    target.imgFavorite = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFavoriteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShareClick'");
    target.imgShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.news_relative, "field 'newsRelative'");
    target.newsRelative = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_exit_full_screen, "field 'btnExitFullScreen'");
    target.btnExitFullScreen = (Button) view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (FrameLayout) view;
  }

  /**
   * Only the eighteen fields are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  public void reset(cn.mibenor.sdjiwei.activity.NewsVideoActivity target) {
    target.toolbarText = null;
    target.toolBar = null;
    target.appbar = null;
    target.webView = null;
    target.web_linear_layout = null;
    target.smallRb = null;
    target.middleRb = null;
    target.bigRb = null;
    target.changeTextSizeRg = null;
    target.imgBack = null;
    target.imgTextSize = null;
    target.imgFavorite = null;
    target.imgShare = null;
    target.newsRelative = null;
    target.btnExitFullScreen = null;
    target.videoView = null;
    target.progressBar = null;
    target.mainContent = null;
  }
}

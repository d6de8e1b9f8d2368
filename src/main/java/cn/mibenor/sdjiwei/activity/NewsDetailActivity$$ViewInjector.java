/*
 * Binds the views of NewsDetailActivity by resource id, wires five of them to click methods, and
 * clears the fields again on reset. inject looks up each view in the given source through the
 * Finder, casts it and assigns it straight to the activity's field. Each lookup carries a
 * description naming the field, and the method where one is bound, which ButterKnife uses when a
 * required view is absent. reset nulls exactly the fields inject assigned, so it is meant to
 * follow an earlier inject on the same target.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.view.ObservableWebView;

import com.lzy.ui.PullZoomView;

/**
 * Both methods write to package-visible fields of the target, so a rename or a private modifier on
 * any of those fields must be matched here.
 */
public class NewsDetailActivity$$ViewInjector implements ButterKnife.Injector<NewsDetailActivity> {
  /**
   * target is final because the anonymous listeners below capture it and call its methods later,
   * when a click arrives.
   */
  public void inject(ButterKnife.Finder finder, final NewsDetailActivity target, Object source) {
    // Each cast must match the widget class in the layout; a mismatch fails with
    // ClassCastException during inject, not later at first use.
    target.toolBar = (Toolbar) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolbarText = (TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
    target.iconImage = (ImageView) finder.findRequiredView(source, R.id.icon_image, "field 'iconImage'");
    target.iconHead = (RelativeLayout) finder.findRequiredView(source, R.id.icon_head, "field 'iconHead'");
    target.webView = (ObservableWebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.web_linear_layout = (LinearLayout) finder.findRequiredView(source, R.id.web_linear_layout, "field 'web_linear_layout'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.pzv = (PullZoomView) finder.findRequiredView(source, R.id.pzv, "field 'pzv'");
    target.smallRb = (RadioButton) finder.findRequiredView(source, R.id.small_rb, "field 'smallRb'");
    target.middleRb = (RadioButton) finder.findRequiredView(source, R.id.middle_rb, "field 'middleRb'");
    target.bigRb = (RadioButton) finder.findRequiredView(source, R.id.big_rb, "field 'bigRb'");
    target.changeTextSizeRg = (RadioGroup) finder.findRequiredView(source, R.id.change_text_size_rg, "field 'changeTextSizeRg'");
    target.changeTextLayout = (LinearLayout) finder.findRequiredView(source, R.id.change_text_layout, "field 'changeTextLayout'");
    // view is reused for every binding that also needs a click listener, because the listener is
    // set on the found View before the cast result is stored.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClick'");
    target.imgBack = (ImageView) view;
    // Each listener ignores the clicked view and forwards to a no-argument method on the activity,
    // here onBackClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_text_size, "field 'imgTextSize' and method 'onChangeTextSize'");
    target.imgTextSize = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onChangeTextSize();
        }
      });
    view = finder.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'onFavoriteClick'");
    target.imgFavorite = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onFavoriteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShareClick'");
    target.imgShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onShareClick();
        }
      });
    target.newsRelative = (LinearLayout) finder.findRequiredView(source, R.id.news_relative, "field 'newsRelative'");
    // btnExitFullScreen forwards to exitFullScreen, which acts only while a fullscreen web view is
    // shown.
    view = finder.findRequiredView(source, R.id.btn_exit_full_screen, "field 'btnExitFullScreen' and method 'exitFullScreen'");
    target.btnExitFullScreen = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.exitFullScreen();
        }
      });
    target.videoView = (FrameLayout) finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
  }

  /**
   * Nulls every view field inject set so the activity stops referring to its views; listeners stay
   * attached to the views themselves, which this does not touch.
   */
  public void reset(NewsDetailActivity target) {
    target.toolBar = null;
    target.toolbarText = null;
    target.iconImage = null;
    target.iconHead = null;
    target.webView = null;
    target.web_linear_layout = null;
    target.progressBar = null;
    target.pzv = null;
    target.smallRb = null;
    target.middleRb = null;
    target.bigRb = null;
    target.changeTextSizeRg = null;
    target.changeTextLayout = null;
    target.imgBack = null;
    target.imgTextSize = null;
    target.imgFavorite = null;
    target.imgShare = null;
    target.newsRelative = null;
    target.btnExitFullScreen = null;
    target.videoView = null;
  }
}

/*
 * Binds NewsGalleryActivity's widget fields to the views of a layout and wires its four toolbar
 * images to the activity's click methods. Every lookup in inject goes through the finder against
 * source, so the layout must already be in place there. reset clears the same fields so the
 * activity no longer references those views.
 */
package cn.mibenor.sdjiwei.activity;

import android.view.View;

import butterknife.ButterKnife;

public class NewsGalleryActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.NewsGalleryActivity> {
  /**
   * Each findRequiredView call fails with the quoted description in its message when the id is
   * absent. A layout missing any of these ids therefore stops the binding at that view, and the
   * fields set before it stay assigned.
   */
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.NewsGalleryActivity target, Object source) {
    target.toolBar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.tool_bar, "field 'toolBar'");
    target.appbar = (android.support.design.widget.AppBarLayout) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.appbar, "field 'appbar'");
    target.news_gallery_viewpager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.news_gallery_viewpager, "field 'news_gallery_viewpager'");
    // view is reused for the four clickable images. Each of them is both stored in its field and
    // given a listener.
    View view;
    view = finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.img_back, "field 'imgBack' and method 'onBackClick'");
    target.imgBack = (android.widget.ImageView) view;
    // The listener ignores the clicked view and calls onBackClick on the captured target, which is
    // why target is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    // Same pattern: a tap on the text-size image goes to onChangeTextSize, which opens or closes
    // the size panel.
    view = finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.img_text_size, "field 'imgTextSize' and method 'onChangeTextSize'");
    target.imgTextSize = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onChangeTextSize();
        }
      });
    // Taps on the favourite image go to onFavoriteClick, which flips the stored favourite state.
    view = finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.img_favorite, "field 'imgFavorite' and method 'onFavoriteClick'");
    target.imgFavorite = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFavoriteClick();
        }
      });
    view = finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.img_share, "field 'imgShare' and method 'onShareClick'");
    target.imgShare = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    target.change_text_size_rg = (android.widget.RadioGroup) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.change_text_size_rg, "field 'change_text_size_rg'");
    target.small_rb = (android.widget.RadioButton) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.small_rb, "field 'small_rb'");
    target.middle_rb = (android.widget.RadioButton) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.middle_rb, "field 'middle_rb'");
    target.big_rb = (android.widget.RadioButton) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.big_rb, "field 'big_rb'");
    target.videoView = (android.widget.FrameLayout) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.video_view, "field 'videoView'");
    target.mainContent = (android.widget.FrameLayout) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.main_content, "field 'mainContent'");
    target.btnExitFullScreen = (android.widget.Button) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.btn_exit_full_screen, "field 'btnExitFullScreen'");
    target.toolbarText = (android.widget.TextView) finder.findRequiredView(source, cn.mibenor.sdjiwei.R.id.toolbar_text, "field 'toolbarText'");
  }

  /**
   * Sets each field that inject assigned back to null, in the same order. The click listeners
   * already attached to the views are left on them.
   */
  public void reset(cn.mibenor.sdjiwei.activity.NewsGalleryActivity target) {
    target.toolBar = null;
    target.appbar = null;
    target.news_gallery_viewpager = null;
    target.imgBack = null;
    target.imgTextSize = null;
    target.imgFavorite = null;
    target.imgShare = null;
    target.change_text_size_rg = null;
    target.small_rb = null;
    target.middle_rb = null;
    target.big_rb = null;
    target.videoView = null;
    target.mainContent = null;
    target.btnExitFullScreen = null;
    target.toolbarText = null;
  }
}

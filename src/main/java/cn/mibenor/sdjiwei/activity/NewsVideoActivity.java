/*
 * Shows one news article or special-topic item in a WebView and lets the reader change font size,
 * favourite it and share it. onCreate binds the views and sets up the WebView clients. initData
 * then reads the entity from the Intent, where is_article picks ArticleEntity or
 * SpecialTopicChildrenEntity, reports a read and loads the page, and initFavoriteState sets the
 * favourite icon. Favouriting goes to the server when a user row exists locally and only to the
 * local FavoriteEntity table otherwise; both paths store a row, start FavoriteService and send a
 * broadcast. MyChromeClient swaps the WebView for the page's fullscreen view and back, and back
 * presses leave fullscreen first.
 */
package cn.mibenor.sdjiwei.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.dialog.share.ShareDialog;
import cn.mibenor.sdjiwei.dialog.share.ShareInfo;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.FavoriteOperateParam;
import cn.mibenor.sdjiwei.entity.param.ReadCountParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.service.FavoriteService;
import cn.mibenor.sdjiwei.utils.AppUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.sdjiwei.view.ObservableWebView;
import cn.mibenor.support.databuffer.BufferService;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class NewsVideoActivity extends AppCompatActivity {
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.tool_bar)
    Toolbar toolBar;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.web_view)
    ObservableWebView webView;
    @InjectView(R.id.web_linear_layout)
    LinearLayout web_linear_layout;
    @InjectView(R.id.small_rb)
    RadioButton smallRb;
    @InjectView(R.id.middle_rb)
    RadioButton middleRb;
    @InjectView(R.id.big_rb)
    RadioButton bigRb;
    @InjectView(R.id.change_text_size_rg)
    RadioGroup changeTextSizeRg;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_text_size)
    ImageView imgTextSize;
    @InjectView(R.id.img_favorite)
    ImageView imgFavorite;
    @InjectView(R.id.img_share)
    ImageView imgShare;
    @InjectView(R.id.news_relative)
    LinearLayout newsRelative;
    @InjectView(R.id.btn_exit_full_screen)
    Button btnExitFullScreen;
    @InjectView(R.id.video_view)
    FrameLayout videoView;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.main_content)
    FrameLayout mainContent;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    //WebChromeClient的对象
    private WebChromeClient chromeClient = null;
    //记录加载出错后是否已经加载过本地页面
    private boolean hasLoaded = false;
    //作为WebChromeClient中全屏事件的控制参数
    private View myView = null;
    /**
     * Received in onShowCustomView and called in onHideCustomView after the WebView is put back.
     * It is only meaningful while myView is non-null.
     */
    private WebChromeClient.CustomViewCallback myCallBack = null;
    //屏幕的横竖屏切换参数
    private Boolean isPortrait = true;
    //设置文字的大中小的切换
    private int size = 0;
    //判断是否收藏
    private boolean isFavorite;
    //传递的是url
    private String url = null;
    /**
     * Article id or topic-article id set by initData. It is sent with the read count and is the
     * key initFavoriteState loads the local favourite row with.
     */
    private String id;
    //传递过来的文章类型
    private String videoType = null;

    //文章类型
    private SpecialTopicChildrenEntity specialTopicChildrenEntity;
    /**
     * Set only when is_article is true; otherwise specialTopicChildrenEntity is filled and this
     * stays null.
     */
    private ArticleEntity articleEntity;
    /**
     * Created anew on each logged-in favourite click and dismissed in the server callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the pending server favourite request so onDestroy can unsubscribe it.
     */
    private Subscription favoriteSubscription;
    //传递过来的值是否为普通文章，默认为普通文章
    private boolean isArticle;

    /*
    是否收藏
  */
    private void initFavoriteState() {
        // 检测是否为登录状态
        List<UserEntity> userEntityList = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        // Any stored user row counts as logged in; the same test decides the path in
        // onFavoriteClick.
        if (userEntityList != null && !userEntityList.isEmpty() && userEntityList.size() != 0) {
            //登录的状态下收藏
            if (isArticle) {
                // Logged in, the state comes from the entity passed in the Intent, where "0" means
                // favourited. Calling equals on the literal also gives false when the value is
                // null.
                isFavorite = "0".equals(articleEntity.getIsFavorite());
            } else {
                isFavorite = specialTopicChildrenEntity.getIsFavorite() != null && specialTopicChildrenEntity.getIsFavorite().equals("0");
            }
            imgFavorite.setImageResource(isFavorite ? R.drawable.shoucang2 : R.drawable.shoucang);
        } else {
            //未登录的状态下收藏
            FavoriteEntity load = BufferService.getInstance().getDaoSession().getFavoriteEntityDao().load(id);
            // No local row for this id means the item was never favourited while logged out.
            if (load == null) {
                isFavorite = false;
                imgFavorite.setImageResource(R.drawable.shoucang);
            } else {
                // "0" marks favourited and "1" unfavourited, the same codes changeFavoriteState
                // writes.
                isFavorite = load.getIsFavorite() != null && load.getIsFavorite().equals("0");
                imgFavorite.setImageResource(isFavorite ? R.drawable.shoucang2 : R.drawable.shoucang);
            }
        }
        //设置字体大小
        changeTextSizeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button runs a function of the loaded page through a javascript: URL, so the
                // page must define font_small, font_normal and font_bigger.
                if (checkedId == R.id.small_rb) {
                    smallRb.setChecked(true);
                    webView.loadUrl("javascript:font_small()");
                } else if (checkedId == R.id.middle_rb) {
                    middleRb.setChecked(true);
                    webView.loadUrl("javascript:font_normal()");
                } else {
                    bigRb.setChecked(true);
                    webView.loadUrl("javascript:font_bigger()");
                }
                // Choosing a size closes the picker and restores a touch listener that returns
                // false. That lets the WebView handle touches again after onChangeTextSize blocked
                // them.
                changeTextSizeRg.setVisibility(View.GONE);
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
        });
    }

    private void setScrollChangeListener() {
        webView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
    }

    /**
     * 设置Webview 滚动回调 用于底部导航栏显示或隐藏
     */
    private void setScrollChangedCallback() {
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            public void onScroll(int dx, int dy) {
                // Positive dy hides the bottom bar newsRelative; zero or negative dy shows it
                // again.
                if (dy > 0) {
                    newsRelative.setVisibility(View.GONE);
                } else {
                    newsRelative.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 改变收藏状态
     *
     * @param isFavorite 是否收藏
     */
    private void changeFavoriteState(boolean isFavorite, boolean isShowToast) {
        // Used when logged out; the favorite is only stored locally. The row is written with
        // uploaded = false, and initFavoriteState reads it back with load(id).
        this.isFavorite = isFavorite;
        // Builds a fresh row from whichever entity initData filled. favoriteId gets the same value
        // initData stored in id.
        FavoriteEntity favoriteEntity = new FavoriteEntity();
        if (isArticle) {
            favoriteEntity.setIsArticle(true);
            favoriteEntity.setUrl(articleEntity.getUrl());
            favoriteEntity.setTitle(articleEntity.getTitle());
            favoriteEntity.setFavoriteId(articleEntity.getArticalId());
            favoriteEntity.setThumbImg(articleEntity.getThumbImg());
            favoriteEntity.setType(articleEntity.getType());
            favoriteEntity.setTitleImg(articleEntity.getTitleImg());
            favoriteEntity.setIsLinkUrl(articleEntity.getIsLinkUrl());
            favoriteEntity.setVideoType(articleEntity.getVideoType());
        } else {
            favoriteEntity.setIsArticle(false);
            favoriteEntity.setUrl(specialTopicChildrenEntity.getUrl());
            favoriteEntity.setTitle(specialTopicChildrenEntity.getArticleTitle());
            favoriteEntity.setFavoriteId(specialTopicChildrenEntity.getTopicsArticalId());
            favoriteEntity.setThumbImg(specialTopicChildrenEntity.getArticleThumbImg());
            favoriteEntity.setType(specialTopicChildrenEntity.getArticleType());
            favoriteEntity.setTitleImg(specialTopicChildrenEntity.getTitleImg());
            favoriteEntity.setIsLinkUrl(specialTopicChildrenEntity.getIsLinkUrl());
            favoriteEntity.setVideoType(specialTopicChildrenEntity.getVideoType());
        }
        // The icon and stored code follow the argument: true gives "0" and the filled icon
        // shoucang2, false gives "1" and shoucang.
        if (this.isFavorite) {
            //收藏
            imgFavorite.setImageResource(R.drawable.shoucang2);
            favoriteEntity.setIsFavorite("0");
            favoriteEntity.setUploaded(false);
            // insertOrReplace overwrites an earlier row with the same key, so repeated toggles
            // keep updating that row.
            BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
            if (isShowToast) {
                TextErrorUtils.showErrorWithToast(this, getString(R.string.favorite_success));
            }
        } else {
            //取消收藏
            imgFavorite.setImageResource(R.drawable.shoucang);
            favoriteEntity.setIsFavorite("1");
            favoriteEntity.setUploaded(false);
            BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
            if (isShowToast) {
                TextErrorUtils.showErrorWithToast(this, getString(R.string.unfavorite_success));
            }
        }
        //刷新我的数据
        Intent serviceIntent = new Intent(this, FavoriteService.class);
        // The Intent names FavoriteService's class and this app's package, so it can only start
        // this app's service.
        serviceIntent.setAction("cn.mibenor.sdjiwei.FavoriteService");
        serviceIntent.setPackage(getPackageName());
        startService(serviceIntent);
        //发送广播通知 收藏页面 刷新数据
        Intent intentReceiver = new Intent("cn.mibenor.sdjiwei_favourite_data_changed");
        // Any receiver registered for this action string is told the favourites changed.
        sendBroadcast(intentReceiver);
    }

    private void initData() {
        // is_article defaults to true, so an Intent without it must carry an ArticleEntity under
        // "entity". A missing entity ends in a NullPointerException on the getters below.
        isArticle = getIntent().getBooleanExtra("is_article", true);
        int readCountType = 0;
        if (isArticle) {
            articleEntity = (ArticleEntity) getIntent().getSerializableExtra("entity");
            //文章的url
            url = articleEntity.getUrl();
            //文章类型
            readCountType = 0;
            //文章id
            id = articleEntity.getArticalId();
            videoType = articleEntity.getVideoType();
        } else {
            specialTopicChildrenEntity = (SpecialTopicChildrenEntity) getIntent().getSerializableExtra("entity");
            //文章的url
            url = specialTopicChildrenEntity.getUrl();
            //文章type
            readCountType = 1;
            //视屏的id号
            id = specialTopicChildrenEntity.getTopicsArticalId();
            videoType = specialTopicChildrenEntity.getVideoType();
        }
        // readCountType becomes the string "0" for articles or "1" for topic items; for example,
        // id "42" from a topic gives ReadCountParam("42", "1"). subscribe() sends the request and
        // ignores its result.
        ReadCountParam readCountParam = new ReadCountParam(id, readCountType + "");
        Executor.getInstance()
                .create()
                .updateReadCount(readCountParam).subscribe();
        //根据网络情况来加载本地的插件内容还是服务器上的内容
        if (AppUtil.isNetworkAvailable(this)) {
            // With a network and a non-empty url, the size query is appended, giving url?size=0
            // while size keeps its initial 0. An empty url loads nothing here.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url + "?size=" + size);
            }
        } else {
            // Offline, the page bundled in the app's assets is shown instead.
            webView.loadUrl("file:///android_asset/index.html");
        }
        // Repeats the network check and requests the url with size fixed at 1, or the bundled page
        // when offline.
        if (AppUtil.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url + "?size=1");
            }
        } else {
            webView.loadUrl("file:///android_asset/index.html");
        }
    }


    /**
     * Webview基本的设置
     */
    private void webViewSettings() {
        // AppUtil applies the shared settings. Both clients are in place before restoreState or
        // initData load anything.
        AppUtil.setWebViewSettings(webView);
        webView.setWebViewClient(new MyWebViewClient());
        // Kept in a field so onBackPressed can call onHideCustomView on it.
        chromeClient = new MyChromeClient();
        //设置WebViewChromClient类
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Exposes object to page scripts under the JavaScript name str in this WebView.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavaScriptMap(Object object, String str) {
        webView.addJavascriptInterface(object, str);
    }

    /**
     * Falls back to the bundled index.html when a page fails to load. This happens at most once
     * per activity, because hasLoaded is never reset.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            webView.clearHistory();
            // Below API 23 only this overload is called. On later versions the newer overload's
            // super call can also reach this one, so the SDK check stops one error from being
            // handled twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // hasLoaded also prevents a loop if index.html itself fails.
                if (!hasLoaded) {
                    webView.loadUrl("file:///android_asset/index.html");
                    hasLoaded = true;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            webView.clearHistory();
            // From API 23 this callback also fires for failed sub-resources; only a failed page
            // triggers the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                if (!hasLoaded) {
                    webView.loadUrl("file:///android_asset/index.html");
                    hasLoaded = true;
                }
            }
        }

        //重点：不使用系统自带的载入页面的方式而是利用自己写的WebViewClient对象
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link inside this WebView instead of handing it to another app.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Drives the progress bar and swaps between the WebView and the page's fullscreen view inside
     * web_linear_layout.
     */
    public class MyChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any smaller value shows it again if it was hidden and sets it;
            // for example, 35 after a finished page shows the bar at 35.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onHideCustomView() {
            // With no custom view shown, there is nothing to restore.
            if (myView == null) {
                return;
            } else {
                //必须要在包含WebView的根布局中将自定义的布局(myview)删除
                web_linear_layout.removeView(myView);
                myView = null;
                //删除后还得放上webvew
                web_linear_layout.addView(webView);
                //通知WebView自定义视图已隐藏
                myCallBack.onCustomViewHidden();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //myView为null证明：不是处于全屏状态，处于变为全屏的状态
            if (myView != null) {
                // A second fullscreen request while one is shown is refused at once by telling its
                // callback the view is hidden.
                callback.onCustomViewHidden();
                return;
            } else {
                //首先删除了原来存放webView的层布局再讲myview放入
                web_linear_layout.removeView(webView);
                web_linear_layout.addView(view);
                myView = view;
                //传入CallBack，用于改变点击back按键之后存在的状态
                myCallBack = callback;
            }
        }
    }


    @OnClick(R.id.img_back)
    public void onBackClick() {
        // Goes through onBackPressed so the back icon also leaves fullscreen first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen and the activity stays open. chromeClient is
        // non-null once onCreate has run webViewSettings.
        if (myView == null) {
            super.onBackPressed();
        } else {
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
            }
        }
    }

    @OnClick(R.id.img_text_size)
    public void onChangeTextSize() {
        // Toggles the size picker. While it is visible, the WebView's touch listener returns true,
        // which consumes every touch so the page cannot be scrolled or tapped underneath.
        if (changeTextSizeRg.getVisibility() == View.VISIBLE) {
            changeTextSizeRg.setVisibility(View.GONE);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            changeTextSizeRg.setVisibility(View.VISIBLE);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //让actionbar随着页面的横竖屏切换而适应
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            getSupportActionBar().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);
        // Binds the @InjectView fields and click handlers; every view used below depends on this
        // call.
        ButterKnife.inject(this);
        // getSupportActionBar returns a bar only after the toolbar is installed here, so this must
        // come before the calls that use it.
        setSupportActionBar(toolBar);
        // The empty title leaves toolbarText as the only visible title.
        setTitle("");
        toolbarText.setText(R.string.title_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webViewSettings();
        // Restores the WebView's own state after the clients are set. initData() still loads the
        // url afterwards.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        setScrollChangedCallback();
        setScrollChangeListener();
        // Must run before initFavoriteState, which reads id and the entity set here.
        initData();
        initFavoriteState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A favourite answer arriving later must not reach this activity.
        if (favoriteSubscription != null) {
            favoriteSubscription.unsubscribe();
        }
        AppUtil.destoryWebView(webView);
    }

    @OnClick(R.id.img_favorite)
    public void onFavoriteClick() {
        // The flag flips before the request, so the parameter and the callback both see the new
        // state. On the server path the icon changes only on success.
        isFavorite = !isFavorite;
        List<UserEntity> userEntityList = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        if (userEntityList != null && !userEntityList.isEmpty() && userEntityList.size() != 0) {
            FavoriteOperateParam favoriteOperateParam = new FavoriteOperateParam();
            if (isArticle) {
                // The parameter is the id and the new state joined by a colon; for example,
                // "42:true" when favouriting article 42.
                favoriteOperateParam.setArticalId(articleEntity.getArticalId() + ":" + isFavorite);
            } else {
                favoriteOperateParam.setTopicsArticalId(specialTopicChildrenEntity.getTopicsArticalId() + ":" + isFavorite);
            }
            //显示提示对话框
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.requesting_tip));
            progressDialog.show();
            favoriteSubscription = Executor.getInstance()
                    .create()
                    .insertFavorite(favoriteOperateParam)
                    .subscribe(new Action1<ResponseData<String>>() {
                        @Override
                        public void call(ResponseData<String> responseData) {
                            // The dialog closes on success and refusal alike.
                            progressDialog.dismiss();
                            // Success is judged only by the response code; a refusal shows the
                            // server's message as a toast.
                            if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                                if (isFavorite) {//收藏
                                    imgFavorite.setImageResource(R.drawable.shoucang2);
                                    TextErrorUtils.showErrorWithToast(NewsVideoActivity.this, getString(R.string.favorite_success));
                                } else {//取消收藏
                                    imgFavorite.setImageResource(R.drawable.shoucang);
                                    TextErrorUtils.showErrorWithToast(NewsVideoActivity.this, getString(R.string.unfavorite_success));
                                }
                                //缓存到本地数据库
                                FavoriteEntity favoriteEntity = new FavoriteEntity();
                                if (isArticle) {
                                    favoriteEntity.setIsArticle(true);
                                    favoriteEntity.setUrl(articleEntity.getUrl());
                                    favoriteEntity.setTitle(articleEntity.getTitle());
                                    favoriteEntity.setFavoriteId(articleEntity.getArticalId());
                                    favoriteEntity.setThumbImg(articleEntity.getThumbImg());
                                    favoriteEntity.setType(articleEntity.getType());
                                    favoriteEntity.setTitleImg(articleEntity.getTitleImg());
                                    favoriteEntity.setIsLinkUrl(articleEntity.getIsLinkUrl());
                                    favoriteEntity.setVideoType(articleEntity.getVideoType());

                                } else {
                                    favoriteEntity.setIsArticle(false);
                                    favoriteEntity.setUrl(specialTopicChildrenEntity.getUrl());
                                    favoriteEntity.setTitle(specialTopicChildrenEntity.getArticleTitle());
                                    favoriteEntity.setFavoriteId(specialTopicChildrenEntity.getTopicsArticalId());
                                    favoriteEntity.setThumbImg(specialTopicChildrenEntity.getArticleThumbImg());
                                    favoriteEntity.setType(specialTopicChildrenEntity.getArticleType());
                                    favoriteEntity.setTitleImg(specialTopicChildrenEntity.getTitleImg());
                                    favoriteEntity.setIsLinkUrl(specialTopicChildrenEntity.getIsLinkUrl());
                                    favoriteEntity.setVideoType(specialTopicChildrenEntity.getVideoType());
                                }
                                if (isFavorite) {
                                    //收藏
                                    favoriteEntity.setIsFavorite("0");
                                    favoriteEntity.setUploaded(false);
                                } else {
                                    //取消收藏
                                    favoriteEntity.setIsFavorite("1");
                                    favoriteEntity.setUploaded(false);
                                }
                                // Stored with uploaded false, the same as on the logged-out path.
                                BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
                                //刷新我的数据
                                Intent serviceIntent = new Intent(NewsVideoActivity.this, FavoriteService.class);
                                serviceIntent.setAction("cn.mibenor.sdjiwei.FavoriteService");
                                serviceIntent.setPackage(getPackageName());
                                startService(serviceIntent);
                                //发送广播通知 收藏页面 刷新数据
                                Intent intentReceiver = new Intent("cn.mibenor.sdjiwei_favourite_data_changed");
                                sendBroadcast(intentReceiver);
                            } else {
                                // Refused: the flag goes back to the state the icon shows.
                                isFavorite = !isFavorite;
                                TextErrorUtils.showErrorWithToast(NewsVideoActivity.this, responseData.getMessage());
                            }
                        }
                    });
        } else {
            // Logged out, the already toggled flag goes straight to the local table, with a toast.
            changeFavoriteState(isFavorite, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts as back, and super still runs afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView and MobclickAgent are paused with the activity and resumed in onResume in
        // the same order.
        webView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate.
        webView.saveState(outState);
    }

    @OnClick(R.id.img_share)
    public void onShareClick() {
        ShareInfo shareInfo = new ShareInfo();
        // The share title is always the app name string, not the item's title.
        shareInfo.setTitle(getString(R.string.title_name));
        if (isArticle) {
            // url and siteUrl stay as the raw address, while titleUrl and the text use the address
            // returned by AppUtil.handleShareUrl.
            String shareUrl = AppUtil.handleShareUrl(articleEntity.getUrl());
            shareInfo.setUrl(articleEntity.getUrl());
            shareInfo.setImageUrl(articleEntity.getThumbImg());
            shareInfo.setSiteUrl(articleEntity.getUrl());
            shareInfo.setTitleUrl(shareUrl);
            shareInfo.setText(articleEntity.getTitle() + "  " + shareUrl);
        } else {
            String shareUrl = AppUtil.handleShareUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setImageUrl(specialTopicChildrenEntity.getArticleThumbImg());
            shareInfo.setSiteUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setTitleUrl(shareUrl);
            if (articleEntity != null && articleEntity.getTitle() != null) {
                shareInfo.setText(articleEntity.getTitle() + specialTopicChildrenEntity.getArticleTitle() + "  " + shareUrl);
            }
            // The text ends up as the topic title, two spaces and shareUrl.
            shareInfo.setText(specialTopicChildrenEntity.getArticleTitle() + "  " + shareUrl);
        }
        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
    }
}

/*
 * Shows one news item in a WebView inside a pull-zoom scroll view, with toolbar actions for back,
 * text size, favorite, share and fullscreen video. onCreate sets up the WebView and the text-size
 * choice; initData then reads the item from the intent, counts a read and loads the page, and
 * initFavoriteState shows the favorite icon. The entity, id, isArticle and type that initData sets
 * are read by most later handlers. Favorites go to a local table when no user row exists,
 * otherwise to the server and then the table. Fullscreen video replaces the WebView in
 * web_linear_layout with the page's view, and back undoes that before leaving.
 */
package cn.mibenor.sdjiwei.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import butterknife.InjectView;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.dialog.share.ShareDialog;
import cn.mibenor.sdjiwei.dialog.share.ShareInfo;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.ReadCountEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.FavoriteOperateParam;
import cn.mibenor.sdjiwei.entity.param.ReadCountParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.service.FavoriteService;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.sdjiwei.utils.AppUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.StatusBarUtil;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.sdjiwei.view.ObservableWebView;
import cn.mibenor.support.databuffer.BufferService;

import com.clfaa.common.data.HawkUtil;
import com.lzy.ui.PullZoomView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页新闻详情页面
 */

public class NewsDetailActivity extends RxAppCompatActivity {

    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.tool_bar)
    Toolbar toolBar;
    @InjectView(R.id.web_linear_layout)
    LinearLayout web_linear_layout;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;//进度
    @InjectView(R.id.icon_head)
    RelativeLayout iconHead;//标题图片
    @InjectView(R.id.icon_image)
    ImageView iconImage;
    @InjectView(R.id.pzv)
    PullZoomView pzv;//新闻主页面
    @InjectView(R.id.web_view)
    ObservableWebView webView;//内容
    @InjectView(R.id.small_rb)
    RadioButton smallRb;
    @InjectView(R.id.middle_rb)
    RadioButton middleRb;
    @InjectView(R.id.big_rb)
    RadioButton bigRb;
    @InjectView(R.id.change_text_size_rg)
    RadioGroup changeTextSizeRg;//改变文字大小
    @InjectView(R.id.change_text_layout)
    LinearLayout changeTextLayout;
    @InjectView(R.id.img_back)
    ImageView imgBack;//返回
    @InjectView(R.id.img_text_size)
    ImageView imgTextSize;//改变文字大小
    @InjectView(R.id.img_favorite)
    ImageView imgFavorite;//收藏
    @InjectView(R.id.img_share)
    ImageView imgShare;//分享
    @InjectView(R.id.news_relative)
    LinearLayout newsRelative;
    @InjectView(R.id.btn_exit_full_screen)
    Button btnExitFullScreen;//退出全屏
    @InjectView(R.id.video_view)
    FrameLayout videoView;//全屏

    /**
     * Callback saved with the fullscreen view MyChromeClient shows; onHideCustomView calls it so
     * the page learns that fullscreen ended.
     */
    private WebChromeClient.CustomViewCallback myCallBack = null;
    private boolean isFavorite;//是否收藏
    private boolean isArticle;//是否为正常文章(不是专题文章)
    /**
     * initData sets exactly one of articleEntity and specialTopicChildrenEntity, matching
     * isArticle; the other stays null for the activity's life.
     */
    private ArticleEntity articleEntity;
    private SpecialTopicChildrenEntity specialTopicChildrenEntity;
    private int type = 0;//0代表正常文章，1代表专题文章
    /**
     * id是ArticalId或TopicsArticalId
     */
    private String id;
    private String url = null;//url
    private String videoType;//视频类型
    /**
     * Screen size in pixels as measured in onCreate; the fullscreen code swaps them for landscape,
     * and onKeyDown uses them to restore the small video.
     */
    private int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.inject(this);
        setSupportActionBar(toolBar);
        // The default title is blanked so that only toolbarText shows a name on the toolbar.
        setTitle("");
        toolbarText.setText(R.string.title_name);
        // The up arrow enabled here is handled in onOptionsItemSelected, which routes it through
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Metrics are read only here, so width and height keep their creation values even if the
        // screen rotates afterwards.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        // Settings and clients go on before restoreState and before initData starts a load.
        webViewSettings();
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        // Stored size 2 checks the middle button, 3 the big one, anything else the small one. This
        // runs before initFavoriteState attaches the group's listener, so restoring the choice sends
        // no script to the page and writes nothing back.
        int state = HawkUtil.a().a();
        if (state == 2) {
            middleRb.setChecked(true);
        } else if (state == 3) {
            bigRb.setChecked(true);
        } else {
            smallRb.setChecked(true);
        }
        // initData must come first: it sets isArticle, id and the entity that initFavoriteState
        // reads.
        initData();
        initFavoriteState();
        // A rising scrollY hides the bottom bar newsRelative, and any fall or no change shows it:
        // scrolling from 200 to 260 hides it, and from 260 to 240 shows it.
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                super.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);
                if (scrollY - oldScrollY > 0) {
                    newsRelative.setVisibility(View.GONE);
                } else {
                    newsRelative.setVisibility(View.VISIBLE);
                }
            }
        });
        StatusBarUtil.setColor(NewsDetailActivity.this,
                R.color.news_deatil);
        //双击标题栏回到顶部
        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count and mLastTime persist across clicks: the first click stamps mLastTime and
                // the second compares. Two clicks 250 ms apart scroll to the top; two clicks 400
                // ms apart only reset count to 0.
                count++;
                mCurTime = System.currentTimeMillis();
                if (count == 1) {
                    mLastTime = System.currentTimeMillis();
                } else if (count == 2) {
                    if (mCurTime - mLastTime < 300) {
                        pzv.smoothScrollTo(0, 0);
                        count = 0;
                    } else {
                        count = 0;
                    }
                }
            }

        });
    }

    /**
     * Double-tap counter for the title; after each second click it returns to 0, so between clicks
     * it is only 0 or 1.
     */
    private int count;
    /**
     * Boxed times in milliseconds; a first click always sets mLastTime before a second click
     * unboxes it in the subtraction.
     */
    Long mCurTime;
    Long mLastTime;

    /**
     * Picks the starting isFavorite and icon. With no stored user it looks up the local favorite
     * row keyed by id; with a user it takes the flag carried in the intent's entity. It also
     * installs the text-size group listener. It relies on id, isArticle and the entity that
     * initData sets.
     */
    private void initFavoriteState() {
        List<UserEntity> userList = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();//取出数据库里面的用户
        if (userList == null || userList.isEmpty() || userList.size() == 0) {//判断没有登录
            // A missing row and a row whose flag is anything other than "0" both count as not
            // favorited.
            FavoriteEntity favoriteEntity = BufferService.get().getDaoSession().getFavoriteEntityDao().load(id);
            if (favoriteEntity == null) {//没有这个数据库对象
                isFavorite = false;
                imgFavorite.setImageResource(R.drawable.shoucang);
            } else {
                if (favoriteEntity.getIsFavorite() != null && favoriteEntity.getIsFavorite().equals("0")) {//数据库有这个对象
                    isFavorite = true;
                    imgFavorite.setImageResource(R.drawable.shoucang2);
                } else {
                    isFavorite = false;
                    imgFavorite.setImageResource(R.drawable.shoucang);
                }
            }
        } else {//判断登录了
            if (isArticle) {//如果是正常文章
                // Only the string "0" on the entity counts as favorited here; a null or any other
                // value gives false.
                isFavorite = "0".equals(articleEntity.getIsFavorite()) ? true : false;
            } else {//如果是专题文章
                isFavorite = (specialTopicChildrenEntity.getIsFavorite() != null && specialTopicChildrenEntity.getIsFavorite().equals("0")) ? true : false;
            }

            imgFavorite.setImageResource((isFavorite
                    ? R.drawable.shoucang2 : R.drawable.shoucang));
        }
        // Each change runs the page's matching script function, passes 1, 2 or 3 to HawkUtil.a,
        // hides the size panel, and puts back a pzv touch listener that returns false so scrolling
        // works again.
        changeTextSizeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int flag = 1;
                if (checkedId == R.id.small_rb) {
                    smallRb.setChecked(true);
                    webView.loadUrl("javascript:font_small()");

                } else if (checkedId == R.id.middle_rb) {
                    middleRb.setChecked(true);
                    flag = 2;
                    webView.loadUrl("javascript:font_normal()");
                } else {
                    // Any checked id that is neither small_rb nor middle_rb lands here, including
                    // big_rb, and gives flag 3.
                    bigRb.setChecked(true);
                    flag = 3;
                    webView.loadUrl("javascript:font_bigger()");
                }
                HawkUtil.a(flag);
                changeTextLayout.setVisibility(View.GONE);
                // Returning false lets pzv handle touches normally again; onChangeTextSize
                // installs a listener returning true while the panel is open.
                pzv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // is_article defaults to true, so an intent without that extra is read as a normal
        // article. The entity extra is required: it is cast to the type that is_article selects
        // and read at once.
        Intent in = getIntent();
        isArticle = in.getBooleanExtra("is_article", true);
        if (isArticle) {//如果是正常文章，则获得ArticleEntity作为Bundle参数
            articleEntity = (ArticleEntity) in.getSerializableExtra("entity");
            url = articleEntity.getUrl();
            type = 0;
            id = articleEntity.getArticalId();
            videoType = articleEntity.getVideoType();
        } else {//如果是专题文章，则获得SpecialTopicChildrenEntity
            specialTopicChildrenEntity = (SpecialTopicChildrenEntity) in.getSerializableExtra("entity");
            url = specialTopicChildrenEntity.getUrl();
            type = 1;
            id = specialTopicChildrenEntity.getTopicsArticalId();
            videoType = specialTopicChildrenEntity.getVideoType();
        }
        //记录阅读数+1
        Executor.getInstance().create().updateReadCount(new ReadCountParam(id, type + "")).compose(bindToLifecycle()).subscribe(new Action1<ResponseData<ReadCountEntity>>() {
            @Override
            public void call(ResponseData<ReadCountEntity> responseData) {
            }
        });
        // With network and a non-empty url, the page loads with ?size= followed by the size field,
        // which starts at 0; an empty url loads nothing. Without network the bundled asset page
        // loads.
        if (AppUtil.isNetworkAvailable(this)) {//判断有没有网络
            //有网络,加载网络资源
            if (!TextUtils.isEmpty(url))
                webView.loadUrl(url + "?size=" + size);
        } else {
            //无网络，加载本地资源
            webView.loadUrl("file:///android_asset/index.html");
        }
        // 有网络,加载网络资源
        if (AppUtil.isNetworkAvailable(this)) {
            // With network this block issues a second load with ?size=1, so a url U is requested
            // as U?size=0 and then U?size=1.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url + "?size=1");
            }

        } else {
            // 无网络，加载本地资源
            webView.loadUrl("file:///android_asset/index.html");
        }
        // This replaces the FallbackWebViewClient set in webViewSettings; from here on MyWebViewClient
        // receives the page callbacks, and the load errors through the class it extends.
        webView.setWebViewClient(new MyWebViewClient());
    }

    // The fullscreen view is the one MyChromeClient, the chrome client installed, keeps in myView.
    public boolean inCustomView() {
        // Checks myView only, so it is false after MyChromeClient.onHideCustomView has cleared it.
        return (myView != null);
    }

    public void hideCustomView() {
        // Goes through the installed chrome client; with MyChromeClient this puts webView back
        // into web_linear_layout and calls the saved callback, and it does nothing if no view is
        // up.
        chromeClient.onHideCustomView();
    }

    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private View xCustomView;
    private XWebChromeClient mXWebChromeClient;
    /**
     * Set by XWebChromeClient.onShowCustomView, and cleared in onKeyDown when back restores the
     * small video size.
     */
    private boolean isFullScreen = false;

    /**
     * The FallbackWebViewClient set here covers the time until initData installs MyWebViewClient.
     * The chrome client is kept in chromeClient so that onBackPressed and hideCustomView can reach
     * it.
     */
    private void webViewSettings() {
        AppUtil.setWebViewSettings(webView);
        webView.setWebViewClient(new FallbackWebViewClient());
        chromeClient = new MyChromeClient();
        webView.setWebChromeClient(chromeClient);
    }


    /**
     * 返回键响应
     */
    @OnClick(R.id.img_back)
    public void onBackClick() {
        // onBackPressed may only leave fullscreen instead of finishing; AnimUtil.intentZoom runs
        // in either case.
        onBackPressed();
        AnimUtil.intentZoom(this);
    }

    /**
     * 改变文字大小响应
     */
    @OnClick(R.id.img_text_size)
    public void onChangeTextSize() {
        // Toggles the size panel. While it is open, a pzv touch listener returning true consumes
        // every touch so the content cannot scroll under it; closing the panel puts back a
        // listener returning false.
        if (changeTextLayout.getVisibility() == View.VISIBLE) {
            changeTextLayout.setVisibility(View.GONE);
            changeTextSizeRg.setVisibility(View.GONE);
            pzv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
        } else {
            changeTextLayout.setVisibility(View.VISIBLE);
            changeTextSizeRg.setVisibility(View.VISIBLE);
            pzv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });
        }
    }

    /**
     * Kept in a field so the request callback can dismiss it; each logged-in favorite click
     * creates a new dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * 收藏响应
     */
    @OnClick(R.id.img_favorite)
    public void onFavoriteClick() {

        // The flag is flipped before the outcome is known. The local path keeps the new value, and
        // the server path keeps it only when the reply succeeds.
        isFavorite = !isFavorite;
        List<UserEntity> userList = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();//取出数据库的用户
        //如果数据库没有这个用户
        if (userList == null || userList.isEmpty() || userList.size() == 0) {
            // Without a user the change is stored locally and a toast is shown; no request is
            // made.
            changeFavoriteState(isFavorite, true);
        } else {
            // The id field carries the id, a colon and the new state, so item 42 being favorited
            // sends "42:true".
            FavoriteOperateParam favoriteOperateParam = new FavoriteOperateParam();
            if (isArticle) {
                favoriteOperateParam.setArticalId(articleEntity.getArticalId() + ":" + isFavorite);
            } else {
                favoriteOperateParam.setTopicsArticalId(specialTopicChildrenEntity.getTopicsArticalId() + ":" + isFavorite);
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.requesting_tip));
            progressDialog.show();
            // The dialog is dismissed first, whatever the reply code. On success the icon and
            // toast follow isFavorite, and the record built below matches the one
            // changeFavoriteState writes.
            Executor.getInstance().create().insertFavorite(favoriteOperateParam).compose(bindToLifecycle()).subscribe(new Action1<ResponseData<String>>() {
                @Override
                public void call(ResponseData<String> responseData) {
                    progressDialog.dismiss();
                    if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                        if (isFavorite) {
                            imgFavorite.setImageResource(R.drawable.shoucang2);
                            TextErrorUtils.showErrorWithToast(NewsDetailActivity.this, getString(R.string.favorite_success));
                        } else {
                            imgFavorite.setImageResource(R.drawable.shoucang);
                            TextErrorUtils.showErrorWithToast(NewsDetailActivity.this, getString(R.string.unfavorite_success));
                        }
                        FavoriteEntity favoriteEntity = new FavoriteEntity();
                        if (isArticle) {//如果是正常文章
                            favoriteEntity.setIsArticle(true);
                            favoriteEntity.setUrl(articleEntity.getUrl());
                            favoriteEntity.setTitle(articleEntity.getTitle());
                            favoriteEntity.setFavoriteId(articleEntity.getArticalId());
                            favoriteEntity.setThumbImg(articleEntity.getThumbImg());
                            favoriteEntity.setType(articleEntity.getType());
                            favoriteEntity.setTitleImg(articleEntity.getTitleImg());
                            favoriteEntity.setIsLinkUrl(articleEntity.getIsLinkUrl());
                            favoriteEntity.setVideoType(articleEntity.getVideoType());
                        } else {//如果是专题文章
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
                            // "0" stores favorited and "1" not favorited, the values
                            // initFavoriteState reads back.
                            favoriteEntity.setIsFavorite("0");
                            favoriteEntity.setUploaded(false);
                        } else {
                            favoriteEntity.setIsFavorite("1");
                            favoriteEntity.setUploaded(false);
                        }
                        // The same write, service start and broadcast as in changeFavoriteState,
                        // so both paths leave the table in the same form.
                        BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
                        startService(new Intent(NewsDetailActivity.this, FavoriteService.class));
                        //需要发通知的广播
                        sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
                    } else {
                        // The request was refused, so the flag goes back to the state shown.
                        isFavorite = !isFavorite;
                        TextErrorUtils.showErrorWithToast(NewsDetailActivity.this, responseData.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 分享响应
     */
    @OnClick(R.id.img_share)
    public void onShareClick() {

        // The title is always the app name. The text is the item title, two spaces and the link
        // from AppUtil.handleShareUrl, while url and siteUrl get the raw item url.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(getString(R.string.title_name));
        if (isArticle) {//如果是正常文章
            String titleUrl = AppUtil.handleShareUrl(articleEntity.getUrl());
            shareInfo.setUrl(articleEntity.getUrl());
            shareInfo.setImageUrl(articleEntity.getThumbImg());
            shareInfo.setSiteUrl(articleEntity.getUrl());
            shareInfo.setTitleUrl(titleUrl);
            shareInfo.setText(articleEntity.getTitle() + "  " + titleUrl);
        } else {
            String titleUrl = AppUtil.handleShareUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setImageUrl(specialTopicChildrenEntity.getArticleThumbImg());
            shareInfo.setSiteUrl(specialTopicChildrenEntity.getUrl());
            shareInfo.setTitleUrl(titleUrl);
            if (articleEntity != null && articleEntity.getTitle() != null) {
                shareInfo.setText(articleEntity.getTitle() + specialTopicChildrenEntity.getArticleTitle() + "  " + titleUrl);
            }
            shareInfo.setText(specialTopicChildrenEntity.getArticleTitle() + "  " + titleUrl);
        }
        // The dialog receives the filled ShareInfo; nothing here waits for a result from the
        // share.
        new ShareDialog(this, shareInfo).show();
    }

    /**
     * 改变收藏状态
     *
     * @param newState
     */
    private void changeFavoriteState(boolean newState, boolean needTip) {

        // Sets the flag from newState, builds a favorite row from whichever entity initData set,
        // and updates the icon. It writes the row with "0" or "1" and uploaded false, then starts
        // FavoriteService and sends the broadcast. needTip only decides whether a toast appears.
        isFavorite = newState;
        FavoriteEntity favoriteEntity = new FavoriteEntity();
        if (isArticle) {//如果是正常文章
            favoriteEntity.setIsArticle(true);
            favoriteEntity.setUrl(articleEntity.getUrl());
            favoriteEntity.setTitle(articleEntity.getTitle());
            favoriteEntity.setFavoriteId(articleEntity.getArticalId());
            favoriteEntity.setThumbImg(articleEntity.getThumbImg());
            favoriteEntity.setType(articleEntity.getType());
            favoriteEntity.setTitleImg(articleEntity.getTitleImg());
            favoriteEntity.setIsLinkUrl(articleEntity.getIsLinkUrl());
            favoriteEntity.setVideoType(articleEntity.getVideoType());
        } else {//如果是专题文章
            // Topic rows take the article-prefixed getters for title, thumbnail and type, and are
            // marked as not normal articles.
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
            imgFavorite.setImageResource((R.drawable.shoucang2));
            favoriteEntity.setIsFavorite("0");
            favoriteEntity.setUploaded(false);
            BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
            if (needTip) {
                TextErrorUtils.showErrorWithToast(this, getString(R.string.favorite_success));
            }
        } else {
            imgFavorite.setImageResource((R.drawable.shoucang));
            favoriteEntity.setIsFavorite("1");
            favoriteEntity.setUploaded(false);
            BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);
            if (needTip) {
                TextErrorUtils.showErrorWithToast(this, getString(R.string.unfavorite_success));
            }
        }
        startService(new Intent(this, FavoriteService.class));
        //需要发通知的广播
        sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
    }

    /**
     * 退出全屏响应
     */
    @OnClick(R.id.btn_exit_full_screen)
    public void exitFullScreen() {
        // The button acts only while MyChromeClient shows a fullscreen view; otherwise the click
        // is ignored.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Paired with restoreState in onCreate; the WebView's state is saved beside the views'.
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and resumeTimers undo the matching calls in onPause; timers are paused and
        // resumed for every WebView in the process, not only this one.
        webView.onResume();
        MobclickAgent.onResume(this);
        webView.resumeTimers();
        // Any requested orientation other than landscape is reset to portrait on resume, so
        // landscape set for fullscreen video survives a return to the activity.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPause(this);
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppUtil.destoryWebView receives the WebView only after the activity's own teardown has
        // run.
        AppUtil.destoryWebView(webView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Configuration_Orientation
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only reached if the manifest declares orientation changes as handled; otherwise the
        // activity is recreated. isPortrait keeps its value for orientations other than landscape
        // and portrait.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
    }

    /**
     * Fullscreen handling that rotates the screen and resizes videoView, tracked by isFullScreen and
     * xCustomView.
     */
    public class XWebChromeClient extends WebChromeClient {
        private View xprogressvideo;
        private Bitmap xdefaltvideo;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Returns at once when there is no xCustomView. Otherwise it returns to portrait, removes
         * the custom view from videoView and hides videoView, then reports to the callback and
         * shows webView again.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoView.removeView(xCustomView);
            xCustomView = null;
            videoView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // isFullScreen makes only the first call rotate and resize. width and height are swapped
            // because the screen turns landscape: on a 1080x1920 portrait screen videoView becomes
            // 1920 wide and 1080 tall.
            if (!isFullScreen) {

                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                params.width = height;
                params.height = width;
                videoView.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置webview
     */
    public class FallbackWebViewClient extends WebViewClient {

        /**
         * Both overloads fall back to the bundled page. The SDK checks split the work: below M
         * only this older overload acts, and from M on only the request-based one. hasLoaded stays
         * true once set, so the fallback loads at most once per activity.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // History is cleared on every error, including errors that do not lead to the fallback
            // load.
            webView.clearHistory();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (hasLoaded == false) {
                    webView.loadUrl("file:///android_asset/index.html");
                    hasLoaded = true;
                }
            }
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            webView.clearHistory();
            // Only a failed page counts, not one of its images or scripts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                if (hasLoaded == false) {
                    webView.loadUrl("file:///android_asset/index.html");
                    hasLoaded = true;
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Every request passes through unchanged by returning the default result.
            return super.shouldInterceptRequest(view, url);
        }
    }

    public class MyChromeClient extends WebChromeClient {


        /**
         * When a view is already up, the new one is refused by calling its own callback at once.
         * Otherwise the new view replaces webView in web_linear_layout, and the view and callback
         * are kept for the hide.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            if (myView != null) {//如果不为空，把之前的关掉
                callback.onCustomViewHidden();
            } else {//这里js实现的具体效果是，比如点击一个视频之后，要全屏，所以，使用一个新的View去盖住之前那个网页
                web_linear_layout.removeView(webView);
                web_linear_layout.addView(view);
                myView = view;
                myCallBack = callback;
            }

        }

        @Override
        public void onHideCustomView() {
            if (myView != null) {//不为空，说明之前有全屏view，那么就remove掉，然后释放掉，并且调用回调
                web_linear_layout.removeView(myView);
                myView = null;
                web_linear_layout.addView(webView);
                // addView appends, so webView returns as the last child of web_linear_layout.
                myCallBack.onCustomViewHidden();
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; below 100 it reappears if hidden and shows the value, so
            // progress 40 and then 100 shows 40 and then hides the bar.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    private Boolean isPortrait = true;
    /**
     * Holds the MyChromeClient from webViewSettings; it is null only until onCreate reaches that
     * call.
     */
    private WebChromeClient chromeClient = null;
    /**
     * The page's fullscreen view while it replaces webView in web_linear_layout, otherwise null;
     * inCustomView and onBackPressed test it.
     */
    private View myView = null;
    //加载失败后是否已加载本地页面
    private boolean hasLoaded = false;

    @Override
    public void onBackPressed() {//本来的意思是退出页面，但是void全屏的时候，退出全屏，如果不是全屏，则正常退出页面
        if (myView == null) {//如果myView为空，说明没有全屏
            super.onBackPressed();
        } else if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the offline page has been loaded after an error, every key, not only back, goes to
        // onBackPressed and is reported as handled. Otherwise back shrinks fullscreen video or
        // goes through onBackPressed, and false is returned for any key.
        boolean handled = true;
        if (hasLoaded) {
            onBackPressed();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {//全屏时恢复竖屏小窗口
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Restores videoView to the full width and a third of the creation height; on
                    // a 1080x1920 screen it becomes 1080 by 640.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = width;
                    params.height = height / 3;
                    videoView.setLayoutParams(params);
                    isFullScreen = false;
                } else {
                    // Leaves fullscreen web video first, as the other back paths do.
                    onBackPressed();
                }
            }
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled like the back key; the super call still runs
            // afterwards for every item.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    //拼接到url中的size参数
    private int size = 0;

    /**
     * Extends the fallback client, so load errors keep the asset-page fallback while a finished
     * page adds the steps below.
     */
    class MyWebViewClient extends FallbackWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This and the header logic run after every finished load, the offline asset page
            // included, so the entity fields are read each time.
            webView.loadUrl(HawkUtil.a().b());
            // type 0 is a normal article. When its isLinkUrl is "0" the header is hidden;
            // otherwise an empty titleImg hides it, and a non-empty one is shown in iconImage
            // while a script hides the page's own title. Topic articles skip the isLinkUrl check.
            if (type == 0) {//如果是文章
                if (articleEntity.getIsLinkUrl().equals("0")) {
                    iconHead.setVisibility(View.GONE);
                } else {
                    if (articleEntity.getTitleImg().equals("")) {//判断图片为空
                        iconHead.setVisibility(View.GONE);
                    } else {
                        webView.loadUrl("javascript:hide_title()");//影藏JavaScript的网页标题
                        ImageLoader.getInstance().displayImage(articleEntity.getTitleImg(), iconImage);
                    }
                }
            } else {
                if (specialTopicChildrenEntity.getTitleImg().equals("")) {//判断图片为空
                    iconHead.setVisibility(View.GONE);
                } else {
                    webView.loadUrl("javascript:hide_title()");//影藏JavaScript的网页标题
                    ImageLoader.getInstance().displayImage(specialTopicChildrenEntity.getTitleImg(), iconImage);
                }
            }

        }
    }
}

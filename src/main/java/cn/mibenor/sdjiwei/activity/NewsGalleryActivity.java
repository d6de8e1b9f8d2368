/*
 * Shows a photo gallery for one news article or special-topic item passed in the launching Intent,
 * paging through NewsGalleryItem views with a ViewPager. onCreate reads the item and reports a
 * read. It then works out the favourite icon, from the local database when no one is logged in or
 * from the item itself otherwise. Last, it hooks up the text-size panel and loads the photos,
 * which fill the adapter's page list. A favourite toggle goes either straight to the local store
 * or first to the server and then to the store, and both paths start FavoriteService and broadcast
 * a data-changed action. Text size and content visibility travel over EventBus: the activity posts
 * TextEvent and listens for TextSizeEvent, and onDestroy unregisters the pages from the bus.
 */
package cn.mibenor.sdjiwei.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import cn.mibenor.sdjiwei.entity.NewsGalleryResultEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.FavoriteOperateParam;
import cn.mibenor.sdjiwei.entity.param.NewsGalleryParam;
import cn.mibenor.sdjiwei.entity.param.ReadCountParam;
import cn.mibenor.sdjiwei.eventbus.TextEvent;
import cn.mibenor.sdjiwei.eventbus.TextSizeEvent;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.service.FavoriteService;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.sdjiwei.view.NewsGalleryItem;
import cn.mibenor.support.databuffer.BufferService;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 图集部分
 */
public class NewsGalleryActivity extends AppCompatActivity {

    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.news_gallery_viewpager)
    ViewPager news_gallery_viewpager;
    /**
     * Created in init. onDestroy walks its pages, so it must exist by then.
     */
    NewsItemFragmentAdapter mAdapter;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_text_size)
    ImageView imgTextSize;
    @InjectView(R.id.img_favorite)
    ImageView imgFavorite;
    @InjectView(R.id.img_share)
    ImageView imgShare;
    @InjectView(R.id.change_text_size_rg)
    RadioGroup change_text_size_rg;
    @InjectView(R.id.small_rb)
    RadioButton small_rb;
    @InjectView(R.id.middle_rb)
    RadioButton middle_rb;
    @InjectView(R.id.big_rb)
    RadioButton big_rb;
    @InjectView(R.id.video_view)
    FrameLayout videoView;
    @InjectView(R.id.main_content)
    FrameLayout mainContent;
    @InjectView(R.id.btn_exit_full_screen)
    Button btnExitFullScreen;
    @InjectView(R.id.tool_bar)
    Toolbar toolBar;
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;

    /** 横竖屏 */
    private Boolean isPortrait = true;

    /**
     * These event objects are reused on every size change rather than created per event. Only
     * textEvent is posted.
     */
    TextSizeEvent textSizeEvent = new TextSizeEvent();
    TextEvent textEvent = new TextEvent();

    /**
     * 标记文本字体的大小 0:小，1:中，2:大
     * 默认为1
     */
    private int size = 1;
    /**
     * Last visibility reported through TextSizeEvent. Each page gets this value when the pager
     * instantiates it, so pages built later follow the latest report.
     */
    private int mvisibility = View.VISIBLE;

    /**
     * 标记当前是否为收藏，true为已收藏，false为未收藏
     */
    private boolean isFavorite;

    /**
     * Only one of these two is set in onCreate, chosen by isArticle. Every later branch on
     * isArticle reads the matching one.
     */
    private SpecialTopicChildrenEntity specialTopicChildrenEntity;
    private ArticleEntity articleEntity;
    /** 判断该资讯是否为文章 */
    private boolean isArticle;
    /**
     * newsId and id hold the same item id. newsId goes into the read-count and gallery requests,
     * and id is the key for the local favourite lookup.
     */
    private String newsId;
    private String newsType;
    /** 当前新闻ID */
    private String id;

    /**
     * loadingDialog is created once and reused for loading the gallery. progressDialog is
     * rebuilt on every favorite request.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a favourite request whose answer has not arrived yet.
     */
    private Subscription favoriteSubscription;

    private View xCustomView;
    private String url = null;
    /**
     * Rebuilt by onShareClick from the item's URL each time sharing starts.
     */
    private String shareurl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_gallery);

        // Views must be bound before anything below touches toolBar, toolbarText or imgFavorite.
        // Registering on the bus lets onEventMainThread receive TextSizeEvent.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        setSupportActionBar(toolBar);
        // An empty title keeps the default activity label off the action bar, leaving toolbarText
        // as the visible title.
        setTitle("");

        toolbarText.setText(R.string.title_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing is_article extra counts as an article. The entity extra must then be an
        // ArticleEntity, or the cast fails.
        isArticle = getIntent().getBooleanExtra("is_article", true);
        // readType is sent as a string: "0" for an article, "1" for a special-topic item.
        int readType;
        if(isArticle) {
            //从文章列表中进入详情页面
            readType = 0;
            articleEntity = (ArticleEntity) getIntent().getSerializableExtra("entity");
            url = articleEntity.getUrl();
            id = articleEntity.getArticalId();
            newsId = articleEntity.getArticalId();
            newsType = articleEntity.getType();
        }else{
            readType = 1;
            //从专题列表中进入详情页面
            specialTopicChildrenEntity = (SpecialTopicChildrenEntity) getIntent().getSerializableExtra("entity");
            url = specialTopicChildrenEntity.getUrl();
            id = specialTopicChildrenEntity.getTopicsArticalId();
            newsId = specialTopicChildrenEntity.getTopicsArticalId();
            newsType = specialTopicChildrenEntity.getArticleType();
        }

        // The read-count call is subscribed to only to send it; its result is not used.
        Executor.getInstance().create().updateReadCount(new ReadCountParam(newsId, "" + readType)).subscribe();

        //判断用户是否登录
        List<UserEntity> userEntities = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        if (null == userEntities ||
                userEntities.isEmpty() ||
                userEntities.size() == 0) {
            //未登录
            FavoriteEntity entity = BufferService.getInstance().getDaoSession().getFavoriteEntityDao().load(id);
            if (null == entity) {
                //本地未收藏
                isFavorite = false;
                imgFavorite.setImageResource(R.drawable.shoucang);
            } else {
                //本地已收藏
                isFavorite = null != entity.getIsFavorite() &&
                        entity.getIsFavorite().equals("0");
                imgFavorite.setImageResource(isFavorite ?
                        R.drawable.shoucang2 :
                        R.drawable.shoucang);
            }
        } else {
            //已登录
            if (isArticle) {
                //收藏的内容如果是文章
                isFavorite = "0".equals(articleEntity.getIsFavorite());
            } else {
                //收藏的内容不是文章而是专题
                isFavorite = null != specialTopicChildrenEntity.getIsFavorite() &&
                        specialTopicChildrenEntity.getIsFavorite().equals("0");
            }
            imgFavorite.setImageResource(isFavorite ?
                    R.drawable.shoucang2 :
                    R.drawable.shoucang);
        }


        //选择字体大小后隐藏面板并通知控件
        change_text_size_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.small_rb) {
                    small_rb.setChecked(true);
                    size = 0;
                    textEvent.setTextSize(TEXT_SIZE_SMALL);
                } else if (checkedId == R.id.middle_rb) {
                    middle_rb.setChecked(true);
                    size = 1;
                    textEvent.setTextSize(TEXT_SIZE_MIDDLE);
                } else {
                    big_rb.setChecked(true);
                    size = 2;
                    textEvent.setTextSize(TEXT_SIZE_BIG);
                }
                change_text_size_rg.setVisibility(View.GONE);
                textSizeEvent.setVisibility(mvisibility);
                EventBus.getDefault().post(textEvent);
            }
        });

        // init runs last because it shows loadingDialog and starts the gallery request with the
        // newsId and newsType set above.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A favourite answer arriving later must not reach this activity.
        if (favoriteSubscription != null) {
            favoriteSubscription.unsubscribe();
        }
        // Each page registered itself on the bus when it was made.
        for (NewsGalleryItem item : mAdapter.pages) {
            EventBus.getDefault().unregister(item);
        }
        // loadingDialog is created by getNewsContent, which init calls from onCreate, so it is
        // non-null here.
        loadingDialog.dismiss();
    }


    /**
     * The empty adapter is attached first, so the pager already has it when the gallery response
     * fills it.
     */
    private void init() {
        mAdapter = new NewsItemFragmentAdapter();
        news_gallery_viewpager.setAdapter(mAdapter);
        getNewsContent();
    }


    /**
     * Point sizes sent in TextEvent for the three panel choices; size 0, 1 and 2 map to these in
     * order.
     */
    public static float TEXT_SIZE_SMALL = 14f;
    public static float TEXT_SIZE_MIDDLE = 16f;
    public static float TEXT_SIZE_BIG = 18f;

    /**
     * 接收从控件中传过来的消息
     *
     * @param text_event 从控件中传过来的消息
     */
    public void onEventMainThread(TextSizeEvent text_event) {
        // EventBus calls this on the main thread for each posted TextSizeEvent. The stored
        // visibility reaches only pages instantiated afterwards, not ones already on screen.
        mvisibility = text_event.getVisibility();
    }

    /**
     * 获取新闻内容
     */
    private void getNewsContent() {
        NewsGalleryParam param = new NewsGalleryParam();
        param.setId(newsId);
        param.setType(newsType);

        // The dialog is built once and reused, so a later call only resets its message and shows
        // it again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(NewsGalleryActivity.this);
        }
        loadingDialog.setMessage("正在请求...");
        loadingDialog.show();
        /**
         * 获取图集内容
         * 成功后填充ViewPager
         */
        Executor.getInstance().create().selPhotoById(param)
                .subscribe(new Action1<ResponseData<List<NewsGalleryResultEntity>>>() {
                    @Override
                    public void call(ResponseData<List<NewsGalleryResultEntity>> responseData) {
                        // The dialog is dismissed before the code check, so it closes on a failed
                        // response too.
                        loadingDialog.dismiss();
                        if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                            ArrayList<NewsGalleryItem> items = new ArrayList<NewsGalleryItem>();

                            // Builds one NewsGalleryItem per returned photo, in response order,
                            // each with its image and description. An empty list adds no pages.
                            for (int i = 0; i < responseData.getData().size(); i++) {
                                NewsGalleryResultEntity photo = responseData.getData().get(i);
                                items.add(new NewsGalleryItem(NewsGalleryActivity.this, photo.getImg(), photo.getDescription()));
                            }

                            // addAll appends to any existing pages rather than replacing them, and
                            // notifies the pager so the new count takes effect.
                            mAdapter.addAll(items);
                        } else {
                            //失败
                            TextErrorUtils.showErrorWithToast(NewsGalleryActivity.this, responseData.getMessage());
                        }
                    }
                });
    }


    /**
     * 点击显示切换字体大小
     */
    @OnClick(R.id.img_text_size)
    public void onChangeTextSize() {
        // Toggles the panel. Picking a size also hides it, through the radio listener set in
        // onCreate.
        if (change_text_size_rg.getVisibility() == View.VISIBLE) {
            change_text_size_rg.setVisibility(View.GONE);
        } else {
            change_text_size_rg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击收藏按钮，即收藏或取消收藏
     */
    @OnClick(R.id.img_favorite)
    public void onFavoriteClick() {
        // The flag flips before either path runs, so both paths work with the requested new state
        // rather than the one shown.
        isFavorite = !isFavorite;
        List<UserEntity> userEntities = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        // Logged out: no request is made. changeFavoriteState updates the icon, the stored row and
        // the service at once, with a toast.
        if (null == userEntities ||
                userEntities.isEmpty() ||
                userEntities.size() == 0) {
            //未登录，更改数据库状态，并提交给service上传
            changeFavoriteState(isFavorite, true);
        } else {
            //已登录，发送网络请求提交给服务器
            FavoriteOperateParam param = new FavoriteOperateParam();
            // The server receives the id joined to the new flag. For example, favouriting article
            // 42 sends "42:true" and unfavouriting sends "42:false". Only one of the two id fields
            // is set.
            if (isArticle) {
                //文章提交文章详情
                param.setArticalId(articleEntity.getArticalId() + ":" + isFavorite);
            } else {
                //专题提交专题详情
                param.setTopicsArticalId(specialTopicChildrenEntity.getTopicsArticalId() + ":" + isFavorite);
            }

            // A new dialog is made per request, so progressDialog always refers to the latest one.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.requesting_tip));
            progressDialog.show();

            favoriteSubscription = Executor.getInstance().create().insertFavorite(param)
                    .subscribe(new Action1<ResponseData<String>>() {
                        @Override
                        public void call(ResponseData<String> responseData) {
                            progressDialog.dismiss();
                            // The icon changes only on success. Until the answer arrives it still
                            // shows the old state, while isFavorite already holds the new one.
                            if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                                //更新UI
                                if (isFavorite) {
                                    imgFavorite.setImageResource(R.drawable.shoucang2);
                                    TextErrorUtils.showErrorWithToast(NewsGalleryActivity.this, getString(R.string.favorite_success));
                                } else {
                                    imgFavorite.setImageResource(R.drawable.shoucang);
                                    TextErrorUtils.showErrorWithToast(NewsGalleryActivity.this, getString(R.string.unfavorite_success));
                                }

                                //修改本地数据库
                                FavoriteEntity favoriteEntity = new FavoriteEntity();
                                if (isArticle) {
                                    //文章
                                    favoriteEntity.setIsArticle(true);
                                    favoriteEntity.setUrl(articleEntity.getUrl());
                                    favoriteEntity.setTitle(articleEntity.getTitle());
                                    favoriteEntity.setFavoriteId(articleEntity.getArticalId());
                                    favoriteEntity.setThumbImg(articleEntity.getThumbImg());
                                    favoriteEntity.setType(articleEntity.getType());
                                    favoriteEntity.setVideoType(articleEntity.getVideoType());
                                } else {
                                    //专题
                                    favoriteEntity.setIsArticle(false);
                                    favoriteEntity.setUrl(specialTopicChildrenEntity.getUrl());
                                    favoriteEntity.setTitle(specialTopicChildrenEntity.getArticleTitle());
                                    favoriteEntity.setFavoriteId(specialTopicChildrenEntity.getTopicsArticalId());
                                    favoriteEntity.setThumbImg(specialTopicChildrenEntity.getArticleThumbImg());
                                    favoriteEntity.setType(specialTopicChildrenEntity.getArticleType());
                                    favoriteEntity.setVideoType(specialTopicChildrenEntity.getVideoType());
                                }

                                // The stored flag is "0" for favourited and "1" for not, which is
                                // how onCreate reads it back. Uploaded is set to false either way.
                                if (isFavorite) {
                                    //收藏
                                    favoriteEntity.setIsFavorite("0");
                                    favoriteEntity.setUploaded(false);
                                } else {
                                    //取消收藏
                                    favoriteEntity.setIsFavorite("1");
                                    favoriteEntity.setUploaded(false);
                                }
                                // insertOrReplace overwrites an existing row with the same key
                                // instead of failing on it.
                                BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);

                                //打开收藏相关的服务
                                Intent service = new Intent(NewsGalleryActivity.this, FavoriteService.class);
                                // The intent names the service class, its action and this package,
                                // and the service is started rather than bound.
                                service.setAction("cn.mibenor.sdjiwei.FavoriteService");
                                service.setPackage(getPackageName());
                                startService(service);

                                //广播改变数据消息
                                Intent intent = new Intent("cn.mibenor.sdjiwei_favourite_data_changed");
                                sendBroadcast(intent);
                            } else {
                                //失败: the flag goes back to the state the icon shows
                                isFavorite = !isFavorite;
                                TextErrorUtils.showErrorWithToast(
                                        NewsGalleryActivity.this,
                                        responseData.getMessage());
                            }
                        }
                    });

        }

    }

    /**
     * 改变当前资讯的收藏状态
     * - 成功时的UI
     * - 此时预缓存到本地，等待网络不为null时上传给服务
     *
     * @param isFavorite 收藏状态，true为收藏，false为已取消收藏
     */
    private void changeFavoriteState(boolean isFavorite, boolean hasTip) {
        // Records the given state. onFavoriteClick passes the flag it has already flipped, so on
        // that path this leaves the value unchanged.
        this.isFavorite = isFavorite;

        // Builds the same FavoriteEntity as the logged-in success path, from whichever entity
        // isArticle selects.
        FavoriteEntity favoriteEntity = new FavoriteEntity();
        if (isArticle) {
            //文章
            favoriteEntity.setIsArticle(true);
            favoriteEntity.setUrl(articleEntity.getUrl());
            favoriteEntity.setTitle(articleEntity.getTitle());
            favoriteEntity.setFavoriteId(articleEntity.getArticalId());
            favoriteEntity.setThumbImg(articleEntity.getThumbImg());
            favoriteEntity.setType(articleEntity.getType());
            favoriteEntity.setVideoType(articleEntity.getVideoType());
        } else {
            //专题
            favoriteEntity.setIsArticle(false);
            favoriteEntity.setUrl(specialTopicChildrenEntity.getUrl());
            favoriteEntity.setTitle(specialTopicChildrenEntity.getArticleTitle());
            favoriteEntity.setFavoriteId(specialTopicChildrenEntity.getTopicsArticalId());
            favoriteEntity.setThumbImg(specialTopicChildrenEntity.getArticleThumbImg());
            favoriteEntity.setType(specialTopicChildrenEntity.getArticleType());
            favoriteEntity.setVideoType(specialTopicChildrenEntity.getVideoType());
        }

        if (isFavorite) {
            imgFavorite.setImageResource(R.drawable.shoucang2);
            favoriteEntity.setIsFavorite("0");
            favoriteEntity.setUploaded(false);
            // hasTip controls only the toast. The icon, the stored row, the service start and the
            // broadcast happen either way.
            if (hasTip)
                TextErrorUtils.showErrorWithToast(NewsGalleryActivity.this, getString(R.string.favorite_success));
        } else {
            imgFavorite.setImageResource(R.drawable.shoucang);
            favoriteEntity.setIsFavorite("1");
            favoriteEntity.setUploaded(false);
            if (hasTip)
                TextErrorUtils.showErrorWithToast(NewsGalleryActivity.this, getString(R.string.unfavorite_success));
        }
        BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(favoriteEntity);

        //打开收藏相关的服务
        Intent service = new Intent(NewsGalleryActivity.this, FavoriteService.class);
        service.setAction("cn.mibenor.sdjiwei.FavoriteService");
        service.setPackage(getPackageName());
        startService(service);

        //广播改变数据消息
        Intent intent = new Intent("cn.mibenor.sdjiwei_favourite_data_changed");
        sendBroadcast(intent);
    }



    /**
     * 点击分享出来分享面板
     */
    @OnClick(R.id.img_share)
    public void onShareClick() {
        ShareInfo info = new ShareInfo();
        info.setTitle(getString(R.string.app_name));

        if (isArticle) {
            // The share link is the fixed share prefix plus the tail of the item URL. If
            // characters 24 and 25 are "82" the tail starts at index 26, otherwise at 24. The URL
            // needs at least 26 characters, or substring throws.
            if ((articleEntity.getUrl().substring(24, 26)).equals("82")) {
                shareurl = "https://share.portal.example" + articleEntity.getUrl().substring(26);
            } else {
                shareurl = "https://share.portal.example" + articleEntity.getUrl().substring(24);
            }
            // The item URL stays as the page and site URL. shareurl becomes the title link and is
            // appended to the title text after two spaces.
            info.setUrl(articleEntity.getUrl());
            info.setImageUrl(articleEntity.getThumbImg());
            info.setSiteUrl(articleEntity.getUrl());
            info.setTitleUrl(shareurl);
            info.setText(articleEntity.getTitle() + "  " + shareurl);

        } else {
            // Same derivation for a special-topic item, using its URL, thumbnail and article
            // title.
            if ((specialTopicChildrenEntity.getUrl().substring(24, 26)).equals("82")) {
                shareurl = "https://share.portal.example" + specialTopicChildrenEntity.getUrl().substring(26);
            } else {
                shareurl = "https://share.portal.example" + specialTopicChildrenEntity.getUrl().substring(24);
            }
            info.setUrl(specialTopicChildrenEntity.getUrl());
            info.setImageUrl(specialTopicChildrenEntity.getArticleThumbImg());
            info.setSiteUrl(specialTopicChildrenEntity.getUrl());
            info.setTitleUrl(shareurl);
            info.setText(specialTopicChildrenEntity.getArticleTitle() + "  " + shareurl);
        }
        new ShareDialog(this, info).show();
    }


    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, acts like back. The item is still
            // passed to super, and super's result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Paired with the call in onResume so the analytics agent can mark when this screen stops
        // being visible.
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    /**
     * 全屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientations other than landscape or portrait leave isPortrait and the bar unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the toolbar that serves as the action bar, and portrait shows it
            // again.
            isPortrait = false;
            //隐藏ActionBar
            getSupportActionBar().hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            //显示ActionBar
            getSupportActionBar().show();
        }

    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Pages are NewsGalleryItem views held in pages. The pager adds and removes these same
     * instances instead of building new ones.
     */
    public class NewsItemFragmentAdapter extends PagerAdapter {

        /**
         * Holds the page views in order. getCount, instantiateItem and destroyItem all index into
         * it, and onDestroy unregisters each one from EventBus.
         */
        ArrayList<NewsGalleryItem> pages;

       public NewsItemFragmentAdapter(){
            pages = new ArrayList<NewsGalleryItem>();
        }


        /**
         * Empties the list and notifies the pager, so it drops to zero pages.
         */
        public void clear() {
            pages.clear();
            notifyDataSetChanged();
        }

        public void addAll(ArrayList<NewsGalleryItem> items) {
            pages.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        /**
         * Removes the view at position from the pager but keeps it in pages, so the same instance
         * is added again when the user pages back.
         */
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(pages.get(position));
        }

        /**
         * Adds the stored view and labels it with a 1-based page number and the total; for
         * example, position 2 of 5 pages shows page 3 of 5. It also applies the latest content
         * visibility held in mvisibility.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pages.get(position));
            pages.get(position).setThisPage(position + 1);
            pages.get(position).setAllPage(pages.size());
            pages.get(position).setContentVisibility(mvisibility);

            return pages.get(position);
        }
    }

}

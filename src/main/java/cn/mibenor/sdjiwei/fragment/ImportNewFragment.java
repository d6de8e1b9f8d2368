/*
 * Shows one tab's paged news list headed by a swipeable banner carousel, and loads both from the
 * server through Executor. lazyLoad runs at the end of onCreateView and starts the first load only
 * while the fragment is visible and holds no articles. Pull-to-refresh resets startIndex to 0 and
 * reloads both lists; load-more asks for the next page once the first has arrived. Article replies
 * fill articleEntities, which ItemMainAdapter shows below a header row at position 0. Banner
 * replies fill banners, which are also cached in the local database, and BannerAdapter pages
 * through them inside that header. Tapping an article or a banner opens a gallery, detail or video
 * screen chosen by the entity's type fields.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.activity.NewsDetailActivity;
import cn.mibenor.sdjiwei.activity.NewsGalleryActivity;
import cn.mibenor.sdjiwei.activity.NewsVideoActivity;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.BannerEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.ArticleParam;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.sdjiwei.view.IndicatorTitleViewPager;
import cn.mibenor.support.databuffer.BufferService;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import utils.DeviceInfoUtils;

/**
 * 要闻
 */
public class ImportNewFragment extends LazyLoadDataFragment{
    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so these are null outside the view's lifetime.
     */
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * Both adapters are created in onCreateView. bannerAdapter must exist before any header holder
     * is built, because HeaderHolder installs it in its constructor.
     */
    private ItemMainAdapter itemMainAdapter;
    private BannerAdapter bannerAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Read from the "city" and "type" arguments in onCreate; when either is null, the request
     * sends an empty string in its place.
     */
    private CityEntity mCityEntity;
    private TabEntity tabEntity;


    /**
     * Number of the next page to ask for, not an item offset. 0 means the first page has not been
     * loaded yet; each successful reply adds one, and a refresh sets it back to 0.
     */
    private int startIndex=0;
    /**
     * articleEntities is shown by ItemMainAdapter one position after the banner header; banners is
     * the list BannerAdapter pages through.
     */
    private List<ArticleEntity> articleEntities = new ArrayList<>();
    private List<BannerEntity> banners = new ArrayList<>();

    /**
     * Requests page startIndex, sized Constants.pageSize, for the current city and tab, and merges
     * the reply into articleEntities before notifying the list adapter.
     */
    private void requestArticleData(){
        Executor.getInstance().create().selArticalList(new ArticleParam(mCityEntity==null?"":mCityEntity.getCityId(),
                tabEntity==null?"":tabEntity.getTabName(),startIndex,Constants.pageSize))
                .compose(bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<ArticleEntity>>>() {
                    @Override
                    public void call(ResponseData<List<ArticleEntity>> articleContent) {
                        // Stopping the refresh spinner first makes it clear on every outcome,
                        // success or error.
                        recycleView.setRefreshing(false);

                        if(RequestUtils.isRequestSuccess(articleContent.getCode())) {//加载成功
                            // Page 0 replaces the list. The list is cleared even when the reply
                            // carries no data, and in that case only the empty view is shown.
                            if(startIndex==0){
                                articleEntities.clear();
                                if(articleContent.getData()==null){
                                    empty_tv.setVisibility(View.VISIBLE);
                                }else {
                                    // A short page means the server has no more. Say the page size
                                    // is 10: a reply of 7 items disables load-more, while exactly
                                    // 10 keeps it on.
                                    if (articleContent.getData().size() < Constants.pageSize) {
                                        recycleView.disableLoadmore();
                                    } else {
                                        recycleView.enableLoadmore();
                                    }
                                    empty_tv.setVisibility(View.GONE);
                                    articleEntities.addAll(articleContent.getData());
                                }
                            }else if(articleContent.getData()!=null){
                                // Later pages append. A null data list on a later page leaves both
                                // the list and the load-more state unchanged.
                                if (articleContent.getData().size() < Constants.pageSize) {
                                    recycleView.disableLoadmore();
                                } else {
                                    recycleView.enableLoadmore();
                                }
                                articleEntities.addAll(articleContent.getData());
                            }
                            // The counter advances on any successful reply, even one without data,
                            // so the next load-more asks for the following page.
                            startIndex++;
                            // One data-changed notice covers both the clear and the append above.
                            itemMainAdapter.notifyDataSetChanged();
                        }else{
                            // An empty-result code on the first page shows the empty view instead
                            // of a toast. On later pages, and for any other failure code, the
                            // server's message is toasted. startIndex is not advanced on failure,
                            // so a retry asks for the same page.
                            if(RequestUtils.isEmpty(articleContent.getCode())){
                                if(startIndex==0) {//加载失败且是加载的第一页
                                    empty_tv.setVisibility(View.VISIBLE);
                                }else{
                                    TextErrorUtils.showErrorWithToast(getContext(),articleContent.getMessage());
                                }
                            }else{
                                TextErrorUtils.showErrorWithToast(getContext(),articleContent.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * A successful non-empty reply replaces both the cached database rows and banners. A failed
     * request falls back to whatever rows the database already holds. A successful but empty reply
     * leaves the carousel and the cache untouched.
     */
    private void selArticalBanner(){
        Executor.getInstance().create().selArticalBanner(new BaseParam()).compose(bindToLifecycle()).subscribe(new Action1<ResponseData<List<BannerEntity>>>() {
            @Override
            public void call(ResponseData<List<BannerEntity>> bannerParamContent) {
                if(RequestUtils.isRequestSuccess(bannerParamContent.getCode())){
                    if(!RequestUtils.collectionIsEmpty(bannerParamContent.getData())){
                        // Old rows are deleted before the new set is inserted in one transaction,
                        // so the cache holds only the latest banners, which the failure branch
                        // reads back.
                        BufferService.getInstance().getDaoSession().getBannerEntityDao().deleteAll();
                        BufferService.getInstance().getDaoSession().getBannerEntityDao().insertInTx(bannerParamContent.getData());
                        banners.clear();
                        banners.addAll(bannerParamContent.getData());
                        bannerAdapter.notifyDataSetChanged();
                    }
                }else{
                    List<BannerEntity> database = BufferService.getInstance().getDaoSession().getBannerEntityDao().loadAll();
                    if(!RequestUtils.collectionIsEmpty(database)){
                        banners.clear();
                        banners.addAll(database);
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds a fragment for one tab, stored under "type" where onCreate reads it back, plus a
     * "tag" string. Arguments are kept when the system recreates the fragment.
     */
    public static ImportNewFragment instance(TabEntity tabEntity,String tag){
        ImportNewFragment importNewFragment = new ImportNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",tabEntity);
        bundle.putString("tag",tag);
        importNewFragment.setArguments(bundle);
        return importNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was constructed without instance(); both entities
        // then stay null.
        if(getArguments()!=null){
            mCityEntity = (CityEntity) getArguments().getSerializable("city");
            tabEntity = (TabEntity) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_import_new, container, false);
        ButterKnife.inject(this, view);

        // Load-more starts enabled; each reply then turns it off or on by comparing its size with
        // the page size.
        recycleView.enableLoadmore();
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting startIndex makes the next reply replace the list instead of appending
                // to it. The banners are reloaded too.
                startIndex = 0;
                requestArticleData();
                selArticalBanner();
            }
        });
        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                //首页尚未加载时不加载更多
                if(startIndex!=0){
                    requestArticleData();
                }
            }
        });

        // Kept in a field because scrollToTop scrolls through it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);

        // bannerAdapter is created here, before any header row can be built, because HeaderHolder
        // and onBindViewHolder both install it.
        itemMainAdapter = new ItemMainAdapter();
        bannerAdapter = new BannerAdapter();
        recycleView.setAdapter(itemMainAdapter);
        // lazyLoad runs last because it needs recycleView bound and itemMainAdapter set before its
        // callbacks can update them.
        lazyLoad();

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loads only while the inherited isVisible flag is set, after the view is bound, and while
        // no articles are held. Returning to a tab that already has data therefore does not reload
        // it.
        if(isVisible&&recycleView!=null&&RequestUtils.collectionIsEmpty(articleEntities)) {
            recycleView.setRefreshing(true);
            requestArticleData();
            selArticalBanner();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, recycleView is null, so scrollToTop and lazyLoad, which both check it, do
        // nothing until the view is rebuilt.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both are keyed by the class's simple name so the
        // analytics page intervals match.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    //滑动顶部
    public void scrollToTop(){
        // recycleView is null before onCreateView and after onDestroyView. The scroll goes through
        // the inner RecyclerView to position 0, which is the banner header.
        if(recycleView!=null){
            linearLayoutManager.smoothScrollToPosition(recycleView.mRecyclerView,null,0);
        }
    }

    /**
     * Lists one header row followed by one row per article. With 3 articles, getItemCount is 4,
     * position 0 is the banner carousel, and position 2 binds articleEntities.get(1).
     */
    class ItemMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType){
                case 0:
                    // Sizes the header from the screen width at a 4:3 ratio; a 1080-pixel-wide
                    // screen gives an 810-pixel-high carousel.
                    float screenWidth = DeviceInfoUtils.getInstance().getScreenWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)screenWidth,(int)(3*screenWidth/4));

                    // The layout's root is the IndicatorTitleViewPager itself, which is why the
                    // inflated view is cast to it and handed whole to HeaderHolder.
                    IndicatorTitleViewPager titleViewPager = (IndicatorTitleViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_vp_header,parent,false);
                    titleViewPager.setLayoutParams(layoutParams);
                    viewHolder = new HeaderHolder(titleViewPager);
                    break;
                default:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1,parent,false);
                    viewHolder = new ItemMainHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Installs bannerAdapter on the header's inner ViewPager again on each bind, so a
            // recycled header shows the current banners.
            if(position==0){
                ((HeaderHolder)holder).viewPager.getViewPager().setAdapter(bannerAdapter);
            }else{
                ItemMainHolder itemMainHolder = (ItemMainHolder) holder;
               // The -1 skips the header row. Making the entity final lets the click listener open
               // the article bound now, even if the holder is reused later.
               final ArticleEntity articleEntity = articleEntities.get(position-1);
                ImageLoader.getInstance().displayImage(articleEntity.getThumbImg(), itemMainHolder.image);
                itemMainHolder.text.setText(articleEntity.getTitle());
                //点击item事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图集 或文章资讯
                        if(articleEntity.getType().equals("1")){
                            // Type "1" opens the gallery. Any other type opens the detail screen
                            // when videoType is "0" and the video screen otherwise. Each passes
                            // the entity with is_article true, then runs the zoom transition on
                            // the hosting activity.
                            v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity",articleEntity).putExtra("is_article",true));
                            AnimUtil.intentZoom(getActivity());
                        }else {
                            if(articleEntity.getVideoType().equals("0")){ //无视频图文
                                v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity",articleEntity).putExtra("is_article",true));
                                AnimUtil.intentZoom(getActivity());
                            }else {//视频调转到视频播放
                                v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity",articleEntity).putExtra("is_article",true));
                                AnimUtil.intentZoom(getActivity());
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks the header and must match the case 0 branch in onCreateViewHolder;
            // every other position is an article row.
            if(position==0){
                return 0;
            }else{
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Adds one for the header, so an empty list still shows the banner carousel.
            return articleEntities.size()+1;
        }
    }

    /**
     * Pages over banners with one full-size, center-cropped ImageView per page.
     */
    class BannerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so pages match by identity.
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every change, so new banners never show old images.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Gives an empty title when there are no banners; otherwise the banner's desc is the
            // page title.
            if(banners.size()>0) {
                return banners.get(position).getDesc();
            }else {
                return "";
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //点击banner事件
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(banners.get(position).getImg(), imageView);
            // The page is added to the container here and removed again in destroyItem, as
            // PagerAdapter requires of views it creates.
            container.addView(imageView);
                // The banner is looked up again at click time rather than captured now, so the tap
                // uses the list as it stands then.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图集 或文章资讯
                        final BannerEntity bannerEntity = banners.get(position);
                        //如果有articalId,那么取articalId设置
                        if(bannerEntity.getArticalId()!=null&&!"".equals(bannerEntity.getArticalId())){
                            // A banner with a non-empty article ID becomes an ArticleEntity: type
                            // "1" opens the gallery, anything else opens the detail screen, with
                            // is_article true. Unlike list rows, no zoom transition runs.
                            ArticleEntity articleEntity = new ArticleEntity(bannerEntity);
                                if(articleEntity.getType().equals("1")){
                                    v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity",articleEntity).putExtra("is_article",true));
                                }else {
                                    v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity",articleEntity).putExtra("is_article",true));
                                }
                        }else if(bannerEntity.getTopicsArticalId()!=null&&!"".equals(bannerEntity.getTopicsArticalId())){//专题文章
                            // Used only when there is no article ID but there is a topic-article
                            // ID, and sent with is_article false. A banner with neither ID does
                            // nothing on tap.
                            SpecialTopicChildrenEntity specialTopicChildrenEntity = new SpecialTopicChildrenEntity(bannerEntity);
                            //图集 或文章资讯
                            if(specialTopicChildrenEntity.getArticleType().equals("1")){
                                v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity",specialTopicChildrenEntity).putExtra("is_article",false));
                            }
                            else {//文章
                                v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity",specialTopicChildrenEntity).putExtra("is_article",false));
                            }
                        }
                    }
                });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

    /**
     * Holds the thumbnail and title views of list_item_1, looked up once per holder so binding
     * does not search again.
     */
    class ItemMainHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView text;

        public ItemMainHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder{
        public IndicatorTitleViewPager viewPager;
        public HeaderHolder(View itemView) {
            super(itemView);
            // The item view is the carousel itself. The adapter is installed at construction so
            // the pager has pages before the first bind.
            viewPager = (IndicatorTitleViewPager) itemView;
            viewPager.setViewPagerAdapter(bannerAdapter);
        }
    }
}

/*
 * Shows a paged article list for one city, with pull-to-refresh and load-more. It pages the same
 * way as ImportNewFragment but has no banner header and no visibility check. onCreateView sets up
 * the list and immediately requests page 0. Refresh resets startIndex to 0, and load-more asks for
 * the next page once the first has arrived. Replies are merged into articleEntities, which
 * ItemAdapter shows one row per article; a tap opens a gallery, detail or video screen chosen by
 * the article's type fields.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.activity.NewsDetailActivity;
import cn.mibenor.sdjiwei.activity.NewsGalleryActivity;
import cn.mibenor.sdjiwei.activity.NewsVideoActivity;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.param.ArticleParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ItemCityFragment extends RxFragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so these are null outside the view's lifetime.
     */
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.empty_tv)
    TextView empty_tv;

    private ItemAdapter itemAdapter;

    /**
     * Read in onCreate from the "city" and "type" arguments. instance stores only "city", so
     * tabEntity stays null unless the caller adds "type"; a null entity sends an empty string in
     * the request.
     */
    private CityEntity mCityEntity;
    private TabEntity tabEntity;

    /**
     * Number of the next page to request, not an item offset. 0 means no page has loaded yet; each
     * successful reply adds one, and a refresh resets it.
     */
    private int startIndex=0;
    private List<ArticleEntity> articleEntities = new ArrayList<>();

    /**
     * Requests page startIndex, sized Constants.pageSize. RxFragment's bindToLifecycle
     * unsubscribes at the matching lifecycle end event, so the callback does not reach views after
     * teardown.
     */
    private void requestArticleData(){
        Executor.getInstance().create().selArticalList(new ArticleParam(mCityEntity==null?"":mCityEntity.getCityId(),
                tabEntity==null?"":tabEntity.getTabName(),startIndex,Constants.pageSize))
                .compose(bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<ArticleEntity>>>() {
                    @Override
                    public void call(ResponseData<List<ArticleEntity>> articleContent) {
                        // Stopping the spinner first makes it clear on every outcome.
                        recycleView.setRefreshing(false);
                        if(RequestUtils.isRequestSuccess(articleContent.getCode())){//加载成功
                            // Page 0 replaces the list, which is cleared even when the reply has
                            // no data; the empty view is then shown.
                            if(startIndex==0){
                                articleEntities.clear();
                                if(articleContent.getData()==null){
                                    empty_tv.setVisibility(View.VISIBLE);
                                }else {
                                    // Say the page size is 10: a reply of 7 items disables
                                    // load-more, and a reply of 10 keeps it enabled.
                                    if (articleContent.getData().size() < Constants.pageSize) {
                                        recycleView.disableLoadmore();
                                    } else {
                                        recycleView.enableLoadmore();
                                    }
                                    empty_tv.setVisibility(View.GONE);
                                    articleEntities.addAll(articleContent.getData());
                                }
                            }else if(articleContent.getData()!=null){
                                if (articleContent.getData().size() < Constants.pageSize) {
                                    recycleView.disableLoadmore();
                                } else {
                                    recycleView.enableLoadmore();
                                }
                                articleEntities.addAll(articleContent.getData());
                            }
                            // The counter advances on any successful reply, even one without data.
                            startIndex++;
                            itemAdapter.notifyDataSetChanged();

                        }else{
                            // An empty-result code on the first page shows the empty view. Any
                            // other failure, or an empty result on a later page, toasts the server
                            // message and leaves startIndex unchanged, so the same page is asked
                            // for again.
                            if(RequestUtils.isEmpty(articleContent.getCode())){
                                if(startIndex==0){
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
     * Builds a fragment for one city, stored under "city" where onCreate reads it back, plus a
     * "tag" string.
     */
    public static ItemCityFragment instance(CityEntity cityEntity,String tag){
        ItemCityFragment fragment = new ItemCityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city",cityEntity);
        bundle.putString("tag",tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            mCityEntity = (CityEntity) getArguments().getSerializable("city");
            tabEntity = (TabEntity) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.inject(this, view);

        // The layout manager and adapter are set before the first request, so the reply's
        // notifyDataSetChanged has a list to update.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemAdapter();
        recycleView.setAdapter(itemAdapter);
        recycleView.enableLoadmore();
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter makes the next reply replace the list rather than append
                // to it.
                startIndex = 0;
                requestArticleData();
            }
        });
        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // As in ImportNewFragment, nothing more is asked for while the first page is
                // pending.
                if(startIndex!=0){
                    requestArticleData();
                }
            }
        });

        // Requests the first page as soon as the view is built, with no visibility or
        // existing-data check, then shows the refresh spinner until the reply stops it.
        requestArticleData();
        recycleView.setRefreshing(true);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views once the fragment's view is gone.
        ButterKnife.reset(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both are keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * One row per article with no header, so an adapter position is the list index itself.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemHolder>{
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // Making the entity final lets the listener open the article bound now, even after the
            // holder is reused.
            final ArticleEntity articleEntity = articleEntities.get(position);
            holder.text.setText(articleEntity.getTitle());
            ImageLoader.getInstance().displayImage(articleEntity.getThumbImg(), holder.image);
            //点击item事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //图集 或文章资讯
                    if(articleEntity.getType().equals("1")){
                        // Type "1" opens the gallery. Otherwise videoType "0" opens the detail
                        // screen and any other value opens the video screen. Each passes
                        // is_article true and runs the zoom transition.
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

        @Override
        public int getItemCount() {
            // Zero until the first reply arrives, so the list is blank while the spinner shows.
            return articleEntities.size();
        }
    }

    /**
     * Holds the thumbnail and title views of list_item_1, looked up once per holder.
     */
    class ItemHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView text;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}

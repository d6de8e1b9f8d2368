/*
 * Shows a paged list of articles for one tab, fetched from the server, and opens each in a
 * gallery, detail or video screen on tap. The first page loads lazily once the fragment is visible
 * and its views are injected. Pull-to-refresh resets the page counter and reloads, and load-more
 * asks for the next page. All three paths go through requestArticleData, whose callback fills the
 * shared articleEntities list that ItemAdapter reads, advances startIndex and turns load-more on
 * or off by whether a page came back full.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ItemFragment extends LazyLoadDataFragment {

    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.empty_tv)
    TextView empty_tv;

    private ItemAdapter itemAdapter;

    /**
     * Index of the next page to request. It rises by one per successful response and is reset to 0
     * by pull-to-refresh, so 0 means the first page is still pending.
     */
    private int startIndex = 0;

    /**
     * Backing list for ItemAdapter. It is cleared only when a first page succeeds, and later pages
     * are appended to it.
     */
    private List<ArticleEntity> articleEntities = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private TabEntity tabEntity;
    private CityEntity mCityEntity;

    /**
     * Packs the tab into the arguments under "type", which onCreate reads back, along with a tag
     * string.
     */
    public static ItemFragment instance(TabEntity tabEntity, String tag) {
        ItemFragment itemFragment = new ItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", tabEntity);
        bundle.putString("tag", tag);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    /**
     * Sends the city id and tab name, each replaced by an empty string when absent, with the page
     * index and Constants.pageSize. bindToLifecycle ties the subscription to the fragment's
     * lifecycle.
     */
    private void requestArticleData() {
        Executor.getInstance().create().selArticalList(new ArticleParam(mCityEntity == null ? "" : mCityEntity.getCityId(), tabEntity == null ? "" : tabEntity.getTabName(),
                startIndex, Constants.pageSize))
                .compose(this.<ResponseData<List<ArticleEntity>>>bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<ArticleEntity>>>() {
                    @Override
                    public void call(ResponseData<List<ArticleEntity>> listResponseData) {
                        // Every response ends the refresh spinner, whether it succeeds or not.
                        recycleView.setRefreshing(false);
                        if (RequestUtils.isRequestSuccess(listResponseData.getCode())) {
                            // A first page replaces the list, and a null body leaves it empty and
                            // shows the empty-state text.
                            if (startIndex == 0) {
                                articleEntities.clear();
                                if (listResponseData.getData() == null) {
                                    empty_tv.setVisibility(View.VISIBLE);
                                } else {
                                    // A page shorter than Constants.pageSize turns load-more off,
                                    // while a full page keeps it on.
                                    if (listResponseData.getData().size() < Constants.pageSize) {
                                        recycleView.disableLoadmore();
                                    } else {
                                        recycleView.enableLoadmore();
                                    }
                                    empty_tv.setVisibility(View.GONE);
                                    articleEntities.addAll(listResponseData.getData());
                                }
                            } else if (listResponseData.getData() != null) {
                                if (listResponseData.getData().size() < Constants.pageSize) {
                                    recycleView.disableLoadmore();
                                } else {
                                    recycleView.enableLoadmore();
                                }
                                articleEntities.addAll(listResponseData.getData());
                            }
                            // The counter advances even when the body was null, so after two
                            // successful pages startIndex is 2 and the next request asks for index
                            // 2.
                            startIndex++;
                            itemAdapter.notifyDataSetChanged();
                        } else if (RequestUtils.isEmpty(listResponseData.getCode())) {
                            if (startIndex == 0) {
                                empty_tv.setVisibility(View.VISIBLE);
                            } else {
                                TextErrorUtils.showErrorWithToast(getContext(), listResponseData.getMessage());
                            }
                        } else {
                            TextErrorUtils.showErrorWithToast(getContext(), listResponseData.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when visible, when views are injected (recycleView is nulled after
        // onDestroyView), and when no articles are held yet, so returning to a filled tab does not
        // refetch.
        if (isVisible && recycleView != null && RequestUtils.collectionIsEmpty(articleEntities)) {
            requestArticleData();
            recycleView.setRefreshing(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city is read from a "city" argument and the tab from "type". Either may be null, and
        // requestArticleData then sends empty strings.
        if (getArguments() != null) {
            mCityEntity = (CityEntity) getArguments().getSerializable("city");
            tabEntity = (TabEntity) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.inject(this, view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        itemAdapter = new ItemAdapter();
        recycleView.setAdapter(itemAdapter);
        recycleView.enableLoadmore();
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startIndex = 0;
                requestArticleData();
            }
        });
        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more is ignored while startIndex is 0, so scrolling to the end while page 0
                // is pending starts no second request.
                if (startIndex != 0) {
                    requestArticleData();
                }
            }
        });

        // Covers the case where the visibility hint arrived before the views existed, when the
        // earlier lazyLoad call found recycleView null.
        lazyLoad();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why lazyLoad and scrollToTop check recycleView first.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    /**
     * Reads the fragment's articleEntities directly, so changes there show only after
     * notifyDataSetChanged.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder itemHolder, int position) {
            final ArticleEntity articleEntity = articleEntities.get(position);
            itemHolder.text.setText(articleEntity.getTitle());
            ImageLoader.getInstance().displayImage(articleEntity.getThumbImg(), itemHolder.image);
            // The listener is replaced on every bind, so a recycled row opens the article it
            // currently shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" goes to the gallery. Otherwise videoType "0" goes to the detail
                    // screen and any other video type to the video screen, each passing the
                    // article and is_article=true.
                    if (articleEntity.getType().equals("1")) {
                        v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                        AnimUtil.intentZoom(getActivity());
                    } else if (articleEntity.getVideoType().equals("0")) {
                        v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                        AnimUtil.intentZoom(getActivity());
                    } else {
                        v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                        AnimUtil.intentZoom(getActivity());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return articleEntities.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;

        /**
         * Looks up the image and title views once per holder, so binding does not search the row
         * again.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Does nothing once the view is destroyed; otherwise it smooth-scrolls the inner RecyclerView
     * back to the first row.
     */
    public void scrollToTop() {
        if (recycleView != null) {
            linearLayoutManager.smoothScrollToPosition(recycleView.mRecyclerView, null, 0);
        }
    }
}

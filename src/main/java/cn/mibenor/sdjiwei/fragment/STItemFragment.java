/*
 * Shows a paged, pull-to-refresh list of special topics and opens a topic screen when a row is
 * tapped. The first page is requested in onCreate, before any view exists. onCreateView binds the
 * list, reattaches the adapter and wires refresh to reload page 0 and load-more to fetch
 * nextIndex. Every response goes through one callback. It replaces the adapter's items for page 0
 * or appends them for later pages, then advances nextIndex and turns load-more off when a page
 * comes back short. A response can arrive before onCreateView or after onDestroyView, so the
 * callback checks recycleView for null before using it.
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
import cn.mibenor.sdjiwei.activity.STopicActivity;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 按类型显示专题列表
 */
public class STItemFragment extends LazyLoadDataFragment {

    /**
     * Bound by the generated injector in onCreateView and set to null in onDestroyView, so it is
     * null whenever no view exists.
     */
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;

    private TabEntity tabEntity;
    private String requestTag;
    /**
     * Created once in onCreate rather than in onCreateView, so it can receive the first page
     * before the list is inflated and keeps its items across view recreation.
     */
    private ItemAdapter mAdapter;
    /**
     * Set in each onCreateView; scrollToTop uses it only while recycleView is bound.
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * True only between onCreateView and onDestroyView.
     */
    private boolean isPrepare = false;
    // The page that load-more asks for next.
    private int nextIndex = 0;

    /**
     * 获取当前的实例
     *
     * @param type 要显示的类型
     */
    public static STItemFragment instance(TabEntity type, String tag) {
        // The tab and tag travel in the argument bundle, so onCreate can read them back even when
        // the system recreates the fragment.
        STItemFragment fragment = new STItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was not built through instance, which leaves
        // tabEntity and requestTag null.
        if (getArguments() != null) {
            tabEntity = (TabEntity) getArguments().getSerializable("type");
            requestTag = getArguments().getString("tag");
        }
        mAdapter = new ItemAdapter();
        // Starts loading page 0 as soon as the fragment exists; the result goes into mAdapter even
        // if the list view is not inflated yet.
        requestArticleData(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.inject(this, root);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(mLayoutManager);
        // Reattaching the same adapter makes items loaded earlier reappear after the view is
        // recreated.
        recycleView.setAdapter(mAdapter);
        recycleView.enableLoadmore();
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestArticleData(0);
            }
        });
        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // nextIndex stays 0 until a first page has loaded successfully, so load-more does
                // nothing before then; after page 0 succeeds it is 1, after page 1 it is 2, and so
                // on.
                if (nextIndex != 0) {
                    requestArticleData(nextIndex);
                }
            }
        });
        isPrepare = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycleView, which the request callback and scrollToTop check for null.
        ButterKnife.reset(this);
        isPrepare = false;
    }

    /**
     * 请求文章列表
     */
    private void requestArticleData(final int index) {
        // The index is the page number: 0 for the first load or a refresh, nextIndex for
        // load-more.
        final BaseParam baseParam = new BaseParam(index);
        baseParam.setPageSize(Constants.pageSize);
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the callback stops
        // once that lifecycle ends.
        Executor.getInstance().create().selTopicsList(baseParam).compose(this.<ResponseData<List<SpecialTopicEntity>>>bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<SpecialTopicEntity>>>() {
                    @Override
                    public void call(ResponseData<List<SpecialTopicEntity>> result) {
                        // The response may arrive before the view exists or after it is destroyed,
                        // so the spinner is stopped only while the list is bound.
                        if (recycleView != null) {
                            recycleView.setRefreshing(false);
                        }
                        // A failed response, or one without data, leaves both the items and
                        // nextIndex unchanged.
                        if (RequestUtils.isReqSuccAndHasData(result)) {
                            // Page 0 replaces the whole list, so a refresh discards pages loaded
                            // earlier; later pages are appended.
                            if (index == 0) {
                                mAdapter.setItems(result.getData());
                            } else {
                                mAdapter.addItems(result.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            // Derived from the page just loaded rather than incremented, so
                            // refreshing page 0 resets it to 1.
                            nextIndex = index + 1;
                            if (recycleView != null) {
                                // A page shorter than the requested size is taken as the last one.
                                // With a page size of 10, a reply of 7 items turns load-more off,
                                // while 10 items keep it on.
                                if (result.getData().size() < baseParam.getPageSize()) {
                                    recycleView.disableLoadmore();
                                } else {
                                    recycleView.enableLoadmore();
                                }
                            }
                        } else if (getContext() != null) {
                            TextErrorUtils.showErrorWithToast(getContext(), result.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page end under the class name, paired with onPageStart in onResume for Umeng
        // page tracking.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Holds the loaded topics in one list. It is static and never notifies itself; the fragment
     * calls notifyDataSetChanged after changing the items.
     */
    static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SpecialTopicEntity> articleEntities = new ArrayList<>();

        private void addItems(List<SpecialTopicEntity> entities) {
            articleEntities.addAll(entities);
        }

        private void setItems(List<SpecialTopicEntity> entities) {
            articleEntities.clear();
            articleEntities.addAll(entities);
        }

        @Override
        public int getItemCount() {
            return articleEntities.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((ItemHolder) holder).text.setText(articleEntities.get(position).getTitle());
            // Thumbnail loading is handed to the shared ImageLoader instance.
            ImageLoader.getInstance().displayImage(articleEntities.get(position).getThumbImg(), ((ItemHolder) holder).image);
            ((ItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic screen with the entity at the position this row was bound
                    // to, passed as the "entity" extra.
                    final SpecialTopicEntity item = articleEntities.get(position);
                    v.getContext().startActivity(new Intent(v.getContext(), STopicActivity.class).putExtra("entity", item));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1, parent, false);
            return new ItemHolder(view);
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView text;

            public ItemHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                text = (TextView) itemView.findViewById(R.id.text);
            }
        }

    }

    // 滚动到顶部
    public void scrollToTop() {
        // mLayoutManager is set in the same onCreateView that binds recycleView, so it is present
        // whenever this check passes; the scroll targets position 0 of the inner RecyclerView.
        if (recycleView != null) {
            mLayoutManager.smoothScrollToPosition(recycleView.mRecyclerView, null, 0);
        }
    }
}

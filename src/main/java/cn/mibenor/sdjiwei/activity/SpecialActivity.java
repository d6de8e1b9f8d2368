/*
 * Shows a paged, pull-to-refresh list of special topics and opens a topic's detail screen when one
 * is tapped. startIndex is the shared page counter: a refresh resets it to 0, load-more reuses its
 * current value, and each successful response increments it. The response handler keeps
 * articleEntities in step with the server by replacing it on page 0 and appending to it on later
 * pages. It then turns load-more on or off depending on whether a full page came back. The adapter
 * reads articleEntities directly, so each change is followed by notifyDataSetChanged.
 */
package cn.mibenor.sdjiwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.uiUtils.ScrollSmoothLineaerLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SpecialActivity extends RxAppCompatActivity {

    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.empty_tv)
    TextView empty_tv;

    private ItemAdapter itemAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request; only the success branch of the response handler advances it.
     */
    private int startIndex = 0;
    private List<SpecialTopicEntity> articleEntities = new ArrayList<>();
    /**
     * Number of title taps since the last scroll to the top.
     */
    private int count = 0;

    private void requestTopicsList() {
        // The parameter captures startIndex at request time, so the callback can tell whether a
        // refresh has reset the counter since then.
        final BaseParam baseParam = new BaseParam(startIndex);
        baseParam.setPageSize(Constants.pageSize);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so responses that
        // arrive after the activity ends are not delivered to the handler.
        Executor.getInstance().create().selTopicsList(baseParam).compose(bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<SpecialTopicEntity>>>() {

                    @Override
                    public void call(ResponseData<List<SpecialTopicEntity>> listResponseData) {
                        // A page asked for before a refresh reset the counter is dropped.
                        if (baseParam.getStartIndex() != startIndex) {
                            return;
                        }
                        // The refresh indicator is switched off for every reply that is not
                        // dropped as stale, whatever its code.
                        recycleView.setRefreshing(false);
                        if (RequestUtils.isRequestSuccess(listResponseData.getCode())) {
                            // Page 0 replaces the list, and null data leaves the list empty and
                            // shows the empty view; with a page size of 10, for example, 7
                            // returned items disable load-more, because a short page is taken as
                            // the last one.
                            if (startIndex == 0) {
                                articleEntities.clear();
                                if (listResponseData.getData() == null) {
                                    empty_tv.setVisibility(View.VISIBLE);
                                } else {
                                    if (listResponseData.getData().size() < baseParam.getPageSize()) {
                                        recycleView.disableLoadmore();
                                    } else {
                                        recycleView.enableLoadmore();
                                    }
                                    empty_tv.setVisibility(View.GONE);
                                    articleEntities.addAll(listResponseData.getData());
                                }
                            } else if (listResponseData.getData() != null) {
                                // Later pages append, and the same full-page test decides whether
                                // load-more stays on.
                                if (listResponseData.getData().size() < baseParam.getPageSize()) {
                                    recycleView.disableLoadmore();
                                } else {
                                    recycleView.enableLoadmore();
                                }
                                articleEntities.addAll(listResponseData.getData());
                            }
                            // The counter also advances after a successful page with null data.
                            startIndex++;
                            itemAdapter.notifyDataSetChanged();
                        } else if (RequestUtils.isEmpty(listResponseData.getCode())) {
                            // When the code means an empty result, later pages show the server's
                            // message and the first page shows a generic no-data toast; any other
                            // failure code shows the server's message.
                            if (startIndex != 0) {
                                TextErrorUtils.showErrorWithToast(SpecialActivity.this, listResponseData.getMessage());
                            } else {
                                TextErrorUtils.showNoDataErrorWithToast(SpecialActivity.this);
                            }
                        } else {
                            TextErrorUtils.showErrorWithToast(SpecialActivity.this, listResponseData.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        setTitle("");
        toolbarText.setText(R.string.title_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemAdapter = new ItemAdapter();

        linearLayoutManager = new ScrollSmoothLineaerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 300);

        recycleView.setLayoutManager(linearLayoutManager);

        recycleView.setAdapter(itemAdapter);

        // Load-more starts enabled and is then switched on or off by the size of each returned
        // page.
        recycleView.enableLoadmore();

        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter first makes the next reply replace the list, and it makes
                // any page still in flight stale.
                startIndex = 0;
                requestTopicsList();
            }
        });

        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                requestTopicsList();
            }
        });

        // The first page is requested here and the refresh indicator is shown for it; the handler
        // turns the indicator off when a matching reply comes in.
        requestTopicsList();

        recycleView.setRefreshing(true);

        // Two taps on the title scroll the list back to the top
        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (count >= 2) {
                    // After the reset the next scroll needs two more taps, and taps are counted
                    // with no time limit between them.
                    count = 0;
                    recycleView.scrollVerticallyToPosition(0);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and resume of this screen to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_1, parent, false);
            ItemHolder holder = new ItemHolder(v);
            return holder;
        }

        /**
         * Sets the title and loads the thumbnail through the image loader; a tap opens
         * STopicActivity with the topic passed in the "entity" extra, using the position captured
         * at bind time, which notifyDataSetChanged refreshes whenever the list changes.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((ItemHolder) holder).text.setText(articleEntities.get(position).getTitle());
            ImageLoader.getInstance().displayImage(articleEntities.get(position).getThumbImg(), ((ItemHolder) holder).image);
            ((ItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecialTopicEntity specialTopicEntity = articleEntities.get(position);
                    v.getContext().startActivity(new Intent(v.getContext(), STopicActivity.class)
                            .putExtra("entity", specialTopicEntity));
                }
            });
        }

        @Override
        public int getItemCount() {
            return articleEntities.size();
        }

        /**
         * Holds the image and title views, found once in list_item_1, so that binding needs no
         * further lookups.
         */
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
}

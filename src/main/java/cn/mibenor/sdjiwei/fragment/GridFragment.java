/*
 * Shows one tab's articles in a two-column grid, loaded from the server one page at a time.
 * startIndex is the page counter: pull-to-refresh resets it, load-more and the response handler
 * read it, and each successful response advances it. lazyLoad fetches the first page only when the
 * fragment is visible, has a view and holds no articles. Tapping a cell opens the gallery, detail
 * or video screen according to the article's type and video type.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import utils.DeviceInfoUtils;

public class GridFragment extends LazyLoadDataFragment {

    /**
     * Read from the "type" argument. When absent, an empty tab name is sent.
     */
    private TabEntity tabEntity;
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.empty_tv)
    TextView empty_tv;
    private GridLayoutManager mLayoutManager;
    private ItemGridAdapter itemGridAdapter;
    /**
     * The page index sent with each request. A value of 0 marks the first page, whose response
     * replaces the list instead of appending to it.
     */
    private int startIndex = 0;
    private List<ArticleEntity> articleEntities = new ArrayList<>();
    /**
     * Read from the "city" argument. instance() stores only "type" and "tag", so this stays null
     * unless a caller adds "city", and an empty city id is then sent.
     */
    private CityEntity mCityEntity;

    public static GridFragment instance(TabEntity type, String tag) {
        GridFragment fragment = new GridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestArticleData() {
        // Each request asks for page startIndex with Constants.pageSize items. bindToLifecycle
        // ties the subscription to the fragment's lifecycle.
        Executor.getInstance().create().selArticalList(new ArticleParam(mCityEntity == null ? "" : mCityEntity.getCityId(), tabEntity == null ? "" : tabEntity.getTabName(), startIndex, Constants.pageSize)).compose(this.bindToLifecycle()).subscribe(new Action1<ResponseData<List<ArticleEntity>>>() {
            @Override
            public void call(ResponseData<List<ArticleEntity>> responseData) {
                // The refresh spinner stops for every response code, before the result is
                // examined.
                recycleView.setRefreshing(false);
                if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                    // A first-page response clears the list. Null data then shows the empty text
                    // instead of adding rows.
                    if (startIndex == 0) {
                        articleEntities.clear();
                        if (responseData.getData() == null) {
                            empty_tv.setVisibility(View.VISIBLE);
                        } else {
                            // A page shorter than Constants.pageSize means no further pages, so
                            // load-more is switched off. A full page keeps it on.
                            if (responseData.getData().size() < Constants.pageSize) {
                                recycleView.disableLoadmore();
                            } else {
                                recycleView.enableLoadmore();
                            }
                            empty_tv.setVisibility(View.GONE);
                            articleEntities.addAll(responseData.getData());
                        }

                    } else if (responseData.getData() != null) {
                        if (responseData.getData().size() < Constants.pageSize) {
                            recycleView.disableLoadmore();
                        } else {
                            recycleView.enableLoadmore();
                        }
                        articleEntities.addAll(responseData.getData());
                    }
                    // Advances after every success, including a first page with null data. For
                    // example, a successful third request moves startIndex from 2 to 3.
                    startIndex++;
                    itemGridAdapter.notifyDataSetChanged();
                } else if (RequestUtils.isEmpty(responseData.getCode())) {
                    if (startIndex == 0) {
                        empty_tv.setVisibility(View.VISIBLE);
                    } else {
                        TextErrorUtils.showErrorWithToast(getContext(), responseData.getMessage());
                    }
                } else {
                    //请求错误,网络或者其他
                    TextErrorUtils.showErrorWithToast(getContext(), responseData.getMessage());
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // recycleView is null before onCreateView and after onDestroyView, so this guard keeps the
        // request out of those periods. A list that already holds data is not fetched again.
        if (isVisible&&recycleView != null) {
            if (RequestUtils.collectionIsEmpty(articleEntities)) {
                requestArticleData();
                recycleView.setRefreshing(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, both the tab and the city stay null and empty strings are sent in
        // requests.
        if (getArguments() != null) {
            mCityEntity = (CityEntity) getArguments().getSerializable("city");
            tabEntity = (TabEntity) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.inject(this, view);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleView.setLayoutManager(mLayoutManager);
        itemGridAdapter = new ItemGridAdapter();
        recycleView.setAdapter(itemGridAdapter);
        // Load-more starts enabled, and each response then turns it on or off by page length.
        recycleView.enableLoadmore();
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the coming response replace the list instead of extending
                // it.
                startIndex = 0;
                requestArticleData();
            }
        });
        recycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxPosition) {
                // Ignored until a page has succeeded, so load-more never requests page 0 while the
                // first load is still pending.
                if (startIndex != 0) {
                    requestArticleData();
                }
            }
        });
        // Covers a fragment that is already visible when its view is created.
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    public void scrollToTop() {
        // recycleView is null once ButterKnife.reset has run, so the call is skipped when there is
        // no view.
        if (recycleView != null) {
            mLayoutManager.smoothScrollToPosition(recycleView.mRecyclerView, null, 0);
        }
    }


    /**
     * The title comes from android.R.id.text1, while the image and the clickable container use the
     * app's own ids.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        RelativeLayout image_grid_layout;

        public ImageHolder(View view) {
            super(view);
            image_grid_layout = (RelativeLayout) view.findViewById(R.id.image_grid_layout);
            image = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    class ItemGridAdapter extends RecyclerView.Adapter<ImageHolder> {

        @Override
        public int getItemCount() {
            return articleEntities.size();
        }

        @Override
        public void onBindViewHolder(ImageHolder holder,final int position) {

            final ArticleEntity entity = articleEntities.get(position);
            holder.text.setText(entity.getTitle());
            // two columns: half the screen width minus spacing
            float imageSize = DeviceInfoUtils.getInstance().getScreenWidth() / 2.0F - 30.0F;
            // On a screen 1080 pixels wide, imageSize is 1080 / 2.0 - 30 = 510, so the container
            // becomes 510 by 510 once the int cast drops any fraction.
            ViewGroup.LayoutParams layoutParams=holder.image_grid_layout.getLayoutParams();
            layoutParams.height= (int) imageSize;
            layoutParams.width=(int) imageSize;
            holder.image_grid_layout.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(entity.getThumbImg(), holder.image);
            // Every route passes is_article as true. For example, type "0" with video type "2"
            // opens NewsVideoActivity, and type "1" opens the gallery whatever the video type.
            holder.image_grid_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1是图集
                    if (entity.getType().equals("1")) {
                        v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", entity).putExtra("is_article", true));
                        AnimUtil.intentZoom(getActivity());
                    } else {
                        //0文字，其他为视频
                        if (entity.getVideoType().equals("0")) {
                            v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", entity).putExtra("is_article", true));
                            AnimUtil.intentZoom(getActivity());
                        } else {
                            v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", entity).putExtra("is_article", true));
                            AnimUtil.intentZoom(getActivity());
                        }
                    }
                }
            });
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
            // Each grid cell is built from images_grid_item, sized in onBindViewHolder and
            // attached by RecyclerView rather than by the inflater.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.images_grid_item, parent, false);
            return new ImageHolder(view);
        }
    }
}

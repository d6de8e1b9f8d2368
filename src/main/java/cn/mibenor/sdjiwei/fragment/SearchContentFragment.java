/*
 * Runs an article search for a key and lists the hits, merging plain articles and special-topic
 * articles into one list of FavoriteEntity rows. The key comes from the arguments set by instance,
 * and onCreate starts the first search before any view exists; onCreateView then builds the
 * adapter over the shared searchDatas list. Each successful response replaces searchDatas and
 * notifies the adapter. Tapping a row opens the gallery, detail or video screen, chosen by the
 * row's type fields. A favourites-changed broadcast reruns the last search.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.activity.NewsDetailActivity;
import cn.mibenor.sdjiwei.activity.NewsGalleryActivity;
import cn.mibenor.sdjiwei.activity.NewsVideoActivity;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.SearchEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.SearchParam;
import cn.mibenor.sdjiwei.entity.search.SearchTopicArticalEntity;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchContentFragment extends RxFragment {
    /**
     * Key for the search text; instance and onCreate must use the same one.
     */
    private static final String ARGUMENT_PARAM = "searchParam";

    /**
     * The key of the most recent search. requestSearch updates it, and the broadcast receiver
     * reuses it.
     */
    private String mSearchParam;
    private SearchEntity mSearchEntity;
    private SearchAdapter mSearchAdapter;
    private FavoriteDataChangeReceiver favoriteDataChangeReceiver;
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;

    //合并标题和内容数据
    private List<FavoriteEntity> searchDatas = new ArrayList<>();

    /**
     * Stores the search text in the arguments, so the framework keeps it when it recreates the
     * fragment.
     */
    public static SearchContentFragment instance(String param) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_PARAM, param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created through
        // instance.
        mSearchParam = getArguments().getString(ARGUMENT_PARAM);
        requestSearch(mSearchParam);
        favoriteDataChangeReceiver = new FavoriteDataChangeReceiver();
        // The action string must match the sender's. Each broadcast reruns the search with the
        // key of the last search.
        getActivity().registerReceiver(favoriteDataChangeReceiver, new IntentFilter("cn.mibenor.sdjiwei_favourite_data_changed"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.inject(this, view);
        // A new adapter is made for each view over the same searchDatas, so a recreated view shows
        // the last results straight away.
        mSearchAdapter = new SearchAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(mSearchAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate; a search rerun without a view only refills
        // searchDatas for the next view.
        getActivity().unregisterReceiver(favoriteDataChangeReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(SearchContentFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(SearchContentFragment.this.getClass().getSimpleName());
    }

    /**
     * bindToLifecycle ends the subscription at the lifecycle event that matches the one in which
     * it was made; for the call from onCreate, that is onDestroy.
     */
    public void requestSearch(String key) {
        mSearchParam = key;
        Executor.getInstance().create().searchAritical(new SearchParam(key))
                .compose(bindToLifecycle())
                .subscribe(new Action1<ResponseData<SearchEntity>>() {
                    @Override
                    public void call(ResponseData<SearchEntity> responseData) {
                        if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                            // The list is cleared only on success, so a failed search leaves the
                            // previous results on screen.
                            searchDatas.clear();
                            mSearchEntity = responseData.getData();

                            // A null entity or a null or empty list adds nothing for that group.
                            if (mSearchEntity != null && mSearchEntity.getArticalList() != null && mSearchEntity.getArticalList().size() != 0) {
                                for (ArticleEntity articleEntity : mSearchEntity.getArticalList()) {
                                    searchDatas.add(new FavoriteEntity(articleEntity, true));
                                }
                            }

                            // Topic hits are appended after the article hits; for example, 3
                            // articles and 2 topic articles fill positions 0 to 2 and 3 to 4.
                            if (mSearchEntity != null && mSearchEntity.getTopicArticalList() != null && mSearchEntity.getTopicArticalList().size() != 0) {
                                for (SearchTopicArticalEntity searchTopicArticalEntity : mSearchEntity.getTopicArticalList()) {
                                    searchDatas.add(new FavoriteEntity(searchTopicArticalEntity));
                                }
                            }
                            mSearchAdapter.notifyDataSetChanged();
                        } else {
                            // On failure only a toast is shown; searchDatas and the adapter are
                            // left unchanged.
                            TextErrorUtils.showErrorWithToast(SearchContentFragment.this.getContext(), responseData.getMessage());
                        }
                    }
                });
    }


    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            holder.textView.setText(searchDatas.get(position).getTitle());
            // Puts the icon on the left of the title, with padding between them taken from a
            // dimension resource.
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yindao, 0, 0, 0);
            holder.textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin));
            holder.textView.setPadding(0, 10, 0, 10);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FavoriteEntity entity = searchDatas.get(position);
                    // Type "1" opens the gallery. Otherwise a video type of "0" opens the detail
                    // screen and any other value opens the video screen. isArticle sets the
                    // is_article extra and decides whether the row is wrapped as an ArticleEntity
                    // or a SpecialTopicChildrenEntity.
                    if (entity.getType().equals("1")) {
                        // 组图
                        if (entity.isArticle()) {
                            startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("is_article", true).putExtra("entity", new ArticleEntity(entity)));
                        } else {
                            startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("is_article", false).putExtra("entity", new SpecialTopicChildrenEntity(entity)));
                        }
                    } else {
                        if (entity.isArticle()) {
                            if (entity.getVideoType().equals("0")) {
                                // 文字新闻
                                startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("is_article", true).putExtra("entity", new ArticleEntity(entity)));
                            } else {
                                // 视频
                                startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("is_article", true).putExtra("entity", new ArticleEntity(entity)));
                            }
                        } else {
                            if (entity.getVideoType().equals("0")) {
                                // 文字新闻
                                startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("is_article", false).putExtra("entity", new SpecialTopicChildrenEntity(entity)));
                            } else {
                                // 视频
                                startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("is_article", false).putExtra("entity", new SpecialTopicChildrenEntity(entity)));
                            }
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // The count follows searchDatas directly, so it changes as soon as a search refills
            // the list.
            return searchDatas.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public ItemHolder(View itemView) {
                super(itemView);
                // android.R.layout.simple_list_item_1 provides the text1 view looked up here.
                textView = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }
    }

    /**
     * An inner class so it can call requestSearch on its fragment. It is registered with the
     * activity in onCreate and removed in onDestroy.
     */
    class FavoriteDataChangeReceiver extends BroadcastReceiver {

        /**
         * Reloads with the key of the last search, so the list reflects the changed
         * favourites.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 重新加载数据
            requestSearch(mSearchParam);
        }
    }

}

/*
 * Shows the contents of one special topic as a single scrolling list. A header with the topic
 * image and description comes first, then each article class as a title row followed by its
 * article rows. The topic arrives in the argument bundle. onCreateView binds the list, shows the
 * refresh spinner and requests the topic's contents, and pull-to-refresh repeats the same request.
 * The adapter flattens the nested response into ViewType entries, so each list position maps to a
 * row kind plus the class and article indexes it renders. Tapping an article opens the gallery,
 * detail or video screen, depending on the article's type fields.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.article.STopicContentEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.entity.param.STopicRequestParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 显示专题文章列表
 */
public class STopicListFragment extends RxFragment {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_TOPIC = "entity";

    /**
     * Set in onCreateView by the generated injector and cleared in onDestroyView.
     */
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;

    /**
     * requestTopics dereferences this to get the topics id, so the fragment has to be created
     * through newInstance with a non-null entity.
     */
    private SpecialTopicEntity mSpecialTopicEntity;
    private ItemAdapter itemAdapter;

    public static STopicListFragment newInstance(SpecialTopicEntity entity) {
        STopicListFragment fragment = new STopicListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOPIC, entity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSpecialTopicEntity = (SpecialTopicEntity) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.inject(this, view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made for each view, and the contents are fetched again every time the
        // view is recreated.
        itemAdapter = new ItemAdapter();
        recycleView.setAdapter(itemAdapter);
        recycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestTopics();
            }
        });
        // Shows the spinner right away, because the request starts on the next line and its
        // callback turns the spinner off.
        recycleView.setRefreshing(true);
        requestTopics();
        return view;
    }


    /**
     * 获取专题文章列表
     */
    private void requestTopics() {
        // Bound until onDestroyView, even while the view is being created, so the callback never
        // reaches a reset recycleView.
        Executor.getInstance().create()
                .selTopics(new STopicRequestParam(mSpecialTopicEntity.getTopicsId()))
                .compose(this.<ResponseData<STopicContentEntity>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<ResponseData<STopicContentEntity>>() {
                    @Override
                    public void call(ResponseData<STopicContentEntity> stopicContentEntityResponseData) {
                        recycleView.setRefreshing(false);
                        // Only the response code is checked. A success with null data makes
                        // setData count zero rows, so the list shows nothing.
                        if (RequestUtils.isRequestSuccess(stopicContentEntityResponseData.getCode())) {
                            // setData rebuilds the row map and count but does not notify, so
                            // notifyDataSetChanged must follow it.
                            itemAdapter.setData(stopicContentEntityResponseData.getData());
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            TextErrorUtils.showErrorWithToast(getContext(),
                                    stopicContentEntityResponseData.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycleView, which the request callback uses without a null check.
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
     * Non-static so that click handlers can call the fragment's getActivity for the transition
     * animation.
     */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One entry per row, in display order; rebuilt by setData.
         */
        private ArrayList<ViewType> viewTypes = new ArrayList<>();
        private STopicContentEntity sTopicContentEntity;
        /**
         * Row count reported to RecyclerView; setData keeps it equal to the number of entries
         * added to viewTypes.
         */
        private int sum = 0;

        /**
         * setData flattens the topic into rows. The header comes first (type 0, indexes -1). Each
         * class i then adds a class row (type 1, i, -1) followed by one article row (type 2, i, j)
         * per article j. For example, classes with 2 and 1 articles give header, class 0, article
         * 0/0, article 0/1, class 1, article 1/0, so sum ends at 6. A null topic sets sum to 0
         * without clearing viewTypes, so the list shows no rows.
         */
        private void setData(STopicContentEntity sTopicContentEntity) {
            this.sTopicContentEntity = sTopicContentEntity;
            sum = 0;
            if (null != this.sTopicContentEntity) {
                viewTypes.clear();
                viewTypes.add(new ViewType(0, -1, -1, sum));
                sum++;
                // A null class list or article list adds no rows, so a topic without classes still
                // shows its header.
                if (null != this.sTopicContentEntity.getTopicsArticle()) {
                    for (int i = 0; i < this.sTopicContentEntity.getTopicsArticle().size(); i++) {
                        viewTypes.add(new ViewType(1, i, -1, sum));
                        if (null != this.sTopicContentEntity.getTopicsArticle().get(i).getArticle()) {
                            for (int j = 0; j < this.sTopicContentEntity.getTopicsArticle().get(i).getArticle().size(); j++) {
                                viewTypes.add(new ViewType(2, i, j, sum));
                                sum++;
                            }
                        }
                        sum++;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return sum;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is the header, 1 a class title and 2 an article; onCreateViewHolder picks the
            // layout from this value.
            return viewTypes.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The entry's position and subPosition index into getTopicsArticle and into that
            // class's getArticle list.
            final ViewType viewType = viewTypes.get(position);
            if (getItemViewType(position) == 0) {
                // The leading "0" is only a placeholder character. The span below draws the abs
                // drawable over index 0, and the spaces put a gap before the description.
                String s = "0" + "        " + this.sTopicContentEntity.getDesc();
                SpannableString string = new SpannableString(s);
                string.setSpan(new ImageSpan(holder.itemView.getContext(), R.drawable.abs), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((HeaderHolder) holder).text.setText(string);
                ImageLoader.getInstance().displayImage(this.sTopicContentEntity.getTopicsImg(), ((HeaderHolder) holder).image);
            } else if (getItemViewType(position) == 1) {
                ((ClassHolder) holder).text.setText("" + this.sTopicContentEntity
                        .getTopicsArticle().get(viewType.position).getClassTitle());
            } else {
                // Article rows look up their article through the class and article indexes stored
                // by setData.
                final SpecialTopicChildrenEntity entity = this.sTopicContentEntity.getTopicsArticle().get(viewType.position).getArticle().get(viewType.subPosition);
                ((ItemHolder) holder).text.setText("" + entity.getArticleTitle());
                ImageLoader.getInstance().displayImage(entity.getArticleThumbImg(), ((ItemHolder) holder).image);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Article type "1" opens the gallery. Otherwise, video type "0" opens the
                        // detail screen and any other video type opens the video screen, and both
                        // of those also run the zoom transition.
                        if (entity.getArticleType().equals("1")) {
                            v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                        } else if (entity.getVideoType().equals("0")) {
                            v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                            AnimUtil.intentZoom(getActivity());
                        } else {
                            v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                            AnimUtil.intentZoom(getActivity());
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 or 1 gets the article layout.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stopic_header, parent, false);
                return new HeaderHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stopic_class, parent, false);
                return new ClassHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
                return new ItemHolder(view);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView text;

            public HeaderHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                // The header and class layouts use the platform text1 id, while the article layout
                // uses R.id.text.
                text = (TextView) itemView.findViewById(android.R.id.text1);
            }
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

        class ClassHolder extends RecyclerView.ViewHolder {
            TextView text;

            public ClassHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }

        /**
         * Row descriptor built by setData: type selects the row kind, position is the class index
         * and subPosition the article index, with -1 where a row has none.
         */
        class ViewType {
            private int listPosition;
            public int type;
            public int position;
            public int subPosition;

            public ViewType(int type, int position, int subPosition, int listPosition) {
                this.type = type;
                this.position = position;
                this.subPosition = subPosition;
                this.listPosition = listPosition;
            }
        }
    }
}

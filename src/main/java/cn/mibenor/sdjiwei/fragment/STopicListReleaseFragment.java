/*
 * Shows one special topic as a hand-built scrolling list: a header image with the description,
 * then each class title followed by its article rows. Classes with more than five articles can
 * hide and show their extra rows. newInstance stores the topic in the arguments, onCreate reads it
 * back, and onCreateView binds the views and sends the first request; pull-to-refresh sends it
 * again. Each successful response rebuilds stopic_layout from scratch in handlerData. A
 * STopicToTopEvent posted on the default EventBus, or a call to scroll2Top, scrolls the list back
 * to the top.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import cn.mibenor.sdjiwei.entity.article.SpecialTopicParentEntity;
import cn.mibenor.sdjiwei.entity.param.STopicRequestParam;
import cn.mibenor.sdjiwei.eventbus.STopicToTopEvent;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class STopicListReleaseFragment extends RxFragment {
    /**
     * Key under which the topic is stored; newInstance and onCreate must use the same one.
     */
    private static final String ARG_TOPIC = "entity";
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.stopic_swipe_refresh)
    SwipeRefreshLayout stopic_swipe_refresh;
    @InjectView(R.id.stopic_layout)
    LinearLayout stopic_layout;

    /**
     * requestTopics reads its topics id, so the fragment must be built through newInstance with a
     * non-null topic.
     */
    private SpecialTopicEntity mSpecialTopicEntity;

    /**
     * The topic goes into the arguments bundle rather than a field, so the framework keeps it when
     * it recreates the fragment.
     */
    public static STopicListReleaseFragment newInstance(SpecialTopicEntity specialTopicEntity) {
        STopicListReleaseFragment fragment = new STopicListReleaseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOPIC, specialTopicEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public STopicListReleaseFragment() {
    }

    /**
     * Rebuilds the whole list in a fixed order: the header first, then for each class its title
     * row followed directly by that class's article rows.
     */
    private void handlerData(STopicContentEntity stopicContentEntity) {
        // Clearing first keeps repeated refreshes from stacking copies of the list; a null entity
        // therefore leaves the list empty.
        stopic_layout.removeAllViews();
        if (stopicContentEntity == null) {
            return;
        }

        // 头部
        View view_header = LayoutInflater.from(getContext()).inflate(R.layout.stopic_header, null);

        // 头部 图片
        ImageView image_top = (ImageView) view_header.findViewById(R.id.image);
        TextView text_top = (TextView) view_header.findViewById(android.R.id.text1);

        // 图片尺寸处理
        double drawable_width = 64.0;
        double drawable_height = 38.0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The height keeps a 64:38 ratio to the screen width; for example, a screen 1080 px wide
        // gives 1080 / 64 * 38 = 641.25, cast to 641 px.
        image_top.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / drawable_width * drawable_height)));
        // FIT_XY stretches the loaded image to exactly that box, whatever its own proportions.
        image_top.setScaleType(ImageView.ScaleType.FIT_XY);

        // The leading "0" is only there to be covered by the ImageSpan drawable; the spaces leave
        // a gap between the icon and the description.
        SpannableString spannableString = new SpannableString("0        " + stopicContentEntity.getDesc());
        ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.abs);
        // The span covers just index 0 to 1, the single leading character.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        text_top.setText(spannableString);
        // The image loads asynchronously into a view that is already sized, so the layout does not
        // jump when it arrives.
        ImageLoader.getInstance().displayImage(stopicContentEntity.getTopicsImg(), image_top);

        stopic_layout.addView(view_header);

        List<SpecialTopicParentEntity> topicsArticle_list = stopicContentEntity.getTopicsArticle();
        if (topicsArticle_list != null) {
            for (int i = 0; i < topicsArticle_list.size(); i++) {
                View view_class = LayoutInflater.from(getContext()).inflate(R.layout.stopic_class, null);
                TextView text_class = (TextView) view_class.findViewById(android.R.id.text1);
                final ImageView iv_unfold_or_merge = (ImageView) view_class.findViewById(R.id.iv_unfold_or_merge);

                text_class.setText(topicsArticle_list.get(i).getClassTitle());
                stopic_layout.addView(view_class);
                // This is the same entry as topicsArticle_list.get(i).
                List<SpecialTopicChildrenEntity> child_list = stopicContentEntity.getTopicsArticle().get(i).getArticle();
                // A new list for each class, captured by that class's toggle, so one toggle only
                // shows or hides its own rows.
                final List<View> hide_list = new ArrayList<>();
                // A null or empty class gets the gray icon, no click listener and no rows.
                if (child_list == null || child_list.size() <= 0) {
                    iv_unfold_or_merge.setImageResource(R.drawable.grayup);
                } else {
                    if (child_list.size() > 5) {
                        iv_unfold_or_merge.setImageResource(R.drawable.up);
                        // The tag holds the state: true means collapsed, with the extra rows GONE
                        // and the up icon shown. It must be set before the first click, because
                        // the listener unboxes it.
                        iv_unfold_or_merge.setTag(true);
                        iv_unfold_or_merge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isUp is the state before the click: true reveals the hidden rows
                                // and flips to down; false hides them again and flips back to up.
                                boolean isUp = (boolean) iv_unfold_or_merge.getTag();
                                if (isUp) {
                                    iv_unfold_or_merge.setImageResource(R.drawable.down);
                                    iv_unfold_or_merge.setTag(false);
                                } else {
                                    iv_unfold_or_merge.setImageResource(R.drawable.up);
                                    iv_unfold_or_merge.setTag(true);
                                }
                                for (View view : hide_list) {
                                    view.setVisibility(isUp ? View.VISIBLE : View.GONE);
                                }
                            }
                        });

                    } else {
                        // Five or fewer articles all stay visible, so the icon is gray and has no
                        // toggle.
                        iv_unfold_or_merge.setImageResource(R.drawable.grayup);
                    }

                    for (int j = 0; j < child_list.size(); j++) {
                        final SpecialTopicChildrenEntity entity = child_list.get(j);
                        View item = LayoutInflater.from(getContext()).inflate(R.layout.list_item_2, null);
                        LinearLayout item_layout = (LinearLayout) item.findViewById(R.id.list_item_layout);
                        ImageView image = (ImageView) item.findViewById(R.id.image);
                        TextView text = (TextView) item.findViewById(R.id.text);
                        text.setText("" + entity.getArticleTitle());
                        ImageLoader.getInstance().displayImage(entity.getArticleThumbImg(), image);
                        item_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Article type "1" opens the gallery. Otherwise a video type of
                                // "0" opens the detail screen and any other value opens the video
                                // screen. is_article false tells the target that this is a topic
                                // child entity.
                                if (entity.getArticleType().equals("1")) {
                                    v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                                } else {
                                    if (entity.getVideoType().equals("0")) {
                                        v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                                        AnimUtil.intentZoom(getActivity());
                                    } else {
                                        v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", entity).putExtra("is_article", false));
                                        AnimUtil.intentZoom(getActivity());
                                    }
                                }
                            }
                        });
                        // Rows from index 5 onward start hidden; a class of 7 articles shows rows
                        // 0 to 4 and hides rows 5 and 6 until its toggle is clicked. This branch
                        // only runs when there are more than five articles, so hide_list only
                        // fills when a toggle exists.
                        if (j >= 5) {
                            item.setVisibility(View.GONE);
                            hide_list.add(item);
                        }
                        stopic_layout.addView(item);
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the fragment, not just its view, which is why onEvent
        // checks for a null scrollview.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments the topic stays null.
            mSpecialTopicEntity = (SpecialTopicEntity) getArguments().getSerializable(ARG_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stopic_list, container, false);
        // Injection must come before requestTopics and the listener, since both use
        // stopic_swipe_refresh.
        ButterKnife.inject(this, rootView);
        // Runs every time the view is created, so a fragment returning from the back stack loads
        // its data again.
        requestTopics();
        stopic_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestTopics();
            }
        });
        return rootView;
    }

    private void requestTopics() {
        // The spinner is turned off when a response arrives, whether its code marks success or
        // not.
        stopic_swipe_refresh.setRefreshing(true);
        // Bound until onDestroyView, so the callback never reaches reset views.
        Executor.getInstance().create().selTopics(new STopicRequestParam(mSpecialTopicEntity.getTopicsId())).compose(this.<ResponseData<STopicContentEntity>>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Action1<ResponseData<STopicContentEntity>>() {
            @Override
            public void call(ResponseData<STopicContentEntity> responseData) {
                stopic_swipe_refresh.setRefreshing(false);
                // On failure only a toast is shown, and the rows already in stopic_layout stay as
                // they were.
                if (RequestUtils.isRequestSuccess(responseData.getCode())) {
                    handlerData(responseData.getData());
                } else {
                    TextErrorUtils.showErrorWithToast(STopicListReleaseFragment.this.getContext(), responseData.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so the bus no longer holds the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views back to null; the request binding and the null check in onEvent
        // rely on this.
        ButterKnife.reset(this);
    }

    /**
     * EventBus finds this handler by its onEvent name and its parameter type.
     */
    public void onEvent(STopicToTopEvent event) {
        // The fragment stays registered while its view is destroyed.
        if (scrollview != null) {
            scrollview.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed here must match the one given to onPageStart in onResume, so each
        // start is paired with its end.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * Only acts while the fragment is added to an activity.
     */
    public void scroll2Top() {
        if (isAdded()) {
            scrollview.smoothScrollTo(0, 0);
        }
    }
}

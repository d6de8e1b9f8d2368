/*
 * Lists saved favorites in a vertical list and opens the matching gallery, detail or video screen
 * when an item is tapped. refreshData fills the shared articles list, which the adapter reads by
 * position. If the user table has any rows, refreshData only shows a progress dialog; otherwise it
 * loads local favorites with IsFavorite 0 that are not uploaded. A receiver registered along with
 * each view calls refreshData again whenever the favourite-changed broadcast arrives.
 */
package cn.mibenor.sdjiwei.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.activity.NewsDetailActivity;
import cn.mibenor.sdjiwei.activity.NewsGalleryActivity;
import cn.mibenor.sdjiwei.activity.NewsVideoActivity;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.greendao.gen.FavoriteEntityDao;
import cn.mibenor.sdjiwei.utils.AnimUtil;
import cn.mibenor.support.databuffer.BufferService;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    /**
     * Created once in onCreate and then registered and unregistered with each view, so a single
     * instance serves every view the fragment creates.
     */
    private FavoriteReceiver favoriteReceiver;
    /**
     * Filled by FavoriteFragment$$ViewInjector during ButterKnife.inject and nulled again by
     * ButterKnife.reset.
     */
    @InjectView(R.id.recycle_view)
    UltimateRecyclerView recycleView;
    @InjectView(R.id.favorite_empty_layout)
    FrameLayout favorite_empty_layout;
    private ProgressDialog progressDialog;
    protected RecyclerView.LayoutManager mLayoutManager;
    private ItemAdapter mAdapter;
    /**
     * Backs ItemAdapter directly. refreshData clears and refills it, and binding and click
     * handling index into it by adapter position.
     */
    private List<FavoriteEntity> articles = new ArrayList<>();

    /**
     * Reads the views and mAdapter, so it must only run between onCreateView's inject step and
     * onDestroyView.
     */
    private void refreshData() {
        List<UserEntity> userEntityList = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        if (userEntityList != null && !userEntityList.isEmpty() && userEntityList.size() != 0) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.requesting_tip));
            progressDialog.show();

        } else {
            // Both conditions passed to where must hold, so only rows with IsFavorite equal to 0
            // and Uploaded false are returned.
            List<FavoriteEntity> favoriteEntites = BufferService.getInstance().getDaoSession().getFavoriteEntityDao().queryBuilder().where(FavoriteEntityDao.Properties.IsFavorite.eq(0), FavoriteEntityDao.Properties.Uploaded.eq(false)).build().list();
            // The list is cleared before refilling, so repeated broadcasts replace the contents
            // instead of adding duplicates.
            articles.clear();
            // A null or empty result shows the empty layout and leaves the list cleared.
            if (favoriteEntites!=null&&favoriteEntites.size()!=0){
                articles.addAll(favoriteEntites);
                favorite_empty_layout.setVisibility(View.GONE);
            }else{
                favorite_empty_layout.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, so the list also redraws after being cleared to nothing.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter and receiver live as long as the fragment, not just the view, and
        // onCreateView depends on both already existing.
        mAdapter = new ItemAdapter();
        favoriteReceiver = new FavoriteReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // Must come before any use of recycleView or favorite_empty_layout, including the
        // refreshData call below.
        ButterKnife.inject(this, view);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(mAdapter);

        // Runs after the adapter is attached, so the first notifyDataSetChanged reaches a list
        // that is already on screen.
        refreshData();
        // Registered on the activity with each view and unregistered in onDestroyView.
        getActivity().registerReceiver(favoriteReceiver, new IntentFilter("cn.mibenor.sdjiwei_favourite_data_changed"));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Pairs with the registration in onCreateView, so each view keeps exactly one
        // registration. No broadcast reaches refreshData once the views have been reset.
        getActivity().unregisterReceiver(favoriteReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracked under the class's simple name and pairs with the onPageStart call
        // in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * Looks up the image, title and clickable row of list_item_1 once per holder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        LinearLayout linearLayout;

        public ItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return articles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderParent,
                                     final int position) {
            // The cast holds because onCreateViewHolder only ever creates ItemHolder.
            ItemHolder holder = (ItemHolder) holderParent;

            holder.text.setText(articles.get(position).getTitle());
            ImageLoader.getInstance().displayImage(articles.get(position).getThumbImg(), holder.image);

            // The listener is replaced on every bind and reads articles at click time using the
            // position of that bind.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           FavoriteEntity favoriteEntity = articles.get(position);
                                                           // Type "1" opens the gallery, for articles and
                                                           // topic articles alike. For other
                                                           // types, video type "0" opens the detail page and
                                                           // anything else opens the video page. is_article
                                                           // always matches isArticle().
                                                           if (favoriteEntity.getType().equals("1")) {
                                                               if (favoriteEntity.isArticle()) {
                                                                   ArticleEntity articleEntity = new ArticleEntity(favoriteEntity);
                                                                   v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                                                                   AnimUtil.intentZoom(getActivity());
                                                               } else {
                                                                   SpecialTopicChildrenEntity specialTopicChildrenEntity = new SpecialTopicChildrenEntity(favoriteEntity);
                                                                   v.getContext().startActivity(new Intent(v.getContext(), NewsGalleryActivity.class).putExtra("entity", specialTopicChildrenEntity).putExtra("is_article", false));
                                                                   AnimUtil.intentZoom(getActivity());
                                                               }
                                                           } else {
                                                               // For example, type "2" with isArticle() true and
                                                               // video type "0" opens NewsDetailActivity with an
                                                               // ArticleEntity, while the same item with video type
                                                               // "3" opens NewsVideoActivity.
                                                               if (favoriteEntity.isArticle()) {
                                                                   ArticleEntity articleEntity = new ArticleEntity(favoriteEntity);
                                                                   if (articleEntity.getVideoType().equals("0")) {
                                                                       v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                                                                       AnimUtil.intentZoom(getActivity());
                                                                   } else {
                                                                       //判断是否是视频
                                                                       v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", articleEntity).putExtra("is_article", true));
                                                                       AnimUtil.intentZoom(getActivity());
                                                                   }

                                                               } else {
                                                                   // Topic items are converted to
                                                                   // SpecialTopicChildrenEntity, and the video type is
                                                                   // read from that converted object.
                                                                   SpecialTopicChildrenEntity specialTopicChildrenEntity = new SpecialTopicChildrenEntity(favoriteEntity);
                                                                   if (specialTopicChildrenEntity.getVideoType().equals("0")) {
                                                                       v.getContext().startActivity(new Intent(v.getContext(), NewsDetailActivity.class).putExtra("entity", specialTopicChildrenEntity).putExtra("is_article", false));
                                                                       AnimUtil.intentZoom(getActivity());
                                                                   } else {

                                                                       v.getContext().startActivity(new Intent(v.getContext(), NewsVideoActivity.class).putExtra("entity", specialTopicChildrenEntity).putExtra("is_article", false));
                                                                       AnimUtil.intentZoom(getActivity());
                                                                   }
                                                               }
                                                           }
                                                       }
                                                   }

            );
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // The view is inflated against the parent for its layout params but not attached,
            // because RecyclerView attaches holders itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_1, parent, false);
            return new ItemHolder(view);
        }
    }


    /**
     * Reloads the list each time the favourite-changed broadcast is received, for as long as the
     * current view is registered.
     */
    class FavoriteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }

    }
}

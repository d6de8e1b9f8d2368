/*
 * Lists the user's recent searches newest first under a header row, and hands a tapped search's
 * text to the host activity. queryDb reads every stored entry on a new thread and posts the list
 * to mHandler, which sorts it and replaces the adapter's contents. It runs once in onCreate and
 * again whenever the local refresh broadcast arrives. The receiver is registered in
 * onActivityCreated and unregistered in onDestroyView, and the host must implement
 * OnFragmentInteractionListener or attaching fails.
 */
package cn.mibenor.sdjiwei.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.support.databuffer.BufferService;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentSearchFragment extends Fragment {

    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;
    private RecentAdapter mAdapter;
    /**
     * Created with the fragment, so it runs on the thread that constructed it. The adapter is
     * changed only from here, never from the database thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<RecentSearchEntity> list = (List<RecentSearchEntity>) msg.obj;
            // An empty or missing list keeps whatever the adapter already shows.
            if (list == null || list.isEmpty()) {
                return;
            }
            Collections.sort(list, new Comparator<RecentSearchEntity>() {
                @Override
                public int compare(RecentSearchEntity lhs, RecentSearchEntity rhs) {
                    // Reversed arguments sort by time descending: with times 100 and 200,
                    // compare(100, 200) returns Long.compare(200, 100) = 1, so 200 comes first.
                    return Long.compare(rhs.getTime(), lhs.getTime());
                }
            });
            mAdapter.setEntities(list);
            mAdapter.notifyDataSetChanged();
        }
    };
    private OnFragmentInteractionListener mListener;
    private RefreshRecentSearchReceiver refreshRecentSearchReceiver;

    private void queryDb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RecentSearchEntity> list = BufferService.get().getDaoSession().getRecentSearchEntityDao().loadAll();
                Message message = mHandler.obtainMessage();
                // Nothing is posted for an empty table, so the obtained message is dropped and the
                // previous list stays.
                if (list == null || list.isEmpty()) {
                    return;
                }
                message.obj = list;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        refreshRecentSearchReceiver = new RefreshRecentSearchReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action triggers a fresh queryDb.
        intentFilter.addAction("cn.mibenor.sdjiwei.service.action.refresh.recent.search");
        localBroadcastManager.registerReceiver(refreshRecentSearchReceiver, intentFilter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with a clearer message when the host activity does not implement the
        // listener.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view, so a query that finishes before onCreateView still
        // has somewhere to put its rows.
        mAdapter = new RecentAdapter();
        queryDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_search, container, false);
        ButterKnife.inject(this, view);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshRecentSearchReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that onButtonPressed stops forwarding once detached.
        mListener = null;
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
     * Forwards a search text to the host; after onDetach the call is ignored.
     */
    public void onButtonPressed(String content) {
        if (mListener != null) {
            mListener.onFragmentInteraction(content);
        }
    }

    /**
     * Row 0 is a fixed header and row n shows entity n-1. With three searches there are four rows,
     * and row 2 shows entities[1].
     */
    class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Holder> {

        private List<RecentSearchEntity> entities = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            if (position == 0) {
                holder.textView.setText(R.string.recent_search);
                // A recycled row may still carry a search's click listener.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.textView.setText(entities.get(position - 1).getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonPressed(entities.get(position - 1).getContent());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return entities.size() + 1;
        }

        /**
         * Copies into the adapter's own list. Callers must still call notifyDataSetChanged, as
         * mHandler does.
         */
        public void setEntities(List<RecentSearchEntity> entities) {
            this.entities.clear();
            this.entities.addAll(entities);
        }

        class Holder extends RecyclerView.ViewHolder {

            TextView textView;

            public Holder(View itemView) {
                super(itemView);
                // text1 is the single text view of android.R.layout.simple_list_item_1.
                textView = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(String content);
    }

    private class RefreshRecentSearchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryDb();
        }
    }
}

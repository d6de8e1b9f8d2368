/*
 * Lets the user reorder the app's tabs by dragging them in a two-column grid, and saves the new
 * order when they finish. The adapter fills the activity's shared tabs list from SortTabUtil when
 * it is built, and each drag callback rearranges that same list in place, so the list is both what
 * the grid shows and what finishSort persists. The first tab is pinned: it gets no touch listener,
 * and onItemMove changes nothing for a move to or from index 0. finishSort compares the edited
 * list with the stored tab rows index by index, and rewrites the table and raises the sort-changed
 * flag only when some name differs.
 */
package cn.mibenor.sdjiwei.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.SortTabUtil;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.uniauto.widget.ItemTouchHelperAdapter;
import me.uniauto.widget.ItemTouchHelperViewHolder;
import me.uniauto.widget.OnStartDragListener;
import me.uniauto.widget.SimpleItemTouchHelperCallback;

public class SortTabActivity extends AppCompatActivity {

    /**
     * Gives every grid cell the same inset on all four sides, so two neighbouring cells end up
     * twice that offset apart; for example, 8 px on each side leaves 16 px between cells.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Takes a dimension resource id instead of a pixel value and converts it with
         * getDimensionPixelSize.
         */
        public ItemOffsetDecoration(Context context, int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Shared by the activity and its adapter: filled in the adapter's constructor, reordered by
     * drags, and written to the database by finishSort.
     */
    private List<TabEntity> tabs = new ArrayList<>();

    @OnClick(R.id.btn_finish)
    public void finishSort(){
        // If the stored table is empty, nothing is saved; otherwise the first index whose tab name
        // differs triggers a full delete and reinsert in the new order and ends the loop, and the
        // activity closes either way.
        List<TabEntity> list = BufferService.getInstance().getDaoSession().getTabEntityDao().loadAll();
        if(!RequestUtils.collectionIsEmpty(list)){
            for(int i=0;i<tabs.size();i++){
                if (!TextUtils.equals(tabs.get(i).getTabName(),list.get(i).getTabName())){
                    BufferService.getInstance().getDaoSession().getTabEntityDao().deleteAll();
                    BufferService.getInstance().getDaoSession().getTabEntityDao().insertInTx(tabs);
                    // The sort-changed flag in RememberMe is set only when the order was actually
                    // rewritten.
                    RememberMe.getInstance().setTabSortChange(true);
                    break;
                }
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_tab);

        ButterKnife.inject(this);

        // The drag listener reads mItemTouchHelper only when a touch happens, so it can be created
        // here before the helper is assigned below.
        final RecyclerListAdapter adapter = new RecyclerListAdapter(new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.item_margin)));

        // The helper is built from a callback that wraps the adapter, and it is attached after the
        // adapter is set; the touch listeners set in onBindViewHolder start its drags.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and resume of this screen to the analytics agent; it is paired with
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
            implements ItemTouchHelperAdapter {

        private final OnStartDragListener mDragStartListener;

        /**
         * Loads the tabs into the activity's list while the adapter is being built, so
         * getItemCount is already correct before the first layout.
         */
        public RecyclerListAdapter(OnStartDragListener dragStartListener) {
            mDragStartListener = dragStartListener;
            List<TabEntity> list = SortTabUtil.getTabEntityList(SortTabActivity.this);
            tabs.addAll(list);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            holder.button.setText(tabs.get(position).getTabName());
            holder.button.setBackgroundResource(R.drawable.gray_shape_stroke);
            // Position 0 gets red text and no touch listener, so it can never start a drag.
            // A recycled holder gets both its colour and its touch listener set again.
            if(position==0){
                holder.button.setTextColor(getResources().getColor(R.color.red));
                holder.button.setOnTouchListener(null);
            }else {
                holder.button.setTextColor(holder.textColors);
                // ACTION_DOWN starts the drag at once, with no long press; returning false lets
                // the button still receive the rest of the touch.
                holder.button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            mDragStartListener.onStartDrag(holder);
                        }
                        return false;
                    }
                });
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sort, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onItemDismiss(int position) {
            // Removes the entry from the shared list itself, so finishSort compares and saves the
            // shortened list.
            tabs.remove(position);
            notifyItemRemoved(position);

        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // A move that touches index 0 is reported as handled but changes nothing, which keeps
            // the first tab in place.
            if(fromPosition==0||toPosition==0)
                return true;
            // Walks the dragged item one step at a time with adjacent swaps; for example, a move
            // from 4 to 1 swaps (4,3), (3,2) and (2,1), leaving the item at 1 and shifting entries
            // 1 to 3 down by one.
            if (fromPosition > toPosition) {
                int count = 0;
                for (int i = fromPosition - 1; i >= toPosition; i --) {
                    Collections.swap(tabs, fromPosition- count, i);
                    count++;
                }
            } else {
                // Moving forward works the same way; for example, a move from 1 to 3 swaps (1,2)
                // and then (2,3).
                int count = 0;
                for (int i = fromPosition + 1; i <= toPosition; i ++) {
                    Collections.swap(tabs, fromPosition + count, i);
                    count++;
                }
            }
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
            public final Button button;
            /**
             * Keeps the button's original text colours so that a recycled holder which once showed
             * the red first tab can be restored.
             */
            final ColorStateList textColors;

            public ItemViewHolder(View itemView) {
                super(itemView);
                button=(Button)itemView.findViewById(android.R.id.button1);
                textColors = button.getTextColors();
            }

            /**
             * Greys the cell while it is being dragged; onItemClear puts back a transparent
             * background when the drag ends.
             */
            @Override
            public void onItemSelected() {
                if (itemView instanceof CardView) {
                    ((CardView) itemView).setCardBackgroundColor(Color.LTGRAY);
                } else {
                    itemView.setBackgroundColor(Color.LTGRAY);
                }
            }

            @Override
            public void onItemClear() {
                if (itemView instanceof CardView) {
                    ((CardView) itemView).setCardBackgroundColor(Color.TRANSPARENT);
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }
}

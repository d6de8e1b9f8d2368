/*
 * Wires SortTabActivity's views for ButterKnife: inject fetches the required recycler view by id
 * into the activity and hooks the finish button's clicks to finishSort, while reset nulls the
 * recycler view field again.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class SortTabActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.SortTabActivity> {
    public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.SortTabActivity target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        // The button is kept in no field; only this listener, which holds target, ties its clicks
        // to finishSort.
        finder.<View>findRequiredView(source, R.id.btn_finish, "method 'finishSort'")
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View view
                            ) {
                                target.finishSort();
                            }
                        });
    }

    public void reset(cn.mibenor.sdjiwei.activity.SortTabActivity target) {
        target.recyclerView = null;
    }
}

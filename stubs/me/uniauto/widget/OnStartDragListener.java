/*
 * Replacement for the unserved drag-and-drop helpers: asks for a drag of the given row.
 */
package me.uniauto.widget;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

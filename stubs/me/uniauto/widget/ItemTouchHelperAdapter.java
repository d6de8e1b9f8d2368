/*
 * Replacement for the unserved drag-and-drop helpers: the adapter side of a move or a swipe.
 */
package me.uniauto.widget;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

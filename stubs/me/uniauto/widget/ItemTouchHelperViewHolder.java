/*
 * Replacement for the unserved drag-and-drop helpers: a row told when its drag starts and ends.
 */
package me.uniauto.widget;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}

// Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), which no registry serves: told about the top card being swiped.
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {

    /** ratio runs from -1 (far left) to 1 (far right); direction is ItemTouchHelper.LEFT or RIGHT. */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The card has left; t is the item removed from the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card has been swiped away. */
    void onSwipedClear();
}

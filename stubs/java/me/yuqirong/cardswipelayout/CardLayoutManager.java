// Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), which no registry serves: lays the first items out as a stack of cards, the first on top.
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    /** Cards shown at once. */
    private static final int SHOW_MAX = 3;
    /** How much smaller each card below is. */
    private static final float SCALE_GAP = 0.1f;
    /** How far down each card below is, in dp. */
    private static final int TRANSLATION_GAP_DP = 14;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    /** A finger down on the top card starts its swipe. */
    private final View.OnTouchListener startSwipe = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
            }
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float gap = TRANSLATION_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
        for (int position = Math.min(getItemCount(), SHOW_MAX) - 1; position >= 0; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            card.setScaleX(1f - position * SCALE_GAP);
            card.setScaleY(1f - position * SCALE_GAP);
            card.setTranslationY(position * gap);
            card.setOnTouchListener(position == 0 ? startSwipe : null);
        }
    }
}

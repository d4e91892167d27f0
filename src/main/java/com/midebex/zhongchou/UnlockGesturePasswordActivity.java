/*
 * Gesture lock screen: the app stays behind it until the saved pattern is drawn. Each finished
 * drawing is checked with checkPattern. A match closes the screen, and a mismatch shows an error
 * and clears the grid. PatternTouchListener, also used by CreateGesturePasswordActivity, builds
 * the nine cells and records the cells a finger passes over. It clears on touch down, adds cells
 * on move, and reports a non-empty pattern on touch up.
 */
package com.midebex.zhongchou;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.utils.SDUIUtil;

/**
 * 解锁手势密码: the saved pattern must be drawn again before the app can be used.
 */
public class UnlockGesturePasswordActivity extends BaseActivity
{

    private TextView mTvTip;
    private GridLayout mGlLock;
    private PatternTouchListener mPatternListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Back cannot close the lock: it asks twice and then leaves the app.
        mIsExitApp = true;
        mIsNeedFinishWhenOffLine = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_unlock);
        mTvTip = (TextView) findViewById(R.id.gesturepwd_unlock_text);
        mGlLock = (GridLayout) findViewById(R.id.gesturepwd_unlock_lockview);
        initTitle();
        initLockView();
    }

    private void initTitle()
    {
        SDSimpleTitleView mTitle = (SDSimpleTitleView) findViewById(R.id.title);
        // No left button is set, unlike on the create screen, so the title offers no way out.
        mTitle.setTitle("解锁手势密码");
    }

    private void initLockView()
    {
        mTvTip.setText("请绘制手势密码");
        mPatternListener = new PatternTouchListener(mGlLock, new PatternTouchListener.OnPatternListener()
        {
            @Override
            public void onPatternDetected(String pattern)
            {
                if (App.getApplication().getLockPatternUtils().checkPattern(pattern))
                {
                    finish();
                } else
                {
                    mTvTip.setText("密码错误,请重新绘制");
                    // Clearing right away resets the cell colours; a new touch down would also
                    // clear before the next drawing starts.
                    mPatternListener.clear();
                }
            }
        });
    }

    /**
     * Fills a grid with the 3 x 3 cells of a pattern and turns touches on it into a pattern: the
     * indexes (0 to 8, row by row) of the cells the finger passes, each once, e.g. "0124".
     */
    public static class PatternTouchListener implements View.OnTouchListener
    {

        public interface OnPatternListener
        {
            void onPatternDetected(String pattern);
        }

        private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
        private static final int COLOR_SELECTED = Color.parseColor("#3399FF");

        private final GridLayout mGrid;
        private final OnPatternListener mListener;
        /**
         * Holds one digit per cell. Because there are only nine cells, each index is a single
         * character, so indexOf works as a membership test and the length equals the cell count.
         */
        private final StringBuilder mPattern = new StringBuilder();

        public PatternTouchListener(GridLayout grid, OnPatternListener listener)
        {
            mGrid = grid;
            mListener = listener;
            // With 60 dp cells and 15 dp margins on each side, each column takes 90 dp, giving a
            // grid 270 dp wide.
            int size = SDUIUtil.dp2px(grid.getContext(), 60);
            int margin = SDUIUtil.dp2px(grid.getContext(), 15);
            // Existing children are removed so that building a listener on the same grid twice
            // does not add a second set of cells.
            grid.removeAllViews();
            grid.setColumnCount(3);
            for (int i = 0; i < 9; i++)
            {
                View cell = new View(grid.getContext());
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                grid.addView(cell, params);
            }
            // Paints all nine new cells in the normal colour.
            clear();
            // Touch coordinates are relative to the grid, which matches the cells' left, top,
            // right and bottom, since those are relative to their parent.
            grid.setOnTouchListener(this);
        }

        public void clear()
        {
            mPattern.setLength(0);
            for (int i = 0; i < mGrid.getChildCount(); i++)
            {
                mGrid.getChildAt(i).setBackgroundColor(COLOR_NORMAL);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    clear();
                    addCellAt(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    addCellAt(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // A touch that never lands on a cell leaves the pattern empty, and nothing is
                    // reported.
                    if (mPattern.length() > 0)
                    {
                        mListener.onPatternDetected(mPattern.toString());
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event, including touch down, is what makes the move and up events
            // reach this listener.
            return true;
        }

        private void addCellAt(float x, float y)
        {
            for (int i = 0; i < mGrid.getChildCount(); i++)
            {
                View cell = mGrid.getChildAt(i);
                String index = String.valueOf(i);
                // The bounds are half open and the margins belong to no cell, so a finger moving
                // over a gap adds nothing. Sweeping straight from cell 0 to cell 2 passes through
                // cell 1 and gives "012".
                if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()
                        && mPattern.indexOf(index) < 0)
                {
                    mPattern.append(index);
                    cell.setBackgroundColor(COLOR_SELECTED);
                }
            }
        }
    }
}

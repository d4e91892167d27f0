/*
 * Wheel picker drawn on a Canvas. setData or setDefault fixes mSelected, the centred row, and
 * mOffset, the pixel drift of the list from that row. During a drag, onTouchEvent moves mOffset
 * and, each time the drift reaches half a row, shifts mSelected by whole rows and reports the new
 * row through selecting. On release the drift is dropped and endSelect reports the settled row.
 * onDraw places every row relative to mSelected plus mOffset.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: shows a few rows of a list with the chosen one in the middle; dragging moves the
 * list, and on release it settles on the nearest row and reports it with endSelect.
 */
public class ScrollerNumberPicker extends View {

    /**
     * Number of rows the default height fits.
     */
    private static final int SHOW_COUNT = 5;

    private ArrayList<String> mData = new ArrayList<String>();
    /**
     * Index of the centred row; touch handling and setDefault keep it within the list.
     */
    private int mSelected = 0;
    /**
     * Vertical pixels the list has been dragged beyond mSelected; positive means dragged down,
     * toward earlier entries.
     */
    private float mOffset = 0;
    private float mLastY;
    private OnSelectListener mOnSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnSelectListener {
        public void endSelect(int id, String text);

        public void selecting(int id, String text);
    }

    public ScrollerNumberPicker(Context context) {
        super(context);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(ArrayList<String> data) {
        mData = data != null ? data : new ArrayList<String>();
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    private float rowHeight() {
        // Row height follows the text size. At 16 sp with scaledDensity 2 the text is 32 px, so a
        // row is 70.4 px and the default height is 352 px.
        return mPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec; height asks for SHOW_COUNT rows unless the parent
        // constrains it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * SHOW_COUNT), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's vertical movement since the previous event.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole rows moved past the middle change the chosen row.
                int rows = Math.round(mOffset / rowHeight());
                // The target is clamped to the list, so at either end it equals mSelected and the
                // drift keeps growing. With an empty list the clamp gives 0, which equals
                // mSelected, so mData.get is never reached.
                int target = Math.max(0, Math.min(mData.size() - 1, mSelected - rows));
                if (target != mSelected) {
                    mOffset -= (mSelected - target) * rowHeight();
                    mSelected = target;
                    if (mOnSelectListener != null) {
                        mOnSelectListener.selecting(mSelected, mData.get(mSelected));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight onto the centred row, without animating the remaining
                // drift.
                mOffset = 0;
                invalidate();
                // Skipped for an empty list, where mData.get(0) would throw.
                if (mOnSelectListener != null && !mData.isEmpty()) {
                    mOnSelectListener.endSelect(mSelected, mData.get(mSelected));
                }
                break;
        }
        // Consumes every event so the gesture's later events keep coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Shifts the baseline so the text is vertically centred on y instead of sitting on it.
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelected) * rowHeight + mOffset;
            // Rows more than a row beyond either edge are skipped.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            mPaint.setColor(i == mSelected ? 0xff333333 : 0xffaaaaaa);
            canvas.drawText(mData.get(i), centerX, y + textOffset, mPaint);
        }
        mPaint.setColor(0xffdddddd);
        // The two lines bound the middle row's band.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, mPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, mPaint);
    }
}

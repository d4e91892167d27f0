/*
 * Draws a full ring in the rim colour and, over it, an arc in the bar colour that sweeps mProgress
 * degrees from the top. Both paints share a 4 dp stroke, and setProgress clamps the value and
 * redraws.
 */
package com.midebex.zhongchou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: setProgress takes degrees, 0 to 360, drawn clockwise from the top over a grey
 * ring.
 */
public class ProgressWheel extends View {

    private int mProgress = 0;
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float width = 4 * getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(width);
        mRimPaint.setColor(0xffdddddd);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(width);
        mBarPaint.setColor(0xffe84c3d);
    }

    public void setProgress(int degrees) {
        // Clamps into 0..360, so 400 becomes 360 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mBarPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the view. At density 2 the stroke
        // is 8 px, so a 200 × 100 view gets the square 4..96, and the ring sits in the top-left
        // square whenever the view is not square.
        mBounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        canvas.drawArc(mBounds, -90, mProgress, false, mBarPaint);
    }
}

/*
 * Progress gauge filled from the bottom up to a level set by setProgress. Between 0 and 100 the
 * surface is a sine wave whose phase advances a step on each frame. onDraw schedules the next
 * frame itself, so the wave keeps moving until the value reaches 0 or 100.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a progress of 0 to 100 as water filling the view, its surface a moving wave.
 */
public class WaveView extends View {

    private int mProgress = 0;
    private float mPhase = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        super(context);
        mPaint.setColor(0xff3f9fe0);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff3f9fe0);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: height 300 at progress 40 gives a level of 300 - 120 = 180 px from the top.
        float level = height - height * mProgress / 100f;
        // An empty or full view has a flat surface; otherwise the waves are a thirtieth of the
        // height, 10 px at height 300.
        float amplitude = mProgress == 0 || mProgress == 100 ? 0 : height / 30f;
        mPath.reset();
        mPath.moveTo(0, height);
        // Samples every 4 px; a width not divisible by 4 is closed by the lineTo to the
        // bottom-right corner.
        for (int x = 0; x <= width; x += 4) {
            // One full sine period spans the width; the 1 floor keeps a zero width from dividing
            // by zero.
            double angle = 2 * Math.PI * x / Math.max(width, 1) + mPhase;
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Redraws about every 30 ms while the wave is visible; a flat surface stops the loop until
        // setProgress is called again.
        if (amplitude > 0) {
            mPhase += 0.15f;
            postInvalidateDelayed(30);
        }
    }
}

/*
 * On/off switch drawn as a rounded track with a round knob. A click flips mCheckState, redraws,
 * and then tells the listener. onDraw picks the track colour and the knob's side from that one
 * flag.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap flips it and tells the listener the new state.
 */
public class SlipButton extends View {

    /**
     * Starts off (false).
     */
    private boolean mCheckState = false;
    private OnChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public interface OnChangedListener {
        public void OnChanged(boolean CheckState);
    }

    public SlipButton(Context context) {
        super(context);
        init();
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before the listener is called, so the listener receives the new state
                // and sees it already drawn.
                mCheckState = !mCheckState;
                invalidate();
                if (mListener != null) {
                    mListener.OnChanged(mCheckState);
                }
            }
        });
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size 50 by 28 dp unless the parent fixes it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height, which makes the track ends fully round and sets the knob size.
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mCheckState ? 0xff4cd964 : 0xffcccccc);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xffffffff);
        // The knob's centre sits one radius in from the right edge when on and from the left edge
        // when off.
        float knobX = mCheckState ? getWidth() - radius : radius;
        // Two pixels smaller than the track's end, leaving a coloured rim around the knob.
        canvas.drawCircle(knobX, radius, radius - 2, mPaint);
    }
}

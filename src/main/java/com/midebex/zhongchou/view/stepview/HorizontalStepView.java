/*
 * Lays the steps out in equal-width cells across the padded width, each with an icon centred in
 * the top strip and its name below, and joins neighbouring icons with lines. A step's own state
 * decides its icon and text colour. mCompSize, set apart from the steps, decides which joining
 * lines take the completed colour and which index gets the attention icon. Every setter stores its
 * value, asks for a redraw (and a new layout when sizes change) and returns this for chaining.
 */
package com.midebex.zhongchou.view.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.midebex.zhongchou.view.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps joined by a line, each an icon with its name below: done steps (state 1) show the
 * complete icon, the step after the done ones the attention icon, the rest the default icon.
 */
public class HorizontalStepView extends View {

    private List<StepBean> mSteps = new ArrayList<StepBean>();
    /**
     * The count of steps treated as complete for the lines and the attention icon; it is not
     * derived from the steps' states.
     */
    private int mCompSize = 0;
    /**
     * Text size in sp, which textSizePx turns into pixels.
     */
    private int mTextSize = 13;
    private int mCompletedLineColor = 0xffffffff;
    private int mUnCompletedLineColor = 0xffcccccc;
    private int mComplectedTextColor = 0xffffffff;
    private int mUnComplectedTextColor = 0xffcccccc;
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalStepView(Context context) {
        super(context);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalStepView setCompSize(int compSize) {
        mCompSize = compSize;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        // The given list itself is kept, so changes made to it later appear on the next draw.
        mSteps = steps;
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        mTextSize = textSize;
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        mComplectedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        mUnComplectedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        invalidate();
        return this;
    }

    private float iconSize() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    private float textSizePx() {
        return mTextSize * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the icon plus 2.5 text sizes plus padding: at density and scaledDensity 2 with
        // 13 sp, that is 40 + 65 = 105 px before padding.
        int height = (int) (iconSize() + textSizePx() * 2.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        float icon = iconSize();
        // For example, 400 px of content and 4 steps give 100 px cells, with centres at 50, 150,
        // 250 and 350.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float centerY = getPaddingTop() + icon / 2;
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count - 1; i++) {
            // Each line runs from the right edge of icon i to the left edge of icon i + 1, so with
            // 100 px cells and a 40 px icon the first line runs from 70 to 130.
            float startX = getPaddingLeft() + cellWidth * (i + 0.5f) + icon / 2;
            float endX = getPaddingLeft() + cellWidth * (i + 1.5f) - icon / 2;
            mPaint.setColor(i + 1 < mCompSize ? mCompletedLineColor : mUnCompletedLineColor);
            canvas.drawLine(startX, centerY, endX, centerY, mPaint);
        }
        mPaint.setTextSize(textSizePx());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            StepBean step = mSteps.get(i);
            boolean done = step.getState() == 1;
            float centerX = getPaddingLeft() + cellWidth * (i + 0.5f);
            // Only state 1 gives the complete icon. Otherwise the step at index mCompSize gets the
            // attention icon and the others get the default one, and an unset icon is skipped.
            Drawable drawable = done ? mCompleteIcon : (i == mCompSize ? mAttentionIcon : mDefaultIcon);
            if (drawable != null) {
                drawable.setBounds((int) (centerX - icon / 2), (int) (centerY - icon / 2),
                        (int) (centerX + icon / 2), (int) (centerY + icon / 2));
                drawable.draw(canvas);
            }
            mPaint.setColor(done ? mComplectedTextColor : mUnComplectedTextColor);
            // The text baseline sits 1.5 text sizes below the icon's bottom, inside the 2.5 text
            // sizes that onMeasure allows.
            canvas.drawText(step.getName(), centerX, centerY + icon / 2 + textSizePx() * 1.5f, mPaint);
        }
    }
}

/*
 * Counts down from the values given to setTimes, ticking once a second on a main-thread handler
 * with itself as the Runnable. Each tick writes every field as plain digits into the views given
 * to setTime, and the view draws none of its own text. beginRun starts the ticks, and detaching
 * from the window stops them.
 */
package com.midebex.zhongchou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown of days, hours, minutes and seconds, written each second into the four text views
 * given to setTime; it stops at zero.
 */
public class TimerTextView extends TextView implements Runnable {

    private long mDay;
    private long mHour;
    private long mMin;
    private long mSecond;
    private boolean mRun = false;
    private TextView mTvDays;
    private TextView mTvHours;
    private TextView mTvMins;
    private TextView mTvSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** times: days, hours, minutes, seconds left. */
    public void setTimes(long[] times) {
        // The array must hold at least four values in this order, or indexing throws.
        mDay = times[0];
        mHour = times[1];
        mMin = times[2];
        mSecond = times[3];
    }

    public void setTime(TextView days, TextView hours, TextView mins, TextView seconds) {
        mTvDays = days;
        mTvHours = hours;
        mTvMins = mins;
        mTvSeconds = seconds;
        // Shows the values set so far at once, before the first tick.
        show();
    }

    public boolean isRun() {
        return mRun;
    }

    public void beginRun() {
        mRun = true;
        mHandler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        if (!mRun) {
            return;
        }
        // Zero is checked before decrementing, so the tick that reaches 0:0:0:0 shows it and the
        // next tick stops without rescheduling.
        if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
            mRun = false;
            return;
        }
        countDown();
        show();
        mHandler.postDelayed(this, 1000);
    }

    private void countDown() {
        mSecond--;
        // Borrows like a clock: 2d 0h 0m 0s becomes 1d 23h 59m 59s.
        if (mSecond < 0) {
            mSecond = 59;
            mMin--;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    private void show() {
        setText(mDay, mTvDays);
        setText(mHour, mTvHours);
        setText(mMin, mTvMins);
        setText(mSecond, mTvSeconds);
    }

    private static void setText(long value, TextView textView) {
        if (textView != null) {
            textView.setText(String.valueOf(value));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mRun = false;
        // Removing the pending tick keeps the handler from running it on a detached view.
        mHandler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

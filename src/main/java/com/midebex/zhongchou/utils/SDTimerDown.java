/*
 * Shows a countdown in a TextView and tells a listener at the start, on each tick and at the
 * finish.
 */
package com.midebex.zhongchou.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts a number of seconds down to 0 in a TextView, once a second, as "d天h时m分s秒". */
public class SDTimerDown {

    private CountDownTimer mTimer;

    public void startCount(final TextView textView, long seconds, final SDTimerDownListener listener) {
        // A second startCount cancels the running timer first, so two timers of this instance
        // never write to views at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        listener.onStart();
        textView.setText(format(seconds));
        mTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up, so 4300 ms left shows 5 seconds and the
                // first tick matches the text set before the start.
                textView.setText(format((millisUntilFinished + 999) / 1000));
                listener.onTick();
            }

            @Override
            public void onFinish() {
                textView.setText(format(0));
                listener.onTickFinish();
            }
        };
        mTimer.start();
    }

    private static String format(long seconds) {
        // For example, 90061 seconds gives "1天1时1分1秒".
        return seconds / 86400 + "天" + seconds % 86400 / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }

    public interface SDTimerDownListener {
        void onStart();

        void onTick();

        void onTickFinish();
    }
}

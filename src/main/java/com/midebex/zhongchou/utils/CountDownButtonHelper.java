package com.midebex.zhongchou.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "send code" button: start() disables it and shows "text(seconds left)" every
 * interval; at the end it shows text alone and is enabled again.
 */
public class CountDownButtonHelper {

    private final TextView mButton;
    private final String mText;
    private final CountDownTimer mTimer;

    public CountDownButtonHelper(TextView button, String text, int maxSeconds, int intervalSeconds) {
        mButton = button;
        mText = text;
        // Times are in ms, and the long arithmetic keeps large second counts from overflowing int.
        mTimer = new CountDownTimer(maxSeconds * 1000L, intervalSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 9.4 s left shows 10, and the first tick shows maxSeconds rather
                // than one less.
                mButton.setText(mText + "(" + ((millisUntilFinished + 999) / 1000) + ")");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mText);
            }
        };
    }

    public void start() {
        mButton.setEnabled(false);
        mTimer.start();
    }
}

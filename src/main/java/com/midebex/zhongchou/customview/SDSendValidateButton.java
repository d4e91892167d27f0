/*
 * Clicks only notify the listener; nothing disables the button until a caller runs startTickWork,
 * which cancels any running timer first, so at most one countdown runs. The timer is cancelled on
 * detach so it no longer touches the view.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * "Send code" button: a click asks the listener to send the code; startTickWork then disables it
 * for 60 seconds, counting down on its text and calling onTick each second.
 */
public class SDSendValidateButton extends TextView {

    private static final int TICK_SECONDS = 60;
    private static final String TEXT_NORMAL = "发送验证码";

    private SDSendValidateButtonListener mListener;
    private CountDownTimer mTimer;

    public interface SDSendValidateButtonListener {
        public void onClickSendValidateButton();

        public void onTick();
    }

    public SDSendValidateButton(Context context) {
        super(context);
        init();
    }

    public SDSendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setText(TEXT_NORMAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickSendValidateButton();
                }
            }
        });
    }

    public void setmListener(SDSendValidateButtonListener listener) {
        mListener = listener;
    }

    public void startTickWork() {
        stopTickWork();
        // Disabled while counting, which also stops clicks reaching the listener until onFinish.
        setEnabled(false);
        mTimer = new CountDownTimer(TICK_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59400 ms shows 60 and 500 ms
                // shows 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
                if (mListener != null) {
                    mListener.onTick();
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field first means a later stopTickWork finds no timer to cancel.
                mTimer = null;
                setText(TEXT_NORMAL);
                setEnabled(true);
            }
        };
        mTimer.start();
    }

    private void stopTickWork() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown when the view leaves its window, so onFinish does not re-enable a
        // detached button.
        stopTickWork();
        super.onDetachedFromWindow();
    }
}

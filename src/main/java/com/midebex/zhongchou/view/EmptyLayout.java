/*
 * Builds a white, centred overlay holding a progress bar and a message, and setErrorType picks its
 * state. Loading shows both parts, error and no-data show only the text, and hide (or any other
 * value) makes the whole layout GONE. A click listener installed once in init forwards taps to the
 * caller's listener, but only in the error and no-data states. The no-data text can be changed at
 * any time.
 */
package com.midebex.zhongchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while its data is loading, empty or failed to load, and hides once data is shown.
 * A tap in the error or empty state goes to the listener set with setOnLayoutClickListener.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private static final String TEXT_ERROR = "网络错误，点击重新加载";
    private static final String TEXT_LOADING = "加载中…";
    private static final String TEXT_NODATA = "暂无数据";

    private ProgressBar mProgressBar;
    private TextView mTxtMessage;
    private String mNoDataContent = TEXT_NODATA;
    private int mErrorType = NETWORK_LOADING;
    private OnClickListener mLayoutClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffffffff);
        // Because it is clickable, the overlay takes taps itself instead of letting them through
        // to the views under it.
        setClickable(true);
        mProgressBar = new ProgressBar(getContext());
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTxtMessage = new TextView(getContext());
        mTxtMessage.setGravity(Gravity.CENTER);
        addView(mTxtMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in the loading state reach no listener.
                if ((mErrorType == NETWORK_ERROR || mErrorType == NODATA) && mLayoutClickListener != null) {
                    mLayoutClickListener.onClick(v);
                }
            }
        });
        // Starts in the loading state, which matches the initial mErrorType.
        setErrorType(NETWORK_LOADING);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mLayoutClickListener = listener;
    }

    public void setNoDataContent(String content) {
        mNoDataContent = content;
        // Outside the no-data state the text is only stored, and setErrorType(NODATA) shows it
        // later.
        if (mErrorType == NODATA) {
            mTxtMessage.setText(content);
        }
    }

    public void setErrorType(int type) {
        mErrorType = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTxtMessage.setText(TEXT_ERROR);
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mTxtMessage.setText(TEXT_LOADING);
                break;
            case NODATA:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTxtMessage.setText(mNoDataContent);
                break;
            case HIDE_LAYOUT:
            // Unknown types fall through to hiding, but mErrorType still keeps the given value, so
            // taps stay ignored.
            default:
                setVisibility(GONE);
                break;
        }
    }
}

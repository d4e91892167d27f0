/*
 * The state lives in mChecked; setCheckState and both image setters route through updateImage, so
 * the shown image follows the current state's id. Only a click calls the listener; setCheckState
 * called from code does not.
 */
package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Check box drawn with two images; a click flips the state and tells the listener.
 */
public class SDImageCheckBox extends ImageView {

    private int mIdImageNormal = 0;
    private int mIdImageSelect = 0;
    private boolean mChecked = false;
    private SDCheckBoxListener mListener;

    public interface SDCheckBoxListener {
        public void onChecked(boolean isChecked);
    }

    public SDImageCheckBox(Context context) {
        super(context);
        init();
    }

    public SDImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state before notifying, so the listener receives the new value.
                setCheckState(!mChecked);
                if (mListener != null) {
                    mListener.onChecked(mChecked);
                }
            }
        });
    }

    public void setmIdImageNormal(int resId) {
        mIdImageNormal = resId;
        updateImage();
    }

    public void setmIdImageSelect(int resId) {
        mIdImageSelect = resId;
        updateImage();
    }

    public void setCheckState(boolean checked) {
        mChecked = checked;
        updateImage();
    }

    public void setmListener(SDCheckBoxListener listener) {
        mListener = listener;
    }

    private void updateImage() {
        int image = mChecked ? mIdImageSelect : mIdImageNormal;
        // An id of 0 means no image was set for that state, so the current image is left as it is;
        // e.g. checking with only the normal id set keeps the normal image.
        if (image != 0) {
            setImageResource(image);
        }
    }
}

package com.midebex.zhongchou.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that watches its own input and clamps any typed number above the maximum, or above the
 * owned points when they are fewer, set by setScoreNumber; until that is called both limits are 0.
 */
public class ScoreEditText extends EditText implements TextWatcher{

    private OnScoreEditTextOnChangeListener mOnScoreEditTextOnChangeListener;
    public void setOnEditextTextOnChangeListener(OnScoreEditTextOnChangeListener onEditextTextOnChangeListener)
    {
        mOnScoreEditTextOnChangeListener=onEditextTextOnChangeListener;
    }
    public interface OnScoreEditTextOnChangeListener
    {
       void  onScoreEditTextChangeListener(String str);
    }
    private int mMaxNumber;
    private int mHaveNumber;
    private String mStrMaxNumber;
    private String mStrHaveNumber;
    public ScoreEditText(Context context) {
        super(context);
        init();
    }

    public ScoreEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();

    }
    public ScoreEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){

        addTextChangedListener(this);
    }
    /**
     * Both values are cached as strings so the clamping branches can call setText and setSelection
     * without formatting again.
     */
    public void setScoreNumber(int haveNumber,int max_number)
    {
        mHaveNumber=haveNumber;
        mMaxNumber=max_number;
        mStrHaveNumber=String.valueOf(haveNumber);
        mStrMaxNumber=String.valueOf(max_number);

    }

    /**
     * 当有字符改变时  调用
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed first, so input of only spaces counts as empty and reaches neither the listener
        // nor the clamp.
        String str_text = s.toString().trim();
        if (!TextUtils.isEmpty(str_text))
        {
            // Text that is not a plain int, such as a sign alone or a value past
            // Integer.MAX_VALUE, is left as typed; neither the listener nor the clamp sees it.
            int int_text;
            try {
                int_text = Integer.valueOf(str_text);
            } catch (NumberFormatException e) {
                return;
            }
            // The listener sees the raw typed value before any clamping, so it can receive a
            // number above the maximum.
            if(mOnScoreEditTextOnChangeListener!=null)
                mOnScoreEditTextOnChangeListener.onScoreEditTextChangeListener(str_text);

            // Example: with max 10 and have 20, typing 15 becomes 10; with max 10 and have 6, it
            // becomes 6.
            if (int_text > mMaxNumber && mHaveNumber >= mMaxNumber) {
                // setText fires onTextChanged again; the new value is not above the maximum, so
                // the second pass does not clamp again.
                setText(mStrMaxNumber);
                setSelection((mStrMaxNumber).length());
            }
            else if(int_text > mHaveNumber&&mHaveNumber < mMaxNumber)
            {
                setText(mStrHaveNumber);
                setSelection((mStrHaveNumber).length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

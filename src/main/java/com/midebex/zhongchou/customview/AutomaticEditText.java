package com.midebex.zhongchou.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.midebex.zhongchou.listener.OnEditextTextOnChangeListener;

/**
 * Money input for paying from the balance: the amount typed is held to the smaller of the amount
 * due and the user's balance, and each change is reported to the listener.
 */
public class AutomaticEditText extends EditText {

    private OnEditextTextOnChangeListener mOnEditextTextOnChangeListener;
    private double mMaxMoney;

    public AutomaticEditText(Context context) {
        super(context);
    }

    public AutomaticEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditextTextOnChangeListener(OnEditextTextOnChangeListener listener) {
        mOnEditextTextOnChangeListener = listener;
    }

    /** Sets the limit from the amount due and the balance and fills in that limit. */
    public void setAutomaticMoney(double needMoney, double haveMoney) {
        setAutomaticMoney2(needMoney, haveMoney);
        String text = formatMoney(mMaxMoney);
        setText(text);
        setSelection(text.length());
    }

    /** Sets the limit only; the text stays until the next edit. */
    public void setAutomaticMoney2(double needMoney, double haveMoney) {
        // Never below zero. Need 50 with a balance of 30 gives 30, and a negative balance gives 0.
        mMaxMoney = Math.max(0, Math.min(needMoney, haveMoney));
    }

    private static String formatMoney(double money) {
        // Whole amounts drop the decimal part, so 30.0 shows as "30".
        if (money == Math.rint(money)) {
            return String.valueOf((long) money);
        }
        // Other amounts are cut, not rounded, to two places: 12.349 gives "12.34" and 12.30 gives
        // "12.3". Going through Double.toString avoids the binary error of new BigDecimal(double).
        return String.valueOf(new BigDecimal(Double.toString(money)).setScale(2, RoundingMode.DOWN).doubleValue());
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String text = s.toString().trim();
        // An empty field is not reported to the listener.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        double money;
        try {
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Partial input such as "." or "-" does not parse and is ignored without a report.
            return;
        }
        // Only the upper bound is enforced. With a limit of 0, any positive amount becomes "0".
        if (money > mMaxMoney) {
            // setText comes back here with the limit, which is then reported.
            String max = formatMoney(mMaxMoney);
            setText(max);
            setSelection(max.length());
            return;
        }
        if (mOnEditextTextOnChangeListener != null) {
            mOnEditextTextOnChangeListener.onEditextTextOnChangeListener(text);
        }
    }
}

package com.midebex.zhongchou.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An item of a navigator or check-box group: the managers in utils switch it between its normal
 * and selected look.
 */
public abstract class SDBottomNavigatorBaseItem extends LinearLayout {

    /**
     * Starts unselected. No look is applied until setSelectedState is first called.
     */
    private boolean mSelected = false;

    public SDBottomNavigatorBaseItem(Context context) {
        super(context);
    }

    public SDBottomNavigatorBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSelectedState() {
        return mSelected;
    }

    /**
     * Always calls the hook, even when the state does not change, so it also serves to refresh the
     * look.
     */
    public void setSelectedState(boolean select) {
        mSelected = select;
        onSelectedStateChanged(select);
    }

    /** Shows the normal or the selected look. */
    protected abstract void onSelectedStateChanged(boolean select);
}

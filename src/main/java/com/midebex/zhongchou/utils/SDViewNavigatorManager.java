package com.midebex.zhongchou.utils;

import android.view.View;

import com.midebex.zhongchou.customview.SDBottomNavigatorBaseItem;

/**
 * Single selection over tab/menu items: a click (or setSelectIndex) selects one item, clears the
 * others and tells the listener. Null slots in the items array are left out.
 */
public class SDViewNavigatorManager {

    private SDBottomNavigatorBaseItem[] mItems = null;
    private SDViewNavigatorManagerListener mListener = null;

    public void setmListener(SDViewNavigatorManagerListener listener) {
        mListener = listener;
    }

    public void setItems(SDBottomNavigatorBaseItem[] items) {
        mItems = items;
        // items must be non-null. Every item starts unselected, and nothing is chosen until
        // setSelectIndex.
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                // Each click selects by array slot, so the indices still match the array when some
                // slots are null.
                final int index = i;
                items[i].setSelectedState(false);
                items[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click always notifies the listener, even on the item already selected.
                        setSelectIndex(index, v, true);
                    }
                });
            }
        }
    }

    /**
     * Selects item index; the listener (when isNeedListener) gets v, or the item itself when v is
     * null. Returns false without change when the items are unset or index is out of range.
     */
    public boolean setSelectIndex(int index, View v, boolean isNeedListener) {
        if (mItems == null || index < 0 || index >= mItems.length) {
            return false;
        }
        // Selecting the current index again is not skipped: states are reset and the listener
        // still fires.
        for (int i = 0; i < mItems.length; i++) {
            if (mItems[i] != null) {
                mItems[i].setSelectedState(i == index);
            }
        }
        if (mListener != null && isNeedListener) {
            mListener.onItemClick(v != null ? v : mItems[index], index);
        }
        return true;
    }

    public interface SDViewNavigatorManagerListener {
        void onItemClick(View v, int index);
    }
}

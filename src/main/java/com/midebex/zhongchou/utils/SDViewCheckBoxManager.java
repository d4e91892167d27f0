/*
 * Tracks a multi-select group of navigator items, capped at a set number of selections. Clicks
 * toggle an item; the selected items' numeric tags are kept in a list in click order. After each
 * toggle, that list is handed to an optional listener.
 */
package com.midebex.zhongchou.utils;

import android.view.View;

import com.midebex.zhongchou.customview.SDBottomNavigatorBaseItem;

import java.util.ArrayList;
import java.util.List;

public class SDViewCheckBoxManager {

	public SDViewCheckBoxManager() {
		super();
	}

	private SDBottomNavigatorBaseItem[] mItems = null;

	/**
	 * Parsed tags of the currently selected items, in the order they were selected; its size is
	 * what the cap is checked against.
	 */
	private List<Integer> tag = new ArrayList<Integer>();
	/**
	 * The default cap is 3 selections; setCheckBoxSize changes it.
	 */
	private int checkBoxSize = 3;
	private int mCurrentIndex = -1;
	private int mLastIndex = 0;

	private SDViewCheckBoxManagerListener mListener = null;

	public int getmCurrentIndex() {
		return mCurrentIndex;
	}

	public SDViewCheckBoxManagerListener getmListener() {
		return mListener;
	}

	public void setmListener(SDViewCheckBoxManagerListener mListener) {
		this.mListener = mListener;
	}

	class SDBottomNavigatorView_listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The view id is the item's array index, set in setItems, so a click toggles that
			// item.
			setSelectIndex(v.getId(), v, true);
		}
	}
	
	public void setItems(SDBottomNavigatorBaseItem[] items)
	{
		if(items != null && items.length > 0)
		{
			mItems = items;
			// items from index 1 on are wired up, each view id being its index
			for (int i = 1; i < mItems.length; i++) {
				mItems[i].setId(i);
				mItems[i].setOnClickListener(new SDBottomNavigatorView_listener());
				mItems[i].setSelectedState(false);
			}
		}
	}
	
	public void setCheckBoxSize(int boxSize){
		
		checkBoxSize = boxSize;

	}

	/**
	 * Returns false when no items are set or index is past the end, and true otherwise, even when
	 * the cap blocks the selection.
	 */
	public boolean setSelectIndex(int index, View v, boolean isNeedListener) {
		if (mItems != null && mItems.length > 0 && index < mItems.length) {
			int position=0;
			if(mItems[index].getSelectedState()){
				for(int i =1;i<tag.size();i++){
					// A tag that is not numeric text parses as 0.
					if(SDTypeParseUtil.getIntFromString(mItems[index].getTag().toString(), 0) == tag.get(i)){
						position = i;
					}
				}
				// The int argument calls List.remove(int), so this removes the entry at that
				// position, not the entry equal to that value.
				tag.remove(position);
				mItems[index].setSelectedState(false);
			}else{	
				// With the cap at 3 and three tags held, a fourth unselected item stays
				// unselected, but the listener below still fires.
				if(tag.size() <checkBoxSize){
					tag.add(SDTypeParseUtil.getIntFromString(mItems[index].getTag().toString(), 0));
					mItems[index].setSelectedState(true);
				}
			
			}
			if (mListener != null && isNeedListener) {
				// The listener gets the manager's own list, not a copy.
				mListener.onItemClick(tag);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * mLastIndex is never reassigned in this class, so this always toggles item 0.
	 */
	public boolean setSelectIndexLast(boolean isNeedListener) {
		return setSelectIndex(mLastIndex, null, isNeedListener);
	}

	public static interface SDViewCheckBoxManagerListener {
		public void onItemClick(List<Integer> list);
	}
	

}

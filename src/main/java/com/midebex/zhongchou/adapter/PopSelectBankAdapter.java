/*
 * Shows each bank entry's name in a single text row of the bank-picker popup.
 */
package com.midebex.zhongchou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.model.ItemBankList;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.ViewHolder;

import java.util.List;

public class PopSelectBankAdapter extends SDBaseAdapter<ItemBankList>
{
	public PopSelectBankAdapter(List<ItemBankList> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, ItemBankList model)
	{
		if (convertView == null)
		{
			// Inflates through the activity's own LayoutInflater. A row is created only when no
			// recycled view is passed in.
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_simple_pop_bank_list, null);
		}

		TextView tvContent = ViewHolder.get(convertView, R.id.item_simple_pop_bank_list_txt_content);
		// This is the only view bound, so a recycled row is fully refreshed by setting its name.
		SDViewBinder.setViewText(tvContent, model.getName());

		return convertView;
	}
}

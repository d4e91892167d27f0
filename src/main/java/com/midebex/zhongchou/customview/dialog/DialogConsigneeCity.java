/*
 * Centred dialog listing the given cities so the user can pick one, sized to 90% of the screen
 * height and 80% of its width. After onCreate inflates the layout, it sizes the window, finds the
 * list and sets its click handler, then binds the adapter. The list must be found before the
 * adapter is attached. A tap reports the city name and index to the listener and dismisses the
 * dialog.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DialogConsigneeeCityAdapter;
import com.midebex.zhongchou.listener.InterfaceDialogCustomerConsignee;
import com.midebex.zhongchou.model.CityModel;
import com.midebex.zhongchou.utils.SDUIUtil;

import java.util.List;

/**
 * 选择城市的时候 弹出dialog
 */
public class DialogConsigneeCity extends Dialog {
	private Activity mActivity;
	private List<CityModel> mCityModelListModel;
	private ListView mList;
	private DialogConsigneeeCityAdapter mAdapter;
	private int mCityListPosition;
	private InterfaceDialogCustomerConsignee mListener;

	public DialogConsigneeCity(Context context,
			List<CityModel> cityListModel,
			InterfaceDialogCustomerConsignee listener, int cityListPosition) {
		super(context);
		// The context must be an Activity; any other Context throws ClassCastException here when
		// the dialog is built.
		mActivity = (Activity) context;
		mCityModelListModel = cityListModel;
		mListener = listener;
		mCityListPosition = cityListPosition;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_customer_consignee);
		init();
	}

	private void init() {
		setDialogSize();
		register();
		bindListAdapter();
	}

	private void register() {
		mList = (ListView) findViewById(R.id.dialog_customer_consignee_list);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (mListener != null) {
					// The row id, not the position, picks the model and is passed on as the index.
					// With a null listener, a tap does nothing and the dialog stays open.
					mListener.city(mCityModelListModel.get((int) id).getName(),
							(int) id);
					dismiss();
				}
			}
		});
	}

	private void bindListAdapter() {
		mAdapter = new DialogConsigneeeCityAdapter(mCityModelListModel,
				mActivity);
		mList.setAdapter(mAdapter);
		// This scrolls so that the city at the given index, the earlier choice, is shown at the
		// top.
		mList.setSelection(mCityListPosition);
	}

	private void setDialogSize() {
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// A screen of 1920 by 1080 pixels gives a window of 1728 by 864.
		p.height = (int) (SDUIUtil.getScreenHeight(mActivity) * 0.9);
		p.width = (int) (SDUIUtil.getScreenWidth(mActivity) * 0.8);
		dialogWindow.setAttributes(p);
	}

}

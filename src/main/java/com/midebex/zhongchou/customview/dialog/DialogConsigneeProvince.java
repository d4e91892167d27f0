/*
 * Centred dialog listing the given provinces so the user can pick one. It uses the same layout,
 * size and flow as the city picker. onCreate inflates the layout, sizes the window to 90% of the
 * screen height and 80% of its width, sets the list's click handler, and binds the adapter
 * scrolled to the earlier choice. A tap passes the province name and row id to the listener's
 * privince callback and then dismisses.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DialogConsigneeeProvinceAdapter;
import com.midebex.zhongchou.listener.InterfaceDialogCustomerConsignee;
import com.midebex.zhongchou.model.ProvinceModel;
import com.midebex.zhongchou.utils.SDUIUtil;

import java.util.List;

/**
 * 选择省份的时候 弹出dialog
 */
public class DialogConsigneeProvince extends Dialog implements OnClickListener {
	private Activity mActivity = null;
	private ListView mList = null;
	private List<ProvinceModel> mProvinceListModel;
	private DialogConsigneeeProvinceAdapter mAdapter;
	private InterfaceDialogCustomerConsignee mListener;
	private int mProvinceListPosition;

	public DialogConsigneeProvince(Context context,
			List<ProvinceModel> provinceListModel,
			InterfaceDialogCustomerConsignee listener, int provinceListPosition) {
		super(context);
		// Any context that is not an Activity throws ClassCastException here.
		mActivity = (Activity) context;
		mProvinceListModel = provinceListModel;
		mListener = listener;
		mProvinceListPosition = provinceListPosition;
	}

	/**
	 * Order matters here: register assigns mList, and bindListAdapter uses it.
	 */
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
					// The row id serves as the list index both for the lookup and for the value
					// reported. With no listener, a tap leaves the dialog open.
					mListener.privince(mProvinceListModel.get((int) id)
							.getName(), (int) id);
					dismiss();
				}
			}
		});
	}

	private void bindListAdapter() {
		mAdapter = new DialogConsigneeeProvinceAdapter(mProvinceListModel,
				mActivity);
		mList.setAdapter(mAdapter);
		mList.setSelection(mProvinceListPosition);
	}

	private void setDialogSize() {
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = (int) (SDUIUtil.getScreenHeight(mActivity) * 0.9);
		// For example, a screen 1080 pixels wide gives 864 pixels; the cast truncates any
		// fraction.
		p.width = (int) (SDUIUtil.getScreenWidth(mActivity) * 0.8);
		dialogWindow.setAttributes(p);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_customer_consignee);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

}

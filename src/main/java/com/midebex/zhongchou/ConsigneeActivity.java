/*
 * Lists the logged-in user's consignee addresses from the consignee call and opens
 * ConsigneeDetailActivity, either empty to add an address or with a tapped address to edit it.
 * Each action that needs the server first checks login and opens LoginActivity instead when the
 * user is logged out. The detail screen is started for a result, and a returned result code of 1
 * reloads the whole list. The title's back button finishes with result code 1 for this screen's
 * own caller.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.ConsigneeAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.ConsigneeActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 收货地址管理的界面*/
public class ConsigneeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.act_consigness_list)
	private ListView mList = null;
	@ViewInject(R.id.act_consigness_btn_add)
	private Button mBtn_add = null;
	@ViewInject(R.id.act_consignee_title)
	private SDSimpleTitleView mTitle = null;

	private ConsigneeAdapter mAdapter = null;
	/**
	 * Backing list shared with the adapter, so row positions index it directly.
	 */
	private List<ConsigneeModel> mListModel = new ArrayList<ConsigneeModel>();
	private boolean isRefresh = false;

	/**
	 * Serves as the request code for the detail screen, as the result code expected back, and as
	 * the result this screen reports.
	 */
	public static final int ACT_CONSIGNEE_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_consignee);
		ViewUtils.inject(this);
		init();
	}
	
	/** 初始化*/
	private void init() {
		registerClick();
		initTitle();
		bindListAdater();
		requestInterfaceConsignee(false);
	}

	/** 收货地址管理注册点击事件*/
	private void registerClick() {
		mBtn_add.setOnClickListener(this);
	}

	/** 设置收货地址管理界面的标题*/
	private void initTitle() {
		mTitle.setTitle("收货地址管理");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				// Result code 1 is reported to whichever screen started this one for a result.
				setResult(ACT_CONSIGNEE_REQUEST_CODE);
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	/** 设置收货地址管理界面的条目*/
	private void bindListAdater() {
		mAdapter = new ConsigneeAdapter(mListModel, this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 if(!App.getApplication().isLoginState()){
					 startActivity(new Intent(ConsigneeActivity.this,LoginActivity.class));
				 }else{
				Intent intent = new Intent(ConsigneeActivity.this,ConsigneeDetailActivity.class);
				// Passes the tapped row's model; the cast needs ConsigneeModel to be Serializable
				// at runtime, or it throws ClassCastException.
				intent.putExtra("extra_consignee_listmodel", (Serializable)mListModel.get(position));
				startActivityForResult(intent, ACT_CONSIGNEE_REQUEST_CODE);
			 		}
			 
			}
		});
	}
	
	/** 请求收货地址接口*/
	private void requestInterfaceConsignee(final boolean isRefresh) {
		// When logged out, the login screen opens without a result, so no reload follows a login.
		if(!App.getApplication().isLoginState()){
			startActivity(new Intent(this,LoginActivity.class));
		}else{
		RequestModel model = new RequestModel();
		model.putAct("consignee");
		model.putUser();
		// Each request shows its own loading dialog, which onFinish dismisses.
		SDRequestCallBack<ConsigneeActModel> callback = new SDRequestCallBack<ConsigneeActModel>() {
			private Dialog dialog;
			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if(dialog != null){
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(ConsigneeActModel actModel) {
				if(!SDInterfaceUtil.isActModelNull(actModel)){
					switch (actModel.getResponse_code()) {
					case 1:
						/**收货地址*/
						if(actModel.getConsignee_list() != null){
							// The isRefresh read here is the method parameter, which hides the
							// field; false clears first, so the list is replaced rather than
							// appended.
							if(!isRefresh){
								mListModel.clear();
							}
							mListModel.addAll(actModel.getConsignee_list());
							mAdapter.updateListViewData(mListModel);
						}
						break;
					default:
						break;
					}
				}
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads after the detail screen returns result code 1, which happens after an add or an
		// edit.
		if(requestCode == ACT_CONSIGNEE_REQUEST_CODE && resultCode == ACT_CONSIGNEE_REQUEST_CODE){
			requestInterfaceConsignee(false);
			isRefresh = true;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 收货地址管理的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_consigness_btn_add:
			clickAdd();
			break;

		default:
			break;
		}
	}

	/**
	 * 收货界面的添加按钮
	 */
	private void clickAdd() {
		if(!App.getApplication().isLoginState()){
			startActivity(new Intent(this,LoginActivity.class));
		}else{
			// Opens the detail screen without an extra, unlike a row tap, and reloads when it
			// returns result code 1.
			startActivityForResult(new Intent(this,ConsigneeDetailActivity.class), ACT_CONSIGNEE_REQUEST_CODE);
			
		}
	}

}

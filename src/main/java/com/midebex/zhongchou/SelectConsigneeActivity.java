/*
 * Lists the logged-in user's consignee addresses from the "consignee" interface, lets the user
 * pick one, and offers an add button that opens ConsigneeActivity. The success callback clears and
 * refills mListModel, which is the same list object the adapter was built on, and then hands it to
 * the adapter. Picking a row stores its id on the App object and finishes with
 * ACT_CONSIGNEE_REQUEST_CODE, the same code the back button sets. The list is fetched at creation,
 * on every resume, and when a child returns that code; without a login, each fetch or add opens
 * LoginActivity instead.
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
import com.midebex.zhongchou.adapter.SelectConsigneeAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.ConsigneeActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectConsigneeActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Serves as the result code set on finish and as the request code for ConsigneeActivity;
	 * onActivityResult compares the result code against it, so a child finishing with 1 triggers a
	 * reload.
	 */
	public final static int ACT_CONSIGNEE_REQUEST_CODE = 1;
	
	@ViewInject(R.id.act_consigness_list)
	private ListView mList;
	@ViewInject(R.id.act_consigness_btn_add)
	private Button mBtn_add;
	@ViewInject(R.id.act_consignee_title)
	private SDSimpleTitleView mTitle;
	
	/**
	 * Shared with the adapter, so it is refilled in place rather than replaced.
	 */
	private List<ConsigneeModel> mListModel = new ArrayList<ConsigneeModel>();
	
	private SelectConsigneeAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_consignee);
		// Fills the @ViewInject fields; it must follow setContentView and come before init, which
		// uses them.
		ViewUtils.inject(this);
		init();
	}
	
	private void init()
	{
		registerClick();
		initTitle();
		bindListAdater();
		requestInterfaceConsignee(false);
	}
	
	private void registerClick()
	{
		mBtn_add.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Reloads whenever the screen returns to the front, for instance after login or after
		// adding an address.
		requestInterfaceConsignee(true);
		super.onResume();
	}
	
	private void initTitle()
	{
		mTitle.setTitle("选择货地址");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener(){
			@Override
			public void onLeftBtnClick(View button) {
				// Back sets the same code as a selection but leaves the consignee id on App
				// unchanged.
				setResult(ACT_CONSIGNEE_REQUEST_CODE);
				finish();
			}});
		
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}
	
	private void bindListAdater()
	{
		mAdapter = new SelectConsigneeAdapter(mListModel,this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The choice travels through the App object, not the result Intent, which carries
				// no data.
				App.getApplication().setConsignee_id(mListModel.get(position).getId());
				setResult(ACT_CONSIGNEE_REQUEST_CODE);
				finish();
			}
		});
	}
	
	private void requestInterfaceConsignee(boolean isRefresh)
	{
		//未登录
		if(!App.getApplication().isLoginState())
		{
			// No request is sent; onResume fetches again once the user comes back from login.
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}else{
			RequestModel mRequestModel = new RequestModel();
			mRequestModel.putAct("consignee");
			mRequestModel.putUser();
			
			SDRequestCallBack<ConsigneeActModel> handler = new SDRequestCallBack<ConsigneeActModel>()
			{
				private Dialog dialog;
				@Override
				public void onStart() {
					dialog  = SDDialogUtil.showLoading("");
				}
				@Override
				public void onFinish() {
					// Guards against showLoading returning null; onFinish runs whether the request
					// succeeded or not.
					if(dialog != null)
					{
						dialog.dismiss();
					}
				}
	
				@Override
				public void onSuccessModel(ConsigneeActModel actModel) {
					if(!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Only code 1 changes the list; any other code keeps the entries already
						// shown.
						switch(actModel.getResponse_code())
						{
						case 1:
							// A null list keeps the old entries, while an empty list clears them.
							if(actModel.getConsignee_list() != null){
								mListModel.clear();
								mListModel.addAll(actModel.getConsignee_list());
								mAdapter.updateListViewData(mListModel);
							}
							
							break;
						}
					}
				}
			};
			
			InterfaceServer.getInstance().requestInterface(mRequestModel, handler);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any child that finishes with 1 causes a reload.
		if(resultCode == ACT_CONSIGNEE_REQUEST_CODE)
		{
			requestInterfaceConsignee(true);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.act_consigness_btn_add:
			clickAdd();
			break;
		}
	}
	
	private void clickAdd()
	{
		//未登录
		if(!App.getApplication().isLoginState())
		{
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		
		Intent intent =  new Intent(this, ConsigneeActivity.class);
		this.startActivityForResult(intent, ACT_CONSIGNEE_REQUEST_CODE);
	}
}

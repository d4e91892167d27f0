/*
 * Screen for entering a new delivery address, or for editing or deleting one passed in through the
 * intent. On start it fills the form from any passed ConsigneeModel. That also switches the
 * title's right button from save to edit and shows the delete row. It then fetches the region tree
 * so the province and city pickers have lists. The right button validates the form, builds a
 * request whose act depends on the mode, and sends it; a response code of 1 sets result code 1 and
 * closes the screen.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.DialogBottomPop;
import com.midebex.zhongchou.customview.dialog.DialogConsigneeCity;
import com.midebex.zhongchou.customview.dialog.DialogConsigneeProvince;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.InterfaceDialogCustomerConsignee;
import com.midebex.zhongchou.model.CityModel;
import com.midebex.zhongchou.model.ConsigneeModel;
import com.midebex.zhongchou.model.ProvinceModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 收货地址详情
 */
public class ConsigneeDetailActivity extends BaseActivity implements View.OnClickListener,InterfaceDialogCustomerConsignee
{
	/**
	 * Passed to setResult as the result code (not a request code) when a save, edit or delete
	 * reply has response code 1.
	 */
	public static final int ACT_CONSIGNEE_DETAIL_REQUEST_CODE = 1;
	
	public static final String EXTRA_CONSIGNEE_LISTMODEL = "extra_consignee_listmodel";
	/**
	 * Set only when the intent carries the extra; null means add mode. Its id is sent for edit and
	 * delete, and its province name is matched against the loaded region list.
	 */
	private ConsigneeModel consignee_ListModel;
	
	@ViewInject(R.id.act_consigneeDetail_title)
	private SDSimpleTitleView mTitle;
	
	@ViewInject(R.id.act_consigneeDetail_et_consignee)
	private ClearEditText mEt_consignee;
	@ViewInject(R.id.act_consigneeDetail_et_mobile)
	private ClearEditText mEt_mobile;
	@ViewInject(R.id.act_consigneeDetail_tv_province)
	private TextView mTv_province;
	@ViewInject(R.id.act_consigneeDetail_tv_city)
	private TextView mTv_city;
	@ViewInject(R.id.act_consigneeDetail_et_zip)
	private ClearEditText mEt_zip;
	@ViewInject(R.id.act_consigneeDetail_et_address)
	private EditText mEt_address;
	
	/**
	 * This label and the four below are made visible by getIntentData only when an existing
	 * address is passed in.
	 */
	@ViewInject(R.id.act_consigneeDetail_tv_consignee)
	private TextView mTv_consignee;
	@ViewInject(R.id.act_consigneeDetail_tv_mobile)
	private TextView mTv_mobile;
	@ViewInject(R.id.act_consigneeDetail_tv_province2)
	private TextView mTv_province2;
	@ViewInject(R.id.act_consigneeDetail_tv_city2)
	private TextView mTv_city2;
	@ViewInject(R.id.act_consigneeDetail_tv_zip)
	private TextView mTv_zip;
	
	@ViewInject(R.id.act_consigneeDetail_ll_del_address)
	private LinearLayout mLl_delAddress;
	
	/**
	 * Provinces taken from the children of the first region in the region_conf reply; null until
	 * that request succeeds.
	 */
	private List<ProvinceModel> mProvinceListModel;
	private List<CityModel> mCityListModel;
	
	private Dialog mDelAddressDialog;
	
	/**
	 * Indexes of the current picks, handed to the pickers as their starting selection; the
	 * province index also selects which child list clickTv_city shows.
	 */
	private int mProvinceListPosition = 0;
	private int mCityListPosition = 0;
	
	/**
	 * Doubles as the mode flag: the right button handler and clickTv_city compare it against these
	 * two literal labels, so changing the text changes behavior.
	 */
	private String rightButtonText = "保存";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_consignee_detail);
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		// Must run before initTitle, which reads rightButtonText for the button label.
		getIntentData();
		register();
		initTitle();
		requsetInterfaceRegion_conf();//请求省市区列表
	}

	private void getIntentData()
	{
		if (getIntent().hasExtra(EXTRA_CONSIGNEE_LISTMODEL))
		{
			// The cast assumes the extra was stored as a serialized ConsigneeModel.
			consignee_ListModel = (ConsigneeModel) getIntent().getSerializableExtra(EXTRA_CONSIGNEE_LISTMODEL);
			mEt_consignee.setText(consignee_ListModel.getConsignee());
			mEt_mobile.setText(consignee_ListModel.getMobile());
			mTv_province.setText(consignee_ListModel.getProvince());
			mTv_city.setText(consignee_ListModel.getCity());
			mEt_zip.setText(consignee_ListModel.getZip());
			mEt_address.setText(consignee_ListModel.getAddress());
			mTv_consignee.setVisibility(View.VISIBLE);
			mTv_mobile.setVisibility(View.VISIBLE);
			mTv_province2.setVisibility(View.VISIBLE);
			mTv_city2.setVisibility(View.VISIBLE);
			mTv_zip.setVisibility(View.VISIBLE);
			mLl_delAddress.setVisibility(View.VISIBLE);
			rightButtonText = "修改";
		}
		else 
		{
			rightButtonText = "保存";
		}
	}

	private void register()
	{
		mTv_province.setOnClickListener(this);
		mTv_city.setOnClickListener(this);
		mLl_delAddress.setOnClickListener(this);
	}

	private void initTitle()
	{
		mTitle.setTitle("收货地址详情");
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),R.drawable.ic_header_left, null);
		
		mTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() 
		{
			@Override
			public void onRightBtnClick(View button) 
			{
				// Nothing is sent unless every field passes validation; the mode label then picks
				// the save or edit act.
				if (isSuccess()) 
				{
					if ("保存".equals(rightButtonText)) 
					{
						requsetSaveConsignee(requestModel("save_consignee"));
					}
					else if ("修改".equals(rightButtonText)) 
					{
						requsetSaveConsignee(requestModel("edit_consignee"));
					}
				}
			}
		});
		
		mTitle.setRightText(rightButtonText, null);
	}

	private boolean isSuccess()
	{
		// Checks run in order and stop at the first failure, so only one field is flagged per tap
		// and result stays false.
		boolean result = false;
		
		if(TextUtils.isEmpty(mEt_consignee.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_consignee,"请填写收货人姓名");
		}else if(TextUtils.isEmpty(mEt_mobile.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_mobile,"请填写收货人手机号码");
		}else if(!TextUtils.isEmpty(mEt_mobile.getText().toString().trim())&&!Pattern.matches("(\\+\\d+)?1[3458]\\d{9}$", mEt_mobile.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_mobile,"请填写正确的手机号码");
		}else if(TextUtils.isEmpty(mEt_zip.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_zip,"请填写邮编");
		}else if(!TextUtils.isEmpty(mEt_zip.getText().toString().trim()) && !Pattern.matches("[1-9]\\d{5}", mEt_zip.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_zip,"请填写正确的邮编");
		}else if(TextUtils.isEmpty(mTv_province.getText().toString().trim())||TextUtils.isEmpty(mTv_city.getText().toString().trim()))
		{
			SDToast.showToast("请请选择省份城市", 1);
		}else if(TextUtils.isEmpty(mEt_address.getText().toString().trim()))
		{
			SDViewUtil.setViewStartAnimation(ConsigneeDetailActivity.this,mEt_address,"请填写详细地址");
		}else 
		{
			result = true;
		}
		return result;
	}

	/**
	 * Builds the request for the given act. If the user is not logged in, it opens LoginActivity
	 * and returns null instead. Save sends all six form fields, edit sends them plus the existing
	 * id, and del sends only the id.
	 */
	private RequestModel requestModel(String actValue)
	{
		RequestModel model = null;
		if (!App.getApplication().isLoginState()) 
		{
			startActivity(new Intent(this, LoginActivity.class));
		}
		else 
		{
			model = new RequestModel();
			model.put("act", actValue);
			model.putUser();
			
			if ("save_consignee".equals(actValue))
			{
				model.put("consignee", mEt_consignee.getText().toString().trim());
				model.put("province", mTv_province.getText().toString().trim());
				model.put("city", mTv_city.getText().toString().trim());
				model.put("address", mEt_address.getText().toString().trim());
				model.put("zip", mEt_zip.getText().toString().trim());
				model.put("mobile", mEt_mobile.getText().toString().trim());
			}
			else if ("del_consignee".equals(actValue))
			{
				// Relies on consignee_ListModel being set, as it is in edit mode.
				model.put("id", consignee_ListModel.getId());
			}
			else if ("edit_consignee".equals(actValue))
			{
				model.put("id", consignee_ListModel.getId());
				model.put("consignee", mEt_consignee.getText().toString().trim());
				model.put("province", mTv_province.getText().toString().trim());
				model.put("city", mTv_city.getText().toString().trim());
				model.put("address", mEt_address.getText().toString().trim());
				model.put("zip", mEt_zip.getText().toString().trim());
				model.put("mobile", mEt_mobile.getText().toString().trim());
			}
		}	
		return model;
	}
	
	/**
	 * 请求网络保存收货地址
	 * save_consignee del_consignee edit_consignee
	 */
	private void requsetSaveConsignee(RequestModel model)
	{
		// One callback serves save, edit and delete: a loading dialog spans the request, and code
		// 1 ends the screen with the result code; any other code leaves the screen open.
		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() 
		{
			private Dialog dialog;

			@Override
			public void onStart() 
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() 
			{
				if (dialog != null) 
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code()) 
					{
					case 1:
						setResult(ACT_CONSIGNEE_DETAIL_REQUEST_CODE);
						finish();
						break;

					default:
						break;
					}
				}
			}
		};

		InterfaceServer.getInstance().requestInterface(model, handler);
	}
	
	/**
	 * 请求网络获取省市区列表
	 */
	private void requsetInterfaceRegion_conf()
	{
		RequestModel model = new RequestModel();
		model.putAct("region_conf");
		SDRequestCallBack<Region_confActModel> handler = new SDRequestCallBack<Region_confActModel>() {

			private Dialog dialog;

			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(Region_confActModel actModel) {
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					switch (actModel.getResponse_code()) 
					{
					case 1:
						if (actModel.getRegion_list() != null && actModel.getRegion_list().size() > 0)
						{
							int size = 0;
							try 
							{
								// Provinces are the children of the first top-level region; any
								// exception here leaves size at 0, so the matching loop is
								// skipped.
								mProvinceListModel = actModel.getRegion_list().get(0).getChild();
								size = mProvinceListModel.size();
							} catch (Exception e) 
							{
								e.printStackTrace();
							}
							// In edit mode, finds the saved province's index by name so the picker
							// opens on it; with no match the index stays 0.
							for (int i = 0; i < size; i++)
							{
								if (consignee_ListModel != null && consignee_ListModel.getProvince().equals(mProvinceListModel.get(i).getName())) 
								{
									mProvinceListPosition = i;
									break;
								}
							}
						}
						break;

					default:
						break;
					}
				}
			}
		};

		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.act_consigneeDetail_tv_province:
			clickTv_province();
			break;
			
		case R.id.act_consigneeDetail_tv_city:
			clickTv_city();
			break;
			
		case R.id.act_consigneeDetail_ll_del_address:
			clickLl_delAddress(v);
			break;

		default:
			break;
		}
	}

	private void clickLl_delAddress(View v)
	{
		// The confirm dialog is built on first use and reused afterwards.
		if (mDelAddressDialog == null) 
		{
			mDelAddressDialog = new DialogBottomPop(this, "确定删除收货地址吗？", mOnClickOnpenAndDissmis);
		}
		mDelAddressDialog.setCanceledOnTouchOutside(true);
		mDelAddressDialog.show();
		
	}
	
	/**
	 * Confirming deletion sends del_consignee through the same callback as save and edit.
	 */
	private DialogBottomPop.OnClickConfirmListener mOnClickOnpenAndDissmis = new DialogBottomPop.OnClickConfirmListener()
	{
		@Override
		public void confirm()
		{
			requsetSaveConsignee(requestModel("del_consignee"));
		}
	};

	private void clickTv_province()
	{
		Dialog dialog = new DialogConsigneeProvince(this, mProvinceListModel, this, mProvinceListPosition);
		dialog.setTitle("选择省份");
		dialog.show();
	}
	
	private void clickTv_city()
	{
		// Empty province text means no province has been picked or loaded from the intent yet.
		if ("".equals(mTv_province.getText().toString().trim()) || mTv_province.getText().toString().trim() == null) 
		{
			SDToast.showToast("请先选择省份",1);
		}
		else if ("修改".equals(rightButtonText) && mProvinceListModel == null)
		{
			SDToast.showToast("获取城市列表失败，请稍后再试");
		}
		else 
		{
			// The city list is the child list of the province at mProvinceListPosition, set either
			// by privince or by the region reply for the saved province.
			if (mProvinceListModel != null && mProvinceListModel.get(mProvinceListPosition).getChild().size() >0 ) 
			{
				mCityListModel = mProvinceListModel.get(mProvinceListPosition).getChild();
				Dialog dialog = new DialogConsigneeCity(this, mCityListModel, this, mCityListPosition);
				dialog.setTitle("选择城市");
				dialog.show();
			}
			else
			SDToast.showToast("获取城市列表失败，请稍后再试");
		}
	}

	/**
	 * Province picker callback: stores the pick and replaces the city text with the first city of
	 * that province, so a city from the previous province is not kept.
	 */
	@Override
	public void privince(String privinceName, int listPosition) 
	{
		mTv_province.setText(privinceName);
		mProvinceListPosition = listPosition;
		//默认选择省份后 城市的文字改变为其城市列表的第一个城市
		if (mProvinceListModel != null && mProvinceListModel.get(mProvinceListPosition).getChild() != null) {
			mTv_city.setText(mProvinceListModel.get(mProvinceListPosition).getChild().get(0).getName());
		}
	}

	/**
	 * City picker callback; the index becomes the city picker's starting selection next time.
	 */
	@Override
	public void city(String cityName, int position) 
	{
		mTv_city.setText(cityName);mCityListPosition=position;
	}
}

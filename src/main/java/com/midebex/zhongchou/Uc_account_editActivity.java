/*
 * Loads an existing project by its deal id, lets the user edit its fields, category, region and
 * image, then posts the changes. init wires the click listeners and reads "extra_id". It then
 * takes the region config held by the application and fills the category spinner from a locally
 * stored filter model. Only then does it send project/edit, whose deal fills the views; the
 * spinner is set up before the request so that addViewInfo can match the category. Submitting
 * copies the view texts into the mStr fields, checks them, and posts project/save_project. On
 * status 1 it opens ReturnSettingListActivity with the returned deal id. Region picks come back
 * through returnPrivinceCity and image picks through onActivityResult.
 */
package com.midebex.zhongchou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.ItemInfomationSpinnerAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.DealProjectActEditAct_2Model;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.ProjectActEditAct_2Model;
import com.midebex.zhongchou.model.act.Project_SaveProjectModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.utils.SDCameraUtil;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Uc_account_editActivity extends BaseActivity implements View.OnClickListener,WheelProvinceCityPopupView.PopupWheelViewListener
{
	public static final String mTitleStr="修改基本信息";
	
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	
	@ViewInject(R.id.spinner_cate_id)
	private Spinner mSpinner_cate_id;
	@ViewInject(R.id.et_name)
	private EditText mEt_name;
	@ViewInject(R.id.et_limit_price)
	private EditText mEt_limit_price;
	@ViewInject(R.id.et_deal_days)
	private EditText mEt_deal_days;
	@ViewInject(R.id.tv_provinces)
	private TextView mTv_provinces;
	@ViewInject(R.id.tv_city)
	private TextView mTv_city;
	@ViewInject(R.id.iv_image)
	private ImageView mIv_image;
	@ViewInject(R.id.tv_image)
	private TextView mTv_image;
	@ViewInject(R.id.et_brief)
	private EditText mEt_brief;
	@ViewInject(R.id.et_descript)
	private EditText mEt_descript;
	@ViewInject(R.id.tv_submit)
	private TextView mTv_submit;
	@ViewInject(R.id.ll_area)
	private LinearLayout mLl_area;
	
	private WheelProvinceCityPopupView menuWindow;
	
	/**
	 * Province and city data for the wheel popup. While it is null, tapping the area row does
	 * nothing.
	 */
	private Region_confActModel mRegion_confActModel;
	
	private AvatarModifyPopupView mAvatarModifyPopupView;
	/**上传的项目图片*/
	private File mFileImage;
	
	/**
	 * Category list with its first entry removed. Spinner position i corresponds to element i.
	 */
	private List<Cate_ListModel> mCateListModel;

	/**
	 * Most of these are copied from the views by verifyRequestParams just before the save request.
	 * mStrCateId is set only by the spinner listener. mDealId comes from the intent.
	 */
	private String mStrName,mStrLimitPrice,mStrDealDays,mStrCateId,mStrProvince,mStrCity,mStrBrief,mStrDescript,mDealId;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_item_information);
		ViewUtils.inject(this);
		init();
	}
	
	/***
	 * init
	 */
	private void init(){
		register();
		initTitle();
		initIntent();
		readDBregionConf();
		initSpinner();
		requestProjectActSaveProjectAct_2();
	}
	
	/***
	 * init intent
	 */
	private void initIntent(){
		// The deal id is sent as deal_id in both the edit request and the save request.
		mDealId = getIntent().getExtras().getString("extra_id");
	}
	/***
	 * request project edit
	 */
	private void requestProjectActSaveProjectAct_2()
	{
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("project", "edit");
		model.put("deal_id", mDealId);
		SDRequestCallBack<ProjectActEditAct_2Model> handler = new SDRequestCallBack<ProjectActEditAct_2Model>()
		{
			private Dialog dialog ;
			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}
			@Override
			public void onSuccessModel(ProjectActEditAct_2Model actModel)
			{
				// The views are filled only when response_code is 1 and status is 1. Any other
				// result leaves the form as it is.
				if (SDInterfaceUtil.isActModelNull(actModel)) return;
				switch (actModel.getResponse_code())
				{
				default:
					if (actModel.getResponse_code() == 1)
					{
						switch (actModel.getStatus())
						{
						case 1:
							addViewInfo(actModel);
							break;
						default:
							break;
						}
					}
					break;
				}
			}
			@Override
			public void onFinish()
			{
				// dialog stays null if onStart was never called, hence the check.
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model,handler);
	}
	
	private void addViewInfo(ProjectActEditAct_2Model actmodel){
		DealProjectActEditAct_2Model model = actmodel.getDeal();
		if (model != null)
		{
			SDViewBinder.setViewText(mEt_name,model.getName());
			SDViewBinder.setViewText(mEt_limit_price,model.getLimit_price());
			SDViewBinder.setViewText(mEt_deal_days,model.getDeal_days());
			SDViewBinder.setViewText(mEt_deal_days, model.getDeal_days());
			SDViewBinder.setViewText(mTv_provinces,model.getProvince());
			SDViewBinder.setViewText(mTv_city,model.getCity());
			
			SDViewBinder.setImageView(mIv_image,model.getImage());
			SDViewBinder.setViewText(mEt_brief,model.getBrief());
			SDViewBinder.setViewText(mEt_descript, model.getContent());
			
			// Matches the deal's cate_id against each category id by string equality. For example,
			// with ids "3", "5" and "7" and cate_id "5", position 1 is selected.
			if (mCateListModel != null && mCateListModel.size() > 0)
			{
				for (int i = 0; i < mCateListModel.size(); i++)
				{
					if (mCateListModel.get(i).getId().equals(model.getCate_id()))
					{
						mSpinner_cate_id.setSelection(i);
						break;
					}
				}
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void initSpinner(){
		Init_filter_listActModel filter_model =  Init_filter_listModelDao.queryModel();
		if (filter_model != null)
		{
			mCateListModel = filter_model.getCate_list();
			if (mCateListModel != null&&mCateListModel.size()>0)
			{
				// Removes the first element from the model's list before the adapter is built. A
				// list of four therefore gives three spinner positions, and every later index
				// refers to the shortened list.
				mCateListModel.remove(0);
				ItemInfomationSpinnerAdapter adapter = new ItemInfomationSpinnerAdapter(mCateListModel,this);
				mSpinner_cate_id.setDropDownVerticalOffset(SDUIUtil.dp2px(this, 1));
				mSpinner_cate_id.setAdapter(adapter);
				mSpinner_cate_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
					{
						// Uses the item id, cast to int, as the index into mCateListModel, and
						// records that category's id for the save request.
						mStrCateId = mCateListModel.get((int) id).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});
			}
		}
	}
	
	private void register(){
		mTv_image.setOnClickListener(this);
		mTv_submit.setOnClickListener(this);
		mLl_area.setOnClickListener(this);
	}
	
	private void readDBregionConf(){
		mRegion_confActModel = App.getApplication().getmRegionConfActModel();
	}
	
	private void initTitle(){
		mTitle.setTitle(mTitleStr);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),R.drawable.ic_header_left, null);
	}
	
	/**
	 * Reads every field, then checks them in a fixed order. Only the first empty one produces a
	 * toast, and the method returns false. The category is checked through mStrCateId, not through
	 * the spinner view.
	 */
	private boolean verifyRequestParams(){
		boolean is = false;
		mStrName = mEt_name.getText().toString();
		mStrLimitPrice = mEt_limit_price.getText().toString();
		mStrDealDays = mEt_deal_days.getText().toString();
		mStrProvince = mTv_provinces.getText().toString();
		mStrCity = mTv_city.getText().toString();
		mStrBrief = mEt_brief.getText().toString();
		mStrDescript = mEt_descript.getText().toString();
		if (TextUtils.isEmpty(mStrName))
		{
			SDToast.showToast("请输入项目标题!");
		}
		else if (TextUtils.isEmpty(mStrLimitPrice))
		{
			SDToast.showToast("请输入筹资金额!");
		}
		else if (TextUtils.isEmpty(mStrDealDays))
		{
			SDToast.showToast("请输入筹集天数!");
		}
		else if (TextUtils.isEmpty(mStrCateId))
		{
			SDToast.showToast("请选择项目分类!");
		}
		else if (TextUtils.isEmpty(mStrProvince))
		{
			SDToast.showToast("请选择省份!");
		}
		else if (TextUtils.isEmpty(mStrCity))
		{
			SDToast.showToast("请选择城市!");
		}
		else if (TextUtils.isEmpty(mStrBrief))
		{
			SDToast.showToast("请填写简要说明!");
		}
		else if (TextUtils.isEmpty(mStrDescript))
		{
			SDToast.showToast("请设置项目详情!");
		}
		else
		{
			is = true;
		}
		return is;
	}
	
	/***
	 * request save_project interface
	 */
	private void requestInterface()
	{
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("project","save_project");
		model.put("deal_id",mDealId);
		model.put("name", mStrName);
		model.put("limit_price", mStrLimitPrice);
		model.put("deal_days", mStrDealDays);
		model.put("cate_id", mStrCateId);
		model.put("province", mStrProvince);
		model.put("city", mStrCity);
		// The images part is added only after a picture has been chosen in this screen. Otherwise
		// the request carries no file.
		if (mFileImage != null)
		{
			model.putFile("images", mFileImage);
		}
		model.put("brief", mStrBrief);
		model.put("descript", mStrDescript);
		SDRequestCallBack< Project_SaveProjectModel> handler = new SDRequestCallBack< Project_SaveProjectModel>()
		{
			private Dialog dialog ;
			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}
			@Override
			public void onSuccessModel(Project_SaveProjectModel actModel)
			{
				if (SDInterfaceUtil.isActModelNull(actModel)) return;
				switch (actModel.getResponse_code())
				{
				default:
					if (actModel.getResponse_code() == 1)
					{
						switch (actModel.getStatus())
						{
						case 1:
							// The returned int deal id is passed on under the same "extra_id" key
							// that this screen reads.
							int deal_id = actModel.getDeal_id();
							startActivity(new Intent(Uc_account_editActivity.this, ReturnSettingListActivity.class).putExtra("extra_id", deal_id));
							finish();
							break;
						}
					}
					break;
				}
			}
			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model,handler);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_image:
			clickTvImage();
			break;
		case R.id.tv_submit:
			clickTvSubmit();
			break;
			
		case R.id.ll_area:
			clicktv_province();
			break;
		default:
			break;
		}
	}
	private void clicktv_province(){

		// The popup is created on the first tap that has region data and is then reused. A tap
		// while it is showing hides it.
		if(menuWindow!=null){
			if(menuWindow.isShowing()){
				menuWindow.dismiss();
			}else{
				menuWindow.showAtLocation(findViewById(R.id.act_changeinfo_ll ), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}else{
			if(mRegion_confActModel!= null){
				menuWindow = new WheelProvinceCityPopupView(mRegion_confActModel,this,this);			
				menuWindow.showAtLocation(findViewById(R.id.act_changeinfo_ll ), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}
	private void clickTvSubmit(){
		if(verifyRequestParams()){
			requestInterface();
		}
	}
	
	private void clickTvImage(){
		// The same show/hide toggle as the region popup. The picker popup is built on the first
		// tap.
		if (mAvatarModifyPopupView != null)
		{
			if (mAvatarModifyPopupView.isShowing())
			{
				mAvatarModifyPopupView.dismiss();
			}
			else
			{
				mAvatarModifyPopupView.showAtLocation(mTv_image, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
		else
		{
			mAvatarModifyPopupView = new AvatarModifyPopupView(this);
			mAvatarModifyPopupView.showAtLocation(mTv_image, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// 拍照
		case 1:
			if (resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras(); // 从data中取出传回的缩略图的数据
				// The camera result carries its thumbnail Bitmap under the "data" extra.
				Bitmap bitmap = (Bitmap) bundle.get("data");
				File dir = new File("/sdcard/myImage/");
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				FileOutputStream fileOut = null;
				try
				{
					// Uses a fixed path, so each new capture overwrites the previous file.
					String posPicPath = "/sdcard/myImage/positive.jpg";
					fileOut = new FileOutputStream(posPicPath);
					// Saves as JPEG at quality 100, the highest setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (fileOut != null)
					{
						try
						{
							fileOut.flush();
							fileOut.close();
							
							// The file is handed on only after the stream has been flushed and
							// closed. If opening the stream failed, fileOut is null and no image
							// is set.
							File f = new File("/sdcard/myImage/","positive.jpg");
							dealImageResult(f);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			break;
		// 相册
		case 2:
			if (resultCode == RESULT_OK)
			{
				// Turns the gallery result into a file path through SDImageUtil, then handles it
				// like a camera shot.
				File file = new File(SDImageUtil.getImageFilePathFromIntent(data, this));
				dealImageResult(file);
			}
			break;
		default:
			break;
		}
		// The superclass is called for every request code, including the ones handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void dealImageResult(File imageFile){
		// Only an existing file replaces the preview and becomes mFileImage. A missing file keeps
		// the earlier choice, but the picker popup is still dismissed.
		if (imageFile != null && imageFile.exists())
		{
			mIv_image.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil.cameraBitmap(imageFile.getAbsolutePath())));
			mFileImage = imageFile;
		}
		if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing())
		{
			mAvatarModifyPopupView.dismiss();
		}
	}
	@Override
	public void returnPrivinceCity(String prinvce, String city)
	{
		// The wheel popup calls this with the chosen pair. The text views matter most, because
		// verifyRequestParams reads province and city back from them.
		mTv_provinces.setText(prinvce);
		mTv_city.setText(city);
		mStrProvince = prinvce;
		mStrCity = city;
	}
}

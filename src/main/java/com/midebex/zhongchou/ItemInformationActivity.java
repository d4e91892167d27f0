/*
 * Collects a new project's basic details (title, target amount, days, category, province and city,
 * cover image, brief and description) and submits them as the project/save_project action.
 * onCreate injects the views and then wires listeners, the title bar, region data and the category
 * spinner. The category comes from the spinner listener, province and city from the wheel popup's
 * returnPrivinceCity callback, and the cover image from onActivityResult through dealImageResult.
 * On submit, verifyRequestParams copies the views into the mStr fields, and requestInterface sends
 * them with the image file. A success with status 1 opens ReturnSettingListActivity with the new
 * deal id and closes this screen.
 */
package com.midebex.zhongchou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView.PopupWheelViewListener;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.Project_SaveProjectModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.utils.InputMethodUtil;
import com.midebex.zhongchou.utils.SDCameraUtil;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDUIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 项目基本信息
 */
public class ItemInformationActivity extends BaseActivity implements
		OnClickListener,PopupWheelViewListener {
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.et_limit_price)
	private EditText mEt_limit_price;
	@ViewInject(R.id.et_name)
	private EditText mEt_name;
	@ViewInject(R.id.tv_image)
	private TextView mTv_image;
	@ViewInject(R.id.iv_image)
	private ImageView mIv_image;
	@ViewInject(R.id.tv_submit)
	private TextView mTv_submit;
	@ViewInject(R.id.tv_provinces)
	private TextView mTv_provinces;
	@ViewInject(R.id.tv_city)
	private TextView mTv_city;
	@ViewInject(R.id.spinner_cate_id)
	private Spinner mSpinner_cate_id;
	@ViewInject(R.id.et_deal_days)
	private EditText mEt_deal_days;
	@ViewInject(R.id.et_brief)
	private EditText mEt_brief;
	@ViewInject(R.id.et_descript)
	private EditText mEt_descript;
	@ViewInject(R.id.ll_area)
	private LinearLayout mLl_area;
	/**
	 * Popup for picking the cover image. It is built on the first tap of the image text and reused
	 * after that.
	 */
	private AvatarModifyPopupView mAvatarModifyPopupView;
	/**
	 * Province/city wheel popup. It is built on the first tap of the area row, and only if region
	 * data is available.
	 */
	private WheelProvinceCityPopupView menuWindow;
	/**
	 * Cover image file. It stays null until dealImageResult finds an existing file, and validation
	 * refuses to submit while it is null.
	 */
	private File mFileImage;
	/**
	 * Region data cached by App. While it is null, tapping the area row shows nothing.
	 */
	private Region_confActModel mRegion_confActModel;
	/**
	 * These request values are refreshed from the views by verifyRequestParams just before
	 * sending.
	 */
	private String mStrName;
	private String mStrLimitPrice;
	/**
	 * Province and city are also set by returnPrivinceCity, but verifyRequestParams rereads them
	 * from the text views.
	 */
	private String mStrProvince;
	private String mStrCity;
	private String mStrBrief;
	private String mStrDescript;
	
	/**
	 * Set only by the spinner's selection listener. It stays null until an item is reported, which
	 * keeps validation from passing.
	 */
	private String mStrCateId;
	
	private String mStrDealDays;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_item_information);
		// ViewUtils.inject fills the @ViewInject fields. It must run after setContentView and
		// before init, which uses those views.
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		register();
		initTitle();
		readDBregionConf();
		initSpinner();
	}

	@SuppressLint("NewApi") 
	private void initSpinner() {
		// If the cached filter data or its category list is missing or empty, the spinner gets no
		// adapter, so mStrCateId is never set.
		Init_filter_listActModel actModel = Init_filter_listModelDao
				.queryModel();
		if (actModel != null) {
			final List<Cate_ListModel> listModel = actModel.getCate_list();
			if (listModel != null && listModel.size() > 0) {
				// 去掉第一个字段全部
				listModel.remove(0);
				ItemInfomationSpinnerAdapter adapter = new ItemInfomationSpinnerAdapter(
						listModel, this);
				mSpinner_cate_id.setDropDownVerticalOffset(SDUIUtil.dp2px(this, 1));
				mSpinner_cate_id.setAdapter(adapter);
				// Calls InputMethodUtil.isOpenInputMethod on each touch and returns false, so the
				// spinner still handles the touch and opens its dropdown.
				mSpinner_cate_id.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						InputMethodUtil.isOpenInputMethod(ItemInformationActivity.this);
						return false;
						}
				});
				mSpinner_cate_id.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The row id reported by the adapter is used as an index into listModel,
						// which has already lost its first entry. Ids must therefore match
						// positions in the trimmed list.
						mStrCateId = listModel.get((int) id).getId();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
		}

	}

	private void register() {
		mTv_image.setOnClickListener(this);
		mTv_submit.setOnClickListener(this);
		mLl_area.setOnClickListener(this);
	}

	/**
	 * 读取省市区列表
	 */
	private void readDBregionConf() {
		// Reads the region data the App object already holds; nothing is queried here.
		mRegion_confActModel = App.getApplication().getmRegionConfActModel();

	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mTitle.setTitle("基本信息");
		// The back control just finishes, and anything typed is dropped.
		mTitle.setLeftLinearLayout(new OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mTitle.setLeftButton(
				getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);

	}

	/**
	 * Reads every field and checks them in order, showing a toast for the first check that fails.
	 * Each of the first seven failing checks returns false, and clickTvSubmit only sends the
	 * request on true.
	 */
	private boolean verifyRequestParams() {
		boolean isContinue = false;
		mStrName = mEt_name.getText().toString();
		mStrLimitPrice = mEt_limit_price.getText().toString();
		mStrDealDays = mEt_deal_days.getText().toString();
		mStrProvince = mTv_provinces.getText().toString();
		mStrCity = mTv_city.getText().toString();
		mStrBrief = mEt_brief.getText().toString();
		mStrDescript = mEt_descript.getText().toString();
		if (TextUtils.isEmpty(mStrName)) {
			SDToast.showToast("请输入项目标题!");
		}  else if (TextUtils.isEmpty(mStrLimitPrice)) {
			SDToast.showToast("请输入筹资金额!");
		}else if (TextUtils.isEmpty(mStrDealDays)) {
			SDToast.showToast("请输入筹集天数!");
		}else if (TextUtils.isEmpty(mStrCateId)) {
			SDToast.showToast("请选择项目分类!");
		}else if (TextUtils.isEmpty(mStrProvince) || "选择省份".equals(mStrProvince)) {
			SDToast.showToast("请选择省份!");
		}else if (TextUtils.isEmpty(mStrCity) || "选择城市".equals(mStrCity)) {
			SDToast.showToast("请选择城市!");
		}else if (mFileImage == null) {
			SDToast.showToast("请选择封面!");
		}else if (TextUtils.isEmpty(mStrBrief)) {
			SDToast.showToast("请填写简要说明!");
			isContinue = true;
		}else if (TextUtils.isEmpty(mStrDescript)) {
			SDToast.showToast("请设置项目详情!");
			isContinue = true;
		}else {
			isContinue = true;
		}
		return isContinue;
	}

	private void requestInterface() {
		RequestModel requestModel = new RequestModel();
		// The request is the project/save_project action with putUser applied. The fields that
		// follow use the server's parameter names.
		requestModel.putUser();
		requestModel.putActAndAct_2("project",
				"save_project");
		requestModel.put("name", mStrName);
		requestModel.put("limit_price", mStrLimitPrice);
		requestModel.put("deal_days", mStrDealDays);
		requestModel.put("cate_id", mStrCateId);
		requestModel.put("province", mStrProvince);
		requestModel.put("city", mStrCity);
		if (mFileImage != null) {
			// The cover goes in as a file part named "images" and is only added when a file is
			// held.
			requestModel.putFile("images", mFileImage);
			
		}
		requestModel.put("brief", mStrBrief);
		requestModel.put("descript", mStrDescript);
		SDRequestCallBack<Project_SaveProjectModel> callBack = new SDRequestCallBack<Project_SaveProjectModel>() {

			// Held per request: shown in onStart and dismissed in onFinish if it was created.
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
			public void onSuccessModel(Project_SaveProjectModel actModel) {
			// Only response_code 1 with status 1 moves on. Any other status leaves the form open
			// with its input intact.
			if (!SDInterfaceUtil.isActModelNull(actModel)
					&& actModel.getResponse_code() == 1) {
				switch (actModel.getStatus()) {
				case 1:
					int dealId = actModel.getDeal_id();
					Intent intent = new Intent(ItemInformationActivity.this, ReturnSettingListActivity.class);
					// The new deal id travels under "extra_id". finish() then removes this form,
					// so going back from the next screen does not return to it.
					intent.putExtra("extra_id", dealId);
					startActivity(intent);
					finish();
					break;

				default:
					break;
				}
			}
			}
			
		};
		InterfaceServer.getInstance().requestInterface(requestModel, callBack);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 1 is the camera result and 2 the gallery result. Other codes are ignored.
		switch (requestCode) {
		case 1: // 拍照获取图片
			if (resultCode == RESULT_OK) {
				// 处理回调数据
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				File diretory = new File("/sdcard/myImage/");
				if (!diretory.exists())
					diretory.mkdirs();
				String filePath = "/sdcard/myImage/positive.jpg";
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(filePath);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					// The file is handed to dealImageResult after the stream closes. If the write
					// failed, the existence check there leaves the current cover unchanged.
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
						File file = new File("/sdcard/myImage/", "positive.jpg");
						dealImageResult(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 2: // 本地相册获取图片
			if (resultCode == RESULT_OK) {
				// 处理回调数据
				// 获取到路径
				String filePath = SDImageUtil
						.getImageFilePathFromIntent(data, this);
				// 对文件路径解析图片,格式化
				File file = new File(filePath);
				// The gallery path is resolved by SDImageUtil from the result intent. A path to a
				// missing file is dropped by dealImageResult's existence check.
				dealImageResult(file);
			}
			break;
		}

	}

	/**
	 * Only an existing file is decoded, shown as the preview and kept as mFileImage. The image
	 * popup is closed either way.
	 */
	private void dealImageResult(File file) {
		if (file != null && file.exists()) {
			String filePath = file.getAbsolutePath();
			Bitmap bitmap = SDCameraUtil.cameraBitmap(filePath);
			Drawable drawable = SDImageUtil.Bitmap2Drawable(bitmap);
			mIv_image.setImageDrawable(drawable);
			mFileImage = file;
		}
		if (mAvatarModifyPopupView != null
				&& mAvatarModifyPopupView.isShowing()) {
			mAvatarModifyPopupView.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

	/**
	 * Tapping the area row toggles the wheel popup at the bottom of the root layout. This activity
	 * is passed as the listener, so a choice comes back through returnPrivinceCity.
	 */
	private void clicktv_province() {
		if (menuWindow != null) {
			if (menuWindow.isShowing()) {
				menuWindow.dismiss();
			} else {
				menuWindow
						.showAtLocation(
								findViewById(R.id.act_item_information_layout),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} 
			} else {
				if (mRegion_confActModel != null) {
					menuWindow = new WheelProvinceCityPopupView(mRegion_confActModel, this, this);
					menuWindow
							.showAtLocation(
									findViewById(R.id.act_item_information_layout),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		         }
		}
		
	}

	private void clickTvSubmit() {
		if(verifyRequestParams()){
			requestInterface();
		}
		
	}

	/**
	 * Toggles the image popup: it is created and shown on the first tap, then shown or hidden on
	 * later taps.
	 */
	private void clickTvImage() {
		if (mAvatarModifyPopupView != null) {
			if (mAvatarModifyPopupView.isShowing()) {
				mAvatarModifyPopupView.dismiss();
			} else {
				mAvatarModifyPopupView.showAtLocation(mTv_image,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			mAvatarModifyPopupView = new AvatarModifyPopupView(this);
			mAvatarModifyPopupView.showAtLocation(mTv_image, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
					0);
		}
	}

	@Override
	public void returnPrivinceCity(String privince, String city) {
		// Updates the visible views as well as the fields, since validation reads the views.
		mTv_provinces.setText(privince);
		mTv_city.setText(city);
		mStrProvince = privince;
		mStrCity = city;
	}
}

/*
 * Collects a new reward's price, content, repaid days, optional delivery, purchase-limit and share
 * settings and up to four images, then posts them to the server as a project_item save_item
 * request. The radio-group listeners set the 0/1 flag fields and show or hide the matching input
 * row. On save, verifyRequestParams copies the edit texts into the mStr fields, and
 * requestInterface then reads those fields, so validation has to run first. Images come in through
 * onActivityResult, either as a camera thumbnail written to disk or as a gallery file, and
 * dealImageResult adds each one to both mFileList and a thumbnail row. A save the server accepts
 * ends the activity with RESULT_OK.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDCameraUtil;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * 添加回报
 */
public class ReturnIncreaseActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;

	@ViewInject(R.id.et_returnmoney)
	private EditText mTv_returnMoney;// 回报 钱

	@ViewInject(R.id.et_returncontent)
	private EditText mTv_returnContent;// 回报内容

	@ViewInject(R.id.et_return_day)
	private EditText mEt_return_day;// 回报天数

	@ViewInject(R.id.iv_add_image)
	private ImageView mIvAddImage;

	@ViewInject(R.id.tv_returnpreservation)
	private TextView mTv_returnpreservation;// 保存

	@ViewInject(R.id.ll_add_image)
	private LinearLayout mLlAddImage;

	@ViewInject(R.id.rg_distribution)
	private RadioGroup mRg_distribution;// 配送

	@ViewInject(R.id.rg_purchase)
	private RadioGroup mRg_purchase;// 购买

	@ViewInject(R.id.rg_a_bonus)
	private RadioGroup mRg_a_bonus;// 二级分红

	// 编辑框隐藏
	@ViewInject(R.id.ll_one)
	private LinearLayout ll_one;
	@ViewInject(R.id.ll_two)
	private LinearLayout ll_two;
	@ViewInject(R.id.ll_three)
	private LinearLayout ll_three;

	private String mStrRepaidDay;// 回报天数
	private String mStrPrice;// Price
	private String mStrDescription;
	/**
	 * Deal id read from the "extra_id" extra and sent as deal_id.
	 */
	private int mStrId;
	private String mStrDelivery_fee;// 配送费
	private String mStrLimit_user;// 限购

	private String mStrShare_fee;// 二级费

	/**
	 * Each of the three flags is 1 or 0, set by its radio group; a flag and its value are sent
	 * only when the flag is 1.
	 */
	private int mStrIs_delivery = 0;// 配送

	private int mStrIs_limit_user = 0;// 限购

	private int mStrIs_share = 0;// 二级分红

	@ViewInject(R.id.et_item_delivery_fee)
	private EditText mEt_item_delivery_fee;
	@ViewInject(R.id.et_item_limit_user)
	private EditText mEt_item_limit_user;
	@ViewInject(R.id.et_item_share_fee)
	private EditText mEt_item_share_fee;

	/**
	 * Files in the order they were added; the file at index i is uploaded under the key
	 * images_(i+1).
	 */
	private ArrayList<File> mFileList = new ArrayList<File>();// 拍照来的文件
	private AvatarModifyPopupView mAvatarModifyPopupView;// 修改头像view

	public static final String mStrTitle = "添加回报";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_returnsetting);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		register();
		initTitle();
		initIntent();
		initRadioGroup();
	}

	private void register() {
		mIvAddImage.setOnClickListener(this);
		mTv_returnpreservation.setOnClickListener(this);
	}

	private void initTitle() {
		mTitle.setTitle(mStrTitle);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	private void initIntent() {
		// getExtras() must be non-null, so the launching intent has to carry extras; getInt gives
		// 0 when "extra_id" is absent.
		mStrId = getIntent().getExtras().getInt("extra_id");
	}

	private void initRadioGroup() {
		// 配送
		mRg_distribution
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// radio0 means yes and radio1 means no in all three groups; any other id
						// leaves both the flag and the row visibility as they were.
						if (checkedId == R.id.radio0) {
							ll_one.setVisibility(View.VISIBLE);
							mStrIs_delivery = 1;
						} else if (checkedId == R.id.radio1) {
							ll_one.setVisibility(View.GONE);
							mStrIs_delivery = 0;
						}
					}
				});

		// 限购
		mRg_purchase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio0) {
					ll_two.setVisibility(View.VISIBLE);
					mStrIs_limit_user = 1;
				} else if (checkedId == R.id.radio1) {
					ll_two.setVisibility(View.GONE);
					mStrIs_limit_user = 0;
				}
			}
		});

		// 二级分红
		mRg_a_bonus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio0) {
					ll_three.setVisibility(View.VISIBLE);
					mStrIs_share = 1;

				} else if (checkedId == R.id.radio1) {
					ll_three.setVisibility(View.GONE);
					mStrIs_share = 0;
				}
			}
		});
	}

	/**
	 * 请求接口
	 */
	private void requestInterface() {
		RequestModel model = new RequestModel();
		model.putUser();
		model.putActAndAct_2("project_item", "save_item");
		model.put("price", mStrPrice);
		model.put("content", mStrDescription);
		model.put("repaid_day", mStrRepaidDay);
		model.put("deal_id", mStrId);
		// Example: three attached files are sent as images_1, images_2 and images_3.
		if (mFileList.size() > 0) {
			for (int i = 0; i < mFileList.size(); i++) {
				String key = "images_" + (i + 1);
				model.putFile(key, mFileList.get(i));
			}
		}
		// 配送了
		if (mStrIs_delivery == 1) {
			model.put("is_delivery", mStrIs_delivery);
			model.put("delivery_fee", mStrDelivery_fee);
		}
		// 是否限购
		if (mStrIs_limit_user == 1) {
			model.put("is_limit_user", mStrIs_limit_user);
			model.put("limit_user", mStrLimit_user);
		}
		// 二级分享
		if (mStrIs_share == 1) {
			model.put("is_share", mStrIs_share);
			model.put("share_fee", mStrShare_fee);
		}

		SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {
			// Kept per request so onFinish dismisses the same dialog that onStart showed.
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
			public void onSuccessModel(BaseModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				// Only response_code 1 with status 1 counts as saved; any other result just closes
				// the loading dialog and leaves the form open.
				switch (actModel.getResponse_code()) {
				case 1:
					// 获取服务器判定之后的结果
					switch (actModel.getStatus()) {
					case 1:
						// 保存成功
						setResult(RESULT_OK);
						finish();
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/**
	 * 校验请求参数
	 * 
	 * @return 参数是否完整
	 */
	private boolean verifyRequestParams() {
		boolean flag = false;
		// All six fields are read, including hidden ones, so requestInterface sends current
		// values; only price, content and days are required.
		mStrPrice = mTv_returnMoney.getText().toString();
		mStrDescription = mTv_returnContent.getText().toString();
		mStrDelivery_fee = mEt_item_delivery_fee.getText().toString();
		mStrLimit_user = mEt_item_limit_user.getText().toString();
		mStrShare_fee = mEt_item_share_fee.getText().toString();
		mStrRepaidDay = mEt_return_day.getText().toString();

		// Checks run in order and the first empty field stops the rest, so one toast is shown at
		// most.
		if (TextUtils.isEmpty(mStrPrice)) {
			SDToast.showToast("请输入回报金额");
		} else if (TextUtils.isEmpty(mStrDescription)) {
			SDToast.showToast("请输入回报内容");
		} else if (TextUtils.isEmpty(mStrRepaidDay)) {
			SDToast.showToast("请输入回报天数");
		} else {
			flag = true;
		}

		return flag;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_add_image:
			clickTvAdd();// 添加图片
			break;
		case R.id.tv_returnpreservation:
			clickTvReturnpreservation();// 保存
			break;

		default:
			break;
		}
	}

	/**
	 * 添加图片
	 */
	private void clickTvAdd() {
		// Counts images already attached; with four attached the picker is not opened, and
		// deleting a thumbnail frees a slot.
		if (mFileList.size() < 4) {
			// The popup is created once and reused, and tapping the add button while it is showing
			// closes it instead.
			if (mAvatarModifyPopupView != null) {
				if (mAvatarModifyPopupView.isShowing()) {
					mAvatarModifyPopupView.dismiss();
				} else {
					mAvatarModifyPopupView.showAtLocation(mIvAddImage,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			} else {
				mAvatarModifyPopupView = new AvatarModifyPopupView(this);
				mAvatarModifyPopupView.showAtLocation(mIvAddImage,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			SDToast.showToast("最多只能传4张");
		}
	}

	/**
	 * 保存
	 */
	private void clickTvReturnpreservation() {
		if (verifyRequestParams()) {
			requestInterface();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is handled as a camera shot and 2 as a gallery pick; only RESULT_OK
		// results are used.
		switch (requestCode) {
		case 1:
			// 拍照
			if (resultCode == RESULT_OK) {
				// The camera returns only the small thumbnail in the "data" extra; it is written
				// to a time-stamped file name, so each new shot gets a file of its own.
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				savePhotoToSDCard(bitmap, "/sdcard/myImage/",
						"mFlagIdentifyPositiveImage_" + System.currentTimeMillis() + ".jpg");
			}
			break;
		case 2:
			// 相册
			if (resultCode == RESULT_OK) {
				// The path is resolved from the returned intent; whether the file exists is
				// checked in dealImageResult.
				File mFileImage = new File(SDImageUtil.getImageFilePathFromIntent(data,this));
				 dealImageResult(mFileImage);
			}

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void savePhotoToSDCard(Bitmap photoBitmap, String path,
			String photoName) {
		FileOutputStream fileOutputStream = null;
		File dir = new File(path);
		// mkdirs also creates missing parent folders.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			fileOutputStream = new FileOutputStream(path + photoName);
			if (fileOutputStream != null) {
				// Quality 100 is the highest JPEG setting.
				photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						fileOutputStream);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();
				}
				// Runs in finally, so it is reached whether or not the write succeeded;
				// dealImageResult ignores a file that does not exist.
				File f = new File(path, photoName);
				dealImageResult(f);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 上传图片 处理返回的结果
	 * 
	 * @param imageFile
	 */
	private void dealImageResult(File imageFile) {
		// A null or missing file adds nothing, but the popup is still closed below.
		if (imageFile == null || !imageFile.exists()) {
			
		} else {
			final View view = getLayoutInflater().inflate(
					R.layout.image_item_layout, null);
			// The tag ties this row to its file, so delete removes exactly that file from
			// mFileList.
			view.setTag(imageFile);//隐藏文件
			ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			iv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mFileList.remove(view.getTag());
					mLlAddImage.removeView(view);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 5 dp left margin separates neighbouring thumbnails.
			lp.setMargins(SDViewUtil.dp2px(this, 5), 0, 0, 0);
			view.setLayoutParams(lp);
			mLlAddImage.addView(view);
			iv_image.setImageDrawable(SDImageUtil
					.Bitmap2Drawable(SDCameraUtil.cameraBitmap(imageFile
							.getAbsolutePath())));
			// Added after the view, so mFileList and the thumbnail row keep the same order.
			mFileList.add(imageFile);
		}

		// Runs after every pick, including one that added nothing, so the next tap on the add
		// button opens the popup again.
		if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing()) {//防止窗口泄露
			mAvatarModifyPopupView.dismiss();
		}
	}

}

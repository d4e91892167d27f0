/*
 * Edits an existing reward item passed in the launching Intent and saves it through the
 * "project_item"/"save_item" interface. onCreate injects the views, then init wires click
 * listeners, reads the item, pre-fills the form and its three yes/no sections, and shows the
 * item's current images. Images already on the server live in mListImage and newly picked or
 * photographed files in mFileList; together they are capped below four. On save, the entered text
 * is validated, the request carries the form values, the new files and the ids of kept server
 * images, and a successful reply returns RESULT_OK and closes the screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ImageModel;
import com.midebex.zhongchou.model.Project_itemModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDCameraUtil;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;
import com.midebex.zhongchou.utils.TimeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Clacc info:修改回报
 * 
 */
public class ReturnEditActivity extends BaseActivity implements View.OnClickListener
{
	public static final String mTitleStr = "修改回报";
	@ViewInject(R.id.ll_one)
	private LinearLayout ll_one;
	@ViewInject(R.id.ll_three)
	private LinearLayout ll_three;
	@ViewInject(R.id.ll_two)
	private LinearLayout ll_two;
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.iv_add_image)
	private ImageView mIvAddImage;
	@ViewInject(R.id.ll_add_image)
	private LinearLayout mLlAddImage;
	@ViewInject(R.id.rg_distribution)
	private RadioGroup mRg_distribution;
	@ViewInject(R.id.rg_purchase)
	private RadioGroup mRg_purchase;
	@ViewInject(R.id.rg_a_bonus)
	private RadioGroup mRg_a_bonus;

	@ViewInject(R.id.radio0)
	private RadioButton radio0;
	@ViewInject(R.id.radio1)
	private RadioButton radio1;
	@ViewInject(R.id.radio2)
	private RadioButton radio2;
	@ViewInject(R.id.radio3)
	private RadioButton radio3;
	@ViewInject(R.id.radio4)
	private RadioButton radio4;
	@ViewInject(R.id.radio5)
	private RadioButton radio5;
	@ViewInject(R.id.et_returnmoney)
	private EditText mTv_returnMoney;
	@ViewInject(R.id.et_returncontent)
	private EditText mTv_returnContent;
	@ViewInject(R.id.et_item_delivery_fee)
	private EditText mEt_item_delivery_fee;
	@ViewInject(R.id.et_item_limit_user)
	private EditText mEt_item_limit_user;
	@ViewInject(R.id.et_item_share_fee)
	private EditText mEt_item_share_fee;
	@ViewInject(R.id.et_return_day)
	private EditText mEt_return_day;
	@ViewInject(R.id.tv_returnpreservation)
	private TextView mTv_returnpreservation;
	/**
	 * Created on the first tap of the add-image button and reused afterwards, so later taps toggle
	 * the same popup.
	 */
	private AvatarModifyPopupView mAvatarModifyPopupView;

	/**
	 * Server-side images that are still kept; after initViewInfo it is the item's own list object,
	 * so removing an entry here also removes it from mProject_itemModel's list.
	 */
	private List<ImageModel> mListImage = new ArrayList<ImageModel>();
	/**
	 * Local image files added in this session, one per preview view, each sent as a separate
	 * upload part.
	 */
	private ArrayList<File> mFileList = new ArrayList<File>();// 要上传的集合
	/**
	 * Set to 1 by initRadioGroup or the radio listeners when the delivery section is on, 0 when
	 * off; requestInterface sends the delivery fields only when it is 1.
	 */
	private int mStrIs_delivery;
	/**
	 * Filled from the item at start, then overwritten by verifyRequestParams with the current text
	 * of the fee field before each save.
	 */
	private String mStrDelivery_fee;
	private String mStrLimit_user;
	private String mStrShare_fee;
	/**
	 * Same 1/0 scheme as mStrIs_delivery, for the purchase-limit section shown in ll_two.
	 */
	private int mStrIs_limit_user;
	/**
	 * Same 1/0 scheme as mStrIs_delivery, for the share section shown in ll_three.
	 */
	private int mStrIs_share;
	private String mStrPrice;
	private String mStrDescription;
	/**
	 * Read from the "extra_model" extra; initRadioGroup and requestInterface dereference it with
	 * no null check, so the Intent must carry it.
	 */
	private Project_itemModel mProject_itemModel;
	private String mStrRepaidDay;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_returnedit);
		ViewUtils.inject(this);
		init();

	}

	private void init()
	{
		// initIntent must run before initRadioGroup and initViewInfo, since both read
		// mProject_itemModel.
		register();
		initTitle();
		initIntent();
		initRadioGroup();
		initViewInfo();

	}

	private void initViewInfo()
	{
		// When the item has no images, mListImage stays the empty list created with the field, and
		// clickTvAdd allows up to four new files.
		if (mProject_itemModel != null
						&& mProject_itemModel.getImages_list() != null
						&& mProject_itemModel.getImages_list().size() > 0)
		{
			mListImage = mProject_itemModel.getImages_list();
			for (final ImageModel imageModel : mListImage)
			{
				final View view = getLayoutInflater().inflate(
								R.layout.image_item_layout, null);
				// The tag holds the model so the delete handler removes exactly this entry from
				// mListImage.
				view.setTag(imageModel);
				ImageView iv_image = (ImageView) view
								.findViewById(R.id.iv_image);
				ImageView iv_delete = (ImageView) view
								.findViewById(R.id.iv_delete);
				iv_delete.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Removing the id from mListImage leaves it out of images_save_ids on the
						// next save.
						mLlAddImage.removeView(view);
						ImageModel imageModel = (ImageModel) view.getTag();
						mListImage.remove(imageModel);
					}
				});
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
				// A 5dp left margin separates each thumbnail from the one before it in the row.
				lp.setMargins(SDViewUtil.dp2px(this, 5), 0, 0, 0);
				view.setLayoutParams(lp);
				mLlAddImage.addView(view);
				SDViewBinder.setImageView(iv_image, imageModel.getImage());

			}
		}
	}

	private void initTitle()
	{
		mTitle.setTitle(mTitleStr);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
						R.drawable.ic_header_left, null);
	}

	private void register()
	{
		mIvAddImage.setOnClickListener(this);
		mTv_returnpreservation.setOnClickListener(this);
	}

	protected void clickTv_returnpreservation()
	{
		// Nothing is sent unless price, content and repaid days are all non-empty.
		if (verifyRequestParams())
		{
			requestInterface();
		}

	}

	private void requestInterface()
	{
		RequestModel model = new RequestModel();
		// Fields are put in a fixed set; the delivery, limit and share pairs below are added only
		// for sections switched on, so a section that is off sends neither its flag nor its value.
		model.putUser();
		model.putActAndAct_2("project_item", "save_item");
		model.put("price", mStrPrice);
		model.put("content", mStrDescription);
		model.put("repaid_day", mStrRepaidDay);//回报天数
		model.put("deal_id", mProject_itemModel.getDeal_id());
		model.put("id", mProject_itemModel.getId());
		//1是配送0是不配送
		if (mStrIs_delivery == 1)
		{
			model.put("is_delivery", mStrIs_delivery);
			model.put("delivery_fee", mStrDelivery_fee);
		}
		// 1是限制 0是不限制
		if (mStrIs_limit_user == 1)
		{
			model.put("is_limit_user", mStrIs_limit_user);
			model.put("limit_user", mStrLimit_user);
		}
		// 1是参加分等奖0是不参加
		if (mStrIs_share == 1)
		{
			model.put("is_share", mStrIs_share);
			model.put("share_fee", mStrShare_fee);
		}
		if (mFileList.size() > 0)
		{
			for (int i = 0; i < mFileList.size(); i++)
			{
				// Keys are numbered from 1, e.g. two new files become images_1 and images_2.
				String key = "images_" + (i + 1);
				model.putFile(key, mFileList.get(i));
			}
		}
		if (mListImage != null && mListImage.size() > 0)
		{

			// Joins the kept image ids with commas and drops the trailing one, e.g. ids 7 and 9
			// give "7,9," then "7,9".
			StringBuilder builderBankId = new StringBuilder();
			for (ImageModel imageModel : mListImage)
			{
				builderBankId.append(imageModel.getId()).append(",");
			}
			String images_save_ids = builderBankId.toString();
			images_save_ids = images_save_ids.substring(0,
							images_save_ids.length() - 1);
			model.put("images_save_ids", images_save_ids);
		}

		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
		{
			private Dialog dialog;

			@Override
			public void onStart()
			{
				// The loading dialog is kept in the callback so onFinish can dismiss it.
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
					dialog.dismiss();
			}

			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				if (SDInterfaceUtil.isActModelNull(actModel))
				{
					return;
				}
				// Only response_code 1 with status 1 counts as saved; any other reply leaves the
				// screen open.
				if (actModel.getResponse_code() == 1)
				{
					switch (actModel.getStatus())
					{
						case 1:
							// RESULT_OK tells the caller that the item was changed.
							ReturnEditActivity.this.setResult(RESULT_OK);
							finish();
							break;
						default:
							break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * Each yes/no group is set from the item's flag; a flag other than 0 or 1 leaves that group's
	 * radios, section and stored values untouched.
	 */
	private void initRadioGroup()
	{
		if (mProject_itemModel.getIs_delivery() == 1)
		{
			mStrIs_delivery = 1;
			mStrDelivery_fee = mProject_itemModel.getDelivery_fee();
			ll_one.setVisibility(View.VISIBLE);
			mEt_item_delivery_fee.setText(mProject_itemModel.getDelivery_fee());
			radio0.setChecked(true);
		}
		else if (mProject_itemModel.getIs_delivery() == 0)
		{
			ll_one.setVisibility(View.GONE);
			radio1.setChecked(true);
			mEt_item_delivery_fee.setText("");
		}
		if (mProject_itemModel.getIs_limit_user() == 1)
		{
			mStrIs_limit_user = 1;
			mStrLimit_user = mProject_itemModel.getLimit_user();
			ll_two.setVisibility(View.VISIBLE);
			mEt_item_limit_user.setText(mProject_itemModel.getLimit_user());
			radio2.setChecked(true);
		}
		else if (mProject_itemModel.getIs_limit_user() == 0)
		{
			ll_two.setVisibility(View.GONE);
			radio3.setChecked(true);
			mEt_item_limit_user.setText("");
		}
		if (mProject_itemModel.getIs_share() == 1)
		{
			mStrIs_share = 1;
			mStrShare_fee = mProject_itemModel.getShare_fee();
			ll_three.setVisibility(View.VISIBLE);
			mEt_item_share_fee.setText(mProject_itemModel.getShare_fee());
			radio4.setChecked(true);
		}
		else if (mProject_itemModel.getIs_share() == 0)
		{
			ll_three.setVisibility(View.GONE);
			mEt_item_share_fee.setText("");
			radio5.setChecked(true);
		}

		mRg_distribution
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
						{

							@Override
							public void onCheckedChanged(RadioGroup group,
											int checkedId)
							{
								// Turning a section back on refills its field with the item's
								// original value, not the text typed before it was hidden.
								if (checkedId == R.id.radio0)
								{
									ll_one.setVisibility(View.VISIBLE);
									mEt_item_delivery_fee
													.setText(mProject_itemModel
																	.getDelivery_fee());
									mStrIs_delivery = 1;
								}
								else if (checkedId == R.id.radio1)
								{
									ll_one.setVisibility(View.GONE);
									// Hiding a section clears its field, and the 0 flag keeps its
									// value out of the request.
									mEt_item_delivery_fee.setText("");
									mStrIs_delivery = 0;
								}
							}
						});
		mRg_purchase
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
						{

							@Override
							public void onCheckedChanged(RadioGroup group,
											int checkedId)
							{
								if (checkedId == R.id.radio2)
								{
									ll_two.setVisibility(View.VISIBLE);
									mEt_item_limit_user
													.setText(mProject_itemModel
																	.getLimit_user());
									mStrIs_limit_user = 1;
								}
								else if (checkedId == R.id.radio3)
								{
									ll_two.setVisibility(View.GONE);
									mEt_item_limit_user.setText("");
									mStrIs_limit_user = 0;
								}
							}
						});
		mRg_a_bonus
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
						{
							@Override
							public void onCheckedChanged(RadioGroup group,
											int checkedId)
							{
								if (checkedId == R.id.radio4)
								{
									ll_three.setVisibility(View.VISIBLE);
									mEt_item_share_fee
													.setText(mProject_itemModel
																	.getShare_fee());
									mStrIs_share = 1;
								}
								else if (checkedId == R.id.radio5)
								{
									ll_three.setVisibility(View.GONE);
									mEt_item_share_fee.setText("");
									mStrIs_share = 0;
								}
							}
						});
		// The required fields are pre-filled from the item so an unchanged save passes validation.
		mTv_returnMoney.setText(mProject_itemModel.getPrice());
		mTv_returnContent.setText(mProject_itemModel.getDescription());
		mEt_return_day.setText(mProject_itemModel.getRepaid_day());

	}

	/**
	 * Copies every field's text into the mStr fields, including hidden sections, then checks only
	 * price, content and days in that order, showing a toast for the first empty one and returning
	 * false.
	 */
	private boolean verifyRequestParams()
	{
		boolean result = false;
		mStrPrice = mTv_returnMoney.getText().toString();
		mStrDescription = mTv_returnContent.getText().toString();
		mStrDelivery_fee = mEt_item_delivery_fee.getText().toString();
		mStrLimit_user = mEt_item_limit_user.getText().toString();
		mStrShare_fee = mEt_item_share_fee.getText().toString();
		mStrRepaidDay = mEt_return_day.getText().toString();
		
		if (TextUtils.isEmpty(mStrPrice))
		{
			SDToast.showToast("请输入回报金额");
		}
		else if (TextUtils.isEmpty(mStrDescription))
		{
			SDToast.showToast("请输入回报内容");
		}
		else if (TextUtils.isEmpty(mStrRepaidDay))
		{
			SDToast.showToast("请输入回天数");
		}
		else
		{
			result = true;
		}
		return result;
	}

	private void initIntent()
	{
		mProject_itemModel = (Project_itemModel) getIntent().getExtras()
						.getSerializable("extra_model");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_add_image:
				clickTvAdd();
				break;
			case R.id.tv_returnpreservation:
				clickTv_returnpreservation();
				break;
			default:
				break;
		}
	}

	private void clickTvAdd()
	{
		if (mListImage != null)
		{
			// The cap counts kept server images and new files together, e.g. 2 kept plus 1 new is
			// 3 and the popup opens, while 3 plus 1 is 4 and a toast is shown.
			if (mFileList.size() + mListImage.size() < 4)
			{
				// A second tap while the popup is showing closes it instead of opening it again.
				if (mAvatarModifyPopupView != null)
				{
					if (mAvatarModifyPopupView.isShowing())
					{
						mAvatarModifyPopupView.dismiss();
					} else
					{
						mAvatarModifyPopupView.showAtLocation(mIvAddImage,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				} else
				{
					mAvatarModifyPopupView = new AvatarModifyPopupView(this);
					mAvatarModifyPopupView.showAtLocation(mIvAddImage,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			else
			{
				SDToast.showToast("最多只能传4张");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// 相机
			case 1:
				if (resultCode == RESULT_OK)
				{
					// The camera returns only a small bitmap in the "data" extra, so it is written
					// to a JPEG file first and then handled like an album pick.
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					// The file name comes from the current time to the second.
					savePhotoToSDCard(bitmap, "/sdcard/myImage/",
							TimeUtil.getCurrentTimeYearToSec() + ".jpg");
				}
				break;
			// 相册
			case 2:
				if (resultCode == RESULT_OK)
				{
					// The picked content is resolved to a file path; dealImageResult then ignores
					// it if no such file exists.
					String mImagePath = SDImageUtil.getImageFilePathFromIntent(
							data, this);
					File mFileImage = new File(mImagePath);
					dealImageResult(mFileImage);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void savePhotoToSDCard(Bitmap photoBitmap, String path,
			String photoName)
	{
		FileOutputStream fileOutputStream = null;
		File file = new File(path);
		// Creates the target directory, and any missing parents, before opening the output stream.
		if (!file.exists())
		{
			file.mkdirs();
		}
		try
		{
			fileOutputStream = new FileOutputStream(path + photoName);
			// JPEG quality 100 keeps the returned bitmap at full quality.
			photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fileOutputStream);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// the stream stays null when the file could not be opened
			if (fileOutputStream != null)
			{
				// The saved file is added only after the stream is flushed and closed without
				// error; a failure to open or close adds no image.
				try
				{
					fileOutputStream.flush();
					fileOutputStream.close();

					File savedFile = new File(path, photoName);
					dealImageResult(savedFile);

				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	private void dealImageResult(final File imageFile)
	{
		// A null or missing file adds nothing, but the popup is still dismissed below.
		if (imageFile != null && imageFile.exists())
		{
			final View view = getLayoutInflater().inflate(
					R.layout.image_item_layout, null);
			// The File is the tag so the delete handler removes this exact entry from mFileList.
			view.setTag(imageFile);
			ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
			ImageView iv_delete = (ImageView) view
					.findViewById(R.id.iv_delete);
			iv_delete.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					mFileList.remove(view.getTag());
					mLlAddImage.removeView(view);
				}
			});

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(SDViewUtil.dp2px(this, 5), 0, 0, 0);
			view.setLayoutParams(lp);
			mLlAddImage.addView(view);

			// The preview is decoded from the file path, and the file joins mFileList only after
			// its view is added.
			iv_image.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
					.cameraBitmap(imageFile.getAbsolutePath())));
			mFileList.add(imageFile);
		}
		// Closes the chooser after every result, whether or not an image was added.
		if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing())
		{
			mAvatarModifyPopupView.dismiss();
		}
	}

}

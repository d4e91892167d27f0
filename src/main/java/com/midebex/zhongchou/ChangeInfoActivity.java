/*
 * Lets the signed-in user edit their profile and saves the changes with a "uc_save_userinfo"
 * request. onCreate injects the views, and init wires the listeners, loads the region config, sets
 * the title and binds the cached user model into the form. Saving avatars goes through a popup,
 * then onActivityResult, then dealImageSize, which stores the processed image in mFileAvatar for
 * upload. Regions come from a wheel popup that calls returnPrivinceCity, and at most three
 * categories are picked through checkboxes in a flow layout. On confirm, view contents are copied
 * into the m* fields, validated and sent; a success with response code 1 replaces the cached
 * model, rebinds the form and posts a user-center refresh event.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.ImageLoaderManager;
import com.midebex.zhongchou.customview.FlowLayout;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.customview.dialog.WheelProvinceCityPopupView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDCameraUtil;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户资料
 */
public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener, WheelProvinceCityPopupView.PopupWheelViewListener
{
	private final static String mStrTitle = "资料修改";
	@ViewInject(R.id.act_changeinfo_title)
	private SDSimpleTitleView mTitle;
	@ViewInject(R.id.act_changeinfo_ll_head)
	private LinearLayout mLl_head;
	@ViewInject(R.id.act_changeinfo_roundiv_image)
	private RoundImageViewTwo mImage;
	@ViewInject(R.id.act_changeinfo_tv_account)
	private TextView mTv_account;
	@ViewInject(R.id.act_changeinfo_rb_left)
	private RadioButton mRb_left;
	@ViewInject(R.id.act_changeinfo_rb_right)
	private RadioButton mRb_right;
	@ViewInject(R.id.act_changeinfo_rg_sex)
	private RadioGroup mRg_sex;
	@ViewInject(R.id.act_changeinfo_tv_email)
	private TextView mTv_email;
	@ViewInject(R.id.act_changeinfo_tv_mobile)
	private TextView mTv_mobile;
	@ViewInject(R.id.act_changeinfo_tv_provinces)
	private TextView mTv_provinces;
	@ViewInject(R.id.act_changeinfo_tv_city)
	private TextView mTv_city;
	@ViewInject(R.id.act_changeinfo_et_about)
	private EditText mEt_about;
	@ViewInject(R.id.act_changeinfo_et_microblog)
	private EditText mEt_microblog;
	@ViewInject(R.id.act_changeinfo_btn_confirm)
	private Button mBtn_confirm;
	/**
	 * Set by the sex RadioGroup listener: 1 for the left button, 0 for the right one; bindData's
	 * check() call fires that listener, so it follows the loaded model.
	 */
	private int mSex = 0;
	private String mProvince;
	private String mCity;
	private String mIntro;
	private String mWeibo_url;
	@ViewInject(R.id.flowlayout_type)
	private FlowLayout mFlowlayoutType;
	/**
	 * Checkboxes currently selected, in the order they were checked; the last entry is the one
	 * dropped when a fourth box is checked.
	 */
	private ArrayList<CheckBox> mListCb = new ArrayList<CheckBox>();
	/**
	 * Category models of the selected boxes, kept in step with mListCb; its ids form the "cates"
	 * parameter.
	 */
	private ArrayList<Cate_ListModel> mSelectList = new ArrayList<Cate_ListModel>();

	/**
	 * Every category checkbox built by initSearchType, used to tick the user's saved categories.
	 */
	private ArrayList<CheckBox> mSelectCb = new ArrayList<CheckBox>();
	@ViewInject(R.id.et_post)
	private EditText mEtPost;
	private String mJob;
	/**
	 * Directory and name of the compressed avatar that dealImageSize writes and later uploads.
	 */
	private static final String mPath = "/sdcard/myImage/";
	private static final String mFileName = "avatar.jpg";
	private AvatarModifyPopupView mAvatarModifyPopupView;
	private File mFileAvatar;
	public static final String IMAGE_NAME_TEMP = "avatar_temp.jpg";
	private WheelProvinceCityPopupView menuWindow;
	private Region_confActModel mRegion_confActModel;
	@ViewInject(R.id.act_changeinfo_ll_area)
	private LinearLayout mLl_area;
	@ViewInject(R.id.act_changeinfo_ll_mobile)
	private LinearLayout mLl_mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_changeinfo);
		// Injection must happen before init, because register and bindData use the @ViewInject
		// fields.
		ViewUtils.inject(this);
		init();
	}

	private void init()
	{
		register();
		readDBregionConf();
		initTitle();
		// Reads the region config before binding data, so the wheel popup can be built on the
		// first area click.
		bindData(App.getApplication().getUcCenterActModel());
	}

	/**
	 * 初始化搜索类型
	 */
	private void initSearchType(UcCenterActModel ucCenterActModel)
	{
		// Rebuilds the checkboxes from scratch; mListCb is not cleared here.
		mSelectCb.clear();
		mSelectList.clear();
		mFlowlayoutType.removeAllViews();
		Init_filter_listActModel filter_model = Init_filter_listModelDao.queryModel();
		if (filter_model != null)
		{
			List<Cate_ListModel> list = filter_model.getCate_list();
			if (list != null && list.size() > 0)
			{
				int listSize = list.size();
				// Starts at index 1, so the first entry of the category list never gets a
				// checkbox.
				for (int i = 1; i < listSize; i++)
				{
					final Cate_ListModel model = list.get(i);
					final CheckBox cb = new CheckBox(this);
					cb.setText(model.getName());
					cb.setTag(model);
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
						{
							//选择项目
							Cate_ListModel cate_ListModel = (Cate_ListModel) cb.getTag();
							// Caps the selection at three. With A, B and C checked, checking D
							// calls setChecked(false) on C, the last entry in mListCb. That nested
							// callback sees size 3 and takes the unchecked branch, removing C. D
							// is then added, leaving A, B, D.
							if (mSelectList.size() < 3)
							{
								if (isChecked)
								{
									mSelectList.add(cate_ListModel);
									mListCb.add(cb);
								} else if (mSelectList.contains(cate_ListModel) && mListCb.contains(cb))
								{
									mSelectList.remove(cate_ListModel);
									mListCb.remove(cb);
								}

							} else
							{

								if (isChecked)
								{
									mListCb.get(mListCb.size() - 1).setChecked(false);
									mSelectList.add(cate_ListModel);
									mListCb.add(cb);
								} else
								{
									if (mSelectList.contains(cate_ListModel) && mListCb.contains(cb))
									{
										mListCb.remove(cb);
										mSelectList.remove(cate_ListModel);
									}
								}
							}
						}
					});
					mSelectCb.add(cb);
					mFlowlayoutType.addView(cb);
				}
			}
			//第一次进来 给选中项目赋值
			List<Cate_ListModel> listModel = ucCenterActModel.getCate_name();
			if (listModel != null && listModel.size() > 0)
			{
				for (int i = 0; i < listModel.size(); i++)
				{
					Cate_ListModel cate_ListModel = listModel.get(i);
					String id = cate_ListModel.getId();
					for (int j = 0; j < mSelectCb.size(); j++)
					{
						CheckBox cb = mSelectCb.get(j);
						Cate_ListModel cbCate_ListModel = (Cate_ListModel) cb.getTag();
						String cbid = cbCate_ListModel.getId();
						// Ids are matched as strings against each checkbox's tagged model.
						if (id.equals(cbid))
						{
							cb.setChecked(true);
						}
					}
				}
			}
		}
	}

	private void readDBregionConf()
	{
		mRegion_confActModel = App.getApplication().getmRegionConfActModel();
	}

	private void register()
	{
		mBtn_confirm.setOnClickListener(this);
		mLl_area.setOnClickListener(this);
		mLl_head.setOnClickListener(this);
		mRg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
				case R.id.act_changeinfo_rb_left:
					//si_male
					mSex = 1;
					break;
				case R.id.act_changeinfo_rb_right:
					//si_female
					mSex = 0;
					break;
				}
			}
		});
	}

	private void initTitle()
	{
		mTitle.setTitle(mStrTitle);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View v)
			{
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
	}

	private String getSelectedId()
	{
		// Joins ids with a trailing comma and then cuts the last character, for example ids 3 and
		// 7 give "3,7," and then "3,7". It needs at least one selected item, which the caller
		// checks.
		StringBuilder builderCateId = new StringBuilder();
		for (Cate_ListModel cate_ListModel : mSelectList)
		{
			builderCateId.append(cate_ListModel.getId()).append(",");
		}
		String cateIds = builderCateId.toString();
		return cateIds.substring(0, cateIds.length() - 1);
	}

	private void requestInterfaceUc_save_userinfo()
	{
		final RequestModel model = new RequestModel();
		model.putAct("uc_save_userinfo");
		// Province and city are sent as the text views' contents copied by initRequestParams, so a
		// blank pair is sent as empty strings.
		model.putUser();
		model.put("province", mProvince);
		model.put("city", mCity);
		model.put("sex", mSex);
		model.put("intro", mIntro);
		model.put("weibo_url", mWeibo_url);
		if (mSelectList.size() > 0)
		{
			model.put("cates", getSelectedId());
		}
		model.put("job", mJob);
		// Only set after dealImageSize produced a file, so saving without a new avatar sends no
		// image part.
		if (mFileAvatar != null)
		{
			model.putFile("image_1", mFileAvatar);
		}
		SDRequestCallBack<UcCenterActModel> callback = new SDRequestCallBack<UcCenterActModel>()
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
			public void onSuccessModel(UcCenterActModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					if (actModel.getResponse_code() == 1)
					{
						// The response model replaces the cached one, so the stored password is
						// copied over first to keep it.
						actModel.setUser_pwd(App.getApplication().getUcCenterActModel().getUser_pwd());
						//刷新UI
						App.getApplication().setUcCenterActModel(actModel);
						bindData(actModel);
						// The event tag is sent as its ordinal, so receivers compare integers.
						EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_REFRESH_USERCENTER_SUCCESS.ordinal()));
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.act_changeinfo_ll_area:
			clicktv_province();
			break;
		case R.id.act_changeinfo_ll_head:
			clickll_head();
			break;
		case R.id.act_changeinfo_ll_mobile:
			//                        在绑定手机一栏，直接引导进行修改手机
			click_bind_mobile();
			break;
		case R.id.act_changeinfo_btn_confirm:
			clickBtn_confirm();
			break;
		default:
			break;
		}
	}

	private void click_bind_mobile()
	{
		// Only reachable when bindData attached this listener, which it does when the mobile
		// number is empty.
		if (!App.getApplication().isLoginState())
		{
			// 登录
			startActivity(new Intent(this, LoginActivity.class));
		} else
		{
			startActivity(new Intent(this, BindPhoneActivity.class));
		}
	}

	private void clickBtn_confirm()
	{
		// Copies view text into the fields first, because the request reads those fields and not
		// the views.
		initRequestParams();
		if (verifyRequestParams())
		{
			requestInterfaceUc_save_userinfo();
		}

	}

	private boolean verifyRequestParams()
	{
		boolean isRight = true;
		// More than three categories is rejected with a toast and no request is sent.
		if (mSelectList.size() > 3)
		{
			SDToast.showToast("亲!最多只能选3项哦!");
			isRight = false;
		}
		return isRight;
	}

	private void clicktv_province()
	{
		// The wheel popup is created lazily on the first click and then toggled; without region
		// config, clicks do nothing.
		if (menuWindow != null)
		{
			if (menuWindow.isShowing())
			{
				menuWindow.dismiss();
			} else
			{
				menuWindow.showAtLocation(findViewById(R.id.act_changeinfo_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else
		{
			if (mRegion_confActModel != null)
			{
				menuWindow = new WheelProvinceCityPopupView(mRegion_confActModel, this, this);
				menuWindow.showAtLocation(findViewById(R.id.act_changeinfo_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}

	private void clickll_head()
	{
		// The avatar popup is created on the first click and after that toggled between shown and
		// dismissed.
		if (mAvatarModifyPopupView != null)
		{
			if (mAvatarModifyPopupView.isShowing())
			{
				mAvatarModifyPopupView.dismiss();
			} else
			{
				mAvatarModifyPopupView.showAtLocation(mLl_head, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else
		{
			mAvatarModifyPopupView = new AvatarModifyPopupView(this);
			mAvatarModifyPopupView.showAtLocation(mLl_head, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	private void initRequestParams()
	{
		mIntro = mEt_about.getText().toString();
		mWeibo_url = mEt_microblog.getText().toString();
		mCity = mTv_city.getText().toString();
		mProvince = mTv_provinces.getText().toString();
		mJob = mEtPost.getText().toString();
	}

	private void bindData(UcCenterActModel model)
	{
		if (model != null)
		{
			// Both image caches are cleared before loading, so the avatar is fetched again and not
			// served from cache.
			ImageLoaderManager.getImageLoader().clearDiscCache();
			ImageLoaderManager.getImageLoader().clearMemoryCache();
			SDViewBinder.setImageView(mImage, model.getImage());
			SDViewBinder.setViewText(mTv_account, model.getUser_name());
			SDViewBinder.setViewText(mTv_email, model.getEmail(), "未设置");
			SDViewBinder.setViewText(mTv_mobile, model.getMobile(), "未设置");
			// Tapping the mobile row leads to binding only while no number is set; once bound, its
			// click listener is removed.
			if (TextUtils.isEmpty(model.getMobile()))
			{
				mLl_mobile.setOnClickListener(this);
			} else
			{
				mLl_mobile.setOnClickListener(null);
			}
			if (model.getSex() == 0)
			{
				//si_female
				mRg_sex.check(mRb_right.getId());
			} else
			{
				//si_male
				mRg_sex.check(mRb_left.getId());
			}
			// Province and city are shown only as a pair. If either is empty, both are blank and
			// province shows "未设置" as a hint, which initRequestParams does not read back on save.
			if (!TextUtils.isEmpty(model.getProvince()) && !TextUtils.isEmpty(model.getCity()))
			{
				SDViewBinder.setViewText(mTv_provinces, model.getProvince());
				SDViewBinder.setViewText(mTv_city, model.getCity());
			} else
			{
				mTv_provinces.setText("");
				mTv_provinces.setHint("未设置");
				mTv_city.setText("");
			}
			SDViewBinder.setViewText(mEt_about, model.getIntro());
			SDViewBinder.setViewText(mEt_microblog, model.getWeibo_list());
			SDViewBinder.setViewText(mEtPost, model.getJob());
		}
		// Runs even for a null model, rebuilding the category checkboxes each time data is bound,
		// including after a save.
		initSearchType(model);
	}

	@Override
	public void returnPrivinceCity(String privince, String city)
	{
		// Fills both the labels and the fields, though initRequestParams later reads the labels
		// again on confirm.
		mTv_provinces.setText(privince);
		mTv_city.setText(city);
		mProvince = privince;
		mCity = city;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// Code 1 takes the Bitmap in the result's "data" extra; code 2 resolves a file path from
		// the returned Intent and decodes it.
		case 1:
			if (resultCode == RESULT_OK)
			{
				Bitmap bitmap_data = (Bitmap) data.getExtras().get("data");
				dealImageSize(bitmap_data);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK)
			{
				String path = SDImageUtil.getImageFilePathFromIntent(data, this);
				Bitmap bitmap = SDImageUtil.pathToBitmap(path);
				dealImageSize(bitmap);
			}
			break;
		default:
			break;
		}
	}

	//裁剪 et压缩样式
	private void dealImageSize(Bitmap bitmap)
	{
		// Crops and compresses the image into mPath/mFileName, then reloads it from that file to
		// show it. The file becomes mFileAvatar only if it exists afterward, so a failed write
		// leaves the previous avatar choice in place.
		Bitmap bitmap_crop = SDImageUtil.ImageCrop(bitmap);
		SDImageUtil.dealImageCompress(mPath, mFileName, bitmap_crop, 30);
		final File file = new File(mPath, mFileName);
		if (file != null && file.exists())
		{
			mFileAvatar = file;
			Bitmap bitmap_file = SDCameraUtil.cameraBitmap(file.getAbsolutePath());
			Drawable drawable = SDImageUtil.Bitmap2Drawable(bitmap_file);
			mImage.setImageDrawable(drawable);
		}
		// The avatar popup is closed whether or not the file was written.
		onDismissPop();
	}

	private void onDismissPop()
	{
		if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing())
		{
			mAvatarModifyPopupView.dismiss();
		}
	}
}

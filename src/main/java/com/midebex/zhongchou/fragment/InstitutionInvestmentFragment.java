/*
 * Runs the institutional-investor certification form. It gathers the legal representative's name
 * and ID number, two ID-card photos, the institution name and three certificate images. Guarantee
 * institutions, where the cached user model's view_tg is above zero, must also fill five text
 * fields. A tap on an image or its text sets a slot flag and opens the photo popup;
 * onActivityResult turns the chosen image into a File, and dealImageResult stores it in every
 * flagged slot. Submit runs verifyParams and then requestInstitutionInvestment, which opens
 * FinalDecisionActivity when the server returns response code 1.
 */
package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.FinalDecisionActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.InstitutionInvestmentAdapter;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.dialog.AvatarModifyPopupView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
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
import java.util.ArrayList;
import java.util.List;

/** 机构投资者 界面 */
public class InstitutionInvestmentFragment extends BaseFragment implements
		OnClickListener
{
	@ViewInject(R.id.iv_identify_positive_image)
	private ImageView mIvIdentifyPositiveImage;
	@ViewInject(R.id.tv_identify_positive_image)
	private TextView mTvIdentifyPositiveImage;
	@ViewInject(R.id.iv_identify_nagative_image)
	private ImageView mIvIdentifyNagetiveImage;
	@ViewInject(R.id.tv_identify_nagative_image)
	private TextView mTvIdentifyNagativeImage;

	@ViewInject(R.id.et_identify_name)
	private ClearEditText mEtIdentifyName;
	@ViewInject(R.id.et_identify_number)
	private ClearEditText mEtIdentifyNumber;

	@ViewInject(R.id.frag_institution_investment_iv_business_license)
	private ImageView mIvBusinessLicense;
	@ViewInject(R.id.frag_institution_investment_tv_select1)
	private TextView mTvSelect1;
	@ViewInject(R.id.frag_institution_investment_iv_company_code)
	private ImageView mIvCompanyCode;
	@ViewInject(R.id.frag_institution_investment_tv_select2)
	private TextView mTvSelect2;
	@ViewInject(R.id.frag_institution_investment_iv_tax_enrol_certificate)
	private ImageView mIvTaxEnrolCertificate;
	@ViewInject(R.id.frag_institution_investment_tv_select3)
	private TextView mTvSelect3;
	@ViewInject(R.id.frag_institution_investment_tv_back)
	private TextView mTvBack;
	@ViewInject(R.id.frag_institution_investment_tv_submit)
	private TextView mTvSubmit;

	@ViewInject(R.id.frag_institution_investment_cet_name)
	private ClearEditText mCetName;

	/**
	 * Created on the first photo tap and reused afterwards.
	 */
	private AvatarModifyPopupView mAvatarModifyPopupView;

	/**
	 * These five flags mark which slot is waiting for an image. onClick sets a flag and
	 * dealImageResult clears it once a file exists. A flag left set (popup closed with no choice)
	 * stays set, so the next image also fills that slot. A non-null File means the slot is filled,
	 * and verifyParams requires all five files.
	 */
	private boolean mFlagIdentifyPositiveImage;
	private File mFileIdentifyPositiveImage;
	private boolean mFlagIdentifyNagetiveImage;
	private File mFileIdentifyNagetiveImage;

	private boolean mBusinessLicense;
	private File mFileBusinessLicense;
	private boolean mCompanyCode;
	private File mFileCompanyCode;
	private boolean mTaxEnrolCertificate;
	private File mFileTaxEnrolCertificate;

	private static final int MAX_UPLOAD_IMAGE_SIZE = 1024 * 1024;
	private static final String IMAGE_NAME_UPLOAD = "avatar_upload.jpg";
	public static final String IMAGE_NAME_TEMP = "avatar_temp.jpg";
	
	/**
	 * These hold values copied from the edit texts only in the last branch of verifyParams, so
	 * requestInstitutionInvestment must run after a successful verifyParams.
	 */
	private String mStrBankLicense;
	private String mStrOrgNo;
	private String mStrBusinessLicense;
	private String mStrTaxNo;
	private String mStrContact;
	/**
	 * Stays null until the spinner first reports a selection.
	 */
	private String mStrMemberClassType;
	
	@ViewInject(R.id.ll_tg)
	private LinearLayout mLlTg;
	
	@ViewInject(R.id.et_bankLicense)
	private ClearEditText mEtBankLicense;
	@ViewInject(R.id.et_orgNo)
	private ClearEditText mEtOrgNo;
	@ViewInject(R.id.et_businessLicense)
	private ClearEditText mEtBusinessLicense;
	@ViewInject(R.id.et_taxNo)
	private ClearEditText mEtTaxNo;
	@ViewInject(R.id.et_contact)
	private ClearEditText mEtContact;
	
	@ViewInject(R.id.sp_member_class_type)
	private Spinner mSpMemBerClassType;
	
	
	/**
	 * Read once when the view is created, then used by both getUserInfo and verifyParams.
	 */
	private UcCenterActModel mUserModel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_institution_investment,
				container, false);
		// Injection must come before init, because the annotated view fields are null until it
		// runs.
		ViewUtils.inject(this, view);

		init();
		return view;
	}

	private void init()
	{
		registeClick();
		initSpinner();
		getUserInfo();
	}

	/** 获取用户信息 */
	private void getUserInfo()
	{
		mUserModel = App.getApplication().getUcCenterActModel();
		if (mUserModel != null)
		{
			// A view_tg above zero shows the block of extra guarantee-institution fields; zero or
			// below hides it.
			if(mUserModel.getView_tg() >0)//是担保机构
			{
				mLlTg.setVisibility(View.VISIBLE);
			}
			else
			{
				mLlTg.setVisibility(View.GONE);
			}
			
		}
	}
	
	private void registeClick()
	{
		mIvBusinessLicense.setOnClickListener(this);
		mTvSelect1.setOnClickListener(this);
		mIvCompanyCode.setOnClickListener(this);
		mTvSelect2.setOnClickListener(this);
		mIvTaxEnrolCertificate.setOnClickListener(this);
		mTvSelect3.setOnClickListener(this);
		mTvBack.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);
		mIvIdentifyPositiveImage.setOnClickListener(this);
		mTvIdentifyPositiveImage.setOnClickListener(this);
		mIvIdentifyNagetiveImage.setOnClickListener(this);
		mTvIdentifyNagativeImage.setOnClickListener(this);
	}

	/** 初始化spinner */
	@SuppressLint("NewApi")
	private void initSpinner()
	{
		List<String> list = new ArrayList<String>();
		list.add("企业用户");
		list.add("担保公司");
		InstitutionInvestmentAdapter adapter = new InstitutionInvestmentAdapter(
				list, getActivity());
		// Shifts the drop-down 1 dp below the spinner, converted to pixels for the screen density.
		mSpMemBerClassType.setDropDownVerticalOffset(SDUIUtil.dp2px(
				getActivity(), 1));
		// 调节下拉上
		mSpMemBerClassType.setAdapter(adapter);
		mSpMemBerClassType.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning false leaves the touch unconsumed, so the spinner still opens after
				// the input-method check.
				InputMethodUtil.isOpenInputMethod(getActivity());
				return false;
			}
		});
		mSpMemBerClassType
				.setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id)
					{
						// The positions follow the list order: 0 gives ENTERPRISE and any other
						// position gives GUARANTEE_CORP.
						if(pos == 0)
						{
							mStrMemberClassType = "ENTERPRISE";
						}
						else
						{
							mStrMemberClassType = "GUARANTEE_CORP";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent)
					{
					}
				});
	}

	/** 机构投资者 请求 */
	private void requestInstitutionInvestment()
	{
		RequestModel model = new RequestModel();
		model.putAct("certification_institutional_investor");
		model.putUser();
		// is_investor is always 2 for this institutional form.
		model.put("is_investor", 2);
		model.put("identify_name", mEtIdentifyName.getText().toString());
		model.put("identify_number", mEtIdentifyNumber.getText().toString());
		model.putFile("identify_positive_image", mFileIdentifyPositiveImage);
		model.putFile("identify_nagative_image", mFileIdentifyNagetiveImage);
		model.put("identify_business_name", mCetName.getText().toString());
		model.putFile("identify_business_licence", mFileBusinessLicense);
		model.putFile("identify_business_code", mFileCompanyCode);
		model.putFile("identify_business_tax", mFileTaxEnrolCertificate);

		// These five values are sent for every user. Users without view_tg above zero are never
		// checked, so their values may be empty strings.
		model.put("bankLicense", mStrBankLicense);
		model.put("orgNo", mStrOrgNo);
		model.put("businessLicense", mStrBusinessLicense);
		model.put("taxNo", mStrTaxNo);
		model.put("contact", mStrContact);
		model.put("memberClassType", mStrMemberClassType);
		
		// A loading dialog is shown on start and dismissed on finish, so it closes on success and
		// on failure.
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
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
				if(dialog != null)
				{
					dialog.dismiss();
				}
			}
			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				
				// A null model returns without feedback here, and any response code other than 1
				// leaves the form open.
				if (SDInterfaceUtil.isActModelNull(actModel))
				{
					return;
				}
				if (actModel.getResponse_code() == 1)
				{
					// Finishing the host activity keeps Back from returning to the submitted form.
					Intent intent = new Intent(getActivity(),FinalDecisionActivity.class);
					intent.putExtra("extra_investor_status", 3);
					getActivity().startActivity(intent);
					getActivity().finish();
				}
			}

		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	@Override
	public void onClick(View v)
	{
		// Each image and its caption text share a case, so either view starts the same slot.
		switch(v.getId())
		{
			// 身份证正面
			case R.id.iv_identify_positive_image:
			case R.id.tv_identify_positive_image:
				mFlagIdentifyPositiveImage = true;
				clickPhoto();
				break;
			// 身份证反面
			case R.id.iv_identify_nagative_image:
			case R.id.tv_identify_nagative_image:
				mFlagIdentifyNagetiveImage = true;
				clickPhoto();
				break;
			// 营业执照
			case R.id.frag_institution_investment_iv_business_license:
			case R.id.frag_institution_investment_tv_select1:
				mBusinessLicense = true;
				clickPhoto();
				break;
			// 机构代码证
			case R.id.frag_institution_investment_iv_company_code:
			case R.id.frag_institution_investment_tv_select2:
				mCompanyCode = true;
				clickPhoto();
				break;
			// 税务登记证
			case R.id.frag_institution_investment_iv_tax_enrol_certificate:
			case R.id.frag_institution_investment_tv_select3:
				mTaxEnrolCertificate = true;
				clickPhoto();
				break;
			case R.id.frag_institution_investment_tv_back:
				getActivity().finish();
				break;
			case R.id.frag_institution_investment_tv_submit:
				clickSubmit();
				break;
			default:
				break;
		}
		
	}

	/** submit */
	private void clickSubmit()
	{
		if (verifyParams())
		{
			requestInstitutionInvestment();
		}
	}

	private boolean verifyParams()
	{
		// Checks stop at the first failure, which shows a toast and leaves result false. For
		// example, an empty name with a missing ID photo shows only the name toast.
		boolean result = false;
		if (TextUtils.isEmpty(mEtIdentifyName.getText().toString()))
		{
			SDToast.showToast("请输入法定身份证姓名");
		}
		else if (TextUtils.isEmpty(mEtIdentifyNumber.getText().toString()))
		{
			SDToast.showToast("请输入法定身份证号");
		} else if (mFileIdentifyPositiveImage == null)
		{
			SDToast.showToast("请上传身份证正面");
		}
		else if (mFileIdentifyNagetiveImage == null)
		{
			SDToast.showToast("请上传身份证反面");
		}
		else if (TextUtils.isEmpty(mCetName.getText().toString()))
		{
			SDToast.showToast("请输入机构名称");
		} else if (mFileBusinessLicense == null)
		{
			SDToast.showToast("请上传营业执照:");
		} else if (mFileCompanyCode == null)
		{
			SDToast.showToast("请上传机构代码证");
		} else if (mFileTaxEnrolCertificate == null)
		{
			SDToast.showToast("请上传税务登记证");
		}
		else
		{
			// These are copied before the guarantee check, so they are stored even when a later
			// field check fails.
			mStrBankLicense = mEtBankLicense.getText().toString();
			mStrOrgNo =  mEtOrgNo.getText().toString();
			mStrBusinessLicense = mEtBusinessLicense.getText().toString();
			mStrTaxNo = mEtTaxNo.getText().toString();
			mStrContact = mEtContact.getText().toString();
			// With no cached user model the five extra fields are not checked at all.
			if(mUserModel != null)
			{
				if(mUserModel.getView_tg() >0)//是担保机构
				{
					if(TextUtils.isEmpty(mStrBankLicense))
					{
						SDToast.showToast("请输入开户银行许可证");
					}
					else if(TextUtils.isEmpty(mStrOrgNo))
					{
						SDToast.showToast("请输入组织机构代码");
					}
					else if(TextUtils.isEmpty(mStrBusinessLicense))
					{
						SDToast.showToast("请输入营业执照编号");
					}
					else if(TextUtils.isEmpty(mStrTaxNo))
					{
						SDToast.showToast("请输入税务登记号");
					}
					else if(TextUtils.isEmpty(mStrContact))
					{
						SDToast.showToast("请输入企业联系人");
					}
					else
					{
						result = true;
					}
				}
				else
				{
					result = true;
				}
			}
			else
			{
				result = true;
			}
			
		}
		return result;
	}

	/** 选择照片的类型 */
	private void clickPhoto()
	{
		// A tap while the popup is showing dismisses it instead of reopening it, but the slot flag
		// set in onClick stays set.
		if (mAvatarModifyPopupView != null)
		{
			if (mAvatarModifyPopupView.isShowing())
			{
				mAvatarModifyPopupView.dismiss();
			} else
			{
				// The tax-certificate image view is only the anchor for the window; Gravity places
				// the popup at the bottom centre of the screen.
				mAvatarModifyPopupView.showAtLocation(
						mIvTaxEnrolCertificate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else
		{
			mAvatarModifyPopupView = new AvatarModifyPopupView(getActivity());
			mAvatarModifyPopupView.showAtLocation(mIvTaxEnrolCertificate,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}


	/** 处理相机返回结果 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			// Request code 1 reads the camera thumbnail from the "data" extra. The photo is stored
			// under files/myImage/ with one file name per slot. The first save calls
			// dealImageResult, which clears every flag. So if the positive-ID and license flags
			// are both set, both slots get mFlagIdentifyPositiveImage.jpg and the later ifs skip.
			case 1:// 拍照方式
				Activity activity1 = getActivity();
				if (resultCode == activity1.RESULT_OK)
				{
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					String photoDir = new File(activity1.getFilesDir(), "myImage")
							.getAbsolutePath() + File.separator;
					if(mFlagIdentifyPositiveImage)
					{
						savePhotoToSDCard(bitmap, photoDir,
								"mFlagIdentifyPositiveImage.jpg");
					}
					if(mFlagIdentifyNagetiveImage)
					{
						savePhotoToSDCard(bitmap, photoDir,
								"mFlagIdentifyNagetiveImage.jpg");
					}
					if(mBusinessLicense)
					{
						savePhotoToSDCard(bitmap, photoDir,
								"mBusinessLicense.jpg");
					}
					if(mCompanyCode)
					{
						savePhotoToSDCard(bitmap, photoDir,
								"mCompanyCode.jpg");
					}
					if(mTaxEnrolCertificate)
					{
						savePhotoToSDCard(bitmap, photoDir,
								"mTaxEnrolCertificate.jpg");
					}
				}
				break;
			// Request code 2 uses the gallery file path as it is, without making a copy.
			case 2:// 相册方式
				Activity activity2 = getActivity();
				if (resultCode == activity2.RESULT_OK)
				{
					File file = new File(SDImageUtil.getImageFilePathFromIntent(
							data, getActivity()));
					dealImageResult(file);
				}
				break;
			default:
				break;
		}
	}

	/** 把拍摄的照片保存到应用私有目录 */
	private void savePhotoToSDCard(Bitmap photoBitmap, String path,
			String photoName)
	{
		FileOutputStream fileOutputStream = null;
		File dir = new File(path);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		try
		{
			// Joining the strings works because photoDir already ends with File.separator.
			fileOutputStream = new FileOutputStream(path + photoName);
			// Quality 100 keeps the JPEG at full quality; the size is not reduced here.
			photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fileOutputStream);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				// the stream is null when the file could not be opened
				if (fileOutputStream != null)
				{
					fileOutputStream.flush();
					fileOutputStream.close();
				}
				// This runs in finally even when the stream failed to open. The exists check in
				// dealImageResult then skips every slot, but the popup is still dismissed.
				File file = new File(path, photoName);
				// 处理返回结果
				dealImageResult(file);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void dealImageResult(File file)
	{
		// The same file goes to every slot whose flag is set, and each flag is cleared after its
		// image view shows the file.
		if (file != null && file.exists())
		{
			if(mBusinessLicense)
			{
				mIvBusinessLicense.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
					.cameraBitmap(file.getAbsolutePath())));
				mFileBusinessLicense = file;
				mBusinessLicense = false;
			}
			if(mCompanyCode)
			{
				mIvCompanyCode.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
						.cameraBitmap(file.getAbsolutePath())));
				mFileCompanyCode = file;
				mCompanyCode = false;
			}
			if(mTaxEnrolCertificate)
			{
				mIvTaxEnrolCertificate.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
						.cameraBitmap(file.getAbsolutePath())));
				mFileTaxEnrolCertificate = file;
				mTaxEnrolCertificate = false;
			}
			if(mFlagIdentifyNagetiveImage)
			{
				mIvIdentifyNagetiveImage.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
						.cameraBitmap(file.getAbsolutePath())));
				mFileIdentifyNagetiveImage = file;
				mFlagIdentifyNagetiveImage = false;
			}
			if(mFlagIdentifyPositiveImage)
			{
				mIvIdentifyPositiveImage.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
						.cameraBitmap(file.getAbsolutePath())));
				mFileIdentifyPositiveImage = file;
				mFlagIdentifyPositiveImage = false;
			}
		}
		// 关闭popuwindow
		if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing())
		{
			mAvatarModifyPopupView.dismiss();
		}
	}

}

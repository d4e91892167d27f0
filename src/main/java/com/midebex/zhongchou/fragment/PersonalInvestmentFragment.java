/*
 * Collects an individual investor's ID-card name, ID number and photos of both card sides, then
 * submits them in one request. Tapping either photo slot sets a pair of side flags and opens the
 * photo-source popup. The camera or gallery result arrives in onActivityResult, becomes a File,
 * and goes to dealImageResult, where the flags decide which slot receives it. Submit checks the
 * four inputs in order and, on response code 1, opens the review screen and closes the host
 * activity.
 */
package com.midebex.zhongchou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.FinalDecisionActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 个人投资者 界面: name, ID number and both sides of the ID card (is_investor 1). */
public class PersonalInvestmentFragment extends BaseFragment implements OnClickListener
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
    @ViewInject(R.id.frag_personal_investment_tv_back)
    private TextView mTvBack;
    @ViewInject(R.id.frag_personal_investment_tv_submit)
    private TextView mTvSubmit;

    private AvatarModifyPopupView mAvatarModifyPopupView;

    /**
     * Marks the side the next camera or gallery result belongs to.
     */
    private boolean mFlagIdentifyPositiveImage;
    /**
     * The two flags are always set as an exclusive pair by onClick, and each is cleared once its
     * slot accepts a file, so after a result is taken both are false until the next tap.
     */
    private boolean mFlagIdentifyNagetiveImage;
    /**
     * Null until a photo for that side is accepted. verifyParams blocks submission while either is
     * null, and these are the files uploaded.
     */
    private File mFileIdentifyPositiveImage;
    private File mFileIdentifyNagetiveImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_personal_investment, container, false);
        // Must run before the listeners are set: the @ViewInject fields stay null until injection.
        ViewUtils.inject(this, view);
        mIvIdentifyPositiveImage.setOnClickListener(this);
        mTvIdentifyPositiveImage.setOnClickListener(this);
        mIvIdentifyNagetiveImage.setOnClickListener(this);
        mTvIdentifyNagativeImage.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The image and its label act the same. Setting the opposite flag to false makes the
            // next result land in this slot only.
            case R.id.iv_identify_positive_image:
            case R.id.tv_identify_positive_image:
                mFlagIdentifyPositiveImage = true;
                mFlagIdentifyNagetiveImage = false;
                clickPhoto();
                break;
            case R.id.iv_identify_nagative_image:
            case R.id.tv_identify_nagative_image:
                mFlagIdentifyNagetiveImage = true;
                mFlagIdentifyPositiveImage = false;
                clickPhoto();
                break;
            case R.id.frag_personal_investment_tv_back:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.frag_personal_investment_tv_submit:
                if (verifyParams())
                {
                    requestPersonalInvestment();
                }
                break;
            default:
                break;
        }
    }

    private boolean verifyParams()
    {
        // Checks run in form order and stop at the first gap, so one toast shows at a time. For
        // example, an empty name with no photos shows only 请输入身份证姓名. Name and number are checked
        // only for being empty.
        if (TextUtils.isEmpty(mEtIdentifyName.getText().toString()))
        {
            SDToast.showToast("请输入身份证姓名");
        } else if (TextUtils.isEmpty(mEtIdentifyNumber.getText().toString()))
        {
            SDToast.showToast("请输入身份证号");
        } else if (mFileIdentifyPositiveImage == null)
        {
            SDToast.showToast("请上传身份证正面");
        } else if (mFileIdentifyNagetiveImage == null)
        {
            SDToast.showToast("请上传身份证反面");
        } else
        {
            return true;
        }
        return false;
    }

    /** 个人投资者 请求 */
    private void requestPersonalInvestment()
    {
        RequestModel model = new RequestModel();
        model.putAct("certification_institutional_investor");
        model.putUser();
        // is_investor 1 marks this as the individual form.
        model.put("is_investor", 1);
        model.put("identify_name", mEtIdentifyName.getText().toString());
        model.put("identify_number", mEtIdentifyNumber.getText().toString());
        // Both card photos are sent as file parts under these field names.
        model.putFile("identify_positive_image", mFileIdentifyPositiveImage);
        model.putFile("identify_nagative_image", mFileIdentifyNagetiveImage);

        SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
        {
            private Dialog dialog;

            @Override
            public void onStart()
            {
                // onFinish dismisses this dialog whatever the outcome; the null check there covers
                // a finish without a start.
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
                // A null model or any other code leaves the user on the form with every input
                // kept, and shows no message from here.
                if (!SDInterfaceUtil.isActModelNull(actModel) && actModel.getResponse_code() == 1)
                {
                    // Same review page as the institution form, with the same fixed status 3.
                    Intent intent = new Intent(getActivity(), FinalDecisionActivity.class);
                    intent.putExtra("extra_investor_status", 3);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }

    /** 选择照片的类型 */
    private void clickPhoto()
    {
        // The popup is created once and reused. A tap while it is showing closes it instead of
        // reopening it.
        if (mAvatarModifyPopupView == null)
        {
            mAvatarModifyPopupView = new AvatarModifyPopupView(getActivity());
        }
        if (mAvatarModifyPopupView.isShowing())
        {
            mAvatarModifyPopupView.dismiss();
        } else
        {
            mAvatarModifyPopupView.showAtLocation(mIvIdentifyNagetiveImage,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /** 处理相机(1)和相册(2)返回结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or missing data nothing changes and the side flags stay set, so a later result
        // still goes to the slot that was tapped.
        if (resultCode != Activity.RESULT_OK || data == null)
        {
            return;
        }
        switch (requestCode)
        {
            case 1:
                // Request code 1 reads a Bitmap from the "data" extra and saves it as a JPEG under
                // files/myImage. Each side has a fixed name, so retaking a side overwrites its
                // earlier file.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File dir = new File(getActivity().getFilesDir(), "myImage");
                String name = mFlagIdentifyPositiveImage ? "personalPositiveImage.jpg" : "personalNagativeImage.jpg";
                dealImageResult(savePhoto(bitmap, dir, name));
                break;
            case 2:
                // Request code 2 uses the file at the path SDImageUtil resolves from the intent,
                // in place, without copying it.
                dealImageResult(new File(SDImageUtil.getImageFilePathFromIntent(data, getActivity())));
                break;
            default:
                break;
        }
    }

    /** 把拍摄的照片保存到应用私有目录 */
    private File savePhoto(Bitmap bitmap, File dir, String photoName)
    {
        if (!dir.exists())
        {
            // The mkdirs result is not checked. If the folder cannot be made, opening the stream
            // throws FileNotFoundException, which the IOException catch below handles.
            dir.mkdirs();
        }
        File file = new File(dir, photoName);
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            // Quality 100 is the least JPEG compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The File is returned even when writing failed. dealImageResult's exists check is what
        // keeps a failed save out of the form.
        return file;
    }

    private void dealImageResult(File file)
    {
        // A missing or nonexistent file leaves both slots and both flags unchanged.
        if (file != null && file.exists())
        {
            if (mFlagIdentifyPositiveImage)
            {
                mIvIdentifyPositiveImage.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
                        .cameraBitmap(file.getAbsolutePath())));
                mFileIdentifyPositiveImage = file;
                mFlagIdentifyPositiveImage = false;
            }
            if (mFlagIdentifyNagetiveImage)
            {
                mIvIdentifyNagetiveImage.setImageDrawable(SDImageUtil.Bitmap2Drawable(SDCameraUtil
                        .cameraBitmap(file.getAbsolutePath())));
                mFileIdentifyNagetiveImage = file;
                mFlagIdentifyNagetiveImage = false;
            }
        }
        // The popup is closed whether or not the file was accepted.
        if (mAvatarModifyPopupView != null && mAvatarModifyPopupView.isShowing())
        {
            mAvatarModifyPopupView.dismiss();
        }
    }
}

/*
 * Shows an investor's details from the given model (image, name twice, intro) in a dialog sized to
 * 80% of screen width. The close icon dismisses it. The send row opens a DialogPrivateLetter for
 * the investor's id and then dismisses this dialog, so the letter dialog takes its place on
 * screen.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.model.InvesterActInvester_listModel;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

public class DialogViewdetails extends Dialog implements View.OnClickListener
{
    private Activity mActivity;
    private InvesterActInvester_listModel mModel;

    private RoundImageViewTwo rivt_image;
    private TextView mTv_userName;
    private TextView mTv_userName2;
    private TextView mTvContent;
    private ImageView mIv_delete;
    private LinearLayout mLl_privateLetter;

    public DialogViewdetails(Activity activity, InvesterActInvester_listModel model)
    {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mModel = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_angle_detail);
        init();

    }

    private void init()
    {
        setDialogAttribute();
        registr();
    }

    // 注册控件和点击事件
    private void registr()
    {
        rivt_image = (RoundImageViewTwo) findViewById(R.id.item_angel_investment_rivt_image);
        mTv_userName = (TextView) findViewById(R.id.item_angel_investment_tv_name);
        mTv_userName2 = (TextView) findViewById(R.id.item_angel_investment_tv_name2);
        mIv_delete = (ImageView) findViewById(R.id.iv_angle_investment_delete);
        mLl_privateLetter = (LinearLayout) findViewById(R.id.ll_angel_investment_send);
        mTvContent = (TextView) findViewById(R.id.item_angel_investment_tv_content);

        // With a null model the views keep their layout defaults, but both click listeners are
        // still attached.
        if (mModel != null)
        {
            SDViewBinder.setViewText(mTv_userName, mModel.getUser_name());
            // Both name views receive the same user name.
            SDViewBinder.setViewText(mTv_userName2, mModel.getUser_name());
            SDViewBinder.setViewText(mTvContent, mModel.getIntro());
            SDViewBinder.setImageView(rivt_image, mModel.getImage());
        }

        mLl_privateLetter.setOnClickListener(this);
        mIv_delete.setOnClickListener(this);
    }

    private void setDialogAttribute()
    {
        Window window = this.getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // 80% of the screen width, for example 1080 * 0.8 = 864 pixels.
        p.width = (int) (SDUIUtil.getScreenWidth(mActivity) * 0.8);
        p.dimAmount = 0.4f;
        window.setAttributes(p); // 设置生效
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_angle_investment_delete:
                dismiss();
                break;

            case R.id.ll_angel_investment_send:
                // The letter dialog opens before this one closes. It is built on mActivity rather
                // than on this dialog, so dismissing this one leaves it on screen.
                clickSend();
                dismiss();
                break;

            default:
                break;
        }
    }

    /** 点击了发送私信 */
    private void clickSend()
    {
        // Reads mModel with no null check, so the send row expects the model that registr may have
        // skipped binding.
        DialogPrivateLetter dialog = new DialogPrivateLetter(mActivity, mModel.getId());
        dialog.show();
    }
}

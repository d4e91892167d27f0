/*
 * Shows the current user's personal verification details (name, ID number and both ID card
 * images), read from the user-center model cached in App. The title bar's back button closes the
 * page, and nothing is requested or edited here.
 */
package com.midebex.zhongchou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDViewBinder;

public class AutonymPersonActivity extends BaseActivity {
    /**
     * 顶部标题
     */
    @ViewInject(R.id.sdtv_title)
    private SDSimpleTitleView mTitle = null;

    @ViewInject(R.id.iv_positive)
    private ImageView mIvPositive;

    @ViewInject(R.id.iv_negative)
    private ImageView mIvNegative;

    @ViewInject(R.id.tv_id_card_name)
    private TextView mTvIdCardName;

    @ViewInject(R.id.tv_id_card_no)
    private TextView mTvIdCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before injection so the @ViewInject ids resolve, and init runs after
        // both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_autonym_person);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        initTitle();
        addInfo();
    }

    private void initTitle() {
        mTitle.setTitle("认证信息");
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftBtnClick(View view) {
                AutonymPersonActivity.this.finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }

    /**
     * 添加信息
     */
    private void addInfo() {
        // With no cached model, nothing is bound and the views keep their layout defaults.
        UcCenterActModel user = App.getApplication().getUcCenterActModel();
        if (user != null) {
            // The name is taken from getIdentify_name, while the business page uses
            // getEx_real_name for the same view id.
            SDViewBinder.setViewText(mTvIdCardName, user.getIdentify_name());
            SDViewBinder.setViewText(mTvIdCardNo, user.getIdentify_number());
            SDViewBinder.setImageView(mIvPositive, user.getIdentify_positive_image());
            SDViewBinder.setImageView(mIvNegative, user.getIdentify_nagative_image());
        }

    }
}

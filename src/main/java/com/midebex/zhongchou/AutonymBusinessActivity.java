/*
 * Shows the current user's business verification details in read-only form, taken from the
 * user-center model cached in App rather than fetched here. onCreate inflates the layout, injects
 * the views and sets up the title bar, whose back button closes the page. It then binds the name,
 * the ID number, both ID card images, and the business name, licence, code and tax images.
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

public class AutonymBusinessActivity extends BaseActivity {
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

    @ViewInject(R.id.tv_identify_business_name)
    private TextView mTvIdentifyBusinessName;

    @ViewInject(R.id.iv_identify_business_licence)
    private ImageView mTvIdentifyBusinessLicence;

    @ViewInject(R.id.iv_identify_business_code)
    private ImageView mTvIdentifyBusinessCode;

    @ViewInject(R.id.iv_identify_business_tax)
    private ImageView mTvIdentifyBusinessTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before injection, and the views must be injected before init
        // binds data to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_autonym_business);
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
                AutonymBusinessActivity.this.finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }

    /**
     * 添加信息
     */
    private void addInfo() {
        // If App holds no user-center model, no view is bound and each keeps what the layout
        // defines.
        UcCenterActModel user = App.getApplication().getUcCenterActModel();
        if (user != null) {
            // The name comes from getEx_real_name, whereas the personal page fills the same view
            // from getIdentify_name.
            SDViewBinder.setViewText(mTvIdCardName, user.getEx_real_name());
            SDViewBinder.setViewText(mTvIdCardNo, user.getIdentify_number());
            SDViewBinder.setImageView(mIvPositive, user.getIdentify_positive_image());
            SDViewBinder.setImageView(mIvNegative, user.getIdentify_nagative_image());
            SDViewBinder.setViewText(mTvIdentifyBusinessName, user.getIdentify_business_name());
            SDViewBinder.setImageView(mTvIdentifyBusinessLicence, user.getIdentify_business_licence());
            SDViewBinder.setImageView(mTvIdentifyBusinessCode, user.getIdentify_business_code());
            SDViewBinder.setImageView(mTvIdentifyBusinessTax, user.getIdentify_business_tax());
        }
    }
}

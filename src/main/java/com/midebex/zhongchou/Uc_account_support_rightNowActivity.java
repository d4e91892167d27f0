/*
 * Shows one support record passed in through the intent and lets the user submit its reward
 * (repay) details to the server. onCreate inflates and injects the views, then init runs the
 * title, intent, view-filling and click-registration steps in that order. Tapping the send-out
 * view copies the input text into the String fields and validates it. Only then is a
 * "uc_account_setrepay" request built from those fields. A response code of 1 returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.midebex.zhongchou;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.SupportListModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDValidateUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

public class Uc_account_support_rightNowActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private SDSimpleTitleView mTitle;
    @ViewInject(R.id.tv_support_content)
    private TextView tv_support_content;
    @ViewInject(R.id.tv_support_time)
    private TextView tv_support_time;
    @ViewInject(R.id.tv_support_paymoney)
    private TextView tv_support_paymoney;
    @ViewInject(R.id.ll_logistic)
    private LinearLayout mLlLogistic;
    @ViewInject(R.id.ll_support_address)
    private LinearLayout mLlSupportAddress;
    @ViewInject(R.id.tv_support_address)
    private TextView tv_support_address;
    @ViewInject(R.id.tv_support_harvest)
    private TextView tv_support_harvest;
    @ViewInject(R.id.et_support_company)
    private EditText mEt_support_company;
    @ViewInject(R.id.et_support_company_address)
    private EditText mEt_support_company_address;
    @ViewInject(R.id.et_support_number)
    private EditText mEt_support_number;
    @ViewInject(R.id.et_support_remarks)
    private EditText mEt_support_remarks;
    @ViewInject(R.id.tv_support_sendout)
    private TextView mTv_support_sendout;
    @ViewInject(R.id.ll_share_money)
    private LinearLayout mLlShareMoney;
    @ViewInject(R.id.tv_share)
    private TextView mTvShare;


    /**
     * Record read from the "extra_model" intent extra by initIntent; addViewInfo fills the views
     * only when it is non-null.
     */
    private SupportListModel mSupportListModel;
    //data
    private String StrCompany;
    private String StrCompanyAddress;
    private String StrNumber;
    private String StrRemarks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_uc_account_support_rightnow);
        ViewUtils.inject(this);

        init();

    }

    /**
     * initIntent must precede addViewInfo, because addViewInfo reads mSupportListModel, which
     * initIntent assigns.
     */
    private void init() {
        initTitle();
        initIntent();
        addViewInfo();
        initRegister();

    }

    private void addViewInfo() {
        if (mSupportListModel != null) {

            // An is_delivery of 1 shows the pay line as deal price, "+运费", delivery fee, "=" and
            // total, and reveals the logistics inputs and address. Any other value shows only the
            // total and hides both sections.
            if (mSupportListModel.getIs_delivery() == 1) {
                SDViewBinder.setViewText(tv_support_paymoney, mSupportListModel.getFormat_deal_price() + "+运费" + mSupportListModel.getFormat_delivery_fee() + "=" + mSupportListModel.getFormat_total_price());
                mLlLogistic.setVisibility(View.VISIBLE);
                mLlSupportAddress.setVisibility(View.VISIBLE);
                SDViewBinder.setViewText(tv_support_address, mSupportListModel.getProvince() + mSupportListModel.getCity() + mSupportListModel.getAddress() + "  邮编：" + mSupportListModel.getZip() + "  收件人：" + mSupportListModel.getConsignee() + "  电话：" + mSupportListModel.getMobile());

            } else {
                SDViewBinder.setViewText(tv_support_paymoney, mSupportListModel.getFormat_total_price());
                mLlLogistic.setVisibility(View.GONE);
                mLlSupportAddress.setVisibility(View.GONE);
            }

            // Visibility is decided by the raw share_money string being non-empty, while the row
            // displays the formatted share amount.
            if (!TextUtils.isEmpty(mSupportListModel.getShare_money())) {
                mLlShareMoney.setVisibility(View.VISIBLE);
                SDViewBinder.setViewText(mTvShare, mSupportListModel.getFormat_share_money());
            } else {
                mLlShareMoney.setVisibility(View.GONE);
            }

            SDViewBinder.setViewText(tv_support_time, mSupportListModel.getFormat_pay_time());
            // The content label is filled with the record's user name.
            SDViewBinder.setViewText(tv_support_content, mSupportListModel.getUser_name());
        }
    }

    private void initRegister() {
        mTv_support_sendout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clickSendOut();
            }
        });

    }


    /**
     * The request is sent only when validation returns true; a failed check has already shown its
     * toast.
     */
    protected void clickSendOut() {
        if (verifyRequestParams()) {
            requestInterface();
        }
    }

    private void requestInterface() {


        RequestModel model = new RequestModel();
        model.putAct("uc_account_setrepay");
        model.putUser();
        // The remark is always sent, even when empty; the three logistics fields are added only
        // for delivery records, matching the checks in verifyRequestParams.
        model.put("id", mSupportListModel.getId());
        model.put("repay_memo", StrRemarks);
        if (mSupportListModel.getIs_delivery() == 1) {
            model.put("logistics_company", StrCompany);
            model.put("logistics_links", StrCompanyAddress);
            model.put("logistics_number", StrNumber);
        }

        // A loading dialog is shown when the request starts and dismissed on finish only if it was
        // created.
        SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>() {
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
                if(!SDInterfaceUtil.isActModelNull(actModel)){
                    // Only response code 1 sets RESULT_OK and finishes the activity; any other
                    // code leaves the screen open with its inputs intact.
                    switch (actModel.getResponse_code()){
                        case 1:
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);

    }

    /***
     * 验证数据
     */
    private boolean verifyRequestParams() {
        // The flag is never changed, so every failing check returns false and reaching the end
        // returns true.
        boolean flag = false;

        // All four inputs are read on every call, even for records without delivery, so the remark
        // is taken as typed and never required.
        StrRemarks = mEt_support_remarks.getText().toString();
        StrCompany = mEt_support_company.getText().toString();
        StrCompanyAddress = mEt_support_company_address.getText().toString();
        StrNumber = mEt_support_number.getText().toString();

        // Checks run in order: company, link, link format, tracking number, and the first failure
        // stops the rest. For example, company "X" with an empty link shows the link toast and
        // returns false without checking the number.
        if (mSupportListModel.getIs_delivery() == 1) {
            if (TextUtils.isEmpty(StrCompany)) {
                SDToast.showToast("请输入物流公司名称!");
                return flag;
            } else if (TextUtils.isEmpty(StrCompanyAddress)) {
                SDToast.showToast("请输入查询物流连接地址!");
                return flag;
            } else if (!SDValidateUtil.isUrl(StrCompanyAddress)) {
                SDToast.showToast("请输入正确的地址(带:http://)!");
                return flag;
            } else if (TextUtils.isEmpty(StrNumber)) {
                SDToast.showToast("请输入物流编号!");
                return flag;
            }
        }

        return true;
    }


    private void initIntent() {
        // The Serializable stored under "extra_model" is cast directly to SupportListModel.
        mSupportListModel = (SupportListModel) getIntent().getExtras().getSerializable("extra_model");

    }

    private void initTitle() {
        mTitle.setTitle("发放回报");
        // Tapping the left button finishes without calling setResult, unlike a successful submit,
        // which sets RESULT_OK first.
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }
}

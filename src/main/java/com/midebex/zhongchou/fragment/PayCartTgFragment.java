/*
 * Runs the checkout screen for escrow payment (ips_bill_no_pay 1). On view creation it sends
 * pay_cart and builds a radio group from the reply's collotion list, with the first entry
 * preselected. On submit it checks the delivery address and payment password, then sends go_pay
 * without balance or points. On code 1 it opens PayOrderActivity with the order extras and
 * finishes the host, which must be a PayCartActivity.
 */
package com.midebex.zhongchou.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.PayCartActivity;
import com.midebex.zhongchou.PayOrderActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Collotion;
import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.GopayActModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;

import java.util.List;

public class PayCartTgFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.act_paycart_btn_submit)
    private Button mBtn_submint; // 提交

    @ViewInject(R.id.cet_password)
    private ClearEditText mCetPassword; // 支付密码

    @ViewInject(R.id.ll_trustee)
    private LinearLayout mLlTrustee;

    @ViewInject(R.id.ll_trustee_radio)
    private LinearLayout mLl_trustee_radio;

    @ViewInject(R.id.tv_forget_password)
    private TextView mTvForgetPassword; //忘记密码

    /**
     * Null until pay_cart returns a non-empty collotion list. When the group exists, one button is
     * always checked, so "payment" carries a real id.
     */
    private RadioGroup mThirdRadioGroup;
    private Deal_item_listModel mDeal_item_listModel;
    public static final int mText_Size = 14;
    private String mMemo;
    private String mPaypassword;

    /**
     * Sent in both requests and the order extras; the normal fragment uses 0.
     */
    private static final int IPS_BILL_NO_PAY = 1;//托管支付为1

    /**
     * Must be set before submit, because the checks and go_pay read the deal's id and is_delivery
     * from this model.
     */
    public void setmDeal_item_listModel(Deal_item_listModel mDeal_item_listModel) {
        this.mDeal_item_listModel = mDeal_item_listModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paycart_tg, container, false);
        // Views are injected before init() so register() can attach listeners to them.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        register();
        requestInterfacePay_Cart();
    }

    private void register() {
        mTvForgetPassword.setOnClickListener(this);
        mBtn_submint.setOnClickListener(this);
    }

    /**
     * pay_cart request under a loading dialog. Only response_code 1 builds the choices; otherwise
     * the radio area stays empty and mThirdRadioGroup stays null.
     */
    private void requestInterfacePay_Cart() {
        RequestModel model = new RequestModel();
        model.putUser();
        model.putAct("pay_cart");
        model.put("ips_bill_no_pay", IPS_BILL_NO_PAY);

        SDRequestCallBack<PayCartActModel> callback = new SDRequestCallBack<PayCartActModel>() {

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
            public void onSuccessModel(PayCartActModel actModel) {
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            dealSuccessAcountAndPayWay(actModel);
                            break;

                        default:
                            break;
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, callback);
    }

    private void dealSuccessAcountAndPayWay(PayCartActModel actModel) {

        // Clearing first keeps a repeated reply from stacking a second group.
        mLl_trustee_radio.removeAllViews();
        if (actModel.getCollotion() != null && actModel.getCollotion().size() > 0) {
            List<Collotion> list = actModel.getCollotion();
            mThirdRadioGroup = new RadioGroup(getActivity());
            for (int i = 0; i < list.size(); i++) {
                RadioButton rb = new RadioButton(getActivity());
                rb.setText(list.get(i).getName());
                rb.setTextColor(getResources().getColor(R.color.text_black));
                rb.setTextSize(mText_Size);
                // Each button's id is the entry id parsed as an int, with 0 when it is not
                // numeric, and this id is later sent as "payment".
                rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(), 0));
                mThirdRadioGroup.addView(rb);
                // Checking the first button means the user never has to make a choice to submit.
                if (i == 0) {
                    rb.setChecked(true);
                }
            }
            mLl_trustee_radio.addView(mThirdRadioGroup);
        }
    }

    /**
     * Reads the password and memo, then checks the delivery address before the password, so only
     * the first problem is toasted. No amount or payment-method check is needed here.
     */
    private boolean verifyThirdParams() {
        mPaypassword = mCetPassword.getText().toString();
        mMemo = ((PayCartActivity) getActivity()).getmEt_remark();
        boolean isVerify = false;
        if (mDeal_item_listModel.getIs_delivery() != 0 && TextUtils.isEmpty(App.getApplication().getConsignee_id())) {
            SDToast.showToast("亲!" + "请选择配送方式!");
        } else {
            if (TextUtils.isEmpty(mPaypassword)) {
                SDToast.showToast("亲!" + "请输入支付密码!");
            } else {
                isVerify = true;
            }
        }

        return isVerify;
    }

    /**
     * Unlike the normal fragment, no credit or pay_score is sent. consignee_id goes only with
     * delivery deals, and payment only when the group exists.
     */
    private void requestGoPayForThirdPayment() {
        RequestModel model = new RequestModel();
        model.putUser();
        model.putAct("go_pay");
        model.put("id", mDeal_item_listModel.getId());
        model.put("memo", mMemo);
        model.put("paypassword", mPaypassword);
        model.put("ips_bill_no_pay", IPS_BILL_NO_PAY);
        if (mDeal_item_listModel.getIs_delivery() != 0) {
            model.put("consignee_id", App.getApplication().getConsignee_id());
        }
        if (mThirdRadioGroup != null) {
            model.put("payment", mThirdRadioGroup.getCheckedRadioButtonId());
        }

        SDRequestCallBack<GopayActModel> callback = new SDRequestCallBack<GopayActModel>() {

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
            public void onSuccessModel(GopayActModel actModel) {
                // Only code 1 leads on to the order screen.
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    switch (actModel.getResponse_code()) {
                        case 1:
                            dealCreateOrder(actModel, mPaypassword);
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
     * Fills the extras with the order id, deal name, password and flag 1, plus the payment id when
     * a group exists. It starts PayOrderActivity with request code 2, then finishes the host
     * activity.
     */
    private void dealCreateOrder(GopayActModel actModel, String paypassword) {
        PayOrderExtraModel mPayOrderExtraModel = new PayOrderExtraModel();
        mPayOrderExtraModel.setDeal_name(actModel.getOrder_info().getDeal_name());
        mPayOrderExtraModel.setOrder_id(actModel.getOrder_id());
        mPayOrderExtraModel.setPaypassword(paypassword);
        mPayOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
        if (mThirdRadioGroup != null) {
            mPayOrderExtraModel.setPayment(mThirdRadioGroup.getCheckedRadioButtonId());
        }

        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
        intent.putExtra("extra_act_payorder_model", mPayOrderExtraModel);
        startActivityForResult(intent, 2);
        getActivity().finish();

    }

    private void clickBtn_submit() {
        // The go_pay request is sent only after both checks pass.
        if (verifyThirdParams()) {
            requestGoPayForThirdPayment();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id to the forgot-password link or the submit button.
        switch (v.getId()) {

            case R.id.tv_forget_password:
                clickTvForgetPassword();
                break;

            case R.id.act_paycart_btn_submit:
                clickBtn_submit();
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void clickTvForgetPassword() {
        // Opens the security screen without closing this form.
        Intent intent = new Intent(getActivity(), SecurityInformationActivity.class);
        startActivity(intent);
    }
}

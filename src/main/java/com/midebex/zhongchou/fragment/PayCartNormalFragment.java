/*
 * Runs the checkout screen for a normal (non-escrow) project order. When its view is created it
 * sends a pay_cart request and fills the points row, the balance row and a radio group of payment
 * methods from the reply. The cash and points inputs feed each other through listener callbacks
 * that recompute the remaining amount. On submit it rounds the points, checks the inputs and sends
 * go_pay; on code 1 it opens PayOrderActivity and finishes the host. The host must be a
 * PayCartActivity, and setmDeal_item_listModel must be called before the pay_cart reply arrives.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.midebex.zhongchou.customview.AutomaticEditText;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.ScoreEditText;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.listener.OnEditextTextOnChangeListener;
import com.midebex.zhongchou.model.Deal_item_listModel;
import com.midebex.zhongchou.model.PayMentModel;
import com.midebex.zhongchou.model.PayOrderExtraModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.GopayActModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.PayCartActModel;
import com.midebex.zhongchou.utils.Arith;
import com.midebex.zhongchou.utils.NumberFormatUtils;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDTypeParseUtil;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.List;

public class PayCartNormalFragment extends BaseFragment implements View.OnClickListener, OnEditextTextOnChangeListener,
        ScoreEditText.OnScoreEditTextOnChangeListener {

    @ViewInject(R.id.act_paycart_ll_payway)
    private LinearLayout mLl_payway;

    @ViewInject(R.id.ll_payway_parent)
    private LinearLayout mLl_payway_parent;

    @ViewInject(R.id.ll_score)
    private LinearLayout mLl_score; // 积分

    @ViewInject(R.id.et_score)
    private ScoreEditText mEtScore; // 积分输入框

    @ViewInject(R.id.tv_score)
    private TextView mTv_score; // 用户积分值

    @ViewInject(R.id.cb_score)
    private CheckBox mCb_score; // 积分多选框

    @ViewInject(R.id.act_paycart_tv_cbalance)
    private TextView mTvCbalance; // 账户余额

    @ViewInject(R.id.act_paycart_et_credit)
    private AutomaticEditText mEtCredit; // 补充金额的输入框

    @ViewInject(R.id.tv_score_trade_number)
    private TextView mTv_score_trade_number; // 积分,该积分能换算的金额

    @ViewInject(R.id.cet_password)
    private ClearEditText mCetPassword; // 支付密码

    @ViewInject(R.id.act_paycart_cb_balance)
    private CheckBox mCbBalance; //账户余额多选框

    @ViewInject(R.id.ll_balance)
    private LinearLayout mLl_balance; //账户余额布局

    @ViewInject(R.id.act_paycart_btn_submit)
    private Button mBtn_submint; //提交

    @ViewInject(R.id.tv_forget_password)
    private TextView mTvForgetPassword; //忘记密码

    /**
     * Stays null until pay_cart returns a non-empty payment list. Each later check treats null as
     * "no payment method has to be chosen".
     */
    private RadioGroup mRadioGroup;
    /**
     * Supplies the total price, id and is_delivery flag. It is read when the pay_cart reply
     * arrives, on submit and when building go_pay, so it must be set first.
     */
    private Deal_item_listModel mDeal_item_listModel;

    /**
     * Passed to RadioButton.setTextSize, which reads the value as sp.
     */
    public static final int mText_Size = 14;
    /**
     * Points per one unit of money: onEditextTextOnChangeListener multiplies money by it to get
     * points. It stays 0 when the points switch is off, which makes mCanUseScore and s_100 both 0.
     */
    private int mScore_trade_number;//积分兑换比例
    private int mUserHaveScore;//用户现有积分值
    /**
     * Set only in onScoreEditTextChangeListener, so it holds the money value of the last points
     * entry seen by that listener.
     */
    private double mScoreExchangeMoney;//用户积分转化的金额
    private String mMemo;
    private double mUseMoney; //使用现金金额
    private int mUseScore; //使用积分
    private String mPaypassword;
    private String mTotalPrice;//项目的总价格
    private double mDouTotalPrice;//用于计算的总价格
    /**
     * Total price minus whichever input changed last (cash or points money), not minus both. It
     * starts at the full price.
     */
    private double mSurplus;//计算补充金额后剩余金额

    private double mUserHaveMoney;//用户现有的金额

    /**
     * Truncated by the int cast, e.g. a surplus of 12.345 at trade number 100 gives 1234 points.
     */
    private int mCanUseScore;// 剩余金额能换算的积分

    /**
     * Sent as ips_bill_no_pay in both requests and copied into the order extras. The escrow
     * fragment uses 1 instead.
     */
    public static final int IPS_BILL_NO_PAY = 0;//普通项目为0

    public void setmDeal_item_listModel(Deal_item_listModel mDeal_item_listModel) {
        this.mDeal_item_listModel = mDeal_item_listModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paycart_normal, container, false);
        // Injection must come before init(), because register() uses the injected views.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        register();
        requestInterfacePay_Cart();
    }

    private void register() {
        mBtn_submint.setOnClickListener(this);
        mEtCredit.setOnEditextTextOnChangeListener(this);
        mTvForgetPassword.setOnClickListener(this);
    }

    /**
     * Sends pay_cart for the current user under a loading dialog. Only response_code 1 updates the
     * screen; any other code, or a null model, leaves the views as laid out.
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
                            // The points setup runs before the balance setup, so both use the same
                            // reply and the points fields are filled by the time the balance input
                            // is pre-filled.
                            dealSuccessScore(actModel);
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

    /**
     * Reads the points rate from the app-wide InitActModel. If that model is null, nothing here
     * changes. A rate of 0 or less hides the points row.
     */
    private void dealSuccessScore(PayCartActModel actModel) {
        InitActModel initActModel = App.getApplication().getInitActModel();
        if (initActModel != null) {
            if (initActModel.getScore_trade_number() <= 0) { //积分开关是否关闭
                mLl_score.setVisibility(View.GONE);
            } else { // 开启，其他判断
                mUserHaveScore = actModel.getScore(); // 用户现有积分值
                mScore_trade_number = initActModel.getScore_trade_number();//换算用的
                mLl_score.setVisibility(View.VISIBLE);
                SDViewBinder.setViewText(mTv_score, mUserHaveScore + "");

                mEtScore.setOnEditextTextOnChangeListener(this);
                // Ticking the box clears and enables the points input. Unticking it writes "0" and
                // locks it, so no points are used.
                mCb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) { //true
                            mEtScore.setText("");
                            mEtScore.setEnabled(true);
                        } else { //false
                            mEtScore.setText("0");
                            mEtScore.setEnabled(false);
                        }
                    }
                });

                // Even when the user has points, the input starts locked; the checkbox must be
                // ticked to enter any. With no points, both controls stay disabled.
                if (mUserHaveScore > 0) { //有积分值
                    mEtScore.setEnabled(false);

                } else { //无分值，所有都不可用
                    mCb_score.setEnabled(false);
                    mEtScore.setEnabled(false);
                }
            }
        }
    }

    /**
     * The total price is parsed with a fallback of 0 when it is not a number. mSurplus starts at
     * the full price, before any cash or points are applied.
     */
    private void dealSuccessAcountAndPayWay(PayCartActModel actModel) {
        mTotalPrice = mDeal_item_listModel.getTotal_price();
        mDouTotalPrice = SDTypeParseUtil.getDoubleFromString(mTotalPrice, 0);
        mSurplus = mDouTotalPrice;
        mUserHaveMoney = actModel.getMoney();// 余额

        mTvCbalance.setText(actModel.getMoney_format());
        // Same pattern as the points box: ticked clears and enables the cash input, unticked
        // writes "0" and locks it.
        mCbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { //true
                    mEtCredit.setText("");
                    mEtCredit.setEnabled(true);
                } else { //false
                    mEtCredit.setText("0");
                    mEtCredit.setEnabled(false);
                }
            }
        });

        // Any balance of 0 or more ticks the box. setChecked runs before setAutomaticMoney because
        // a state change fires the listener above, which clears the input and would wipe the
        // pre-filled amount.
        if (mUserHaveMoney >= 0) {// 账户余额大于或等于0时，默认勾选使用余额
            mCbBalance.setChecked(true);
            mEtCredit.setAutomaticMoney(mSurplus, mUserHaveMoney);
        } else {
            mCbBalance.setChecked(false);
            mEtCredit.setEnabled(false);
        }

        // Clearing first keeps a repeated reply from stacking a second radio group.
        mLl_payway.removeAllViews();
        List<PayMentModel> payMentList = actModel.getPayment_list();
        if (payMentList != null && payMentList.size() > 0) {
            List<PayMentModel> list = actModel.getPayment_list();
            mRadioGroup = new RadioGroup(getActivity());
            for (int i = 0; i < actModel.getPayment_list().size(); i++) {
                RadioButton rb = new RadioButton(getActivity());
                rb.setText(list.get(i).getName());
                rb.setTextColor(getResources().getColor(R.color.text_black));
                rb.setTextSize(mText_Size);
                // Each button's id is the payment id parsed as an int (0 if it is not numeric),
                // e.g. "3" gives id 3. That id is later sent as "payment". No button starts
                // checked.
                rb.setId(SDTypeParseUtil.getIntFromString(list.get(i).getId(), 0));
                mRadioGroup.addView(rb);
            }
            mLl_payway.addView(mRadioGroup);
        }

    }

    /**
     * Memo comes from the host activity's remark field. Cash and points are parsed with a fallback
     * of 0, and the first failing check shows a toast and returns false. The later delivery and
     * password checks run only when the amount checks pass, and they set the final result.
     */
    private boolean verifyParams() {
        boolean isVerify = false;
        mMemo = ((PayCartActivity) getActivity()).getmEt_remark();
        mUseMoney = SDTypeParseUtil.getDoubleFromString(mEtCredit.getText().toString().trim(), 0);
        mUseScore = SDTypeParseUtil.getIntFromString(mEtScore.getText().toString().trim(), 0);
        // mScoreExchangeMoney is the value from the last points change, not a value recomputed
        // from mUseScore. It counts only while points are entered.
        double total_useMoney = mUseMoney + (mUseScore > 0 ? mScoreExchangeMoney : 0);
        String mPayPassword = mCetPassword.getText().toString();
        if (mUseMoney > 0 || mUseScore > 0) { // 使用了余额或积分
            // Example: price 100, cash 30, points worth 20 gives a total of 50. That is not above
            // 100, so checking goes on to the payment-method test.
            if (total_useMoney > mDouTotalPrice) {
                SDToast.showToast("亲!" + "支付金额超出支持金额!");
                return isVerify;
            } else {
                // A method is required only when balance and points fall short of the price; with
                // a total of exactly 100 on a price of 100, none is needed. A null group skips the
                // test.
                if (mRadioGroup != null && mRadioGroup.getCheckedRadioButtonId() == -1
                        && total_useMoney < mDouTotalPrice) { // 支付总金额小于总价格时，要选择支付方式
                    SDToast.showToast("亲!" + "请选择支付方式!");
                    return isVerify;
                } else {
                    isVerify = true;
                }
            }
        } else {
            // With neither balance nor points used, a payment method must be chosen whenever a
            // group exists.
            if (mRadioGroup != null && mRadioGroup.getCheckedRadioButtonId() == -1) {
                SDToast.showToast("亲!" + "请选择支付方式!");
                return isVerify;
            } else {
                isVerify = true;
            }
        }

        // A deal with a non-zero is_delivery needs a consignee id stored on App before the
        // password is checked.
        if (mDeal_item_listModel.getIs_delivery() != 0 && TextUtils.isEmpty(App.getApplication().getConsignee_id())) {
            SDToast.showToast("亲!" + "请选择配送方式!");
            isVerify = false;
        } else {
            mPaypassword = mCetPassword.getText().toString();
            if (TextUtils.isEmpty(mPaypassword)) {
                SDToast.showToast("亲!" + "请输入支付密码!");
                isVerify = false;
            } else {
                isVerify = true;
            }
        }

        return isVerify;
    }

    /**
     * Sends the values captured by verifyParams, so it must run right after a passing check.
     * "payment" is -1 when no button is checked, which is allowed when balance and points cover
     * the price.
     */
    private void requestGo_Pay() {
        RequestModel model = new RequestModel();
        model.putUser();
        model.putAct("go_pay");
        model.put("id", mDeal_item_listModel.getId());
        model.put("credit", mUseMoney); //使用余额金额
        model.put("memo", mMemo);
        model.put("pay_score", mUseScore); //使用积分值
        model.put("paypassword", mPaypassword);
        model.put("ips_bill_no_pay", IPS_BILL_NO_PAY);
        // consignee_id is sent only for deals that need delivery, matching the check in
        // verifyParams.
        if (mDeal_item_listModel.getIs_delivery() != 0) { //需要配送时传配送地址ID
            model.put("consignee_id", App.getApplication().getConsignee_id());

        }
        if (mRadioGroup != null) {
            model.put("payment", mRadioGroup.getCheckedRadioButtonId());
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
                // Only code 1 moves on to the order screen; other codes leave the user on this
                // form.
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
     * Copies the order id, deal name, password, credit, points and payment id into the extras
     * model. It starts PayOrderActivity with request code 2, then finishes the host activity.
     */
    private void dealCreateOrder(GopayActModel actModel, String mPaypassword) {
        PayOrderExtraModel payOrderExtraModel = new PayOrderExtraModel();
        payOrderExtraModel.setDeal_name(actModel.getOrder_info().getDeal_name());
        payOrderExtraModel.setOrder_id(actModel.getOrder_id());
        payOrderExtraModel.setPaypassword(mPaypassword);
        payOrderExtraModel.setCredit(mUseMoney);
        payOrderExtraModel.setPay_score(mUseScore);
        payOrderExtraModel.setIps_bill_no_pay(IPS_BILL_NO_PAY);
        if (mRadioGroup != null) {
            payOrderExtraModel.setPayment(mRadioGroup.getCheckedRadioButtonId());
        }

        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
        intent.putExtra("extra_act_payorder_model", payOrderExtraModel);
        startActivityForResult(intent, 2);
        getActivity().finish();

    }

    /**
     * Points are rounded before checking, so verifyParams and go_pay read the rounded figure from
     * the input.
     */
    private void clickBtn_submit() {
        refreshScoreEdit();
        if (verifyParams()) {
            requestGo_Pay();
        }
    }

    // 将输入的积分向下取整为 s_100 的倍数
    private void refreshScoreEdit() {
        String str_score = mEtScore.getText().toString();
        // Empty input is left alone and later parsed as 0 points.
        if (!TextUtils.isEmpty(str_score)) {
            int int_score = SDTypeParseUtil.getIntFromString(str_score, 0);
            if (!TextUtils.isEmpty(str_score)) {
                // Points are rounded down to a multiple of mScore_trade_number / 100. If
                // mScore_trade_number is below 100, s_100 is 0 and the points are left as entered.
                // Example: trade number 1000 gives s_100 = 10, so 125 becomes 120.
                int s_100 = mScore_trade_number / 100;
                if (s_100 > 0 && int_score % s_100 != 0) {
                    int c_int_score = int_score / s_100;
                    String str_c_int_score = String.valueOf(c_int_score * s_100);
                    mEtScore.setText(str_c_int_score);
                    // Moves the cursor to the end of the rewritten number.
                    mEtScore.setSelection(str_c_int_score.length());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both clickable views and dispatches on the view id.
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
        // Opens the security screen and leaves this form in place underneath.
        Intent intent = new Intent(getActivity(), SecurityInformationActivity.class);
        startActivity(intent);
    }

    // 现金输入框的监听，对输入现金进行判断，输入后要改变积分输入框的数字
    @Override
    public void onEditextTextOnChangeListener(String text) {
        // Double.valueOf throws on empty or non-numeric text, so the cash input must only report
        // parseable values. Example: price 100, cash 40, rate 100 gives a surplus of 60 and 6000
        // usable points, capped by the user's own points in the points input.
        mUseMoney = Double.valueOf(text);
        mSurplus = Arith.sub(mDouTotalPrice, mUseMoney);
        mCanUseScore = (int) (mSurplus * mScore_trade_number);
        mEtScore.setScoreNumber(mUserHaveScore, mCanUseScore);
    }

    // 积分输入框的监听，计算积分相当于的钱，并更新现金输入框
    @Override
    public void onScoreEditTextChangeListener(String text) {
        // Integer.valueOf likewise needs a parseable whole number. The money value shown with the
        // yuan sign comes from NumberFormatUtils.
        int int_score = Integer.valueOf(text);// 积分输入值
        mScoreExchangeMoney = NumberFormatUtils.numberFormat(int_score, mScore_trade_number);

        SDViewBinder.setViewText(mTv_score_trade_number, "¥" + String.valueOf(mScoreExchangeMoney));
        // The remaining price after points is handed to the cash input together with the balance,
        // so the cash amount can be reset against that remainder.
        mSurplus = Arith.sub(mDouTotalPrice, mScoreExchangeMoney);
        mEtCredit.setAutomaticMoney2(mSurplus, mUserHaveMoney);

    }

}

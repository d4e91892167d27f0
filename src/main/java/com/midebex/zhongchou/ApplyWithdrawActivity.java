/*
 * Lets a logged-in user request a withdrawal to a bank card passed in through EXTRA_SELECT_BANK,
 * and offers a shortcut to change the payment password. On start it fires a user-center refresh,
 * reads the bank extra, and shows the card number, bank name, account holder and available
 * balance. The withdraw button runs validateParam, which copies the amount and password text into
 * fields. The request then posts them with the bank id to the "uc_refund"/"save_refund" action,
 * and response code 1 closes the page. The set-password link requests "uc_settings" and, on code
 * 1, opens ModifyPayPasswordActivity with the returned model.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.ItemBanks;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.model.act.UcSettingsActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

public class ApplyWithdrawActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Callers store a serializable ItemBanks under this key, and initIntentData casts it back.
     */
    public static final String EXTRA_SELECT_BANK = "extra_select_bank";

    @ViewInject(R.id.title)
    private SDSimpleTitleView mTitle;

    @ViewInject(R.id.tv_money_can_use)
    private TextView mTvMoneyCanUse;

    @ViewInject(R.id.tv_set_pay_password)
    private TextView mTvSetPayPassword;

    @ViewInject(R.id.cet_money)
    private ClearEditText mEdtMoney;

    @ViewInject(R.id.cet_pay_password)
    private ClearEditText mEdtPayPassword;

    @ViewInject(R.id.btn_apply_withdraw)
    private Button mBtnApplyWithdraw;

    @ViewInject(R.id.tv_bank_card_number)
    private TextView mTxtBankCardNumber;

    @ViewInject(R.id.tv_bank_real_name)
    private TextView mTxtBankRealName;

    @ViewInject(R.id.tv_bank_name)
    private TextView mTxtBankName;

    private ItemBanks mSelectBank;

    /**
     * Filled by validateParam just before the request is built, so it holds the text from the
     * latest withdraw press.
     */
    private String mStrMoneyInput;

    private String mStrPayPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before injection and the views are injected before init binds data or
        // listeners to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_withdraw);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        // The refresh is only started here, with no callback. initInfo then reads whatever model
        // App holds at that moment.
        refreshUser();
        registeClick();
        initIntentData();
        initTitle();
        initInfo();
    }

    /** 绑定视图上的数据 */
    private void initInfo() {
        // Without a selected bank nothing is bound, not even the balance, because the balance code
        // sits inside this check.
        if (mSelectBank != null) {
            SDViewBinder.setViewText(mTxtBankCardNumber,
                    mSelectBank.getBankcard());
            SDViewBinder.setViewText(mTxtBankName, mSelectBank.getBank_name());
            SDViewBinder.setViewText(mTxtBankRealName, mSelectBank
                    .getReal_name());

            // The balance appears only when App has a cached user-center model; otherwise the view
            // keeps its layout text.
            if(App.getApplication().getUcCenterActModel() != null)
            {
                UcCenterActModel user = App.getApplication().getUcCenterActModel();
               SDViewBinder.setViewText(mTvMoneyCanUse, user.getMoney() + "");
            }
        }
    }

    private void refreshUser() {
        CommonInterface.requestInterfaceUc_center(null);
    }

    private void initIntentData() {
        // Null when the caller passes no bank; validateParam then rejects the
        // apply request.
        mSelectBank = (ItemBanks) getIntent().getSerializableExtra(
                EXTRA_SELECT_BANK);

    }

    private void initTitle() {
        mTitle.setTitle("提现申请");
        // Back closes the page without setting a result.
        mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftBtnClick(View view) {
                finish();
            }
        });
        mTitle.setLeftButton(getResources().getString(R.string.backtrack),
                R.drawable.ic_header_left, null);
    }

    private void registeClick() {
        mBtnApplyWithdraw.setOnClickListener(this);
        // Both clickable views share this listener, and onClick tells them apart by id.
        mTvSetPayPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_pay_password:
                clickSetPayPassword();
                break;
            case R.id.btn_apply_withdraw:
                clickApplyWithdraw();
                break;

            default:
                break;
        }
    }

    /**
     * 点击设置交易密码
     */
    private void clickSetPayPassword() {
        requestuc_settings();
    }

    /**
     * 请求修改密码接口
     */
    private void requestuc_settings() {
        // The "uc_settings" request carries only the user fields plus the action. Its reply is
        // what the password screen receives.
        RequestModel model = new RequestModel();
        model.putUser();
        model.putAct("uc_settings");
        SDRequestCallBack<UcSettingsActModel> handler = new SDRequestCallBack<UcSettingsActModel>() {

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
            public void onSuccessModel(UcSettingsActModel model) {
                // A null reply or a code other than 1 does nothing beyond the dialog dismissal in
                // onFinish.
                if (SDInterfaceUtil.isActModelNull(model)) {
                    return;
                } else {

                    if (model.getResponse_code() == 1) {
                        if (model != null) {
                            // 跳转到修改交易密码页面
                            Intent intent = new Intent(
                                    ApplyWithdrawActivity.this,
                                    ModifyPayPasswordActivity.class);
                            // The whole reply model is passed under "extra_model", so the
                            // receiving screen must read that key as the same type.
                            intent.putExtra("extra_model",
                                    model);
                            startActivity(intent);
                        }
                    }
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }

    /**
     * 点击申请提现
     */
    private void clickApplyWithdraw() {
        // Validation also stores the amount and password read from the inputs, which the following
        // lines send.
        if (validateParam()) {
            RequestModel model = new RequestModel();
            model.putUser();
            model.putActAndAct_2("uc_refund", "save_refund");
            // mSelectBank is non-null here because validateParam rejects a missing bank.
            model.put("user_bank_id", mSelectBank.getId());
            model.put("paypassword", mStrPayPassword);
            model.put("money", mStrMoneyInput);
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
                    if (SDInterfaceUtil.isActModelNull(actModel)) {
                        return;
                    } else {
                        // Only code 1 closes the page. Any other code keeps the entered amount and
                        // password on screen for another attempt.
                        if (actModel.getResponse_code() == 1) {
                            finish();
                        }
                    }

                }
            };
            InterfaceServer.getInstance().requestInterface(model, handler);
        }

    }

    /**
     * 验证金额和密码是否为空
     *
     * @return
     */
    private boolean validateParam() {

        // Reading the inputs here keeps the sent values identical to the ones just checked.
        mStrMoneyInput = mEdtMoney.getText().toString();
        mStrPayPassword = mEdtPayPassword.getText().toString();

        // Checks are ordered amount, password, bank, and only the first failure is reported. For
        // example, an empty amount and an empty password show only "请输入金额!". Only emptiness is
        // tested, so any non-empty text such as "0" passes.
        if (TextUtils.isEmpty(mStrMoneyInput)) {
            SDToast.showToast("请输入金额!");
            return false;
        } else if (TextUtils.isEmpty(mStrPayPassword)) {
            SDToast.showToast("请输入支付密码!");
            return false;
        } else if (mSelectBank == null) {
            SDToast.showToast("请选择银行卡!");
            return false;
        } else {
            return true;
        }

    }
}

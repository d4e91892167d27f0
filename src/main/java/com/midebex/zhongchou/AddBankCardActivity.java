/*
 * Lets the user save a bank card for withdrawals. The three input fields are read when submit is
 * tapped and checked for emptiness one at a time. Once all three are filled, requestSaveBank sends
 * them together with the user data under the act pair "uc_carry_bank" / "save_bank". A loading
 * dialog stays up from the start of the request to its end. Only a response with response_code 1
 * closes the screen; any other response leaves the typed input in place.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

/**
 * 添加银行卡: saves a withdrawal card (bank, card number, holder) and returns result code 1, on
 * which WithdrawActivity reloads the card list.
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener
{
    @ViewInject(R.id.sdtv_title)
    private SDSimpleTitleView mSdtvTitle;
    @ViewInject(R.id.et_real_name)
    private ClearEditText mEtRealName;
    @ViewInject(R.id.et_bank_name)
    private ClearEditText mEtBankName;
    @ViewInject(R.id.et_bankcard)
    private ClearEditText mEtBankcard;
    @ViewInject(R.id.tv_submit)
    private TextView mTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bank_card);
        // Injection has to follow setContentView, because the @ViewInject fields are looked up in
        // the inflated layout; before that they are null and initTitle would fail.
        ViewUtils.inject(this);
        initTitle();
        // Only the submit view is registered, so onClick only ever receives tv_submit.
        mTvSubmit.setOnClickListener(this);
    }

    private void initTitle()
    {
        mSdtvTitle.setTitle("添加银行卡");
        mSdtvTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
        {
            @Override
            public void onLeftBtnClick(View button)
            {
                finish();
            }
        });
        mSdtvTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_submit:
                clickSubmit();
                break;
            default:
                break;
        }
    }

    private void clickSubmit()
    {
        // Trimming makes a field that holds only spaces count as empty, e.g. "  " becomes "" and
        // triggers the toast.
        String realName = mEtRealName.getText().toString().trim();
        String bankName = mEtBankName.getText().toString().trim();
        String bankcard = mEtBankcard.getText().toString().trim();
        // The checks run in order, so only the first missing field is reported; with both name and
        // bank empty, only the name prompt appears.
        if (TextUtils.isEmpty(realName))
        {
            SDToast.showToast("请输入开户名");
        } else if (TextUtils.isEmpty(bankName))
        {
            SDToast.showToast("请输入开户银行");
        } else if (TextUtils.isEmpty(bankcard))
        {
            SDToast.showToast("请输入银行卡号");
        } else
        {
            requestSaveBank(realName, bankName, bankcard);
        }
    }

    private void requestSaveBank(String realName, String bankName, String bankcard)
    {
        RequestModel model = new RequestModel();
        // The act pair selects the server action, and putUser adds the logged-in user's data so
        // the card is saved for that account.
        model.putActAndAct_2("uc_carry_bank", "save_bank");
        model.putUser();
        model.put("real_name", realName);
        model.put("bank_name", bankName);
        model.put("bankcard", bankcard);
        SDRequestCallBack<BaseModel> handler = new SDRequestCallBack<BaseModel>()
        {
            // The callback keeps the dialog it opened so that onFinish can dismiss that same
            // instance.
            private Dialog dialog;

            @Override
            public void onStart()
            {
                dialog = SDDialogUtil.showLoading("");
            }

            @Override
            public void onFinish()
            {
                // The dialog is dismissed only if onStart stored one.
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccessModel(BaseModel actModel)
            {
                // An empty model or any other response code keeps the screen open with the input
                // intact, and no message is shown here.
                if (!SDInterfaceUtil.isActModelNull(actModel) && actModel.getResponse_code() == 1)
                {
                    // The result is set before finish so that the caller receives code 1 when this
                    // screen closes.
                    setResult(1);
                    finish();
                }
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler);
    }
}

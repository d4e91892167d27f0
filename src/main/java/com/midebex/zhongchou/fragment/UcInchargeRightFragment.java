/*
 * Starts a hosted third-party recharge: the amount typed into the field is put into a URL template
 * taken from the Uc_InchargeActModel the fragment receives in its arguments under "extra_model",
 * and the result is opened in ProjectDetailWebviewActivity. The model has to be in the arguments
 * before onCreateView, since init reads it there.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.model.act.Uc_InchargeActModel;
import com.midebex.zhongchou.utils.SDToast;

public class UcInchargeRightFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.et_money)
    private ClearEditText mEtMoeny;

    @ViewInject(R.id.btn_withdraw)
    private Button mBtnWithdraw;

    private Uc_InchargeActModel mUc_InchargeActModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_uc_incharge_right, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;

    }

    private void init() {
        initArguments();
        register();
        initViewInfo();
    }

    private void register()
    {
        mBtnWithdraw.setOnClickListener(this);
    }

    private void initArguments()
    {
        mUc_InchargeActModel=(Uc_InchargeActModel) getArguments().getSerializable("extra_model");
    }

    private void initViewInfo()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_withdraw:
                clickBtnWithdraw();
                break;
        }
    }

    private void clickBtnWithdraw()
    {
        String strMoney=mEtMoeny.getText().toString();
        String url=mUc_InchargeActModel.getDp_url();
        if (!TextUtils.isEmpty(url)) {
            // Every occurrence of the placeholder is replaced with the typed text, so
            // "...amt=parm_amt" with 50 becomes "...amt=50"; a non-empty URL without the
            // placeholder does nothing, and an empty amount is substituted as an empty string.
            if (url.contains("parm_amt")) {
                url=url.replace("parm_amt", strMoney);
                Intent intent = new Intent(getActivity(), ProjectDetailWebviewActivity.class);
                intent.putExtra("extra_url", url);
                intent.putExtra("extra_title", "充值");
                getActivity().startActivity(intent);

            }
        }else {
            // Only a null or empty dp_url reaches this message.
            SDToast.showToast("第三方托管充值链接为空");
        }
    }
}

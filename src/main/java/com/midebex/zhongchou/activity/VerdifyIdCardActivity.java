/*
 * Collects a real name, ID number, phone number and SMS code, requests the code, then submits all
 * four for real-name verification. Tapping the code button reads the phone field and calls
 * GetCode, which starts the button countdown and posts to the SMS endpoint. Tapping verify checks
 * the four fields in order, copies them into fields, and initdata posts them. Both requests send
 * the logged-in user's token plus platform and version headers, so a logged-in user must exist.
 * The screen closes only when the verification response has status 1.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.CodeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.CountDownButtonHelper;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 实名认证
 */

public class VerdifyIdCardActivity extends BaseActivity {
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_idnum)
    EditText et_idnum;
    @ViewInject(R.id.et_phone)
    EditText et_phone;
    @ViewInject(R.id.bt_code)
    Button bt_code;
    @ViewInject(R.id.et_code)
    EditText et_code;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Built in onCreate around bt_code and started by GetCode before each code request.
     */
    private CountDownButtonHelper countDown;
    /**
     * These four values are filled by getEvent from the text fields and then read by initdata as
     * POST body parameters, so they must be set before initdata runs.
     */
    String identify_name;
    String identify_number;
    String mobile;
    String mobile_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vertify_idcard);
        // Binds the @ViewInject fields and registers the @Event handler; before this line every
        // view field is null.
        x.view().inject(this);
        tv_title.setText("实名认证");
        // Must follow the injection, because bt_code is only bound by it.
        countDown = new CountDownButtonHelper(bt_code, "重新发送", 60, 1);

    }

    /**
     * One handler serves the back, send-code and verify buttons, and dispatches on the view id.
     */
    @Event({R.id.iv_back, R.id.bt_code, R.id.bt_vertify})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_code:
                // Only emptiness is checked; the number's format is not validated before it goes
                // into the request path.
                if (et_phone.getText() == null | et_phone.getText().length() == 0) {
                    SDToast.showToast("请填写手机号码");
                } else {
                    mobile = et_phone.getText().toString();
                    GetCode(mobile);
                }
                break;
            case R.id.bt_vertify:
                // The verify fields are checked in the order name, ID number, phone, code. The
                // first empty one shows its toast and stops the chain, and values read before it
                // stay in their fields.
                if (et_name.getText() == null | et_name.getText().length() == 0) {
                    SDToast.showToast("请填写真实姓名");

                } else {
                    identify_name = et_name.getText().toString();
                    if (et_idnum.getText() == null | et_idnum.getText().length() == 0) {
                        SDToast.showToast("请填写身份证号");

                    } else {
                        identify_number = et_idnum.getText().toString();
                        if (et_phone.getText() == null | et_phone.getText().length() == 0) {
                            SDToast.showToast("请填写手机号码");
                        } else {
                            // The phone number is read again here, so the submitted number is
                            // whatever the field holds now, even if it changed after the code was
                            // sent.
                            mobile = et_phone.getText().toString();
                            if (et_code.getText() == null | et_code.getText().length() == 0) {
                                SDToast.showToast("请填写验证码");
                            } else {
                                mobile_code = et_code.getText().toString();
                                initdata();
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }


    }

    private void GetCode(String mobile) {

        // The countdown starts before the request is sent, so it runs whether or not the request
        // succeeds.
        countDown.start();
        showDialog(this, "加载中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/smscode/index/mobile/" + mobile);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // Asks for a code of type "reset" for the number appended to the request path.
        params.addBodyParameter("type", "reset");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    CodeBean codeBean = gson.fromJson(result, CodeBean.class);
                    hideWaitDialog();
                    // Both branches show the server's info text, so the status does not change
                    // what the user sees.
                    if ((codeBean.getStatus()==1)) {
                        SDToast.showToast(codeBean.getInfo());
                    } else {
                        SDToast.showToast(codeBean.getInfo());
                    }
                    // Calling onFinished here runs dismiss() directly once the toast is shown.
                    onFinished();
                } catch (Exception e) {
                    dismiss();
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }

    /**
     * Posts the stored phone, code, ID number and name. Unlike GetCode, it shows no wait dialog.
     */
    private void initdata() {

        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/carded");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("mobile_code", mobile_code);
        params.addBodyParameter("identify_number", identify_number);
        params.addBodyParameter("identify_name", identify_name);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    // Status 1 shows the message and closes the activity. Any other status keeps
                    // it open with the entered values, so the user can correct them.
                    if ((bean.getStatus()==1)) {
                        SDToast.showToast(bean.getInfo());
                        finish();
                    } else {
                        SDToast.showToast(bean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Empty here, so the explicit onFinished() call in onSuccess has no effect.
            @Override
            public void onFinished() {

            }
        });
    }


}

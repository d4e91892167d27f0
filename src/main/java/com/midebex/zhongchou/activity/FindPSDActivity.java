/*
 * Resets a forgotten password using three fields: the account mobile, a new password and an SMS
 * code. Each text watcher and focus handler that shows a field's clear icon hides the other two,
 * and every watcher restyles the commit button from the current field contents. The code button
 * starts a countdown and requests a reset SMS for the entered mobile. The commit button checks
 * that each field is non-empty, then posts all three to the resetpwd endpoint; the screen closes
 * when the server reports status 1.
 */
package com.midebex.zhongchou.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.CodeBean;
import com.midebex.zhongchou.bean.actbean.ResetPSDBean;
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
 * Implements the focus listener itself so that all three fields share onFocusChange, which
 * dispatches on view id.
 */
public class FindPSDActivity extends BaseActivity implements View.OnFocusChangeListener {

    @ViewInject(R.id.et_username)
    EditText mEtUserName;
    @ViewInject(R.id.et_password)
    EditText mEtPassword;
    @ViewInject(R.id.et_code)
    EditText mEtvercode;
    /**
     * Clear icons for the new-password, code and username fields; each handler that shows one
     * hides the other two.
     */
    @ViewInject(R.id.iv_fsd_newpsd_del)
    ImageView iv_fsd_newpsd_del;
    @ViewInject(R.id.iv_fsd_vetify_del)
    ImageView iv_fsd_vetify_del;
    @ViewInject(R.id.iv_fsd_name_del)
    ImageView iv_fsd_name_del;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Its background and text color signal readiness, but nothing here disables it, so taps always
     * reach getEvent.
     */
    @ViewInject(R.id.btn_findpadcommit)
    Button btn_findpadcommit;
    @ViewInject(R.id.bt_code)
    Button bt_code;
    @ViewInject(R.id.button)
    TextView button;
    /**
     * Last parsed reset response.
     */
    ResetPSDBean resetPSDBean;

    /**
     * Given bt_code, the resend label and the values 60 and 1 in onCreate; GetCode starts it
     * before each request, whatever the outcome.
     */
    private CountDownButtonHelper countDown;
    /**
     * Last parsed SMS-code response.
     */
    CodeBean codeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_findpsd);
        x.view().inject(this);
        tv_title.setText("找回密码");
        initEditText();
        countDown = new CountDownButtonHelper(bt_code, "重新发送", 60, 1);
    }

    /**
     * Attaches the shared focus listener and one text watcher to each field. Each watcher reads
     * the other fields too, so the commit style is recomputed whichever field changed last.
     */
    private void initEditText() {
        mEtUserName.setOnFocusChangeListener(this);
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString().trim();
                // 每输入一个字符，就开始判断是否显示清除输入按钮图标
                // 若长度不为0
                if (username.length() > 0) {
                    iv_fsd_name_del.setVisibility(View.VISIBLE);
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    // bt_code's text color only follows whether a username is typed; it does not
                    // affect whether the code button can be tapped.
                    bt_code.setTextColor(Color.parseColor("#E85863"));
                } else {
                    bt_code.setTextColor(Color.parseColor("#808080"));
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                }
                String pwd = mEtPassword.getText().toString().trim();
                String code = mEtvercode.getText().toString().trim();

                // This test reads only the password and code fields. For example, a password of
                // abc123 with a non-empty code gives the active style even while the username is
                // being cleared.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code) || pwd.length() < 6) {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.gray));
                } else {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_red);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.white));
                }


            }
        });

        mEtPassword.setOnFocusChangeListener(this);
        mEtPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                // username here holds the password text; only its trimmed length is used.
                String username = s.toString().trim();
                if (username.length() > 0) {
                    iv_fsd_newpsd_del.setVisibility(View.VISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                }

                // pwd here holds the username and code holds the SMS code. Together with the
                // password length they feed the style test, so a 5-character password keeps the
                // gray style.
                String pwd = mEtUserName.getText().toString().trim();
                String code = mEtvercode.getText().toString().trim();

                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code) || mEtPassword.getText().toString().trim().length() < 6) {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.gray));
                } else {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_red);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.white));
                }
            }
        });

        mEtvercode.setOnFocusChangeListener(this);
        mEtvercode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                // username here holds the SMS code text.
                String username = s.toString().trim();
                if (username.length() > 0) {
                    iv_fsd_vetify_del.setVisibility(View.VISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                }

                // pwd holds the username and code holds the password, so code.length() < 6 is the
                // password-length rule.
                String pwd = mEtUserName.getText().toString().trim();
                String code = mEtPassword.getText().toString().trim();

                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code) || code.length() < 6) {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.gray));
                } else {
                    btn_findpadcommit.setBackgroundResource(R.drawable.bg_login_red);
                    btn_findpadcommit.setTextColor(getResources()
                            .getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Only gaining focus changes icons: the other two clear icons hide, and the focused field's
     * icon shows if the field has text. Losing focus leaves the icons as they are.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                    if (mEtUserName.getText().length() > 0) {
                        iv_fsd_name_del.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.et_password:
                if (hasFocus) {
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);

                    if (mEtPassword.getText().length() > 0) {
                        iv_fsd_newpsd_del.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.et_code:
                if (hasFocus) {
                    iv_fsd_newpsd_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    if (mEtvercode.getText().length() > 0) {
                        iv_fsd_vetify_del.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * xUtils binds this private handler to the six listed ids after inject(this) in onCreate.
     */
    @Event({R.id.iv_back, R.id.iv_fsd_name_del, R.id.iv_fsd_vetify_del, R.id.iv_fsd_newpsd_del, R.id.btn_findpadcommit, R.id.bt_code})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fsd_name_del:
                // Clearing a field fires its text watcher, which hides that icon and recomputes
                // the commit style.
                mEtUserName.setText(null);
                break;
            case R.id.iv_fsd_vetify_del:
                mEtvercode.setText(null);
                break;
            case R.id.iv_fsd_newpsd_del:
                mEtPassword.setText(null);
                break;
            // Only emptiness is checked, in order username, password, code; the first empty field
            // gets an error and focus. The six-character rule affects only the styling, so a
            // shorter non-empty password still reaches Getdata.
            case R.id.btn_findpadcommit:
                if (mEtUserName.length() == 0) {
                    mEtUserName.setError("请输入用户名");
                    mEtUserName.requestFocus();
                    return;
                }
                if (mEtPassword.length() == 0) {
                    mEtPassword.setError("请输入密码");
                    mEtPassword.requestFocus();
                    return;
                }
                if (mEtvercode.length() == 0) {
                    mEtvercode.setError("请输入验证码");
                    mEtvercode.requestFocus();
                    return;
                }
                // Values are taken untrimmed, unlike the trimmed checks in the watchers.
                String name = String.valueOf(mEtUserName.getText());
                String psd = String.valueOf(mEtPassword.getText());
                String code = String.valueOf(mEtvercode.getText());
                Getdata(name, psd, code);
                break;
            case R.id.bt_code:
                // The code request needs only a non-empty username; its format is not checked
                // before it becomes part of the URL path.
                if (mEtUserName.length() == 0) {
                    mEtUserName.setError("请输入用户名");
                    mEtUserName.requestFocus();
                    return;
                }

                String name1 = String.valueOf(mEtUserName.getText());
                GetCode(name1);
                break;
        }
    }

    /**
     * Starts the countdown and shows a dialog, then posts type=reset with the mobile as the last
     * path segment. The server's info text is toasted whatever the status. The dialog is dismissed
     * in onFinished and on the parse-failure path.
     */
    private void GetCode(String name) {
        countDown.start();
        showDialog(this, "加载中...");

        RequestParams params = new RequestParams("https://api.crowdfund.example/smscode/index/mobile/" + name);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("type", "reset");
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            codeBean = gson.fromJson(result, CodeBean.class);
                            hideWaitDialog();
                            if (codeBean.getStatus() == 1) {
                                SDToast.showToast(codeBean.getInfo());

                            } else {
                                SDToast.showToast(codeBean.getInfo());
                            }
                            // Calling onFinished here dismisses the dialog straight after the
                            // toast.
                            this.onFinished();
                        } catch (Exception e) {
                            dismiss();
                            LogUtils.showErrorTip(e.getCause());
                            this.onError(null, false);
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
     * Posts the reset. mobile and mobile_code go as query parameters, and the new password is sent
     * twice in the body, as pwd and two_pwd, so the two always match. Status 1 toasts and closes
     * the screen; any other status only toasts.
     */
    private void Getdata(String name, String psd, String code) {
        showWaitDialog();
        // The password and code are written as *** so that neither value reaches the log.
        LogUtils.e("register  ::", name + "   ::" + "***" + "   ::" + "***" + "   ");
        RequestParams params = new RequestParams("https://api.crowdfund.example/register/resetpwd");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("mobile", name);
        params.addBodyParameter("pwd", psd);
        params.addBodyParameter("two_pwd", psd);
        params.addQueryStringParameter("mobile_code", code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    resetPSDBean = gson.fromJson(result, ResetPSDBean.class);

                    if (resetPSDBean.getStatus() == 1) {
                        SDToast.showToast(resetPSDBean.getInfo());
                        finish();
                    } else {
                        SDToast.showToast(resetPSDBean.getInfo());
                    }
                    this.onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    this.onError(null, false);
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
                // Hides the wait dialog opened at the start of Getdata; the success path also
                // calls onFinished explicitly.
                hideWaitDialog();
            }
        });
    }
}

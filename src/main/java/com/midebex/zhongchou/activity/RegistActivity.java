/*
 * Runs the first step of phone-number sign-up. The user enters a mobile number, asks for an SMS
 * code, types the code and an invite code that is never checked, and ticks the agreement box. Text
 * watchers and one focus listener keep the clear icons beside each field and the register button's
 * colours in step with the input. The click handler starts three HTTP calls. One asks the server
 * to send a code and sets isVetify. One checks the typed code against the number and, on success,
 * opens RegistActivity2 with the entered values. One fetches the agreement page address. A global
 * layout listener and a touch override keep the register button above the soft keyboard and hide
 * the keyboard when the user taps outside the focused field.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.XieYiZhuCeBean;
import com.midebex.zhongchou.bean.actbean.CodeBean;
import com.midebex.zhongchou.bean.actbean.RegistBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.CountDownButtonHelper;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity is its own focus listener, so one onFocusChange serves all three input fields;
 * every annotated view field stays null until the injection in onCreate runs.
 */
public class RegistActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Clear icons sit beside the number, code and invite code fields; the watchers and
     * onFocusChange toggle them, and the click handler empties the matching field.
     */
    @ViewInject(R.id.iv_fsd_name_del)
    ImageView iv_fsd_name_del;
    @ViewInject(R.id.iv_reg_vetifycode_del)
    ImageView iv_fsd_vetify_del;
    @ViewInject(R.id.iv_reg_sharecode_del)
    ImageView iv_fsd_invest_del;
    @ViewInject(R.id.et_username)
    EditText mEtUserName;
    @ViewInject(R.id.et_yanzhengma)
    EditText mEtvercode;
    @ViewInject(R.id.et_sharecode)
    EditText msharecode;
    @ViewInject(R.id.bt_register)
    Button bt_register;
    @ViewInject(R.id.bt_code)
    Button bt_code;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.sc_register)
    ScrollView sc_register;
    @ViewInject(R.id.cb_xieyi)
    CheckBox cb_xieyi;

    private boolean mbDisplayFlg = false;
    private boolean mbDisplayFlg2 = false;
    /**
     * Created in onCreate around the code button and started only after the server accepts a
     * send-code request.
     */
    private CountDownButtonHelper countDown;
    /**
     * Each holds the last parsed response and is overwritten by every callback; codeBean is shared
     * by the send-code and check-code calls.
     */
    RegistBean registBean;
    CodeBean codeBean;
    /**
     * Becomes true only when a send-code request returns status 1, and false when one returns any
     * other status; registration is blocked until it is true.
     */
    private boolean isVetify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Must run before any view field is used: it fills the @ViewInject fields and binds the
        // @Event click handler, so moving it later would cause null dereferences.
        x.view().inject(this);
        tv_title.setText("注册");
        // Watches layout changes of the scroll view so the register button can be scrolled into
        // view when the keyboard opens.
        controlKeyboardLayout(sc_register, bt_register);
        //验证码按钮的倒计时
        countDown = new CountDownButtonHelper(bt_code, "重新发送", 60, 1);
        // Runs after injection because it attaches listeners to the injected fields.
        initEditText();
    }

    //焦点监听
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; losing focus leaves the icons as they are, and each case
        // shows its own icon only when its field already holds text.
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    if (mEtUserName.getText().length() > 0)
                        iv_fsd_name_del.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_yanzhengma:
                if (hasFocus) {
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    if (mEtvercode.getText().length() > 0) {
                        iv_fsd_vetify_del.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.et_sharecode:
                // This case hides the code and invite icons and then shows the invite icon again
                // if the field has text; the number icon is left as it was.
                if (hasFocus) {
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    if (msharecode.getText().length() > 0) {
                        iv_fsd_invest_del.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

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
                // Trimmed length picks the state: 0 hides every icon, 1 to 10 shows the clear icon
                // with a grey code button, and exactly 11 turns the code button red; for example 5
                // characters give grey, 11 give red, and 12 fall into the last branch.
                String username = s.toString().trim();
                if (username.length() > 0 && username.length() < 11) {
                    iv_fsd_name_del.setVisibility(View.VISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    bt_code.setTextColor(Color.parseColor("#808080"));
                } else if (username.length() == 11) {
                    iv_fsd_name_del.setVisibility(View.VISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    bt_code.setTextColor(Color.parseColor("#E85863"));
                } else {
                    bt_code.setTextColor(Color.parseColor("#808080"));
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                }

                // Despite the name, pwd is the phone number; the button turns red only when the
                // number is non-empty, the trimmed code has at least 6 characters and isVetify is
                // true, so a code of "12345" keeps it grey.
                String pwd = mEtUserName.getText().toString().trim();
                String code = mEtvercode.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && code.length() >= 6&&isVetify) {
                    bt_register.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register.setTextColor(getResources().getColor(R.color.gray));
                }

            }
        });

        mEtvercode.setOnFocusChangeListener(this);
        // The code field's watcher shows its own clear icon while it holds text and reruns the
        // same register-button rule.
        mEtvercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString().trim();
                if (username.length() > 0) {
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.VISIBLE);
                } else {
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                }

                String pwd = mEtUserName.getText().toString().trim();
                String code = mEtvercode.getText().toString().trim();
                // The same three-part rule as the number watcher, re-checked here because the code
                // length is one of its inputs.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && code.length() >= 6&&isVetify) {
                    bt_register.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register.setTextColor(getResources().getColor(R.color.gray));
                }

            }
        });

        msharecode.setOnFocusChangeListener(this);
        // The invite code watcher toggles only the invite clear icon.
        msharecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString().trim();
                if (username.length() > 0) {
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                    iv_fsd_invest_del.setVisibility(View.VISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_fsd_invest_del.setVisibility(View.INVISIBLE);
                    iv_fsd_vetify_del.setVisibility(View.INVISIBLE);
                    iv_fsd_name_del.setVisibility(View.INVISIBLE);
                }

                String pwd = mEtUserName.getText().toString().trim();
                String code = mEtvercode.getText().toString().trim();
                // The invite code plays no part in the rule; the button state is simply refreshed
                // on each edit here as well.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && code.length() >= 6&&isVetify) {
                    bt_register.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register.setTextColor(getResources().getColor(R.color.gray));
                }

            }
        });
    }

    /**
     * The xUtils event binding routes clicks on every listed id to this one method, which then
     * branches on the view id.
     */
    @Event(value = {R.id.iv_fsd_name_del, R.id.iv_back, R.id.bt_code, R.id.tv_xieyi,
            R.id.iv_reg_vetifycode_del, R.id.iv_reg_sharecode_del, R.id.bt_register, 2131755596}, type = View.OnClickListener.class)
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fsd_name_del:
                mEtUserName.setText(null);
                break;
            case R.id.bt_code:
                // Only length is checked before sending a code; the number pattern is tested
                // later, at register time.
                if (mEtUserName.getText().toString().trim().length() == 0) {
                    mEtUserName.setError("请输入手机号");
                    mEtUserName.requestFocus();
                    break;
                } else if (mEtUserName.getText().toString().trim().length() < 11) {
                    mEtUserName.setError("请输入11位手机号");
                    mEtUserName.requestFocus();
                    break;
                }
                // The untrimmed text goes into the request path, while the checks above used the
                // trimmed text.
                String name1 = String.valueOf(mEtUserName.getText());
                GetCode(name1);
                break;
            case R.id.tv_xieyi:
                GetXieYiUrl();
                break;
            case R.id.iv_reg_vetifycode_del:
                mEtvercode.setText(null);
                break;
            case R.id.iv_reg_sharecode_del:
                msharecode.setText(null);
                break;
            case R.id.bt_register:
                // The checks run in order and stop at the first failure: empty number, failed
                // pattern, empty code, no successful code send, then the agreement box being
                // unticked.
                if (mEtUserName.getText().toString().trim().length() == 0) {
                    mEtUserName.setError("请输入用户名");
                    mEtUserName.requestFocus();
                    break;
                } else if (!isMobileNO(mEtUserName.getText().toString().trim())) {
                    SDToast.showToast("请填写正确的手机号格式");
                    break;
                } else if (mEtvercode.getText().toString().trim().length() == 0) {
                    mEtvercode.setError("请输入验证码");
                    mEtvercode.requestFocus();
                    break;
                }else if (!isVetify){
                    SDToast.showToast("接收验证码失败");
                    break;
                }else if (!cb_xieyi.isChecked()){
                    SDToast.showToast("请先同意并阅读用户协议");
                    break;
                }
                // The typed code is checked remotely; the account itself is created on the next
                // screen, not here.
                vitifyCode(mEtvercode.getText() + "");
                break;
        }
    }

    //验证验证码是否正确
    private void vitifyCode(String mobilecode) {
        //账户的电话号码加上一串数字用来判断验证码的正确与否
        RequestParams params = new RequestParams("https://api.crowdfund.example/smscode/mobilecodecheck/mobile/"
                + mEtUserName.getText().toString().trim() + "/code/" + mobilecode);
        // The number and code are placed in the URL path, and every request in this class carries
        // the same three headers, with the token taken from the application's login user.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    codeBean = gson.fromJson(result, CodeBean.class);
                    // Status 1 moves on to the next screen; any other status only shows the
                    // server's info text.
                    if (codeBean.getStatus() == 1) {
                        nextTodo();
                    } else {
                        SDToast.showToast(codeBean.getInfo());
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 验证成功后跳转下一步
     */
    private void nextTodo() {
        // The values are passed untrimmed under the keys userphone, vitifycode and sharecode,
        // which the next screen reads.
        String name = String.valueOf(mEtUserName.getText());
        String code = String.valueOf(mEtvercode.getText());
        String sharecode = String.valueOf(msharecode.getText());
        Intent intent = new Intent();
        intent.putExtra("userphone", name);
        intent.putExtra("vitifycode", code);
        intent.putExtra("sharecode", sharecode);
        intent.setClass(this, RegistActivity2.class);
        // This activity is not finished, so going back from the next screen returns here with the
        // fields still filled in.
        startActivity(intent);
    }


    /**
     * 获取用户协议地址
     */
    private void GetXieYiUrl(){
        RequestParams params = new RequestParams("https://api.crowdfund.example/register/xieyi");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //获取协议地址 跳转到协议页面
                try {
                    Gson gson = new Gson();
                    // The response is parsed and its url field decides whether the agreement page
                    // can open.
                    XieYiZhuCeBean bean = gson.fromJson(result, XieYiZhuCeBean.class);
                    String url = bean.getUrl();
                    // An empty address shows a "no agreement" toast; a null address throws inside
                    // the try and ends up in the catch.
                    if (url.length()>0){
                        Intent intent = new Intent();
                        intent.setClass(RegistActivity.this, NewPersonDetailsActivity.class);
                        // The extras cate, url and title are what NewPersonDetailsActivity
                        // receives; the values are passed as they stand.
                        intent.putExtra("cate", "500");
                        intent.putExtra("url", url);
                        intent.putExtra("title", "用户协议书");
                        startActivity(intent);
                    }else {
                        SDToast.showToast("暂无用户协议书");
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取手机验证码
     *
     * @param name
     */

    private void GetCode(String name) {
        // The number goes into the path and the body field type is set to "reg" for this request.
        RequestParams params = new RequestParams("https://api.crowdfund.example/smscode/index/mobile/" + name);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("type", "reg");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    codeBean = gson.fromJson(result, CodeBean.class);
                    if (codeBean.getStatus() == 1) {
                        SDToast.showToast(codeBean.getInfo());
                        // The flag is set, but the register button's colour is only recomputed by
                        // the next text edit, because only the watchers update it.
                        isVetify = true;
                        //点击后进行按钮的倒计时
                        countDown.start();
                    } else {
                        // A rejected send clears the flag, which also blocks register for a code
                        // requested earlier.
                        isVetify = false;
                        SDToast.showToast(codeBean.getInfo());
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    //提交注册信息
    private void Getdata(final String name, final String psd, final String psd22, final String code, final String sharecode) {
        // This sends the registration as query string parameters, the passwords in the body.
        // Status 1 closes this screen, and any other status only shows the server's info text.
        RequestParams params = new RequestParams("https://api.crowdfund.example/register/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The name argument is sent under the key email, next to the code and invite code in the
        // query string.
        params.addQueryStringParameter("email", name);
        params.addBodyParameter("pwd", psd);
        params.addBodyParameter("two_pwd", psd22);
        params.addQueryStringParameter("mobile_code", code);
        params.addQueryStringParameter("invitecode", sharecode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                registBean = gson.fromJson(result, RegistBean.class);
                // The info text is shown before the status check, so it appears whether the screen
                // then closes or not.
                SDToast.showToast(registBean.getInfo());
                if (registBean.getStatus() == 1) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    //判断电话号码的正则表达式
    public static boolean isMobileNO(String mobiles) {
        // The number must start with 1, then one of 3, 4, 5, 7 or 8, then exactly nine more
        // digits; for example "13000000000" matches, while "12000000000" fails on the second digit
        // and a 10-digit number fails on length.
        String telRegex = "[1][34578]\\d{9}";
        // Null or empty input returns false before the pattern is applied.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * @param root           最外层布局，需要调整的布局
     * @param scrollToView   被键盘遮挡的scrollToView，滚动root,使scrollToView在root可视区域的底部
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // The listener fires on every layout pass, including passes caused by its own scrollTo
        // calls, and is never removed.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.e("BEGIN");
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    LogUtils.e("SHENGD");
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    LogUtils.e("" + location[1]);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // A zero result means the button already sits at the edge, so no scroll call
                    // is made.
                    if (srollHeight != 0) {
                        root.scrollTo(0, srollHeight);
                    }
                } else {
                    // When the keyboard is judged hidden, the root scrolls back to its top.
                    LogUtils.e("THRESS");
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so drags and releases never close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText that has focus is tested; any other focus, or none, keeps the keyboard
        // open.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are compared with strict inequalities, so a tap exactly on the field's
            // edge counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The authorization callback shows a toast for completion, error and cancel, and logs the
     * platform and returned data on completion.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SDToast.showToast("登陆成功");
            LogUtils.e("jun", platform.toSnsPlatform() + " ---- " + data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SDToast.showToast("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SDToast.showToast("Authorize cancel");
        }
    };

}

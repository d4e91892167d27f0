/*
 * Runs the account login screen. It injects its views, and two text watchers turn the login button
 * grey or red as the user types. On a login tap it checks both fields and posts them to the
 * server. A reply with status 1 becomes a User that replaces the stored login in BaseApplication;
 * the screen then sends change broadcasts, opens MainActivity and closes itself. A global-layout
 * listener keeps the login button above the soft keyboard, a touch outside the focused field hides
 * the keyboard, the WeChat row starts an OAuth check through UMShareAPI, and two back presses
 * within three seconds exit the app.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.User;
import com.midebex.zhongchou.bean.actbean.UserBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.PreferenceUtils;
import com.midebex.zhongchou.utils.SDToast;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    private static final String BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE";
    protected static final String TAG = LoginActivity.class.getSimpleName();
    public static final int REQUEST_CODE_INIT = 0x0;

    @ViewInject(R.id.et_username)
    EditText mEtUserName;
    @ViewInject(R.id.iv_login_name_del)
    ImageView mIvLoginUsernameDel;
    @ViewInject(R.id.et_password)
    EditText mEtPassword;
    @ViewInject(R.id.iv_login_pwd_del)
    ImageView mIvLoginPwdDel;
    @ViewInject(R.id.ll_wx_login)
    LinearLayout ll_wx_login;
    @ViewInject(R.id.btn_register)
    Button btn_register;
    @ViewInject(R.id.btn_login)
    Button btn_login;
    @ViewInject(R.id.iv_login_pwd_eyes_open)
    ToggleButton iv_login_pwd_eyes_open;
    @ViewInject(R.id.loginpage)
    ScrollView loginpage;

    private String mUserName = "", mPassword = "";

    /**
     * Uptime of the last back press that showed the exit toast; it starts at zero, so the first
     * press always falls outside the three-second window.
     */
    private long mBackPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Injection must come before the next two calls, because both of them use the injected
        // view fields.
        x.view().inject(this);
        setSwipeBackEnable(false);
        controlKeyboardLayout(loginpage, btn_login);
        initEditText();
    }

    /**
     * Wires the listeners for both fields and for the show-password toggle; both fields share this
     * activity's onFocusChange.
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
                // The username is trimmed before the check, so a field holding only spaces keeps
                // its clear icon hidden.
                String username = s.toString().trim();

                if (username.length() > 0) {
                    mIvLoginUsernameDel.setVisibility(View.VISIBLE);
                } else {
                    mIvLoginUsernameDel.setVisibility(View.GONE);
                }

                String pwd = mEtPassword.getText().toString().trim();
                // From this watcher the button turns red only when the trimmed password has more
                // than six characters, so seven or more.
                if (TextUtils.isEmpty(pwd) || pwd.length() <= 6) {
                    btn_login.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_login.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    btn_login.setBackgroundResource(R.drawable.bg_login_red);
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(this);

        mEtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed length counts here, so the password clear icon appears only from
                // the seventh character; INVISIBLE keeps its space in the layout, unlike GONE
                // above.
                if (s.length() > 6) {
                    mIvLoginPwdDel.setVisibility(View.VISIBLE);
                } else {
                    mIvLoginPwdDel.setVisibility(View.INVISIBLE);
                }

                String username = mEtUserName.getText().toString().trim();
                // This runs on every password edit, so each keystroke shows the toast while the
                // username is still empty.
                if (TextUtils.isEmpty(username)) {
                    SDToast.showToast("用户名未填写！！！");
                }

                String pwd = mEtPassword.getText().toString().trim();
                // From this watcher the button turns red once the trimmed password has six or more
                // characters, for example "abcdef".
                if (TextUtils.isEmpty(pwd) ||  pwd.length() <= 5) {
                    btn_login.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_login.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    btn_login.setBackgroundResource(R.drawable.bg_login_red);
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        iv_login_pwd_eyes_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                if (b) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                mEtPassword.setSelection(mEtPassword.length());
            }
        });

    }

    /**
     * xUtils sends clicks on each listed id here; the switch picks the action by view id.
     */
    @Event({R.id.iv_login_name_del, R.id.iv_login_pwd_del, R.id.findpassword, R.id.btn_login, R.id.btn_register, R.id.iv_wx_login, R.id.iv_qq_login, R.id.ll_wx_login})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_login_name_del:
                // Clearing the text makes the username watcher hide this clear icon again, because
                // the trimmed length drops to zero.
                mEtUserName.setText(null);
                break;
            case R.id.iv_login_pwd_del:
                mEtPassword.setText(null);
                break;
            case R.id.findpassword:

                Intent intent3 = new Intent(LoginActivity.this, FindPSDActivity.class);
                startActivity(intent3);

                break;
            case R.id.btn_login:
                prepareForLogin();
                break;
            case R.id.btn_register:
                Intent intent4 = new Intent(LoginActivity.this, RegistActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_wx_login: //微信登陆
                // Starts WeChat authorization; the outcome arrives in umAuthListener below.
                UMShareAPI mShareAPI = UMShareAPI.get(this);
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Returns true when a field was empty: it sets an error on the first empty field and focuses
     * it, checking the username first. Otherwise it sends the untrimmed texts to Getdata and
     * returns false.
     */
    private boolean prepareForLogin() {
        if (mEtUserName.length() == 0) {
            mEtUserName.setError("请输入用户名");
            mEtUserName.requestFocus();
            return true;
        } else if (mEtPassword.length() == 0) {
            mEtPassword.setError("请输入密码");
            mEtPassword.requestFocus();
            return true;
        } else {

            String name = String.valueOf(mEtUserName.getText());
            String psd = String.valueOf(mEtPassword.getText());

            Getdata(name, psd);
        }
        return false;
    }

    /**
     * Shows a wait dialog and posts the login through xUtils. Every path in the callback hides the
     * dialog again.
     */
    private void Getdata(final String name, final String psd) {
        showWaitDialog("正在登录中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/login/login/");
        // The token header comes from the user already stored in BaseApplication, before this
        // login replaces it.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The username goes in the query string as "email", and the password goes in the request
        // body.
        params.addQueryStringParameter("email", name);
        params.addBodyParameter("pwd", psd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(result, UserBean.class);
                    // Status 1 means success. Any other status only shows the server's info text
                    // and leaves the screen open.
                    if (userBean.getStatus() == 1) {
                        String username = userBean.getUser_info().getUser_name();
                        String imageUri;
                        // A null user_avatar falls back to the image field, so the head image
                        // comes from whichever the server filled.
                        if (userBean.getUser_info().getUser_avatar() != null) {
                            imageUri = userBean.getUser_info().getUser_avatar();
                        } else {
                            imageUri = userBean.getUser_info().getImage();
                        }
                        int userId = userBean.getUser_info().getId();
                        String token = userBean.getUser_info().getToken();

                        User user = new User();
                        user.setPwd(psd);
                        user.setHeadimg(imageUri);
                        user.setId(userId);
                        user.setName(username);
                        user.setToken(token);

                        // The old login is cleared before the new user is saved, and initLogin
                        // runs only after that, so it reads the new user.
                        BaseApplication.getInstance().cleanLoginInfo();
                        BaseApplication.getInstance().saveUserInfo(user);
                        LogUtils.e("user login::1", user.getName());

                        BaseApplication.getInstance().initLogin();

                        // Broadcasts that the logged-in user changed, so any registered receivers
                        // can refresh.
                        sendBroadcast(new Intent("com.padyun.games.action.USER_CHANGE"));
                        sendBroadcast(new Intent("com.padyun.games.action.USER_NAV_CHANGE"));

                        PreferenceUtils.setPrefBoolean(LoginActivity.this, "islogin", true);
                        LogUtils.e("user login::3", PreferenceUtils.getPrefString(LoginActivity.this, "username", ""));

                        hideWaitDialog();
                        SDToast.showToast(userBean.getInfo());

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing after startActivity removes the login screen from the back
                        // stack, so Back from MainActivity does not return here.
                        LoginActivity.this.finish();

                    } else {
                        SDToast.showToast(userBean.getInfo() + " ");
                        hideWaitDialog();
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideWaitDialog();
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

    @Override
    public void onBackPressed() {

        mIsExitApp = true;
        // uptimeMillis counts from boot and ignores changes to the wall clock, so the interval
        // cannot jump.
        final long curTime = SystemClock.uptimeMillis();

        if (curTime - mBackPressedTime < 3000) {
            BaseApplication.getInstance().exitApp(true);
        } else {
            mBackPressedTime = curTime;
            Toast.makeText(this, R.string.exitapp, Toast.LENGTH_LONG).show();
        }

    }

   /**
    * Scrolls root so that scrollToView sits at the bottom of the visible area whenever the
    * keyboard covers more than 100 px, and resets the scroll otherwise. The listener runs on every
    * layout pass.
    */
   private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                LogUtils.e("BEGIN");
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    LogUtils.e("SHENGD");
                    int[] location = new int[2];
                    // 获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    LogUtils.e("" + location[1]);
                    // 计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // A value of zero means the button already ends exactly at the visible bottom,
                    // so no scroll is made.
                    if(srollHeight!=0) {
                        root.scrollTo(0, srollHeight);
                    }
                }
                else {
                    LogUtils.e("THRESS");
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                }

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two text fields register this listener, so the default branch handles the
        // password field. Focusing either field hides the other field's clear icon.
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    mIvLoginPwdDel.setVisibility(View.INVISIBLE);
                    if (mEtUserName.getText().length() > 0) {
                        mIvLoginUsernameDel.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                if (hasFocus) {
                    mIvLoginUsernameDel.setVisibility(View.INVISIBLE);
                    if (mEtPassword.getText().length() > 0) {
                        mIvLoginPwdDel.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    /**
     * Holds the last login reply parsed by Getdata's callback.
     */
    UserBean userBean;

    /**
     * Receives the WeChat OAuth result started from the ll_wx_login click and answers each outcome
     * with a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SDToast.showToast("登陆成功");
            // 授权数据含令牌，不写入日志
            LogUtils.e("jun", platform.toSnsPlatform() + " ---- ");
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

    /**
     * Checks only ACTION_DOWN, and always passes the event on, so the touched views still get it
     * after the keyboard hides.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                //隐藏软件盘
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Only an EditText that has focus counts; with no focus or any other view, the keyboard is
        // left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            //获取添加到窗体的坐标
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            boolean isClickEditText = ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom;
            if (isClickEditText) {
                return false;
            } else {
                //区域外  关闭输入法
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A view that is not attached has no window token; in that case nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not close a keyboard that the user opened explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

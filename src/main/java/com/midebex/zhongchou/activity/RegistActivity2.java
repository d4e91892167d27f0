/*
 * Runs the second registration screen, where the user enters a password twice; on a matching
 * submit, it passes both entries onward with the phone number, verification code and share code it
 * received. Both text watchers re-evaluate the two fields on every edit: they show the clear icon
 * for the field being edited and paint the submit button red with white text only when both
 * trimmed entries have at least six characters. The focus listener and the watchers share the two
 * clear icons so that at most one is shown at a time. A global-layout listener scrolls the form so
 * the submit button sits just above the soft keyboard, and touch dispatch hides the keyboard when
 * a press lands outside the focused EditText.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.RegistBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as focus listener for both password fields; the injected views are filled by
 * x.view().inject in onCreate, so nothing may touch them before that call.
 */
public class RegistActivity2 extends BaseActivity implements View.OnFocusChangeListener{
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.et_psd)
    EditText et_psd;
    @ViewInject(R.id.iv_regist_pwd_del)
    ImageView iv_regist_pwd_del;
    @ViewInject(R.id.iv_regist_pwd_del2)
    ImageView iv_regist_pwd_del2;
    @ViewInject(R.id.iv_regist_pwd_eyes_open)
    ToggleButton iv_regist_pwd_eyes_open;
    @ViewInject(R.id.iv_regist_pwd_eyes_open2)
    ToggleButton iv_regist_pwd_eyes_open2;
    @ViewInject(R.id.et_psd2)
    EditText et_psd2;
    @ViewInject(R.id.sc_register)
    ScrollView sc_register;
    @ViewInject(R.id.bt_register2)
    Button bt_register2;
    @ViewInject(R.id.bt_code)
    Button bt_code;
    private boolean mbDisplayFlg = false;
    private boolean mbDisplayFlg2 = false;
    /**
     * Values handed over by the previous screen; each is null if that extra was not put into the
     * starting Intent.
     */
    String userphone,vitifycode,sharecode;
    RegistBean registBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist2);
        x.view().inject(this);
        tv_title.setText("注册");
        // The layout listener is attached once here and stays for the activity's life, firing on
        // every later layout pass.
        controlKeyboardLayout(sc_register, bt_register2);

        Intent intent=getIntent();
        userphone=intent.getStringExtra("userphone");
        vitifycode=intent.getStringExtra("vitifycode");
        sharecode=intent.getStringExtra("sharecode");
        initEditText();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gain is handled; losing focus changes nothing, so an icon stays until the
        // other field takes focus.
        switch (v.getId()) {
            case R.id.et_psd:
                if (hasFocus) {
                    iv_regist_pwd_del2.setVisibility(View.INVISIBLE);
                    // This checks the untrimmed length, while the watchers trim, so a field
                    // holding only spaces shows its clear icon on focus but hides it while being
                    // edited.
                    if(et_psd.getText().length()>0){
                        iv_regist_pwd_del.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.et_psd2:
                if (hasFocus) {
                    iv_regist_pwd_del.setVisibility(View.INVISIBLE);
                    if(et_psd2.getText().length()>0){
                        iv_regist_pwd_del2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void initEditText() {
        et_psd.setOnFocusChangeListener(this);
        et_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text decides the icons: "  " counts as empty and hides both, while "a"
                // shows this field's icon and hides the other's.
                String username = s.toString().trim();
                if (username.length() > 0 ) {
                    iv_regist_pwd_del.setVisibility(View.VISIBLE);
                    iv_regist_pwd_del2.setVisibility(View.INVISIBLE);
                } else {
                    iv_regist_pwd_del.setVisibility(View.INVISIBLE);
                    iv_regist_pwd_del2.setVisibility(View.INVISIBLE);
                }
                String pwd =  et_psd.getText().toString().trim();
                String pwd2 =  et_psd2.getText().toString().trim();
                // Both trimmed entries must reach six characters: "abc123" with "qwerty" turns the
                // button red, while "abc12" in either field keeps it gray. Only the look changes;
                // the click handler does not read this state.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd2) && pwd2.length()>=6&&pwd.length()>=6 ) {
                    bt_register2.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register2.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register2.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
        et_psd2.setOnFocusChangeListener(this);

        // Same rules as the first watcher, mirrored so this field's icon is shown and the first
        // field's icon is hidden.
        et_psd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString().trim();
                if (username.length() > 0 ) {
                    iv_regist_pwd_del.setVisibility(View.INVISIBLE);
                    iv_regist_pwd_del2.setVisibility(View.VISIBLE);
                } else {
                    iv_regist_pwd_del.setVisibility(View.INVISIBLE);
                    iv_regist_pwd_del2.setVisibility(View.INVISIBLE);
                }
                String pwd =  et_psd.getText().toString().trim();
                String pwd2 =  et_psd2.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd2) && pwd2.length()>=6&&pwd.length()>=6 ) {
                    bt_register2.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register2.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register2.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
        //密码显示或隐藏开关
        iv_regist_pwd_eyes_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Plain text while checked; the else branch restores masking.
                    et_psd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    et_psd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = et_psd.getText();
                // The cast holds because an EditText's text is Editable, which extends Spannable;
                // the caret is put back at the end after the display mode changes.
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
        iv_regist_pwd_eyes_open2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_psd2.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    et_psd2.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = et_psd2.getText();
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
    }
    /**
     * xUtils binds clicks for these ids to this method; ids with no case below fall through to
     * default, and the eye toggles are handled by their check-change listeners instead.
     */
    @Event({R.id.iv_back,R.id.iv_regist_pwd_del,R.id.iv_regist_pwd_del2,R.id.bt_register2,R.id.bt_code,R.id.iv_regist_pwd_eyes_open,R.id.iv_regist_pwd_eyes_open2})
    private void getEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:this.finish();
                break;
            // Setting null empties the field, which fires the watcher and so hides the icons and
            // grays the button.
            case R.id.iv_regist_pwd_del:   et_psd.setText(null);
                break;
            case R.id.iv_regist_pwd_del2:  et_psd2.setText(null);
                break;
            case R.id.bt_register2:
                // These are the untrimmed texts, so "abc123 " and "abc123" differ here even though
                // both pass the trimmed length test.
                String psd=String.valueOf(et_psd.getText());
                String psd2=String.valueOf(et_psd2.getText());
                // On a match, the next screen is started and this one stays on the back stack; on
                // a mismatch, only a toast is shown.
                if (psd.equals(psd2)){
                    Intent intent=new Intent();
                    intent.putExtra("userphone",userphone);
                    intent.putExtra("vitifycode",vitifycode);
                    intent.putExtra("sharecode",sharecode);
                    intent.putExtra("psd1",psd);
                    intent.putExtra("psd2",psd2);
                    intent.setClass(RegistActivity2.this,RegistActivity3.class);
                    startActivity(intent);
                }else {
                    SDToast.showToast("两次密码输入不一致");
                }


                break;
            default:
                break;
        }
    }

    /**
     * Builds an xUtils POST with the logged-in user's token, platform and version headers; the
     * phone and codes go in the query string and the passwords in the body. On a reply with status
     * 1, the screen is closed; otherwise the server's info text is only toasted.
     */
    private void Getdata(String name, String psd,String psd2, String code,String sharecode) {
        RequestParams params = new RequestParams("https://api.crowdapp.example/register/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("email", name);
        params.addBodyParameter("pwd", psd);
        params.addBodyParameter("two_pwd", psd2);
        params.addQueryStringParameter("mobile_code", code);
        params.addQueryStringParameter("invitecode", sharecode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The parsed reply is kept in the field, and its info is always toasted before the
                // status check.
                registBean = gson.fromJson(result, RegistBean.class);
                SDToast.showToast(registBean.getInfo());
                if (registBean.getStatus()==1){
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
    /**
     * Hidden height is the root view height minus the visible frame bottom; above 100 px, the
     * keyboard is taken as shown. Example: root 1920, visible bottom 1100, so hidden is 820; with
     * the button at y 1000 and 120 tall, y = 1120 - 1100 = 20, and the form scrolls by 20.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LogUtils.e( "BEGIN");
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        //若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            LogUtils.e("SHENGD" );
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            LogUtils.e(location[1]+"");
                            int y = (location[1] +scrollToView.getHeight()) - rect.bottom;
                            // After that scroll, the next pass measures the button at 980, so y is
                            // 0. Skipping the call then keeps the absolute scroll at 20 instead of
                            // resetting it to 0.
                            if(y!=0){
                                root.scrollTo(0, y);
                            }
                        } else {
                            //键盘隐藏
                            LogUtils.e( "THRESS" );
                            // When the keyboard is gone, the scroll returns to the top.
                            root.scrollTo(0,0);
                        }
                    }
                });

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed to super, so the press still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focus is not an EditText. The comparisons
        // are strict, so a press exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left
                    &&
                    event.getX() < right
                    &&
                    event.getY() > top
                    &&
                    event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // With a null token nothing happens. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

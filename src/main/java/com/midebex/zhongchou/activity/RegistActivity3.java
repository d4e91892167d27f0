/*
 * Runs the final registration screen: it takes the phone number, verification code, share code and
 * both passwords from the intent, then collects an avatar, a sex choice and a nickname. The picker
 * callback stores the chosen image as an encoded string in upLoadImg, and submit posts everything
 * only when that string and the trimmed nickname are both non-empty. A reply with status 1 opens
 * the login screen. The nickname watcher drives its clear icon and the button colour, and the same
 * keyboard scrolling and tap-outside hiding as the password screen apply here.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.RegistBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SelectImagesUtil;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegistActivity3 extends BaseActivity implements View.OnFocusChangeListener {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_userhead)
    ImageView iv_userhead;
    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;
    @ViewInject(R.id.iv_regist_nickname_del)
    ImageView iv_regist_nickname_del;
    @ViewInject(R.id.et_nickname)
    EditText et_nickname;
    @ViewInject(R.id.sc_register)
    ScrollView sc_register;
    @ViewInject(R.id.bt_register3)
    Button bt_register3;

    private boolean mbDisplayFlg = false;
    private boolean mbDisplayFlg2 = false;
    /**
     * Extras from the password screen; each is null if the starting Intent lacked it.
     */
    String userphone, vitifycode, sharecode, psd1, psd2;
    RegistBean registBean;
    /**
     * Set only by resultCallback; a null or empty value blocks submission.
     */
    String upLoadImg;
    /**
     * sex stays null until one of the two options is tapped, and submit does not check it.
     */
    String sex, nkname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist3);
        x.view().inject(this);
        tv_title.setText("注册");
        controlKeyboardLayout(sc_register, bt_register3);
        Intent intent = getIntent();
        userphone = intent.getStringExtra("userphone");
        vitifycode = intent.getStringExtra("vitifycode");
        sharecode = intent.getStringExtra("sharecode");
        psd1 = intent.getStringExtra("psd1");
        psd2 = intent.getStringExtra("psd2");
        initEditText();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the clear icon on focus gain when any text, even spaces, is present; focus loss
        // leaves it as it is.
        switch (v.getId()) {
            case R.id.et_nickname:
                if (hasFocus && et_nickname.getText().length() > 0) {
                    iv_regist_nickname_del.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    private void initEditText() {
        et_nickname.setOnFocusChangeListener(this);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text drives both the icon and the button, so a nickname of only spaces
                // hides the icon and grays the button.
                String username = s.toString().trim();
                if (username.length() > 0) {
                    iv_regist_nickname_del.setVisibility(View.VISIBLE);
                } else {
                    iv_regist_nickname_del.setVisibility(View.INVISIBLE);
                }
                String pwd = et_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    bt_register3.setBackgroundResource(R.drawable.bg_login_red);
                    bt_register3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    bt_register3.setBackgroundResource(R.drawable.bg_login_gray);
                    bt_register3.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    @Event({R.id.iv_back, R.id.iv_regist_nickname_del, R.id.bt_register3, R.id.fr_userhead, R.id.act_changeinfo_rb_left, R.id.act_changeinfo_rb_right})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // The left option stores "1" and the right option stores "0"; both set the same image
            // on iv_sex, so the choice itself lives only in sex.
            case R.id.act_changeinfo_rb_left:
                sex = "1";
                iv_sex.setImageResource(R.mipmap.ic_sex_sel);
                break;
            case R.id.act_changeinfo_rb_right:
                sex = "0";
                iv_sex.setImageResource(R.mipmap.ic_sex_sel);
                break;
            case R.id.fr_userhead:
                openCareamnew();
                break;
            case R.id.iv_regist_nickname_del:
                et_nickname.setText(null);
                break;
            case R.id.bt_register3:
                // Getdata reads the nickname from this field rather than from a parameter, so this
                // assignment must come before the call.
                nkname = et_nickname.getText().toString().trim();
                // The avatar is checked first, so with neither an avatar nor a nickname, the
                // avatar prompt is the toast shown.
                if (upLoadImg != null && upLoadImg.length() > 0) {
                    if (nkname != null && nkname.length() > 0) {
                        Getdata(userphone, psd1, psd2, vitifycode, sharecode, upLoadImg, sex);
                    } else {
                        SDToast.showToast("输入姓名");
                    }
                } else {
                    SDToast.showToast("请上传头像");
                }
                break;
            default:
                break;
        }
    }

    private void Getdata(String phonenumber, String psd, String psd2, String code, String sharecode, String headimg, String sex) {
        LogUtils.e("注册信息： ", "phonenumber" + phonenumber + "  code: " + code + "  sharecode: " + sharecode + "  sex: " + sex);
        // Same endpoint and headers as the password step, plus nickname, sex and the encoded image
        // as "cover" with a fixed "jpg" suffix in the body.
        RequestParams params = new RequestParams("https://api.crowdapp.example/register/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("email", phonenumber);
        params.addBodyParameter("pwd", psd);
        params.addBodyParameter("two_pwd", psd2);
        params.addQueryStringParameter("mobile_code", code);
        params.addQueryStringParameter("invitecode", sharecode);
        params.addBodyParameter("nkname", nkname);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("cover", headimg);
        params.addBodyParameter("suffix", "jpg");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                registBean = gson.fromJson(result, RegistBean.class);
                SDToast.showToast(registBean.getInfo());
                // On status 1 the login screen is started without finishing this one; any other
                // status only shows the server's info text.
                if (registBean.getStatus() == 1) {
                    startActivity(new Intent(RegistActivity3.this, LoginActivity.class));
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

    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LogUtils.e("BEGIN");
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        //若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            LogUtils.e("SHENGD");
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            LogUtils.e(location[1] + "");
                            int y = (location[1] + scrollToView.getHeight()) - rect.bottom;
                            if (y != 0) {
                                root.scrollTo(0, y);
                            }
                        } else {
                            //键盘隐藏
                            LogUtils.e("THRESS");
                            root.scrollTo(0, 0);
                        }
                    }
                });

    }

    /**
     * Replaced by the list each successful pick delivers.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    private void openCareamnew() {
        SelectImagesUtil selectImagesUtil = new SelectImagesUtil();
        selectImagesUtil.openCareamnew(this, 11, 1, false);
        // The options built by SelectImagesUtil initialise the shared PictureConfig, and openPhoto
        // reports the pick to resultCallback.
        PictureConfig.getInstance().init(selectImagesUtil.openCareamnew(this, 11, 1, false)).openPhoto(this, resultCallback);

    }

    /**
     * Only the first picked item is used: its cut path feeds both the round preview in iv_userhead
     * and the string stored in upLoadImg.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            if (selectMedia != null) {
                String path = selectMedia.get(0).getCutPath();
                LogUtils.e("path:: " + selectMedia.get(0).getPath());
                if (selectMedia.get(0).isCompressed()) {
                    // Logs the compressed file size in whole kilobytes, so 204800 bytes shows as
                    // "200k".
                    Log.i("compress image result", new File(selectMedia.get(0).getCompressPath()).length() / 1024 + "k");
                }
                SDImageUtil.circleimage(RegistActivity3.this, path, iv_userhead);
                upLoadImg = SDImageUtil.getImageString(path);
            }
        }

    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // As on the password screen, only ACTION_DOWN is checked and the event always goes on to
        // super.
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
        // False when nothing is focused or the focus is not an EditText; a press on the exact edge
        // counts as outside.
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
        // A null token does nothing; HIDE_NOT_ALWAYS does not close a keyboard shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

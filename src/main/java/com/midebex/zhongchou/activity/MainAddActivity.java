/*
 * Shows a full-screen chooser for starting a publishing flow, and each choice leaves the screen
 * through finish(). On creation it posts to a settings endpoint and sets isvertify from the
 * returned user type. The two cooperation entries read that flag: they either open
 * PublishingCooperationActivity directly with a "cate" extra, or first show a confirm dialog. The
 * notice button posts a separate status request, and its is_infomation value decides between
 * PublishNotice and a dialog leading to ApplyNoticeActivity. Both flags are written only from
 * these asynchronous callbacks.
 */
package com.midebex.zhongchou.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.ApplyNoticeActivity;
import com.midebex.zhongchou.activity.dreamstar.PublishNotice;
import com.midebex.zhongchou.activity.usercenter.ChangeUserInfoActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.UserStateBean;
import com.midebex.zhongchou.bean.frgbean.UserHomeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.StringUtils;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainAddActivity extends Activity {
    /**
     * Set by the status callback in updateuserdata just before it is read there, so it only holds
     * the result of the latest status response.
     */
    public boolean ishavedatacard = false;
    /**
     * Starts false and stays false until the settings response arrives, so taps made before then
     * take the dialog path.
     */
    public boolean isvertify = false;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mainadd);
        // Injection must follow setContentView so the annotated view fields and the @Event handler
        // can be bound to views in the inflated layout.
        x.view().inject(this);
        getWindow().setLayout(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);

        // Translucent status and tinting are only applied on API 19 and above; older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色

        }
        // Fires the user-type request once per creation, and the activity stays interactive while
        // it is pending.
        Getdata();



    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * A single handler bound to five view ids; the switch routes each id, and unlisted ids do
     * nothing.
     */
    @Event({R.id.ll_project_priceneed,R.id.ll_hezuoneed,R.id.bt_add_notice, R.id.bt_add_datacard, R.id.iv_close})
    private void getEvent(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_project_priceneed:
                // With isvertify true, the "zijin" category is opened immediately; otherwise the
                // same target is offered through clicktouserdata2.
                if(isvertify) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("cate","zijin");
                    intent2.setClass(this, PublishingCooperationActivity.class);
                    startActivity(intent2);
                    finish();
                }else {
                    clicktouserdata2();
                }
                break;
            case R.id.ll_hezuoneed:
                if(isvertify) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("cate","hezuo");
                    intent1.setClass(this, PublishingCooperationActivity.class);
                    startActivity(intent1);
                    finish();
                }else {
                    // Same branching as the entry above, but it carries the "hezuo" category and
                    // goes through clicktouserdata.
                    clicktouserdata();
                }

                break;
            case R.id.bt_add_notice:
                // Navigation for this button waits for the status response in updateuserdata
                // rather than happening here.
                updateuserdata();
                break;
            case R.id.bt_add_datacard:
                intent.setClass(this, ApplyNoticeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit goes through this override, so each transition away from the chooser plays
        // the fade-out animation.
        overridePendingTransition(R.anim.umeng_socialize_fade_out, 0);
    }

    private void updateuserdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/index/userstatus");
        // The token comes from the logged-in user held by the application, so this request expects
        // a user to be logged in.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    UserStateBean userStateBean = gson.fromJson(result, UserStateBean.class);
                    // Only an is_infomation value of exactly 1 counts as having the card; 0 or any
                    // other value sends the user to the confirm dialog.
                    if (userStateBean.getIs_infomation() == 1) {
                        ishavedatacard = true;
                    }else {
                        ishavedatacard = false;
                    }

                    if(ishavedatacard) {
                        Intent intent = new Intent();
                        intent.setClass(MainAddActivity.this, PublishNotice.class);
                        startActivity(intent);
                        finish();
                    }else {
                        clicktodatacard();
                    }
                    // onFinished is called by hand here and in Getdata, and its body is empty in
                    // both places.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse or navigation failure is routed through the same onError handler
                    // used for network errors, with a null throwable.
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

    private void clicktodatacard() {
        // The confirm slot is null, so only the OnCancelsListener carries navigation; it opens
        // ApplyNoticeActivity and closes this screen.
        CustomDialog.confirm(this, "前往完善资料卡", "取消", "确定", null, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                Intent intent = new Intent();
                intent.setClass(MainAddActivity.this, ApplyNoticeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void clicktouserdata() {
        // The OnConfirmListener goes on to publish with the "hezuo" category anyway, while the
        // OnCancelsListener opens ChangeUserInfoActivity.
        CustomDialog.confirm(this, "完善您得形象，即可提升信度", "取消", "确定", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                Intent intent1 = new Intent();
                intent1.putExtra("cate","hezuo");
                intent1.setClass(MainAddActivity.this, PublishingCooperationActivity.class);
                startActivity(intent1);
                finish();
            }
        }, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                //填写资料卡
                Intent intent = new Intent();
                intent.setClass(MainAddActivity.this, ChangeUserInfoActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void clicktouserdata2() {
        // Same as clicktouserdata except that the OnConfirmListener carries the "zijin" category.
        CustomDialog.confirm(this, "完善您得形象，即可提升信度", "取消", "确定", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                Intent intent2 = new Intent();
                intent2.putExtra("cate","zijin");
                intent2.setClass(MainAddActivity.this, PublishingCooperationActivity.class);
                startActivity(intent2);
                finish();
            }
        }, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                //填写资料卡
                Intent intent = new Intent();
                intent.setClass(MainAddActivity.this, ChangeUserInfoActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 获取用户类型，判断是否已认证
     */
    private void Getdata() {
        // The request uses the same three headers as updateuserdata, and the response is parsed as
        // UserHomeBean.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    UserHomeBean userBean = gson.fromJson(result, UserHomeBean.class);
                    // A user_type that StringUtils.toInt cannot convert falls back to 0, so it is
                    // treated as unverified; for example "2" gives 2 and sets isvertify true.
                    int id = StringUtils.toInt(userBean.getUser_info().getUser_type(), 0);
                    // A negative id matches neither branch, so isvertify keeps its current value.
                    if (id == 0) {
                        isvertify = false;
                    }else if (id>0) {
                        isvertify = true;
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

}

/*
 * Runs the daily sign-in screen: on creation it inflates the layout, injects the views and posts a
 * sign request carrying the user token, platform and version headers. The JSON reply is parsed
 * into signBean. Its sign_count is turned into an int and written to tv_days, and showStep maps
 * that count onto a seven-slot step indicator built by showSetpView0. A wait dialog is opened
 * before the request and closed from the callbacks. The sign button redraws the indicator and
 * closes the screen.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.SignBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.stepview.HorizontalStepView;
import com.midebex.zhongchou.view.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SignActivity extends BaseActivity {


    /**
     * Seven-slot indicator whose contents are replaced on every showSetpView0 call.
     */
    @ViewInject(R.id.step_view0)
    HorizontalStepView setpview;

    @ViewInject(R.id.tv_days)
    TextView tv_days;

    @ViewInject(R.id.bt_qiandao)
    Button bt_qiandao;

    /**
     * Holds the last parsed sign reply, written only in onSuccess.
     */
    SignBean signBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign);
        // Must follow setContentView so the @ViewInject ids resolve in the inflated layout; it
        // also binds the @Event click handler.
        x.view().inject(this);


        // The request runs asynchronously, so the indicator stays as laid out until the reply
        // arrives.
        Getdata();

    }


    /**
     * Turns a count into seven flags where the first step slots are 1 and the rest 0, with
     * compSize equal to the count; for step 3 the call is (1,1,1,0,0,0,0,3). A value outside 0 to
     * 7 matches no case and leaves the view as it was.
     */
    private void showStep(int step) {
        switch (step) {
            case 0:
                showSetpView0(0, 0, 0, 0, 0, 0, 0, 0);
                break;
            case 1:
                showSetpView0(1, 0, 0, 0, 0, 0, 0, 1);
                break;
            case 2:
                showSetpView0(1, 1, 0, 0, 0, 0, 0, 2);
                break;
            case 3:
                showSetpView0(1, 1, 1, 0, 0, 0, 0, 3);
                break;
            case 4:
                showSetpView0(1, 1, 1, 1, 0, 0, 0, 4);
                break;
            case 5:
                showSetpView0(1, 1, 1, 1, 1, 0, 0, 5);
                break;
            case 6:
                showSetpView0(1, 1, 1, 1, 1, 1, 0, 6);
                break;
            case 7:
                showSetpView0(1, 1, 1, 1, 1, 1, 1, 7);
                break;
        }
    }

    /**
     * Bound by xUtils to bt_qiandao; it redraws the indicator with five filled slots and then
     * finishes the activity.
     */
    @Event(value = {R.id.bt_qiandao})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_qiandao:
                showStep(5);
                finish();
                break;

        }
    }

    /**
     * 网络请求
     */
    private void Getdata() {
        // The dialog is closed by dismiss in onFinished or by hideWaitDialog in onError.
        showDialog(this, "签到中...");
        RequestParams params = new RequestParams("https://api.crowdfund.example/task/sign");//参数1接口
        //添加请求的头信息及参数
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    signBean = gson.fromJson(result, SignBean.class);

                    // Both branches draw the same count and show the reply's info as a toast.
                    // Status 1 shows the parsed int with a trailing space, so "3" becomes "3 " and
                    // fills three slots; any other status shows sign_count as received.
                    if (signBean.getSign_status() == 1) {
                        int days = Integer.parseInt(signBean.getSign_count());
                        tv_days.setText(days+" ");
                        showStep(days);
                        SDToast.showToast(signBean.getInfo());
                    } else {
                        tv_days.setText(signBean.getSign_count());
                        showStep(Integer.parseInt(signBean.getSign_count()));
                        SDToast.showToast(signBean.getInfo());
                    }

                    // Called directly so the dialog closes once the reply has been drawn.
                    onFinished();
                } catch (Exception e) {
                    // Malformed JSON, a null bean or a non-numeric sign_count throws inside the
                    // try and lands here, then goes to onError with a null throwable so the dialog
                    // still closes.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex is null when this is reached from the catch in onSuccess.
                hideWaitDialog();
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                //完成后关闭对话框
                dismiss();
            }
        });

    }


    //显示签到天数步骤控件
    private void showSetpView0(int day1, int day2, int day3, int day4, int day5, int day6, int day7, int compSize) {
        List<StepBean> stepsBeanList = new ArrayList<StepBean>();
        StepBean stepBean0 = new StepBean("1天", day1);
        StepBean stepBean1 = new StepBean("2天", day2);
        StepBean stepBean2 = new StepBean("3天", day3);
        StepBean stepBean3 = new StepBean("4天", day4);
        StepBean stepBean4 = new StepBean("5天", day5);
        StepBean stepBean5 = new StepBean("6天", day6);
        StepBean stepBean6 = new StepBean("7天", day7);

        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);
        stepsBeanList.add(stepBean3);
        stepsBeanList.add(stepBean4);
        stepsBeanList.add(stepBean5);
        stepsBeanList.add(stepBean6);

        setpview
                .setCompSize(compSize)
                .setStepViewTexts(stepsBeanList)//总步骤
                .setTextSize(13)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(SignActivity.this, R.color.orange))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(SignActivity.this, R.color.orange))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(SignActivity.this, R.color.orange))//设置StepsView text完成线的颜色orange
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(SignActivity.this, R.color.gray_xx))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(SignActivity.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(SignActivity.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(SignActivity.this, R.drawable.default_icon));//设置StepsViewIndicator AttentionIcon

    }
}

/*
 * Runs the pledge screen for one project: it requests the project by the "ids" extra, then fills
 * in the title, description, price, a countdown and two support tiers taken from the item list,
 * index 0 as the fixed ten tier and index 1 as the custom-amount tier. Tapping a tier layout
 * stores its name in type and restyles both tiers. The pay button checks type and the entered
 * amount, then opens ChooseAddressActivity with the chosen tier's id and amount. The network
 * callback fills the tier ids, the info strings and the remaining-time fields that the click
 * handlers and the timer later read.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.SupportHomeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.TimerTextView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SupportActivity extends BaseActivity {

    @ViewInject(R.id.tv_pro_title)//项目标题
            TextView tv_pro_title;
    @ViewInject(R.id.tv_supmoney)//项目金额
            TextView tv_supmoney;
    @ViewInject(R.id.tv_days)//剩余天数
            TextView tv_days;
    @ViewInject(R.id.tv_hours)//剩余小时
            TextView tv_hours;
    @ViewInject(R.id.tv_mins)//剩余分钟
            TextView tv_mins;
    @ViewInject(R.id.tv_sends)//剩余秒数
            TextView tv_sends;
    @ViewInject(R.id.tv_support_info)//项目说明
            TextView tv_support_info;
    @ViewInject(R.id.et_supmoney)//自定义金额
            EditText et_supmoney;
    @ViewInject(R.id.rl_item_ten_top)//十元支持布局
            RelativeLayout rl_item_ten_top;
    @ViewInject(R.id.rl_item_zidingyi_top)//自定义金额支持布局
            RelativeLayout rl_item_zidingyi_top;
    @ViewInject(R.id.lv_item_ten_check)//十元选择
            ImageView lv_item_ten_check;
    @ViewInject(R.id.lv_item_zidingyi_check)//自定义金额选择
            ImageView lv_item_zidingyi_check;
    @ViewInject(R.id.tv_title)//标题信息
            TextView tv_title;
    @ViewInject(R.id.rl_type_zidingyi)//自定义金额类型
            LinearLayout rl_type_zidingyi;
    @ViewInject(R.id.tv_item_ten_post)//十块钱位置
            TextView tv_item_ten_post;
    @ViewInject(R.id.tv_item_ten_supporter)//十块钱支持者
            TextView tv_item_ten_supporter;
    @ViewInject(R.id.tv_item_zidingyi_post)//自定义位置
            TextView tv_item_zidingyi_post;
    @ViewInject(R.id.tv_item_zidingyi_supporter)//自定义支持者
            TextView tv_item_zidingyi_supporter;

    @ViewInject(R.id.tv_ten_info)
            TextView tv_ten_info;
    @ViewInject(R.id.tv_zidingyi_info)
            TextView tv_zidingyi_info;
    @ViewInject(R.id.tv_ten_zhichi)
            TextView tv_ten_zhichi;
    @ViewInject(R.id.tv_zidingyi_zhichi)
            TextView tv_zidingyi_zhichi;
    @ViewInject(R.id.bt_xieyishu)//协议书
            Button bt_xieyishu;

    /**
     * Null until a tier is tapped, then "ten" or "zidingyi"; the pay button refuses to continue
     * while it is empty.
     */
    private String type;
    /**
     * Raw text of the amount box, captured when pay is pressed.
     */
    private String supMoney;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Last parsed reply; the agreement button reads it, so a request must have succeeded before
     * that button is used.
     */
    SupportHomeBean supportHomeBean;
    /**
     * ids comes from the intent; the tier ids and info strings stay null until the item list
     * arrives.
     */
    public String ids, id_zidingyi, id_ten, info_ten, info_zidingyi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_support);
        x.view().inject(this);
        tv_title.setText("支持");
        // Kept in a field so the error-layout retry repeats the same request.
        ids = getIntent().getStringExtra("ids");
        Getdata(ids);
        // Tapping the error layout re-runs the request with the same ids.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Getdata(ids);
            }
        });

        // Clicking or focusing the amount box performs a click on the custom tier, so typing an
        // amount also selects that tier.
        et_supmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_type_zidingyi.performClick();
            }
        });
        et_supmoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { // 此处为得到焦点时的处理内容
                    rl_type_zidingyi.performClick();
                    LogUtils.v("此处为得到焦点时的处理内容");
                } else { // 此处为失去焦点时的处理内容
                    LogUtils.v("此处为失去焦点时的处理内容");

                }
            }
        });


    }

    /**
     * The switch's own R.id names bind the clicks; the last id names no view of this layout.
     */
    @Event({R.id.bt_xieyishu, R.id.rl_type_ten, R.id.rl_type_zidingyi, R.id.bt_pay, R.id.iv_back, 2131755506})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_xieyishu:
                // The url must be non-null; an empty url shows a toast instead of opening the
                // page.
                String url = supportHomeBean.getDeal_info().getDeal_book();
                if (url.length() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(SupportActivity.this, NewPersonDetailsActivity.class);
                    intent.putExtra("cate","500");
                    intent.putExtra("url", url);
                    intent.putExtra("title", "协议书");
                    startActivity(intent);
                } else {

                    SDToast.showToast("暂无协议书");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_type_ten:
                // Clearing focus here fires onFocusChange with hasFocus false, which only logs, so
                // the custom tier is not reselected.
                et_supmoney.clearFocus();
                type = "ten";
                tv_zidingyi_info.setTextColor(getResources().getColor(R.color.gray_xx));
                tv_ten_info.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_zidingyi_zhichi.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_ten_zhichi.setTextColor(getResources().getColor(R.color.red1));
                rl_item_ten_top.setBackgroundResource(R.drawable.bg_oragone);
                rl_item_zidingyi_top.setBackgroundResource(R.drawable.bg_oragone_nom);
                lv_item_ten_check.setBackgroundResource(R.mipmap.ic_sur_sel);
                lv_item_zidingyi_check.setBackgroundResource(R.mipmap.ic_sur_nom);
                tv_item_ten_post.setTextColor(getResources().getColor(R.color.white));
                tv_item_ten_supporter.setTextColor(getResources().getColor(R.color.white));
                tv_item_zidingyi_post.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_item_zidingyi_supporter.setTextColor(getResources().getColor(R.color.xztitle2));
                break;
            case R.id.rl_type_zidingyi:
                type = "zidingyi";
                // Focus is requested only when missing, so focus, then click, then requestFocus
                // does not loop back into the focus listener.
                if (!et_supmoney.isFocused()) et_supmoney.requestFocus();

                tv_zidingyi_info.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_ten_info.setTextColor(getResources().getColor(R.color.gray_xx));

                tv_zidingyi_zhichi.setTextColor(getResources().getColor(R.color.red1));
                tv_ten_zhichi.setTextColor(getResources().getColor(R.color.gray_xx));

                rl_item_ten_top.setBackgroundResource(R.drawable.bg_oragone_nom);
                rl_item_zidingyi_top.setBackgroundResource(R.drawable.bg_oragone);
                lv_item_ten_check.setBackgroundResource(R.mipmap.ic_sur_nom);
                lv_item_zidingyi_check.setBackgroundResource(R.mipmap.ic_sur_sel);
                tv_item_ten_post.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_item_ten_supporter.setTextColor(getResources().getColor(R.color.xztitle2));
                tv_item_zidingyi_post.setTextColor(getResources().getColor(R.color.white));
                tv_item_zidingyi_supporter.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.bt_pay:
                // Checks run in order: no tier chosen, then the custom tier with a blank box;
                // either shows a toast and stops.
                if (TextUtils.isEmpty(type)) {
                    SDToast.showToast("请选择支持类型");
                } else if (TextUtils.isEmpty(et_supmoney.getText()) && type.equals("zidingyi")) {
                    SDToast.showToast("请输入支持金额");
                } else {
                    supMoney = String.valueOf(et_supmoney.getText());
                    int money = 100;

                    if (!TextUtils.isEmpty(supMoney)) {
                        // A non-numeric or too large value counts as 0, so the custom amount is
                        // refused.
                        try {
                            // Parses the box text as a whole number; for the ten tier the result
                            // is not read.
                            money = Integer.parseInt(supMoney);
                        } catch (NumberFormatException e) {
                            money = 0;
                        }
                    }
                    LogUtils.e("type:  ", "" + type);

                    Intent intent = new Intent();
                    intent.putExtra("type", type);

                    if (type.equals("zidingyi")) {
                        // Custom amounts must be positive multiples of 100: "300" passes, "250"
                        // leaves 50 and is refused, and "0" or "-100" fail the positive check.
                        if (money % 100 == 0 && money > 0) {
                            intent.putExtra("supmoney", supMoney);
                            intent.putExtra("sid", id_zidingyi);
                        } else {
                            SDToast.showToast("请输入以整百为单位的金额");
                            // Leaves the switch without starting the next screen.
                            break;
                        }
                    } else if (type.equals("ten")) {
                        // The ten tier always sends "10", whatever is typed in the box.
                        intent.putExtra("supmoney", "10");
                        intent.putExtra("sid", id_ten);
                    }

                    // The project id and both tier descriptions are sent whichever tier was
                    // chosen.
                    intent.putExtra("project_id", ids);
                    intent.putExtra("info_ten", info_ten);
                    intent.putExtra("info_zidingyi", info_zidingyi);
                    intent.setClass(this, ChooseAddressActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Remaining time, 0 until initdata copies it from the reply.
     */
    private int days, hours, min, sec;

    /**
     * Builds a TimerTextView fed with the four fields in day, hour, minute, second order, binds
     * the four TextViews in the same order and starts it. The isRun check looks at the instance
     * just created.
     */
    private void initTimer() {
        TimerTextView timerTextView = new TimerTextView(this);
        long[] times = new long[]{days, hours, min, sec};    // 剩余的天, 时, 分, 秒
        timerTextView.setTimes(times);
        timerTextView.setTime(tv_days, tv_hours, tv_mins, tv_sends);
        if (!timerTextView.isRun())
            timerTextView.beginRun();
    }

    /**
     * 网络请求
     */
    private void Getdata(String ids) {
        // Shows the loading state; the callbacks replace it with HIDE_LAYOUT, NODATA or
        // NETWORK_ERROR.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/item/deal_id/" + ids);//参数1接口
        //添加请求的头信息及参数
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hidden first, then switched to NODATA if deal_info is missing; the item list is
                // still read in that case.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                supportHomeBean = gson.fromJson(result, SupportHomeBean.class);
                if (supportHomeBean.getDeal_info() == null) {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                } else
                    initdata(supportHomeBean.getDeal_info());

                if (supportHomeBean.getDeal_item_list() != null) {
                    // Expects at least two items: the first supplies the ten tier and the second
                    // the custom tier.
                    id_ten = supportHomeBean.getDeal_item_list().get(0).getId();
                    id_zidingyi = supportHomeBean.getDeal_item_list().get(1).getId();
                    info_ten = supportHomeBean.getDeal_item_list().get(0).getDescription_info();
                    info_zidingyi = supportHomeBean.getDeal_item_list().get(1).getDescription_info();
                    tv_ten_info.setText(info_ten);
                    tv_zidingyi_info.setText(info_zidingyi);
                    // Supporter counts are shown as "已有N支持者", with N taken from each item's
                    // sup_count.
                    tv_item_ten_supporter.setText("已有" + supportHomeBean.getDeal_item_list().get(0).getSup_count() + "支持者");
                    tv_item_zidingyi_supporter.setText("已有" + supportHomeBean.getDeal_item_list().get(1).getSup_count() + "支持者");
                } else
                    SDToast.showToast("服务器返回数据为空！！！");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Shows the network error view, whose click listener retries the request.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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
     * Copies the four remaining-time values into fields before initTimer, which reads them, so the
     * order matters; the price text uses the server-formatted limit price.
     */
    private void initdata(SupportHomeBean.DealInfoBean deal_info) {
        tv_support_info.setText(deal_info.getDeal_content());
        days = deal_info.getRemain_days();
        hours = deal_info.getRemain_hour();
        min = deal_info.getRemain_mins();
        sec = deal_info.getRemain_secs();
        tv_pro_title.setText(deal_info.getName());
        initTimer();
        tv_supmoney.setText(deal_info.getLimit_price_format());

    }


}

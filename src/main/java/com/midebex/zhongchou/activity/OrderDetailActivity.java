/*
 * Shows one order's details fetched from the server and lets the user pay for it or cancel it.
 * onCreate reads order_id, item_id, position and result_code from the launching Intent. Getdata
 * then posts to the detail endpoint and fills the injected views from the parsed OrderdetailBean,
 * keeping the deal id in project_id for the project-info click. Clicks go through getEvent: paying
 * opens ProjectOrderSureActivity, and cancelling goes through a confirm dialog to CancleOrder,
 * which on success hands position back to the caller under result_code and closes the screen. The
 * EmptyLayout shows the loading, error or no-data state and reloads the details when tapped.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.AllStatusBean;
import com.midebex.zhongchou.bean.actbean.OrderdetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.iv_pro_img)
    ImageView iv_pro_img;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_project_name)
    TextView tv_project_name;
    @ViewInject(R.id.tv_project_type)
    TextView tv_project_type;
    @ViewInject(R.id.tv_project_num)
    TextView tv_project_num;
    @ViewInject(R.id.tv_support_price)
    TextView tv_support_price;
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_pnonenumber)
    TextView tv_pnonenumber;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_ordertime)
    TextView tv_ordertime;
    @ViewInject(R.id.ll_paylayout)
    LinearLayout ll_paylayout;

    @ViewInject(R.id.rl_type_project)
    LinearLayout rl_type_project;
    @ViewInject(R.id.rl_type_share)
    RelativeLayout rl_type_share;

    /** 中间信息 */
    @ViewInject(R.id.ll_info)
    LinearLayout ll_info;
    /** 抽奖 */
    @ViewInject(R.id.tv_bounceCode)
    TextView tv_bounceCode;
    /** 抽奖状态 */
    @ViewInject(R.id.bt_boncestate)
    TextView bt_boncestate;
    /**
     * Filled from the deal id in a successful detail response and null until then, so tapping the
     * project info before a load succeeds shows a toast instead of opening the project.
     */
    String project_id;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    String order_id;
    String item_id;
    /**
     * Echoed back to the caller only after a successful cancel; it defaults to 0 when the Intent
     * has no "position" extra.
     */
    private int position;
    /**
     * Used as the setResult code after a successful cancel; it defaults to 11 when the caller
     * passes none.
     */
    private int result_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orderdetail);
        // Must run after setContentView so that the @ViewInject fields and the @Event handler bind
        // to views of act_orderdetail; until then every injected field is null.
        x.view().inject(this);
        tv_title.setText("订单详情");
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        item_id = intent.getStringExtra("item_id");
        position = intent.getIntExtra("position", 0);
        result_code = intent.getIntExtra("result_code", 11);
        Getdata(order_id);
        // Tapping the error or empty layout repeats the load with the same order id, which gives a
        // failed or empty load a retry.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata(order_id);
            }
        });
    }

    /**
     * One handler covers four views: pay, back, project info and cancel. Any other id falls
     * through to default and does nothing.
     */
    @Event(value = {R.id.bt_pay, R.id.iv_back, R.id.ll_project_info, R.id.bt_cancle_pay})
    private void getEvent(View view) {
        switch (view.getId()) {
        case R.id.bt_pay:
            // 去支付
            Intent intent1 = new Intent();
            // The pay screen gets item_id under the key "project_id", not the deal id that Getdata
            // stores in the project_id field.
            intent1.putExtra("project_id", item_id);
            intent1.putExtra("order_id", order_id);
            intent1.setClass(this, ProjectOrderSureActivity.class);
            startActivity(intent1);
            break;
        case R.id.iv_back:
            finish();
            break;
        case R.id.ll_project_info:
            // Guards against both a detail load that has not finished and a response whose deal id
            // is empty.
            if (project_id != null && project_id.length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("ids", project_id);
                intent.setClass(OrderDetailActivity.this, ProJectDetailNewActivity.class);
                startActivity(intent);
            } else {
                SDToast.showToast("项目信息为空");
            }

            break;
        case R.id.bt_cancle_pay:
            clickCancle();
            break;
        default:
            break;
        }
    }

    private void Getdata(String id) {
        // 2: loading
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The order id is appended as a path segment rather than sent as a request parameter.
        String Url = "https://api.crowdapp.example//" + "deal/detailorder" + "/order_id/" + id;
        RequestParams params = new RequestParams(Url);
        // Reads the token from the logged-in user, so this request assumes a user is logged in
        // when the screen opens.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // 4: hide the layout
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Gson gson = new Gson();
                OrderdetailBean bean = gson.fromJson(result, OrderdetailBean.class);

                if (bean.getData() != null) {

                    // Only status "0" (awaiting payment) shows the pay and cancel buttons; every
                    // other status hides them.
                    if (bean.getData().getOrder_status().equals("0")) {
                        // 待支付
                        ll_paylayout.setVisibility(View.VISIBLE);
                    } else {
                        ll_paylayout.setVisibility(View.GONE);
                    }
                    tv_time.setText("" + bean.getData().getCreate_time());
                    // When the payment info is missing or empty, the whole middle info block is
                    // hidden instead of showing a blank field.
                    if (bean.getData().getPay_ways_info() != null && bean.getData().getPay_ways_info().length() > 0) {
                        tv_ordertime.setText("" + bean.getData().getPay_ways_info());
                    } else {
                        ll_info.setVisibility(View.GONE);
                    }

                    project_id = bean.getData().getDeal_id();
                    tv_price.setText(bean.getData().getTotal_price());
                    tv_project_name.setText(bean.getData().getName());
                    tv_project_type.setText(bean.getData().getItem_name());
                    tv_project_num.setText(bean.getData().getNum());
                    // Type "0" shows the share layout with the support price, and type "2" shows
                    // the lottery code and winner. Any other type leaves both layouts as the XML
                    // declares them.
                    if (bean.getData().getType().equals("0")) {
                        rl_type_share.setVisibility(View.VISIBLE);
                        rl_type_project.setVisibility(View.GONE);
                        tv_support_price.setText(bean.getData().getTotal_price());
                    } else if (bean.getData().getType().equals("2")) {
                        // 抽奖
                        rl_type_share.setVisibility(View.GONE);
                        rl_type_project.setVisibility(View.VISIBLE);
                        tv_bounceCode.setText("抽奖码：" + bean.getData().getLucky_number());
                        bt_boncestate.setText(bean.getData().getWinner_name());
                    }
                    tv_end_time.setText(bean.getData().getEnd_time());
                    tv_name.setText("收货人：" + bean.getData().getConsignee());
                    // The three parts are joined with no separator, for example a province, a city
                    // and a street run together into one line.
                    tv_address.setText(bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getAddress());
                    tv_pnonenumber.setText(bean.getData().getMobile());
                    SDImageUtil.bindimage(OrderDetailActivity.this, bean.getData().getDeal_index_image(), iv_pro_img);

                } else {
                    // 3: no data
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure puts the error layout over the details; tapping it
                // retries the load.
                LogUtils.showErrorTip(ex);
                // 1: network error
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    private void CancleOrder(String order_id, String act_type) {
        String Url = "https://api.crowdapp.example/settings/changeorder";
        RequestParams params = new RequestParams(Url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("order_id", order_id);
        params.addQueryStringParameter("act_type", act_type);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // A reply with status 1 counts as a successful cancel. Any other status shows
                    // the server's info text as a toast and keeps the screen open.
                    AllStatusBean bean = gson.fromJson(result, AllStatusBean.class);
                    if (bean.getStatus() == 1) {
                        // 取消成功
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        // Returns the list position to the caller with the code it supplied, then
                        // closes this screen.
                        setResult(result_code, intent);
                        finish();
                    } else {
                        SDToast.showToast("" + bean.getInfo());
                    }
                    onFinished();
                } catch (Exception e) {
                    // A malformed reply is only logged here, so the user sees no toast and the
                    // screen stays open.
                    LogUtils.showErrorTip(e.getCause());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // A failed cancel reuses the detail error layout, which covers the details;
                // tapping it reloads the details rather than retrying the cancel.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    private void clickCancle() {
        CustomDialog.confirm(this, "确定要取消订单?", "确定", "取消", new CustomDialog.OnConfirmListener() {

            @Override
            public void onConfirmListener() {
                // Sends the "cancel" action for the current order only after the user confirms in
                // the dialog.
                CancleOrder(order_id, "cancel");
            }
        }, null);
    }
}

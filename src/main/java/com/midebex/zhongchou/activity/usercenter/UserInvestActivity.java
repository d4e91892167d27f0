/*
 * Loads the logged-in user's usable investment coupons from the server and lets the user pick one,
 * returning its value to the caller. onCreate injects the views, attaches the list adapter, and
 * links a text view to UserDisInvestActivity. It then calls Getdata, which posts the request with
 * token, platform and version headers and parses the JSON into UserInvestBean. A non-empty coupon
 * list goes to initdata; anything else shows the no-data state. mErrorLayout shows the loading,
 * hidden, empty or error state, and tapping it sends the request again.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.UserInvestTicketAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.UserInvestBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户投资券界面
 */
public class UserInvestActivity extends BaseActivity {
    @ViewInject(R.id.lv_investticket)
    ListView lv_investticket;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_disinvest)
    TextView tv_disinvest;
    /**
     * Holds the rows shown in the list; initdata fills it and tracks the tapped row.
     */
    UserInvestTicketAdapter adapter;
    /**
     * The last parsed response, replaced on each successful load.
     */
    UserInvestBean investBean;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private int support_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_investticket);

        x.view().inject(this);
        tv_title.setText("投资券");
        adapter = new UserInvestTicketAdapter(this, R.layout.item_user_invest_ticket);
        lv_investticket.setAdapter(adapter);
        tv_title.setText("我的投资券");
        tv_disinvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInvestActivity.this, UserDisInvestActivity.class);
                startActivity(intent);
            }
        });
        Getdata();
        // Tapping the state layout, for example after a network error, repeats the same request.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });
    }

    @Event({R.id.iv_back})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void Getdata() {
        //判断用户是否存在可用投资券
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Every request shows the loading state first; the callback then switches to hidden,
        // no-data or error.
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/coupon/is_valid/1");
        // The token header ties the request to the current login session held by the application
        // object.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The layout is hidden before parsing, so a failure inside the try can still
                // switch it to the error state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // 投资券列表
                try {
                    Gson gson = new Gson();
                    investBean = gson.fromJson(result, UserInvestBean.class);
                    LogUtils.d("jun--", result + "result");
                    // A missing or empty coupon list gets a custom no-data message instead of an
                    // empty list.
                    if (investBean.getCoupon_list() != null && investBean.getCoupon_list().size() > 0) {
                        initdata(investBean.getCoupon_list());

                    } else {
                        mErrorLayout.setNoDataContent("您还没有可用的投资券");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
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
     * Fills the adapter and installs the row click handler. The handler keeps the same list the
     * adapter shows, so a tapped position indexes the coupon drawn in that row.
     */
    private void initdata(final List<UserInvestBean.CouponListBean> user_coupon_list) {
        if (user_coupon_list.size() <= 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            adapter.setData(user_coupon_list);
            adapter.notifyDataSetChanged();
            lv_investticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the row as selected and redraws it before the screen closes.
                    adapter.selected(position);
                    adapter.notifyDataSetChanged();
                    String ticket = user_coupon_list.get(position).getCoupon_value();
                    Intent intent = new Intent();
                    intent.putExtra("ticket", ticket);
                    // The caller receives result code 10 with the coupon value under the "ticket"
                    // extra, and this screen then finishes.
                    setResult(10, intent);
                    finish();

                }
            });
        }

    }
}

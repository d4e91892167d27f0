/*
 * Shows the logged-in user's points history and current points total, with a button that opens
 * DailyQuestActivity. onCreate injects the views, attaches the list adapter and calls Getdata.
 * Getdata posts with token, platform and version headers and parses the reply into UserJiFenBean.
 * A non-empty log list is handed to initdata, and the total is written to tv_userjifen when
 * present. mErrorLayout shows the loading, empty or error state, and tapping it repeats the
 * request.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.DailyQuestActivity;
import com.midebex.zhongchou.adapter.UserJiFenAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.UserJiFenBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserJiFenActivity extends BaseActivity {
    @ViewInject(R.id.lv_jifen)
    ListView lv_investticket;
    UserJiFenAdapter adapter;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * The last parsed response, holding both the log list and the user's score.
     */
    UserJiFenBean userJiFenBean;
    private int support_money;
    @ViewInject(R.id.go_bouns)
    TextView go_bouns;
    @ViewInject(R.id.tv_userjifen)
    TextView tv_userjifen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jifen);
        x.view().inject(this);
        adapter = new UserJiFenAdapter(this,R.layout.item_jifen);
        lv_investticket.setAdapter(adapter);
        Getdata();
        // Tapping the state layout, for example after a network error, sends the request again.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });
    }

    /**
     * Both ids share one handler, which branches on the clicked view's id.
     */
    @Event({R.id.iv_back, R.id.go_bouns})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_bouns:
                startActivity(new Intent(this, DailyQuestActivity.class));

                break;
        }
    }

    private void Getdata() {
        // 积分记录
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/scorelog");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hidden before parsing, so an exception in the try can still switch it to the
                // error state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {

                    Gson gson = new Gson();
                    userJiFenBean = gson.fromJson(result, UserJiFenBean.class);
                    // A missing or empty log list shows a custom no-data message instead of an
                    // empty list.
                    if (userJiFenBean.getLog_list() != null && userJiFenBean.getLog_list().size() > 0) {
                        initdata(userJiFenBean.getLog_list());

                    } else {
                        mErrorLayout.setNoDataContent("您目前没有积分记录，快去赚取积分吧！！！");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    // The score is checked apart from the list, so a user with no history still
                    // sees a total. Concatenating it with an empty string turns it into text for
                    // setText.
                    if (userJiFenBean.getUser_score() != null) {
                        tv_userjifen.setText("" + userJiFenBean.getUser_score());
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
     * Adds the entries to the adapter and redraws the list.
     */
    private void initdata(final List<UserJiFenBean.LogListBean> user_coupon_list) {
        adapter.add(user_coupon_list);
        adapter.notifyDataSetChanged();

    }
}

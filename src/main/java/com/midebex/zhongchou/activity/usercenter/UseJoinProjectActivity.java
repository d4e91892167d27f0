/*
 * Shows the signed-in user's orders in a list that is loaded with one request for page 1 of up to
 * 1000 entries. onCreate wires the adapter and listeners, then starts Getdata. The HTTP callback
 * parses the JSON with Gson, keeps the order list in Noticeitem and hands it to the adapter.
 * Tapping a row reads that stored list by position and opens OrderDetailActivity with the row's
 * deal id and order id. The EmptyLayout shows the loading, no-data and error states, and tapping
 * it repeats the request.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.DailyQuestActivity;
import com.midebex.zhongchou.activity.OrderDetailActivity;
import com.midebex.zhongchou.adapter.UserJoinProjectAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.UserJoinPeojectBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.swipemenulistview.SwipeMenuListView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UseJoinProjectActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;


    UserJoinPeojectBean userJoinPeojectBean;
    @ViewInject(R.id.lv_notice)
    SwipeMenuListView lv_investticket;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    UserJoinProjectAdapter adapter;

    /**
     * Holds the order list from the latest successful response. Item clicks index into it by list
     * position, so it is set from the same response the adapter receives.
     */
    List<UserJoinPeojectBean.DealOrderListBean> Noticeitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_usernotice);
        // Injection fills the @ViewInject fields and binds the @Event handler, so every view
        // access below must come after this call.
        x.view().inject(UseJoinProjectActivity.this);
        adapter = new UserJoinProjectAdapter(this,R.layout.item_joinpreject);
        lv_investticket.setAdapter(adapter);
        tv_title.setText("我的订单");
        Getdata();
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });
        lv_investticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                setSwipeBackEnable(false);
                // Both extras come from the same row of Noticeitem: the deal id goes under "ids"
                // and the order's own id under "order_id".
                String ids = Noticeitem.get(position).getDeal_id();
                String order_id = Noticeitem.get(position).getId();
                intent.putExtra("ids",ids);
                intent.putExtra("order_id",order_id);
                intent.setClass(UseJoinProjectActivity.this, OrderDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * xUtils calls this for clicks on the two bound ids: the back arrow closes the screen, and
     * go_bouns opens DailyQuestActivity.
     */
    @Event(value = {R.id.iv_back,R.id.go_bouns})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case  R.id.go_bouns:
                startActivity(new Intent(this, DailyQuestActivity.class));
                break;
        }
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics and truncates the
     * result to int; at density 1.5, 10 dp becomes 15 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    private void Getdata()
    {
        // The loading state is set before the request, so a retry from the error layout also
        // starts from the loading view.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/partakedeal");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("page","1");
        // Page 1 with a page size of 1000 fetches the whole list in one call, and no later page is
        // requested.
        params.addQueryStringParameter("page_size","1000");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try{
                    Gson gson = new Gson();
                    userJoinPeojectBean=gson.fromJson(result,UserJoinPeojectBean.class);
                    // Only a missing list shows the no-data state; an empty list that is present
                    // still goes to the adapter.
                    if(userJoinPeojectBean.getDeal_order_list()==null)
                    {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else
                    {
                        Noticeitem = userJoinPeojectBean.getDeal_order_list();
                        initdata(userJoinPeojectBean.getDeal_order_list());
                    }

                    onFinished();
                }catch(Exception e){
                    // Any exception from parsing or binding is logged by its cause and routed to
                    // onError, so malformed JSON ends in the same network-error state as a failed
                    // request.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initdata(List<UserJoinPeojectBean.DealOrderListBean> log_list)
    {
        adapter.add(log_list);
        adapter.notifyDataSetChanged();
    }

}

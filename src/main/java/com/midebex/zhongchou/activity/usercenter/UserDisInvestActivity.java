/*
 * Lists the user's investment coupons and lets the user pick one to return to the calling screen.
 * Getdata posts a single request to the coupon endpoint. Its callback parses the JSON and either
 * shows the no-data layout or passes the list to initdata, which fills the adapter and only then
 * installs the item-click handler. Choosing a row marks it selected, puts its coupon value in the
 * result Intent under "ticket" with result code 10, and finishes the screen.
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

public class UserDisInvestActivity extends BaseActivity {


    @ViewInject(R.id.lv_investticket)
    ListView lv_investticket;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.tv_disinvest)
    TextView tv_disinvest;


    UserInvestTicketAdapter adapter;

    UserInvestBean investBean;

    private int support_money;

    @ViewInject(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_investticket);
        x.view().inject(UserDisInvestActivity.this);
        // This title is overwritten by the later setText below, so only the second text is shown.
        tv_title.setText("投资券");
        adapter = new UserInvestTicketAdapter(this,R.layout.item_user_invest_disticket);
        lv_investticket.setAdapter(adapter);
        tv_title.setText("我的投资券");
        tv_disinvest.setVisibility(View.GONE);
        Getdata();
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });
    }

    /**
     * Only the back arrow is bound; it closes the screen without setting a result.
     */
    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
    private void Getdata()
    {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/coupon/is_valid/2");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try {
                    Gson gson = new Gson();
                    investBean = gson.fromJson(result, UserInvestBean.class);
                    LogUtils.d("dev--",result+"result");
                    // A null list and an empty list both end in the no-data state with custom
                    // text, so initdata is reached here only with at least one coupon.
                    if(investBean.getCoupon_list() == null ||investBean.getCoupon_list().size() <= 0) {
                        mErrorLayout.setNoDataContent("空空如也");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else
                    {
                        initdata(investBean.getCoupon_list());
                    }
                    onFinished();
                }catch(Exception e){
                    // Parse failures are logged by their cause and turned into the network-error
                    // state through onError.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }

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
    /**
     * An empty list gets the no-data state here as well. For a non-empty list the click handler is
     * attached after the data, so taps before loading have no listener.
     */
    private void initdata(final List<UserInvestBean.CouponListBean> user_coupon_list)
    {
        if(user_coupon_list.size() <= 0)
        {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
        else
        {
            adapter.setData(user_coupon_list);
            adapter.notifyDataSetChanged();
            lv_investticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    adapter.selected(position);
                    adapter.notifyDataSetChanged();
                    // position indexes the captured list that was passed to setData in this call,
                    // so it matches the row tapped.
                    String ticket = user_coupon_list.get(position).getCoupon_value();
                    Intent intent = new Intent();
                    intent.putExtra("ticket",ticket);
                    // A caller that started this screen for a result receives code 10 and reads
                    // the coupon value from the "ticket" extra.
                    setResult(10,intent);
                    finish();
                }
            });
        }
    }

}

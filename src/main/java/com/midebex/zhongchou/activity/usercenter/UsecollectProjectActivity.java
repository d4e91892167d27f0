/*
 * Lists the projects the signed-in user has saved, fetched with one request for page 1 of up to
 * 1000 entries. onCreate sets up the adapter and listeners and calls Getdata. Its callback parses
 * the JSON, keeps the saved-project list in Noticeitem and passes it to the adapter. A row tap
 * looks up that list by position and opens ProJectDetailNewActivity with the row's deal id.
 * Tapping the EmptyLayout, which shows the loading, empty and error states, sends the request
 * again.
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
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.adapter.UserCollectProjectAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.CollectBean;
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

public class UsecollectProjectActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;


    CollectBean collectBean;
    @ViewInject(R.id.lv_notice)
    SwipeMenuListView lv_investticket;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    UserCollectProjectAdapter adapter;

    /**
     * Holds the saved-project list from the latest successful response. Row clicks read it by
     * position, so it must come from the same response given to the adapter.
     */
    List<CollectBean.FocusLogListBean> Noticeitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_usernotice);
        // Must run before any view field is used, because it fills the @ViewInject fields and
        // binds getEvent.
        x.view().inject(UsecollectProjectActivity.this);
        adapter = new UserCollectProjectAdapter(this,R.layout.item_collectpreject);
        lv_investticket.setAdapter(adapter);
        tv_title.setText("收藏");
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
                // Only the deal id is forwarded, under the "ids" key; no order id exists for a
                // saved project here.
                String ids = Noticeitem.get(position).getDeal_id();
                intent.putExtra("ids",ids);
                intent.setClass(UsecollectProjectActivity.this,ProJectDetailNewActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Handles the back arrow by closing the screen, and go_bouns by opening DailyQuestActivity.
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
     * Scales dp by the screen density and truncates to int; for example, 8 dp at density 2 gives
     * 16 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    private void Getdata()
    {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/focus");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addQueryStringParameter("page","1");
        // Asking for 1000 rows on page 1 loads the list in a single request, with no further
        // paging.
        params.addQueryStringParameter("page_size","1000");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try{
                    Gson gson = new Gson();
                    collectBean=gson.fromJson(result,CollectBean.class);
                    // A null list shows the no-data state, while an empty list is still handed to
                    // the adapter.
                    if(collectBean.getFocus_log_list()==null)
                    {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else
                    {
                        Noticeitem = collectBean.getFocus_log_list();
                        initdata(collectBean.getFocus_log_list());
                    }

                    onFinished();
                }catch(Exception e){
                    // Parse errors are logged by their cause and sent through onError, which puts
                    // up the network-error layout.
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

    private void initdata(List<CollectBean.FocusLogListBean> log_list)
    {
        adapter.add(log_list);
        adapter.notifyDataSetChanged();
    }

}

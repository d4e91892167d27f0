/*
 * Lets the user pick one of their released notices and send it to another user. onCreate reads
 * that user's id from the intent, and getdata posts to the release endpoint to load the notice
 * list. Tapping a notice records its id and highlights its position through the adapter. The send
 * button passes the chosen notice id and the user id to sendNotice, which closes the activity when
 * the response status is 1 and otherwise only shows the server's message.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamSendNoticeToRedManAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.MyRedManNotice;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyDreamNoticeActivity extends BaseActivity {
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    DreamSendNoticeToRedManAdapter mAdapter;
    List<MyRedManNotice.NoticeListBean> mDatas;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    /**
     * Taken from the intent extra "dream_red_id_send" and unchanged for the activity's life.
     */
    String red_user_id;
    /**
     * Null until a notice is tapped; the last tap wins.
     */
    String notice_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mydream_notice);
        x.view().inject(this);
        tv_title.setText("通告详情");
        red_user_id = getIntent().getStringExtra("dream_red_id_send");
        getdata();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Read from mDatas by position, so it matches the list set by the last successful
                // getdata.
                notice_id = mDatas.get(position).getId();
                // The adapter uses clickpostion to mark the selected row, and notifyDataSetChanged
                // redraws every row so only that one shows as chosen.
                mAdapter.clickpostion = position;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void finish() {
        super.finish();
        // Writes a fixed value into clickpostion after super.finish(); reached from the back
        // button and from a successful send.
        mAdapter.clickpostion = 1000000000;
    }

    @Event({R.id.iv_back, R.id.bt_senredman_notice})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_senredman_notice:
                // notice_id is passed as it stands, still null if no row was tapped.
                sendNotice(notice_id, red_user_id);
                break;
            default:
                break;
        }
    }

    /**
     * 发送给红人
     *
     * @param user_id   红人id
     */
    private void sendNotice(String notice_id, String user_id) {
        // No progress dialog or loading state is shown for this request; the screen stays as it is
        // until the toast appears.
        RequestParams params = new RequestParams("https://api.crowdfund.example/infomation/sendnotice");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("notice_id", notice_id);
        params.addBodyParameter("user_id", user_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LogUtils.e("result", "" + result);
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                // Both branches show the server's info text; only status 1 closes the activity.
                if (bean.getStatus() == 1) {
                    SDToast.showToast(bean.getInfo());
                    finish();
                }else{
                    SDToast.showToast(bean.getInfo());
                }
                onFinished();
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


    private void getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        RequestParams params = new RequestParams("https://api.crowdfund.example/infomation/release");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                MyRedManNotice myRedManNotice = gson.fromJson(result, MyRedManNotice.class);
                // A null or empty list shows the no-data state instead of an empty list.
                if (myRedManNotice.getNotice_list() != null && myRedManNotice.getNotice_list().size() > 0) {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mDatas = myRedManNotice.getNotice_list();
                    mAdapter = new DreamSendNoticeToRedManAdapter(MyDreamNoticeActivity.this, mDatas);
                    // One span, vertical, so the staggered grid lays the notices out as a single
                    // column.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }


                onFinished();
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

}

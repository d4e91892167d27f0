/*
 * Lets the user pick one of their saved info cards and enroll it for a notice. onCreate takes the
 * notice id from the intent, and getdata posts to the info endpoint to load the user's card list.
 * A tap on a card stores that card's id and marks its position in the adapter. The apply button
 * requires both ids to be set; apply then posts them to the enroll endpoint and closes the
 * activity when the response status is 1.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamRedDataCardAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.DreamRedPeopleDetailBean;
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

public class MyDataCardListActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    DreamRedDataCardAdapter mAdapter;
    List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;
    @ViewInject(R.id.rc_dream_datacard)
    RecyclerView recyclerView;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    /**
     * notice_id comes from the intent extra "dream_notice_id"; infomation_id is null until a card
     * is tapped, and each tap overwrites it.
     */
    String notice_id;
    String infomation_id;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mydatacardlist);
        x.view().inject(this);
        tv_title.setText("提交报名资料");
        // Replaced by getdata on a non-empty response, which sets a single-column vertical
        // staggered grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        notice_id = getIntent().getStringExtra("dream_notice_id");
        getdata();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is taken from mDatas by the tapped position, so it refers to the list
                // bound by the latest getdata.
                infomation_id = mDatas.get(position).getId();
                // The adapter reads clickpostion as the selected position; notifyDataSetChanged
                // redraws every row, so the old selection's look is cleared and the new one
                // applied.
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
        // Runs after super.finish(), both from the back button and after a successful enrollment,
        // and writes a fixed value into clickpostion in place of any tapped position.
        mAdapter.clickpostion = 2000000000;
    }

    @Event({R.id.iv_back, R.id.bt_apply})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_apply:
                // Both ids are checked before any request, so apply never starts without a notice
                // and a chosen card.
                if (infomation_id == null || notice_id == null) {
                    SDToast.showToast("ID为NUll");
                    return;
                }
                apply();
                break;
            default:
                break;
        }
    }

    private void apply() {
        // The dialog is closed when the request succeeds or fails.
        showDialog(this,"报名中");
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/enroll");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("notice_id", notice_id);
        params.addBodyParameter("infomation_id", infomation_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss();
                LogUtils.e("result", "" + result);
                Gson gson = new Gson();
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                SDToast.showToast("" + bean.getInfo());
                // Any other status leaves the screen open with the server's info message shown, so
                // the user can choose again.
                if (bean.getStatus() == 1) {
                    finish();
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss();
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
        // The loading state is shown until the response is parsed or the request fails. An empty
        // or missing list, or a failure, switches to a different state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        RequestParams params = new RequestParams("https://api.crowdfund.example/infomation/detail");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                DreamRedPeopleDetailBean dreamRedPeopleDetailBean = gson.fromJson(result, DreamRedPeopleDetailBean.class);
                // A null list and an empty list both lead to the no-data state; only a non-empty
                // list creates the adapter.
                if (dreamRedPeopleDetailBean.getUser_infomation_list() != null && dreamRedPeopleDetailBean.getUser_infomation_list().size() > 0) {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mDatas = dreamRedPeopleDetailBean.getUser_infomation_list();
                    mAdapter = new DreamRedDataCardAdapter(MyDataCardListActivity.this, mDatas);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(mAdapter);
                    dreamRedPeopleDetailBean.getUser_infomation_list();
                } else {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

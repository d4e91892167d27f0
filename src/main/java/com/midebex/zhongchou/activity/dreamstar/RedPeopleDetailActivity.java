/*
 * Shows the detail page for the user whose id arrives in the "dream_red_id" intent extra. onCreate
 * injects the views and calls getdata, which posts to the detail endpoint. When the response holds
 * a non-empty list, getdata fills the list view, and takes the title, like count and like icon
 * from its first entry. The id is kept in userid, so the click handler can pass it on to
 * MyDreamNoticeActivity or to lovered. likenumber holds the count loaded by getdata, so that
 * lovered can show it plus one after a successful like.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamRedPeopleDetailAdapter_two;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.DreamRedPeopleDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RedPeopleDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.iv_redpeople_love)
    ImageView iv_redpeople_love;
    @ViewInject(R.id.tv_redpeople_love)
    TextView tv_redpeople_love;
    /**
     * Entries from the last detail response that had data; null until one arrives, and handed to
     * the adapter as is.
     */
    List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;

    DreamRedPeopleDetailAdapter_two mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_redpeople_detail);
        x.view().inject(this);
        tv_title.setText("详情");
        // Temporary layout manager: a successful load with data replaces it with a one-column
        // vertical staggered grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // If the extra is absent, userid is null and string concatenation in getdata puts the text
        // "null" into the request path.
        userid = getIntent().getStringExtra("dream_red_id");

        getdata(userid);
    }

    String userid;
    /**
     * Set only by getdata from the first entry; lovered reads it but does not change it.
     */
    int likenumber;

    /**
     * xUtils binds these three view ids to this method when inject runs in onCreate.
     */
    @Event({R.id.iv_back, R.id.bt_sendnotice, R.id.rl_dream_red_love})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sendnotice:
                Intent intent = new Intent();
                intent.putExtra("dream_red_id_send", userid);
                intent.setClass(RedPeopleDetailActivity.this, MyDreamNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dream_red_love:
                lovered(userid);
                break;
        }
    }

    /**
     * Shows the loading state first; onSuccess moves the layout on, onError shows a state that
     * loads again when tapped, and on cancel it stays in the loading state.
     */
    private void getdata(String cate_id) {
        // 2 = loading
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The id is appended as the last path segment; for example, id "42" requests
        // .../detail/user_id/42.
        RequestParams params = new RequestParams("https://api.crowdapp.example/infomation/detail/user_id/" + cate_id);
        // Needs the logged-in user held by BaseApplication; lovered sends the same three headers.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw here, and this callback has no try/catch around
                // it.
                DreamRedPeopleDetailBean dreamDetail = gson.fromJson(result, DreamRedPeopleDetailBean.class);
                // A null or empty list takes the no-data branch. With three entries, all three
                // reach the adapter, but the title and like count come from index 0 only.
                if (dreamDetail.getUser_infomation_list() != null && dreamDetail.getUser_infomation_list().size() > 0) {
                    // 4 = hide the status layout
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mDatas = dreamDetail.getUser_infomation_list();
                    mAdapter = new DreamRedPeopleDetailAdapter_two(RedPeopleDetailActivity.this, mDatas);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(mAdapter);
                    List<DreamRedPeopleDetailBean.UserInfomationListBean> detaildata = dreamDetail.getUser_infomation_list();
                    tv_title.setText(detaildata.get(0).getName());
                    likenumber = detaildata.get(0).getLike_number();
                    tv_redpeople_love.setText("" + likenumber);
                    // An is_like of 0 shows the unselected icon; any other value shows the
                    // selected one.
                    if (dreamDetail.getIs_like() == 0) {
                        iv_redpeople_love.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_unselect));
                    } else {
                        iv_redpeople_love.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_select));
                    }
                } else {
                    // 3 = no data
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // 3 = no data; tapping the layout loads the detail again
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
                // Registers a fresh listener on each failure; the retry goes through getdata,
                // which first switches back to the loading state.
                mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getdata(userid);
                    }
                });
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
     * Posts a like for the given user id, using the same headers as getdata. With likenumber 7 and
     * a status of 1, the icon turns to selected and the count shows 8.
     */
    private void lovered(String cate_id) {
        RequestParams params = new RequestParams("https://api.crowdapp.example/infomation/like/user_id/" + cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                // Any other status leaves the icon and count unchanged, but the server's info text
                // is still shown as a toast.
                if (bean.getStatus() == 1) {
                    iv_redpeople_love.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_select));
                    tv_redpeople_love.setText("" + (likenumber + 1));
                }
                SDToast.showToast(bean.getInfo());
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the error is only logged; no toast is shown and the UI
                // stays as it was.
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

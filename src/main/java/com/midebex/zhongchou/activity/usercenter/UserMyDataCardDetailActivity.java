package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.ApplyNoticeActivity;
import com.midebex.zhongchou.activity.dreamstar.MyDreamNoticeActivity;
import com.midebex.zhongchou.adapter.DreamRedPeopleDetailAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.DreamRedPeopleDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Detail screen for the user's data card. It loads the information list and shows the first
 * entry's name as the title.
 */
public class UserMyDataCardDetailActivity extends BaseActivity {
    @ViewInject(R.id.rl_dream_red_love)
    RelativeLayout rl_dream_red_love;
    @ViewInject(R.id.iv_add)
    ImageView iv_add;
    @ViewInject(R.id.tv_redpeople_love)
    TextView tv_redpeople_love;
    @ViewInject(R.id.iv_redpeople_love)
    ImageView iv_redpeople_love;
    int likenumber;
    @ViewInject(R.id.bt_sendnotice)
    Button bt_sendnotice;
    String userid;
    @ViewInject(R.id.rc_dream_detail)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    List<DreamRedPeopleDetailBean.UserInfomationListBean> mDatas;
    DreamRedPeopleDetailAdapter mAdapter;
    /**
     * Prevents a second request on the first launch. onResume runs right after onCreate, and
     * onCreate has already loaded.
     */
    private boolean idload = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (idload) {
            //获取数据并加载
            getdata();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_redpeople_detail);
        x.view().inject(this);
        tv_title.setText("详情");
        // The like and send-notice controls are hidden, so their click cases below are not
        // reachable while hidden. Only add and back respond.
        iv_add.setVisibility(View.VISIBLE);
        rl_dream_red_love.setVisibility(View.GONE);
        tv_redpeople_love.setVisibility(View.GONE);
        iv_redpeople_love.setVisibility(View.GONE);
        bt_sendnotice.setVisibility(View.GONE);
        // This horizontal manager is only the initial one. A successful load replaces it at 380.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        getdata();
        idload = true;
    }

    @Event({R.id.iv_back, R.id.iv_add, R.id.bt_sendnotice, R.id.rl_dream_red_love})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, ApplyNoticeActivity.class));
                break;
            case R.id.bt_sendnotice:
                Intent intent = new Intent();
                intent.putExtra("dream_red_id_send", userid);
                intent.setClass(this, MyDreamNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dream_red_love:
                lovered(userid);
                break;
        }
    }


    /**
     * 获取详情数据并加载进列表
     */
    private void getdata() {
        // 1.显示正在加载界面
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        String url = "https://api.52xzqn.com/infomation/detail/";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                DreamRedPeopleDetailBean dreamRedPeopleDetailBean = gson.fromJson(result, DreamRedPeopleDetailBean.class);
                // A null or empty list shows the empty layout (3) rather than the list.
                if (dreamRedPeopleDetailBean.getUser_infomation_list() != null && dreamRedPeopleDetailBean.getUser_infomation_list().size() > 0) {
                    // 隐藏加载界面
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mDatas = dreamRedPeopleDetailBean.getUser_infomation_list();
                    mAdapter = new DreamRedPeopleDetailAdapter(UserMyDataCardDetailActivity.this, mDatas);
                    // StaggeredGridLayoutManager(1, 1) means one span with vertical orientation,
                    // so items appear as a single vertical column.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
                    recyclerView.setAdapter(mAdapter);
                    List<DreamRedPeopleDetailBean.UserInfomationListBean> detaildata = dreamRedPeopleDetailBean.getUser_infomation_list();
                    // The title changes from "详情" to the first entry's name. The check above
                    // guarantees index 0 exists.
                    tv_title.setText(detaildata.get(0).getName());
                } else {
                    //如果得到的数据为空,显示空布局界面
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //如果获取数据失败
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

    // 点赞
    private void lovered(String cate_id) {
        // The user id is appended to the path, not sent as a body parameter.
        String url = "https://api.52xzqn.com/infomation/like/user_id/" + cate_id;
        RequestParams params = new RequestParams(url);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("token", "" + BaseApplication.getInstance().getLoginUser().getToken());
                Gson gson = new Gson();
                ConmeBean categoryBean = gson.fromJson(result, ConmeBean.class);
                //如果status为1请求成功
                if (categoryBean.getStatus() == 1) {
                    iv_redpeople_love.setBackground(getResources().getDrawable(R.mipmap.ic_redpeople_select));
                    // Shows the stored count plus one without refetching. For example, likenumber
                    // 5 displays "6". The addition happens before the string concatenation.
                    tv_redpeople_love.setText(likenumber + 1 + "");
                }
                SDToast.showToast(categoryBean.getInfo());
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //如果获取数据失败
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

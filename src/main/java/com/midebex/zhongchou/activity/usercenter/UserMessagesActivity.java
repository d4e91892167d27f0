package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.UserMessageListAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.MessageNumberBean;
import com.midebex.zhongchou.bean.actbean.UserNoticeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Message center screen: shows unread counts for system and town messages and opens the full list
 * for each kind.
 */
public class UserMessagesActivity extends BaseActivity {

    @ViewInject(R.id.img_sys)
    ImageView img_sys;
    @ViewInject(R.id.img_town)
    ImageView img_town;
    @ViewInject(R.id.tv_sys_message)
    TextView tv_sys_message;
    @ViewInject(R.id.tv_town_message)
    TextView tv_town_message;
    @ViewInject(R.id.tv_title)
    TextView textView;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    UserNoticeBean  userNoticeBean;
    UserMessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_usermessage);
        x.view().inject(this);
        textView.setText("消息");
        //错误页面重新加载
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                getdata();
            }
        });
    }


    /**
     * Counts are reloaded on every resume, so they update after returning from a message list
     * where items may have been read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * 刷新顶部导航消息
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = new Intent();
        intent.setAction("com.padyun.games.action.USER_NAV_CHANGE");
        intent.putExtra("name", "刷新未读消息");
        sendBroadcast(intent);
    }


    /**
     * Both list rows open the same list screen. Only the type_id and title extras differ.
     */
    @Event({R.id.iv_back,  R.id.rl_sys_message, R.id.rl_town_message})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sys_message:
                Intent intent2=new Intent();
                // type_id is passed as a string. "1" selects system messages, "2" selects town
                // messages.
                intent2.putExtra("type_id","1");
                intent2.putExtra("title","全部系统消息");
                intent2.setClass(UserMessagesActivity.this,UserMessageListActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_town_message:
                Intent intent=new Intent();
                intent.putExtra("type_id","2");
                intent.putExtra("title","全部小镇消息");
                intent.setClass(UserMessagesActivity.this,UserMessageListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取未读消息数量
     */
    private void getdata() {
        // 显示正在加载界面
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // One request returns both counts. notice_count feeds the town row and notify_count feeds
        // the system row.
        String url = "https://api.52xzqn.com/settings/notify";

        RequestParams params = new RequestParams(url);
        // This requires a logged-in user, because the token is read from the login user without a
        // check.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 隐藏加载界面
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    MessageNumberBean bean = gson.fromJson(result, MessageNumberBean.class);
                    // The count is a string, compared exactly to "0". A missing count throws here,
                    // and the catch below shows the error layout instead.
                    if (bean.getNotice_count().equals("0")) {
                        img_town.setVisibility(View.GONE);
                        tv_town_message.setText("暂无未读消息");
                    }else{
                        img_town.setVisibility(View.VISIBLE);
                        tv_town_message.setText(bean.getNotice_count()+"条小镇消息");
                    }
                    if (bean.getNotify_count().equals("0")){
                        img_sys.setVisibility(View.GONE);
                        tv_sys_message.setText("暂无未读消息");
                    }else {
                        img_sys.setVisibility(View.VISIBLE);
                        tv_sys_message.setText(bean.getNotify_count()+"条系统消息");
                    }
                    // Called by hand because onSuccess does not invoke it. It is empty in this
                    // callback.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Parse failures go through the same path as network failures, so the user
                    // gets the reload-on-click error layout. ex is null on this path.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //如果获取数据失败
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

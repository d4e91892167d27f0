/*
 * Shows one category of the user's notifications, chosen by the "type_id" extra and titled by the
 * "title" extra. getdata posts to the notify list for that type and parses MessageListBean. A
 * non-empty list becomes mDatas and gets a new adapter on a one-column vertical layout. Tapping an
 * unread item calls hadread, which posts a read mark and, when the server reports status 1, flips
 * that row's read flag and redraws it. For type "2", a tap either toasts the failure info or opens
 * NoticeDetailActivity. The back button and the state layout share the annotated click handler.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.adapter.UserMessageListAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.MessageListBean;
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

public class UserMessageListActivity extends BaseActivity {
    @ViewInject(R.id.rc_dream_datacard)
    RecyclerView recyclerView;
    @ViewInject(R.id.error_layout_dream)
    EmptyLayout mErrorLayout;
    /**
     * Set only when getdata succeeds with a non-empty list. Item taps and hadread index into it by
     * position.
     */
    List<MessageListBean.NotifyListBean> mDatas;
    UserMessageListAdapter mAdapter;
    String userid;
    /**
     * The notification type from the "type_id" extra. It picks the list requested and decides
     * whether a tap opens a detail screen.
     */
    String notice_id;
    String infomation_id;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mymessagelist);
        x.view().inject(this);
        Intent intent = getIntent();
        notice_id = intent.getStringExtra("type_id");
        String s = intent.getStringExtra("title");
        tv_title.setText(s);

        // set LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        getdata(notice_id);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The read request is sent only when the flag is "0", so tapping an item already
                // marked read sends nothing.
                if(mDatas.get(position).getIs_read().equals("0")){
                    hadread(mDatas.get(position).getId(),position);
                }
                // Only type "2" opens anything on tap; other types are just marked read.
                if(notice_id.equals("2")){
                    // An item with status "2" shows its failure text as a toast instead of opening
                    // the detail screen.
                    if (mDatas.get(position).getNotice_status().equals("2")) {
                        SDToast.showToast(""+mDatas.get(position).getFail_info());

                    } else {
                        Intent intent = new Intent();
                        // NoticeDetailActivity receives the item's url_param under the
                        // "dream_notice_id" extra.
                        intent.putExtra("dream_notice_id", mDatas.get(position).getUrl_param());
                        intent.setClass(UserMessageListActivity.this, NoticeDetailActivity.class);
                        startActivity(intent);

                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
    @Event({R.id.iv_back,R.id.error_layout_dream})
    private void getEvent(View v){
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the state layout reloads the same notification type.
            case R.id.error_layout_dream:
                getdata(notice_id);
                break;
        }
    }

    /**
     * 标记为已读
     * @param infomation_id 消息id
     */
    private void hadread(String infomation_id,final int position ) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/readnotify/notify_id/"+infomation_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("redPeopleBean", "" + result);

                Gson gson = new Gson();
                ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                // Status 1 counts as success. The flag is then set to "1" locally, so the row
                // redraws as read without reloading the list.
                if (bean.getStatus() == 1) {
                    mDatas.get(position).setIs_read("1");
                    mAdapter.notifyDataSetChanged();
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


    private void getdata(String infomation_id) {
        // Shows the loading state until the reply sets the hidden, no-data or error state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/settings/notifylist/type/"+infomation_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw reply before parsing.
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                MessageListBean dreamRedPeopleDetailBean = gson.fromJson(result, MessageListBean.class);
                if (dreamRedPeopleDetailBean.getNotify_list()!=null&&dreamRedPeopleDetailBean.getNotify_list().size()>0) {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Each successful load replaces the list and builds a new adapter on it,
                    // rather than updating the old adapter.
                    mDatas = dreamRedPeopleDetailBean.getNotify_list();
                    mAdapter = new UserMessageListAdapter(UserMessageListActivity.this,mDatas);
                    // A staggered grid with one span gives a single vertical column, replacing the
                    // horizontal manager set in onCreate.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(mAdapter);
                } else {
                    // An empty or missing list shows the no-data state, a network error the error
                    // state; tapping the layout requests the list again.
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Shows the error state, which can be tapped to reload.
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

/*
 * Loads the users who signed up for a notice and shows them in a RecyclerView; the notice id comes
 * from the "notice_dream_yibaoming" intent extra. Getdata puts the EmptyLayout into its loading
 * state and posts the id. On success it either shows the list in a two-column grid or switches to
 * a no-data message. A network error also shows the no-data message, and tapping the layout calls
 * Getdata again with the same id. Tapping a listed user opens RedPeopleDetailActivity with that
 * user's id.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.AppliedPeopleAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.AppliedBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 已报名列表
 */

public class AppliedPeopleActivity extends BaseActivity {
    @ViewInject(R.id.error_layout_dream_red)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_dream)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the user list from the last non-empty response. The click listener indexes into it by
     * adapter position, so it must match the list given to the adapter.
     */
    List<AppliedBean.UserBean> mDatas;
    AppliedPeopleAdapter mAdapter;
    /**
     * The notice id read from the intent. It is reused unchanged on every retry.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_dream_yibaoming);
        x.view().inject(this);
        id = getIntent().getStringExtra("notice_dream_yibaoming");
        tv_title.setText("已报名列表");
        // The request starts before the layout manager is set. The horizontal linear manager set
        // below is later replaced by a staggered grid once data arrives.
        Getdata(id);

        recyclerView.setLayoutManager(new LinearLayoutManager(AppliedPeopleActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(AppliedPeopleActivity.this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // Passes the clicked user's id under "dream_red_id". The position is valid
                        // because mAdapter was built from this same mDatas list.
                        intent.putExtra("dream_red_id", mDatas.get(position).getUser_id());
                        intent.setClass(AppliedPeopleActivity.this, RedPeopleDetailActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
        // Tapping the status layout after an empty or failed load shows loading and requests the
        // same notice id again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: loading
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(id);

            }
        });
    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void Getdata(String cate_id) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example//notice/noticeuser/");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The cate_id argument is sent to the server as notice_id.
        params.addBodyParameter("notice_id", cate_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // 4: hide the status layout
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                AppliedBean redPeopleBean = gson.fromJson(result, AppliedBean.class);
                // A null or empty user list both count as no data.
                if ((redPeopleBean.getUser() != null) && (redPeopleBean.getUser().size() > 0)) {
                    mDatas = redPeopleBean.getUser();
                    // Each successful load builds a new adapter and a two-column vertical grid,
                    // replacing whatever the RecyclerView showed before.
                    mAdapter = new AppliedPeopleAdapter(AppliedPeopleActivity.this, AppliedPeopleActivity.this.mDatas);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mErrorLayout.setNoDataContent("没有数据了，点我刷新试试");
                    // 3: no data
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                // onFinished is empty here, so this call has no effect.
                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the layout shows the tap-to-refresh state (3).
                LogUtils.showErrorTip(ex);
                // Errors show the same refresh prompt as an empty result, so the tap-to-retry
                // listener above also covers failed requests.
                mErrorLayout.setNoDataContent("没有数据了，点我刷新试试");
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}

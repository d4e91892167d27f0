/*
 * Fetches one list of the signed-in user's notice applications by posting to the starmynotice
 * endpoint with status segment 2, and shows the entries in a vertical list. onViewCreated starts
 * the first load and wires two listeners: a tap on the error layout reruns getdata, and a tap on a
 * row opens the notice detail screen. getdata moves the error layout through loading, hidden,
 * no-data or network-error states. On a non-empty result it replaces mDatas and the adapter
 * together, so row positions line up with the list the adapter shows.
 */
package com.midebex.zhongchou.fragment.mypublish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.adapter.MyApplyPublishItemAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.actbean.NewsBean;
import com.midebex.zhongchou.bean.frgbean.userapplypublishbean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frag_xznews)
public class UserMyApplyPublishRefuseFragment extends BaseFragment {
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    /**
     * Rows from the last non-empty response. Item clicks look up entries here by adapter position,
     * so this must be the list the adapter was built with.
     */
    List<userapplypublishbean.NoticeListBean> mDatas;
    private MyApplyPublishItemAdapter adapter;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    //数据类型
    NewsBean newsBean;
    private int page = 1;
    private int limit = 15;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getdata();
        // Tapping the error or empty layout reruns the request, after setting mState from
        // BaseFragment to 1.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                getdata();
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped row's id to NoticeDetailActivity under the key
                // dream_notice_id.
                intent.putExtra("dream_notice_id", mDatas.get(position).getId());
                intent.setClass(getActivity(), NoticeDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }


    private void getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdapp.example/settings/starmynotice/status/2");
        // The token is taken from the logged-in user, so a login must exist before this fragment
        // loads.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The status layout is hidden before parsing, so a parse failure below must
                // restore it via onError.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    userapplypublishbean bean = gson.fromJson(result, userapplypublishbean.class);
                    // A null or empty notice_list counts as no data. For example, an empty list
                    // shows the no-data layout and leaves earlier rows untouched.
                    if (bean.getNotice_list() != null && bean.getNotice_list().size() > 0) {
                        mDatas = bean.getNotice_list();
                        adapter = new MyApplyPublishItemAdapter(getActivity(), mDatas);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null until the view exists, so visibility only changes after creation. GONE
        // also removes the hidden page from layout.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}

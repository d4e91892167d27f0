/*
 * Shows a paged, pull-to-refresh list of partner enterprises and passes a tapped entry's URL to
 * IntentActivity.openLocalH5. Refresh requests page 1 and replaces the list, while load-more
 * requests the next page and appends. Both go through getData, which parses the reply with Gson
 * and feeds handleData. mDatas gathers every loaded item in adapter order so click positions can
 * be resolved. An empty first page shows the no-data overlay, and tapping that overlay reloads
 * page 1.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.PartnerRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.actbean.PartenerBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OfficialPartnerActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.error_layout_fund)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;
    /**
     * Next page to request, 1-based; load-more raises it before sending and onError lowers it when
     * that request fails.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;
    /**
     * Created on the first non-empty reply and recreated on each refresh, so it stays null until
     * such a reply arrives.
     */
    private List<PartenerBean.DataBean.UserEnterpriseListBean> mDatas;
    private PartnerRecycleViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund);
        x.view().inject(this);
        tv_title.setText("合作服务商");
        setSwipeBackEnable(false);
        // initDatas replaces this manager with a one-column vertical StaggeredGridLayoutManager,
        // which is the one in effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(OfficialPartnerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        initDatas();

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry always restarts at page 1 and replaces the list.
                PAGE = 1;
                getData(PAGE, true);
            }
        });

    }
    @Event(value={R.id.iv_back})
    private void getEvent(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void initDatas() {
        mAdapter = new PartnerRecycleViewAdapter(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);

        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                PAGE = 1;
                getData(PAGE, true);
            }

            @Override
            public void onLoadMore() {
                // The page number advances here and is stepped back if the request for it fails.
                PAGE += 1;
                getData(PAGE, false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // position indexes mDatas, kept in the same order as the adapter because each page
                // is appended to both.
                final String url = mDatas.get(position).getUser_enterprise_url();
                IntentActivity.openLocalH5(OfficialPartnerActivity.this, url);
            }
        });

        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });

    }

    private void getData(int page, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/enterprise/list");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page_size", PAGE_SIZE + "");
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                PartenerBean partenerBean = gson.fromJson(result, PartenerBean.class);
                // An empty or missing list shows the no-data overlay on page 1, while any later
                // page sets the adapter to state 1 and keeps the loaded items.
                if (partenerBean.getData().getUser_enterprise_list() != null && partenerBean.getData().getUser_enterprise_list().size() > 0) {
                    List<PartenerBean.DataBean.UserEnterpriseListBean> list = partenerBean.getData().getUser_enterprise_list();
                    // 保留已加载的全部条目，使点击位置与列表一致
                    if (clearData || mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    mDatas.addAll(list);
                    handleData(list, clearData);

                } else {

                    if (page != 1) {
                        mAdapter.setState(1, true);
                    } else if (page == 1) {
                        mErrorLayout.setNoDataContent("空空如也");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                }

                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Rolls back only a failed load-more whose page is still current: the request for
                // page 3 fails while PAGE is 3, so PAGE becomes 2; if a refresh has reset PAGE to
                // 1 meanwhile, it stays 1.
                if (!clearData && PAGE == page) {
                    PAGE = page - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                mRefreshLayout.onComplete();
            }
        });
    }

    //处理返回的数据
    private void handleData(List<PartenerBean.DataBean.UserEnterpriseListBean> comments, boolean clearData) {
        if (clearData) {
            mAdapter.clear();
        }

        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // Counts every item in the adapter, not just this reply: a first page of 7 sets state 1,
        // but after a full first page of 10, a later short page of 4 gives 14 and does not, so
        // only an empty page then reaches the state-1 branch in getData.
        if (mAdapter.getItems().size() < PAGE_SIZE) {
            mAdapter.setState(1, true);
        }
    }
}

/*
 * Shows a pull-to-refresh, paged list of story entries and opens a detail screen for the tapped
 * one. Each load posts the page number and page size, parses the JSON reply with Gson and hands
 * the story list to handleData. handleData either replaces or appends items in both the adapter
 * and mDatas, which must stay index-aligned for item clicks. Refresh resets page to 1, load-more
 * advances it, and a failed load-more steps it back.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.NewScenarioRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ScenarioBean;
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

public class NewScenarioListActivity extends BaseActivity {

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_refresh)
    RecyclerRefreshLayout mRefreshLayout;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private int page = 1;
    /**
     * Items requested per page; a reply with fewer items than this, e.g. 9 of 15, makes handleData
     * switch the adapter to state 1.
     */
    private int page_size = 15;
    private NewScenarioRecycleViewAdapter mAdapter;
    /**
     * Holds the same items as the adapter, in the same order, so a click position can be looked up
     * here; handleData clears and appends it together with the adapter.
     */
    private List<ScenarioBean.DataBean.StorylistBean> mDatas = new ArrayList<>();

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_recycleview);
        x.view().inject(this);
        tv_title.setText("最新影视版权");
        // This first page-1 request is sent before initRecycleView creates the adapter;
        // initRecycleView also queues a refresh that requests page 1 again.
        Getdata(page, true);
        initRecycleView();

    }

    private void initRecycleView() {
        mAdapter = new NewScenarioRecycleViewAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(page, true);
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request is sent and is rolled back in
                // onError if the request fails.
                page += 1;
                Getdata(page, false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // position indexes mDatas, which matches the adapter row only while both lists are
                // filled together in handleData.
                IntentActivity.openJuBenDetail(NewScenarioListActivity.this, mDatas.get(position).getId());

            }
        });
        // Queued with post so the refresh starts after the rest of the setup has run, showing the
        // spinner and loading page 1.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page, true);
            }
        });

    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * page and clearData are final because the callback reads them later; page here shadows the
     * field, so the rollback in onError writes through NewScenarioListActivity.this.page.
     */
    private void Getdata(final int page, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/story/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("order", "id");
        params.addBodyParameter("orderby", "desc");
        params.addBodyParameter("cate_id", "0");//最新影视版权为0
        params.addBodyParameter("islist", "1");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("page_size", page_size + "");
        params.addBodyParameter("from", "new");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    ScenarioBean scenarioBeanaModel = gson.fromJson(result, ScenarioBean.class);
                    // A reply without a story list shows the no-data overlay whatever page was
                    // asked for.
                    if (scenarioBeanaModel.getData().getStorylist() != null) {
                        handleData(scenarioBeanaModel.getData().getStorylist(), clearData);
                    } else {
                        mErrorLayout.setNoDataContent("暂无通告数据，点我刷新哦");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }


                    onFinished();
                } catch (Exception ee) {
                    LogUtils.showErrorTip(ee.getCause());
                    // Parsing failures, such as a reply without a data object, are routed to
                    // onError, so a failed load-more also rolls the page back.
                    onError(null, false);
                }



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Only load-more passes clearData false; e.g. loading page 3 fails, page returns
                // to 2 and the next load-more asks for page 3 again.
                if (!clearData) {
                    NewScenarioListActivity.this.page = page - 1;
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

    private void handleData(List<ScenarioBean.DataBean.StorylistBean> comments, boolean clearData) {
        if (clearData) {
            mAdapter.clear();
            mDatas.clear();
        }

        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        mDatas.addAll(comments);
        // Uses the size of this reply only: 15 of 15 keeps the state set just above, while 9 of 15
        // sets state 1.
        if (comments.size() < page_size) {
            mAdapter.setState(1, true);
        }
    }

}

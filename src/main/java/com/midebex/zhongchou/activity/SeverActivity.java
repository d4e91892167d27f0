/*
 * Shows the list of services fetched from the serve index endpoint in a vertical RecyclerView, and
 * opens a web detail page for a tapped item, passing its id and name. The first load runs from
 * onCreate, and pull-to-refresh and taps on the error layout run the same request again. Each
 * successful reply replaces the datas field and builds a new adapter over it, and item taps read
 * from that field. A network failure or a reply that cannot be parsed shows the error layout and
 * stops the refresh spinner.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.news.SeverDetailWebviewActivity;
import com.midebex.zhongchou.adapter.SeverRecycleItemAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ServeBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *  服务
 */
public class SeverActivity extends BaseActivity {

    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;
    @ViewInject(R.id.lv_project)
    public RecyclerView lv_project;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    ServeBean projectBean;
    List<ServeBean.ServeListBean> datas;
    /**
     * The first load and retries from the error layout send this value to Getdata; it starts at 1.
     */
    private int page = 1;
    private int limit = 15;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private SeverRecycleItemAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_service);
        x.view().inject(this);
        // Must follow x.view().inject, because initdata uses the injected error layout, refresh
        // view and list.
        initdata();
        tv_title.setText("服务");
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state again before retrying, so the error view does not stay
                // up while the request runs.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page);
            }
        });

    }

    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page);
        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh always reloads the first page. The spinner is stopped in
                // initList and in onError.
                Getdata(1);
            }
        });

        lv_project.addOnItemTouchListener(new RecyclerItemClickListener(SeverActivity.this,
                lv_project, new RecyclerItemClickListener.OnItemClickListener() {

            public void onItemClick(View view, int i) {
                Intent intent = new Intent();
                // datas is the list the current adapter was built from, so position i is the row
                // that was tapped.
                intent.putExtra("acid",datas.get(i).getId());
                intent.putExtra("actitle",datas.get(i).getName());
                intent.setClass(SeverActivity.this,SeverDetailWebviewActivity.class);
                startActivity(intent);
            }

            public void onItemLongClick(View view, int i) {

            }
        }));
    }



    /**
     * Posts with the login token, platform and version headers and parses the reply as a
     * ServeBean.
     */
    private void Getdata(int page) {
        RequestParams params = new RequestParams(
                "https://api.app.example/Serve/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser()
                .getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    Gson gson = new Gson();
                    projectBean = gson.fromJson(result, ServeBean.class);
                    // When serve_list is null, the list is left as it was, and the error layout is
                    // still hidden below.
                    if (projectBean.getServe_list() != null) {
                        initList(projectBean.getServe_list());
                    }
                    onFinished();
                }catch (Exception e){
                    // Logs the exception's cause rather than the exception itself.
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure shows the error state (type 1), and returning here keeps it
                    // shown.
                    onError(null,false);
                    return;
                }
                // Reached only when parsing worked, so a bad reply keeps the error state that
                // onError set.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Stops the pull-to-refresh spinner on failure, because initList, which normally
                // stops it, is not reached.
                mRefreshAndLoadMoreView.setRefreshing(false);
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
     * Replaces datas and the adapter each time, so a refresh shows only the newest list.
     */
    private void initList(List<ServeBean.ServeListBean> list) {
        datas = list;
        adapter = new SeverRecycleItemAdapter(SeverActivity.this,datas);
        lv_project.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv_project.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 调用外层的setRefreshing（false）才能使刷新完
        mRefreshAndLoadMoreView.setRefreshing(false);
    }
    @Event(value =R.id.iv_back)
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }
}

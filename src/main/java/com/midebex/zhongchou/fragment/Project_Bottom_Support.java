/*
 * Lists a project's supporters in a single-column RecyclerView, with the supporter total in a
 * label. onViewCreated sets up the adapter, reads the project id from
 * ProJectDetailNewActivity.project_id and calls initdata, which calls Getdata(page, true). Getdata
 * posts with the token, platform and version headers, parses the reply into ProBottomSupportBean
 * and passes a non-empty list to initListView. initListView can empty the adapter, then appends
 * the items and sets the adapter's state codes. An empty first page shows the no-data overlay with
 * its own message, failures show the error state, and tapping the overlay reloads page 1.
 */
package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.adapter.ProjectSupportAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseProFragment;
import com.midebex.zhongchou.bean.ProBottomSupportBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.vertical.VertiAndLoadMoreView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目支持者fragment
 */
@ContentView(R.layout.fragment_bottom_support)

public class Project_Bottom_Support extends BaseProFragment {

    @ViewInject(R.id.lv_support)
    RecyclerView recyclerView;

    /**
     * Sent as the request's page_size and compared with the adapter's item count to choose the
     * end-of-list state.
     */
    int page_size = 1500;
    /**
     * Nothing in this class changes it from 1; initdata passes it to Getdata.
     */
    int page = 1;

    @ViewInject(R.id.tv_renshu)
    public TextView tv_renshu;
    private String ids;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    ProjectSupportAdapter mAdapter;
    @ViewInject(R.id.refresh_and_load_more)
    public VertiAndLoadMoreView mRefreshAndLoadMoreView;
    ProBottomSupportBean project_bottom_support;

    @Override
    public void goTop() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ProjectSupportAdapter(getActivity());
        // A staggered grid with one span lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // Nested scrolling is off, so the enclosing scroll container moves the list together with
        // the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        // Adapter state set before any data arrives.
        mAdapter.setState(5, false);
        ids = ProJectDetailNewActivity.project_id;
        initdata();
       mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
               Getdata(1,true);
           }
       });
    }

    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page,true);
    }

    /**
     * The body asks for page 1 with page_size items. The page argument only decides how an empty
     * reply is handled: page 1 gets the no-data overlay, any other page sets an adapter state.
     * clearData is passed on to initListView.
     */
    private void Getdata(final int page, final Boolean clearData) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params;
        params = new RequestParams("https://api.filmfund.example/deal/support/deal_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("page_size", page_size + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    project_bottom_support = gson.fromJson(result, ProBottomSupportBean.class);

                    // A list that is present and non-empty goes to the adapter; null or empty
                    // falls to the page checks below.
                    if (project_bottom_support.getSupport_list() != null && project_bottom_support.getSupport_list().size() > 0) {
                        initListView(project_bottom_support.getSupport_list(),clearData);
                    } else {
                        if (page != 1) {
                            mAdapter.setState(1, true);
                        }
                        if(page==1){
                            mErrorLayout.setNoDataContent("暂无支持者");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    }
                    // The count is shown whenever it is present, even when the list is empty.
                    if (project_bottom_support.getSupport_count() != null) {
                        tv_renshu.setText(project_bottom_support.getSupport_count() + "人");
                    }
                    onFinished();
                } catch (Exception e) {
                    com.midebex.zhongchou.utils.LogUtils.showErrorTip(e.getCause());
                    // Exceptions from parsing or from the UI updates end in the same network-error
                    // overlay as a failed request.
                    onError(null, false);
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                com.midebex.zhongchou.utils.LogUtils.showErrorTip(ex);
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

    /**
     * Appends the supporters to the adapter, emptying it first when clearData is true. If the
     * adapter then holds fewer than page_size items, state 1 is set. For example, 40 supporters
     * after emptying is fewer than 1500, so the single request covers the whole list.
     */
    private void initListView(List<ProBottomSupportBean.SupportListBean> support_list,final Boolean clearData) {
        if (clearData){
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(support_list);
        if (mAdapter.getItems().size() < page_size) {
            mAdapter.setState(1, true);

        }


    }
}

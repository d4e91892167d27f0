/*
 * Shows one category's projects as a paged list, using the category id that newInstance stores as
 * the flag argument. Pull-to-refresh resets page to 1 and reloads with clearing, load-more raises
 * page and appends, and a tap on the error layout reloads page 1; all three go through Getdata,
 * which posts cate_id, page_size 5 and page. A non-empty reply goes to handleData, an empty one
 * shows either the adapter's end state or the no-data layout, and a failed load-more steps the
 * page field back.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.recycle.ProjectRecycleViewAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.base.BaseRecyclerAdapter;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Project_new_Fragment extends BaseFragment{


    RecyclerRefreshLayout mRefreshLayout;
    EmptyLayout mErrorLayout;
    ProjectRecycleViewAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Number of the last page requested; starts at 1 and is shared by refresh, load-more and the
     * error-layout reload.
     */
    private int page =1;
    List<ProjectBean.DealListBean> mDatas;
    ProjectBean.DealListBean listBean;
    private int  flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments flag stays 0, and 0 is what is then sent as cate_id.
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_notice, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        mRefreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.id_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.red1, R.color.red1, R.color.red1, R.color.red1);
        // initDatas uses recyclerView and mRefreshLayout, so it must run after both are found.
        initDatas();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Error type 2 is set before reloading page 1 with clearing. The local page field
                // is reset to 1.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                Getdata(String.valueOf(flag),1,true);

            }
        });


        return view;
    }


    public void initDatas() {
        mAdapter = new ProjectRecycleViewAdapter(getActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setState(5, false);


        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(String.valueOf(flag),page,true);

            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request; a failed load steps it back in
                // onError.
                page++;
                Getdata(String.valueOf(flag),page,false);

            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon, long itemId) {
                listBean = mAdapter.getItem(positon);
                IntentActivity intent=new IntentActivity();
                intent.openProjectDetail(getActivity(),listBean.getId());

            }
        });

        // Posted to the view's queue so setRefreshing and onRefresh run after the layout is
        // attached, not during onCreateView.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mRefreshLayout.onRefresh();
            }
        });

    }

    public static Project_new_Fragment newInstance(List<String> contentList, int flag){
        Bundle bundle = new Bundle();
        // The cast requires contentList to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("content", (ArrayList<String>) contentList);
        bundle.putInt("flag", flag);
        Project_new_Fragment testFm = new Project_new_Fragment();
        testFm.setArguments(bundle);
        return testFm;
    }

    /**
     * The page parameter shadows the field; only the rollback in onError writes the field, through
     * Project_new_Fragment.this.
     */
    private void Getdata(String cate_id, final int page, final Boolean clearData) {

        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("cate_id", cate_id);
        params.addBodyParameter("page_size", "5");
        params.addBodyParameter("page", page + "");



        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(final String result) {
                // The error layout is hidden on any response that reaches onSuccess, before the
                // body is parsed.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try {
                    Gson gson = new Gson();
                    ProjectBean projectBean = gson.fromJson(result, ProjectBean.class);



                    // A null or empty list on page 1 means the category has no projects and shows
                    // the no-data layout; on a later page it only sets the adapter's end state.
                    if (projectBean.getDeal_list()!=null &&projectBean.getDeal_list().size()>0){
                        mDatas=projectBean.getDeal_list();

                        handleData(mDatas, clearData);
                    }else {

                        if (page != 1) {
                            mAdapter.setState(1, true);
                        } else {
                            mErrorLayout.setNoDataContent("暂无项目数据，点我刷新哦");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }

                    }

                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure goes to onError, so a failed load-more also has its page
                    // rolled back.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                if (!clearData) {
                    // Example: load-more moves page from 2 to 3 and the request fails, so the
                    // field returns to 2 and the next load-more asks for 3 again; a refresh leaves
                    // page at 1.
                    Project_new_Fragment.this.page = page - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {

                // Stops the refresh or load-more indicator; onSuccess also calls this directly.
                mRefreshLayout.onComplete();
            }
        });
 }
    private void handleData(List<ProjectBean.DealListBean> comments,
                            boolean clearData) {
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comments);
        // Counts every item the adapter holds, not just this batch: a first page of 3 projects
        // gives 3 < 5 and sets the end state, but pages of 5 then 2 give 7 and do not.
        if (mAdapter.getItems().size() < 5) {
            mAdapter.setState(1, true);
        }

    }

}

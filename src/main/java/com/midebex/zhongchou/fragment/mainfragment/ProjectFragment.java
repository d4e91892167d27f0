/*
 * Shows the paged project list: page 1 is requested when the view is created, pull-to-refresh
 * reloads page 1 and load-more asks for the next page. Each reply is parsed into ProjectBean, and
 * for page 1 the adapter is cleared first. The reply's list size sets the has-more flag, then
 * initList passes the list to the adapter and stops both spinners. A failure shows the error
 * layout, whose tap retries the current page, and item taps open the project detail by id.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProjectDetailActivity;
import com.midebex.zhongchou.adapter.ProjectFragAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.ProjectBean;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.loadmore.LoadMoreListView;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目点击的Fragment
 */
@ContentView(R.layout.frag_project)
public class ProjectFragment extends BaseFragment {
    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView; // 刷新和加载更多
    @ViewInject(R.id.lv_project)
    public LoadMoreListView lv_project;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private ProjectFragAdapter adapter;    //ListView 数据适配器
    ProjectBean projectBean;
    /**
     * Load-more raises this before sending, so after a failed load-more it still names the failed
     * page and a retry asks for that same page again.
     */
    private int page = 1;   // 当前页面
    /**
     * Load-more is offered only when a reply holds more than limit items: 16 items turn it on,
     * while 15 turn it off.
     */
    private int limit = 15; //默认限制数据条数   超过15条才能加载更多

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // initdata starts the request before adapter is assigned below. This works because xUtils
       // delivers the reply on the main thread after this method has returned, by which time
       // adapter is set.
       initdata();   //初始化数据信息
        adapter = new ProjectFragAdapter(getActivity(), R.layout.item_frag_project); //设置ListView适配器
        lv_project.setAdapter(adapter);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page);
            }
        });


    }

    //初始化数据信息   调用一些方法
    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page);
        mRefreshAndLoadMoreView.setLoadMoreListView(lv_project);
        lv_project.setRefreshAndLoadMoreView(mRefreshAndLoadMoreView);

        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests page 1, and that clears the adapter in the callback; the next
                // load-more continues from there.
                page = 1;
                Getdata(page);
            }
        });
        lv_project.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                Getdata(page);
            }
        });


        /**
         * ListView  点击条目事件
         * 打开详情进行投资操作
         *
         * */
        lv_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The adapter holds every page shown, so the position is looked up there.
                String ids = adapter.getItem(position).getId();
                intent.putExtra("ids", ids);
                intent.setClass(getActivity(), ProjectDetailActivity.class);
                startActivity(intent);

            }
        });
    }


    //访问网络请求数据信息的方法
    private void Getdata(final int page) {

        // Sends the page number as a body parameter with the token, platform and version headers;
        // the parameter page hides the field, but every call here passes the field's value.
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/index"); //请求接口地址
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    projectBean = gson.fromJson(result, ProjectBean.class);
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    if (page == 1) {
                        //重置数据
                        adapter.clearAll();
                    }

                    // A reply without deal_list leaves the list and the has-more flag unchanged.
                    if (projectBean.getDeal_list() != null) {   //投资项目非空
                        if (projectBean.getDeal_list().size() > limit) {  //投资项目条数大于15条
                            lv_project.setHaveMoreData(true);          //设置可以加载更多
                        } else {     //投资项目条数不大于15条
                            lv_project.setHaveMoreData(false);         //设置无数据  无法加载更多
                        }

                        initList(projectBean.getDeal_list());//获取投资项目的集合
                    }

                    LogUtils.d("dev", result);


                    onFinished();
                } catch (Exception e) {
                    // A parse or UI error is logged and routed into the error state.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Besides showing the error layout, both spinners are stopped so a failed refresh
                // or load-more does not keep animating.
                LogUtils.showErrorTip(ex);
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mRefreshAndLoadMoreView.setRefreshing(false);  //停止刷新动画
                lv_project.onLoadComplete();   //停止加载更多动画
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Reads the field page, which holds the page just requested. An empty first page shows the
     * no-data layout, and an empty later page turns load-more off before the adapter update.
     */
    private void initList(List<ProjectBean.DealListBean> list) {
        if (list.size() <= 0 && page == 1) {    //长度为0且是第一页
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            if (list.size() <= 0&&page != 1) {    //长度为0且不是第一页
                lv_project.setHaveMoreData(false);  //设置没有更多数据
            }
            adapter.setData(list);     //初始化数据适配器
            adapter.notifyDataSetChanged();     //更新数据适配器
            mRefreshAndLoadMoreView.setRefreshing(false);  //停止刷新动画
            lv_project.onLoadComplete();   //停止加载更多动画
        }


    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {   //当前Fragment状态
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of items, fetched by POSTing a page number. A page-1 reply
 * replaces the list and later pages append to it, while an EmptyLayout shows loading, no-data or
 * network-error states. The local datas list mirrors what the adapter shows, so a tap can be
 * mapped back to an item. Tapping an item opens SusProDetailActivity with the item's id and
 * deal_id.
 */
package com.midebex.zhongchou.activity.suspro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.SusProjectAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.actbean.SusProject;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.loadmore.LoadMoreListView;
import com.midebex.zhongchou.view.loadmore.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SusProjectActivity extends BaseActivity {
    @ViewInject(R.id.lv_comment)
    public LoadMoreListView lv_comment;
    @ViewInject(R.id.refresh_and_load_more)
    public RefreshAndLoadMoreView mRefreshAndLoadMoreView;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * page is the page last requested, starting at 1 and raised by load-more. limit is the size a
     * reply must exceed to count as having more.
     */
    private int page=1;
    private int limit=15;


    private SusProjectAdapter adapter;
    SusProject goComBean;
    /**
     * Holds every loaded item in display order. Cleared together with the adapter on page 1, and
     * indexed by the click handler.
     */
    List<SusProject.DealProfitListBean> datas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_susproject);
        x.view().inject(this);
        initdata();

        // Added before setAdapter; it occupies list position 0, which shifts every item's position
        // by one.
        View headview =getLayoutInflater().inflate(R.layout.item_headview,null);
        lv_comment.addHeaderView(headview);
        adapter=new SusProjectAdapter(this,R.layout.item_scupreject);
        lv_comment.setAdapter(adapter);
        //空布局触发点击加载
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries whatever page the field currently holds.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(page);
            }
        });
    }

    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // This only starts the request; the success callback runs after onCreate has finished, by
        // which time the adapter exists.
        Getdata(page);
        //给刷新视图设置自己
        mRefreshAndLoadMoreView.setLoadMoreListView(lv_comment);
        //给listview设置刷新抽象类
        lv_comment.setRefreshAndLoadMoreView(mRefreshAndLoadMoreView);
        //监听刷新的方法
        mRefreshAndLoadMoreView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh requests page 1, which clears the adapter, and the next load-more
                // continues from there.
                page = 1;
                Getdata(page);
            }
        });
        //监听加载更多的方法
        lv_comment.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Advanced before the request, so the page that is sent is the next one.
                page++;
                Getdata(page);
            }
        });
        //item的点击事件
       lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent=new Intent();
               // Position 0 is the header, so item positions are offset by one: tapping position 3
               // opens datas.get(2).
               if(position>0){
                   String ids= datas.get(position - 1).getId();
                   String dealid= datas.get(position - 1).getDeal_id();
                   intent.putExtra("susid", ids);
                   intent.putExtra("Deal_id", dealid);
                   intent.setClass(SusProjectActivity.this,SusProDetailActivity.class);
                   startActivity(intent);
               }

           }
       });
    }

    /**
     * The final parameter shadows the field and is captured by the callback, so the page==1 check
     * uses the page that was actually requested.
     */
    private void Getdata(final int page) {

        // The page is sent, and page 1 also clears the adapter.
        RequestParams params = new RequestParams("https://api.crowdfund.example/dealprofit/index");
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    //解析gson化的数据
                    Gson gson = new Gson();
                    goComBean =gson.fromJson(result, SusProject.class);
                    if(page==1){
                        adapter.clearAll();
                        datas.clear();
                    }
                    if (goComBean.getDeal_profit_list() != null
                            && goComBean.getDeal_profit_list().size() > 0 ) {
                        // More data is signalled only when the reply is longer than limit: 15
                        // items gives false, 16 gives true.
                        if(goComBean.getDeal_profit_list().size()>limit){
                            lv_comment.setHaveMoreData(true);
                        }else{
                            lv_comment.setHaveMoreData(false);
                        }

                        initList(goComBean.getDeal_profit_list());
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        // An empty or missing list, on any page, switches to the no-data layout.
                        mErrorLayout.setNoDataContent("暂无相关数据");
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
                LogUtils.showErrorTip(ex);
                // Resetting both indicators lets a later pull or scroll trigger a new request.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mRefreshAndLoadMoreView.setRefreshing(false);
                lv_comment.onLoadComplete();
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
     * Getdata calls this only with a non-empty list, so the else branch is the one that runs from
     * there. Only this page's items go to adapter.setData, while datas accumulates all pages.
     */
    private void initList(List<SusProject.DealProfitListBean> list) {
        //判断如果数据为空的情况
        datas.addAll(list);
        // Uses the page field here, not the page that was requested.
        if (list.size() <= 0 && page==1) {
            //数据为空
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            if(list.size()<=0&&page!=1){
                lv_comment.setHaveMoreData(false);
            }
            //创建adpter/或者刷新数据
            adapter.setData(list);
            //刷新adpter
            adapter.notifyDataSetChanged();
            //网络获取成功
            mRefreshAndLoadMoreView.setRefreshing(false);
            // Stops the refresh spinner and ends the load-more state once the data is shown.
            lv_comment.onLoadComplete();
        }
    }
    /**
     * The only handled click is back, which closes the screen.
     */
    @Event({R.id.iv_back})
    private void getEvent(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

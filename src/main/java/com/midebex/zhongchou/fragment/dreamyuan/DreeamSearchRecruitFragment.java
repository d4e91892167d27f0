/*
 * Runs one notice search for the text held in SearchActivity.cotent and shows the hits in a
 * single-column list. onCreate copies that text, and onCreateView builds the views and calls
 * Getdata at once. Getdata shows the loading overlay and posts the text with type 0 to the
 * notice/setsearch endpoint. On success a new adapter and a vertical layout manager are installed,
 * or tv_null is shown when nothing matched; request or parse failures show the network error
 * overlay, whose tap repeats the same search. Tapping a row opens NoticeDetailActivity with that
 * notice's id.
 */
package com.midebex.zhongchou.fragment.dreamyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.NoticeDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.SearchActivity;
import com.midebex.zhongchou.adapter.DreamSearchRecruitAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.RecruitBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//搜索通告
public class DreeamSearchRecruitFragment extends BaseFragment {
    RecyclerView recyclerView;
    EmptyLayout mErrorLayout;
    /**
     * 列表数据源
     */
    List<RecruitBean.NoticeListBean> mDatas;

    /**
     * Created anew on each successful search and null before the first one.
     */
    DreamSearchRecruitAdapter mAdapter; // 列表适配器
    /**
     * Made visible when a search returns no notices.
     */
    TextView tv_null;
    String search_cotent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the static field once, so the error-layout retry resends this same text even if
        // SearchActivity.cotent changes later.
        search_cotent= SearchActivity.cotent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_search_notice, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        tv_null=(TextView) view.findViewById(R.id.tv_null);
        LogUtils.e("当前search_cotent为 :: ",search_cotent);
        recyclerView=(RecyclerView)view.findViewById(R.id.rc_dream);
        // Placeholder manager until a non-empty reply arrives; an empty reply leaves it in place
        // with no adapter set.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The request is asynchronous, so the listeners below are attached before any reply
        // arrives.
        Getdata(search_cotent);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(search_cotent);
            }
        });
        /*通告列表点击事件*/
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position){
                Intent intent=new Intent();
                // mDatas is set only by a non-empty reply, the same list the adapter was built
                // from, so position indexes that list.
                intent.putExtra("dream_notice_id",mDatas.get(position).getId());
                intent.setClass(getActivity(), NoticeDetailActivity.class);
                startActivity(intent);
            }
            @Override public void onItemLongClick(View view, int position) {
            }
        }));
        return view;
    }

    private void Getdata(String search_cotent) {
        // Each search starts in the loading state; onSuccess hides the overlay, and onError
        // switches it to the error state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/setsearch");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // This fragment posts type 0, while DreeamSearchRedManFragment posts type 1 to the same
        // URL.
        params.addBodyParameter("type","0");
        params.addBodyParameter("content", search_cotent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    RecruitBean recruitBean = gson.fromJson(result, RecruitBean.class);
                    if (recruitBean.getNotice_list() != null && recruitBean.getNotice_list().size() > 0) {
                        mDatas = recruitBean.getNotice_list();
                        // Replaces any earlier adapter; results are neither paged nor appended.
                        mAdapter = new DreamSearchRecruitAdapter(getActivity(), mDatas);
                        // Switches to a one-column vertical staggered grid, replacing the
                        // horizontal placeholder.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setAdapter(mAdapter);
                    } else {//没有数据的时候
                      tv_null.setVisibility(View.VISIBLE);
                    }
                    // onFinished is empty in this callback, so this call does nothing.
                    onFinished();
                } catch(Exception e){
                    // getCause() is often null for Gson and NullPointerException failures, so the
                    // logged value may be null. The onError(null, false) call that follows also
                    // shows the error layout.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // In the error state, tapping the layout runs the listener set in onCreateView,
                // which searches again.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            @Override  public void onCancelled(CancelledException cex) {
            }
            @Override public void onFinished() {
            }
        });
    }

}

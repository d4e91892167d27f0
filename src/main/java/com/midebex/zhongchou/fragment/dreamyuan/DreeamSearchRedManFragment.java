/*
 * Runs one people search for the text in SearchActivity.cotent and shows the hits in a
 * single-column list. It follows the notice search fragment but posts type 1 and parses the reply
 * as SeachRedManBean. onCreate copies the text, and onCreateView builds the views and calls
 * Getdata at once. Success installs a new adapter, an empty reply shows tv_null, and failures show
 * the network error overlay, whose tap repeats the search. Tapping a row opens
 * RedPeopleDetailActivity with the person's user id.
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
import com.midebex.zhongchou.activity.dreamstar.RedPeopleDetailActivity;
import com.midebex.zhongchou.activity.dreamstar.SearchActivity;
import com.midebex.zhongchou.adapter.DreamSearchReaManAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.SeachRedManBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerItemClickListener;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DreeamSearchRedManFragment extends BaseFragment {
    RecyclerView recyclerView;
    EmptyLayout mErrorLayout;
    /**
     * 列表数据源
     */
    List<SeachRedManBean.InfomationListBean> mDatas;

    /**
     * Built anew on each successful search and null before the first one.
     */
    DreamSearchReaManAdapter mAdapter; // 列表适配器

    /**
     * Made visible only when the reply lists no people.
     */
    TextView tv_null;
    String search_cotent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied once, so the error-layout retry resends this text even if SearchActivity.cotent
        // changes afterwards.
        search_cotent= SearchActivity.cotent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dream_search_notice, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout_dream_red);
        tv_null=(TextView) view.findViewById(R.id.tv_null);
        // Logs the captured text with 红人 appended as a marker; the appended text is not sent in
        // the request.
        LogUtils.e("当前search_cotent为 :: ",search_cotent+"红人");
        recyclerView=(RecyclerView)view.findViewById(R.id.rc_dream);
        // Horizontal placeholder manager, replaced only when a non-empty reply arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Fires before the item click listener below is added; the reply comes back
        // asynchronously.
        Getdata(search_cotent);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Getdata sets the same loading state itself at its start, so the overlay shows
                // loading either way.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

                Getdata(search_cotent);
            }
        });
        /*红人列表点击事件*/
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position){
                Intent intent=new Intent();
                // Passes the user id under "dream_red_id", the same extra key
                // Dream_red_peopleFragment uses when opening RedPeopleDetailActivity.
                intent.putExtra("dream_red_id",mDatas.get(position).getUser_id());
                intent.setClass(getActivity(), RedPeopleDetailActivity.class);
                startActivity(intent);
            }
            @Override public void onItemLongClick(View view, int position) {
            }
        }));
        return view;
    }

    private void Getdata(String search_cotent) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/setsearch");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        // Type 1 sets this request apart from the notice search, which posts type 0 to the same
        // URL.
        params.addBodyParameter("type","1");
        params.addBodyParameter("content", search_cotent);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    // A null body makes fromJson return null, and the resulting
                    // NullPointerException is caught below and handed to onError.
                    SeachRedManBean recruitBean = gson.fromJson(result, SeachRedManBean.class);
                    // A reply whose list is missing or empty takes the else branch, so tv_null
                    // appears and the placeholder manager stays.
                    if (recruitBean.getInfomation_list() != null && recruitBean.getInfomation_list().size() > 0) {
                        mDatas = recruitBean.getInfomation_list();
                        // A new adapter replaces the old one; nothing is carried over between
                        // searches.
                        mAdapter = new DreamSearchReaManAdapter(getActivity(), mDatas);
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setAdapter(mAdapter);
                    } else {//没有数据的时候
                        tv_null.setVisibility(View.VISIBLE);
                    }
                    // onFinished is empty here, so this call does nothing.
                    onFinished();
                } catch(Exception e){
                    // The cause may be null for parse or null-pointer failures. The error overlay
                    // hidden above is shown again by onError in its error state, with the retry
                    // prompt.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // In the error state, tapping the overlay runs the retry listener from
                // onCreateView.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            @Override  public void onCancelled(CancelledException cex) {
            }
            @Override public void onFinished() {
            }
        });
    }

}

/*
 * Loads one article category and shows it in a two-column staggered grid topped by a header card
 * for a featured article. Getdata posts with the same auth headers as the other fragments and asks
 * for page 1 with page_size 2500, so the whole category arrives in one response. Gson parses it
 * into NewsBean; article_list becomes mDatas, and article_one fills the header views and is kept
 * in dataone. A touch listener on the RecyclerView turns taps into ArticleDetailWebviewActivity
 * launches carrying the article id and title. Position 0 is the header, and every later position
 * is shifted back by one into mDatas.
 */
package com.midebex.zhongchou.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.news.ArticleDetailWebviewActivity;
import com.midebex.zhongchou.adapter.MyNewsItemAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.actbean.NewsBean;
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
public class XzNewFragment extends BaseFragment {
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    /**
     * Adapter positions run one ahead of this list because the header takes position 0.
     */
    List<NewsBean.ArticleListBean> mDatas;
    private MyNewsItemAdapter adapter;
    private int page = 1;
    private int limit = 15;
    NewsBean newsBean;
    /**
     * The featured article behind the header, kept so a tap on position 0 can open it.
     */
    NewsBean.ArticleOneBean dataone;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Getdata();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                Getdata();
            }
        });
        // Registered once at view creation rather than per load, so it survives adapter
        // replacement on retry. It reads mDatas and dataone at click time.
        this.mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemLongClick(View view, int position) {
            }

            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Any position other than 0 is shifted back past the header, so a tap at position
                // 3 opens mDatas.get(2).
                if (position != 0) {
                    intent.putExtra("acid", mDatas.get(position-1).getArticle_id());
                    intent.putExtra("actitle", mDatas.get(position-1).getTitle());
                    intent.setClass(getActivity(), ArticleDetailWebviewActivity.class);
                    startActivity(intent);
                }else {
                    intent.putExtra("acid", dataone.getArticle_id());
                    intent.putExtra("actitle", dataone.getTitle());
                    intent.setClass(getActivity(), ArticleDetailWebviewActivity.class);
                    startActivity(intent);
                }

            }
        }));

    }

    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams paramaa = new RequestParams("https://api.crowdfund.example/article/index/cate_id/25");
        paramaa.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        paramaa.addHeader("platform", "android");
        paramaa.addHeader("version", Constants.VersionCode);
        // One request fetches up to 2500 articles at page 1, with no further paging.
        paramaa.addQueryStringParameter("page", "1");
        paramaa.addQueryStringParameter("page_size", "2500");
        x.http().post(paramaa, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Gson gson = new Gson();
                    newsBean = gson.fromJson(result, NewsBean.class);
                    // When article_list is null nothing is bound, and the layout is still hidden
                    // below, which leaves an empty area.
                    if (newsBean.getArticle_list() != null) {
                        mDatas = newsBean.getArticle_list();
                        adapter = new MyNewsItemAdapter(mDatas);
                        //添加头部
                        View headView = getActivity().getLayoutInflater().inflate(R.layout.newshead, null);

                        TextView tv_headtitle = (TextView) headView.findViewById(R.id.tv_headtitle);
                        TextView tv_headtime = (TextView) headView.findViewById(R.id.tv_headtime);
                        ImageView iv_headview = (ImageView) headView.findViewById(R.id.iv_headview);
                        // When article_list is present, article_one is dereferenced without a
                        // check, so a null featured article throws inside the try and ends in
                        // onError.
                        dataone = newsBean.getArticle_one();
                        tv_headtitle.setText(newsBean.getArticle_one().getTitle());
                        tv_headtime.setText(newsBean.getArticle_one().getUpdate_time());
                        x.image().bind(iv_headview, newsBean.getArticle_one().getIcon());
                        // The header is attached before setAdapter so the first layout pass
                        // includes it.
                        adapter.setHeaderView(headView);
                        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                                StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerView.setAdapter(adapter);

                    }

                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                    // Returning skips the HIDE_LAYOUT call below, which keeps the error view on
                    // screen.
                    return;
                }
                // The layout is hidden only after a successful parse, unlike
                // UserMyPublishingFragment, which hides it before parsing.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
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

    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // There is no view before onViewCreated, so only the super call runs then.
        if (getView() == null) {
            return;
        }
        if (visible) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}

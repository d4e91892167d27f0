/*
 * Lists the comments on one capital plan, identified by the capital_id extra, and lets the user
 * post a new one. Comments are fetched fifteen per page through Getdata. Refresh and the error
 * layout's retry replace the list from page 1, while load-more appends the next page via
 * initListView. Tapping the comment bar toggles a lazily built bottom popup with an input field;
 * while it is open the activity window is dimmed through backgroundAlpha, and closing it restores
 * full opacity. A successful SendComment closes the popup and reloads page 1.
 */
package com.midebex.zhongchou.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.FundCommentAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ComBean;
import com.midebex.zhongchou.bean.actbean.FundConmentBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.RecyclerRefreshLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
资金评论
 */
public class FundCommentActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.lv_support)
    RecyclerView recyclerView;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    int page = 1;
    int page_size = 15;

    @ViewInject(R.id.id_refresh_com)
    RecyclerRefreshLayout mRefreshLayout;

    FundCommentAdapter mAdapter;
    /**
     * Holds the most recently parsed comment response; it is overwritten on each successful reply
     * and read only inside that callback.
     */
    FundConmentBean bottom_commentBean;
    /**
     * Capital plan id from the launching intent; it ends the comment list URL and is sent as
     * capital_id with a new comment.
     */
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_comment);
        x.view().inject(this);
        // Obtained before any popup can be shown, since showPW uses it to bring up the keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_title.setText("评论");
        ids = getIntent().getStringExtra("capital_id");
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retries page 1 and resets the page field.
                page = 1;
                Getdata(1, true);
            }
        });
        mAdapter = new FundCommentAdapter(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        mAdapter.setState(5, false);
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(page, true);
            }

            @Override
            public void onLoadMore() {
                page++;
                Getdata(page, false);
            }
        });
        initdata();

    }
    private void initdata() {
        // The first load uses the error layout's loading state as its indicator rather than the
        // refresh spinner; Getdata hides it on success.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page, true);
    }

    /**
     * xUtils binds both ids to this handler. The comment bar passes tv_title only as an anchor for
     * its window, since the popup is placed at the bottom of the screen.
     */
    @Event({R.id.iv_back, R.id.ll_comment})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_comment:
                showPW(tv_title);
                break;
        }

    }

    /**
     * Follows the same paging contract as the capital list: the page argument is the page this
     * request asked for, and clearData chooses between replacing and appending.
     */
    private void Getdata(final int page, final Boolean clearData) {
        RequestParams params = new RequestParams("https://api.app.example/capital/comment/capital_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("page_size", page_size + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                // Any exception while parsing or updating the list is routed to this callback's
                // onError, so a malformed reply shows the network error layout instead of
                // crashing.
                try {
                    Gson gson = new Gson();
                    bottom_commentBean = gson.fromJson(result, FundConmentBean.class);
                    // An empty page 1 shows an invitation to write the first comment; an empty
                    // later page only marks the list as finished.
                    if (bottom_commentBean.getData().getComment_list() != null && bottom_commentBean.getData().getComment_list().size() > 0) {
                        LogUtils.e("page: " + page + " size  :" + bottom_commentBean.getData().getComment_list().size());
                        initListView(bottom_commentBean.getData().getComment_list(), clearData);
                    } else {
                        if (page != 1) {//已经到底了
                            mAdapter.setState(1, true);
                        } else if (page == 1) {//并不是没有更多数据
                            mErrorLayout.setNoDataContent("来做第一个评论的人哦");
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }

                    }
                    // Runs the completion step directly so the refresh layout leaves its loading
                    // state after this reply.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Covers the whole list with the error view; tapping it retries from page 1.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

    /**
     * Marks the list finished when the adapter holds fewer than 15 items in total. A first page of
     * 4 comments gives 4 < 15, while 15 + 15 + 2 comments give 32, leaving the end to be found by
     * an empty later page.
     */
    private void initListView(List<FundConmentBean.DataBean.CommentListBean> comment_list, Boolean clearData) {
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8, false);
        mAdapter.addAll(comment_list);
        if (mAdapter.getItems().size() < page_size) {
            mAdapter.setState(1, true);
        }
    }


    /*
    点击评论后出现
     */
    private PopupWindow pw;
    /**
     * Set in onCreate and used by showPW to toggle the keyboard.
     */
    private InputMethodManager imm;
    /**
     * The popup's input field; it is assigned only when the popup is first built.
     */
    private EditText et_content;



    public void showPW(View view) {
        // The popup is built once and reused, so its listeners are attached only on the first
        // call; later calls just toggle its visibility.
        if (pw == null) {
            pw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // A non-null background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            View contentView = getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            final Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            // Lets the popup take keyboard input and resize, so the input field stays above the
            // keyboard.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Restores full window opacity however the popup is closed, including by an outside
            // touch.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = String.valueOf(et_content.getText());
                    // Whitespace-only input is rejected, but a valid comment is sent untrimmed.
                    if (comment.trim().length() > 0) {
                        SendComment(comment);
                    } else {
                        SDToast.showToast("评论不能为空");
                    }

                }
            });

        }
        if (pw.isShowing()) {
            pw.dismiss();
            backgroundAlpha(1);
        } else {
            // Dims the activity window to half opacity while the popup is shown and toggles the
            // soft keyboard, which opens it when it is hidden.
            pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void SendComment(String comment) {

        RequestParams params = new RequestParams("https://api.app.example/capital/savecomment");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // Both fields go in the query string of the POST rather than in its body.
        params.addQueryStringParameter("capital_id", ids);//资金计划
        params.addQueryStringParameter("content", comment);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                try {
                    Gson gson = new Gson();
                    ComBean comBean = gson.fromJson(result, ComBean.class);
                    if (comBean != null) {
                        // Status 1 counts as success; any other status also closes the popup and
                        // shows the server's info message.
                        if (comBean.getStatus() == 1) {
                            SDToast.showToast(comBean.getInfo());
                            pw.dismiss();
                            page = 1;
                            // Reloads from page 1 and replaces the list with a fresh first page.
                            Getdata(1, true);//刷新数据
                            mAdapter.notifyDataSetChanged();//项目数据更新
                        } else {
                            pw.dismiss();
                            SDToast.showToast(comBean.getInfo());
                        }
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A reply that cannot be parsed is handled as a failed send.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // A failed send also shows the list's network error view.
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
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.5f dims everything behind the popup
        // and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        // The dim-behind flag is added on every call and is not cleared when the alpha goes back
        // to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

}

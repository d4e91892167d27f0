/*
 * Shows the comment list for the deal whose id comes from SusProDetailActivity.deal_id, and lets a
 * logged-in user post a new comment from a bottom popup. onViewCreated adds a header holding the
 * comment button, attaches a ProjectBottomCommentAdapter, wires the retry click and calls
 * initdata. initdata loads comments and registers a load-more listener that increments page.
 * Getdata posts to the comment endpoint, updates the count label and hands the list to
 * initListView, clearing the adapter first when its argument is 1. SendComment posts the typed
 * text and, on status 1, closes the popup and reloads with Getdata(1). The popup is built once and
 * then toggled, and closing it restores the window alpha changed by backgroundAlpha.
 */
package com.midebex.zhongchou.fragment.susproject;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.activity.suspro.SusProDetailActivity;
import com.midebex.zhongchou.adapter.ProjectBottomCommentAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.Bottom_CommentBean;
import com.midebex.zhongchou.bean.ComBean;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.loadmore.LoadMoreListView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_sus_comment)
public class Project_Sus_Comment_Fragment extends BaseFragment {
    ProjectBottomCommentAdapter adapter;
    /**
     * Threshold for the more-data flag. A returned list shorter than this tells the list view
     * there is no further page.
     */
    int page_size=1500;
    /**
     * Starts at 1 and grows by one per load-more. initListView reads this field, not Getdata's
     * argument, to decide whether an empty reply means there are no comments at all.
     */
    int page =1;
    /**
     * Created lazily on the first tap of the comment button, then reused. Its dismiss listener and
     * send button both depend on the fields set when it is built.
     */
    private PopupWindow pw;
    @ViewInject(R.id.tv_conmcount)
    TextView tv_conmcount;
    private EditText et_content;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    Bottom_CommentBean bottom_commentBean;
    @ViewInject(R.id.id_stickynavlayout_innerscrollview)
    LoadMoreListView listview;
    private InputMethodManager imm;
    /**
     * The deal id is copied from the activity's static field when the view is created. Both the
     * comment URL and the posted comment use this copy.
     */
    private String ids;
    TextView bt_comment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated with the list as parent but attachToRoot false. It gets list
        // layout params, and is attached only through addHeaderView.
        View listViewHeader = getActivity().getLayoutInflater().inflate(R.layout.lv_comment_header, listview, false);
        bt_comment = (TextView) listViewHeader.findViewById(R.id.bt_comment);

        listview.addHeaderView(listViewHeader);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = new ProjectBottomCommentAdapter(getActivity(), R.layout.item_bottom_comment_item);
        listview.setAdapter(adapter);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets a toast and is sent to LoginActivity. The popup
                // is not opened for them.
                if (BaseApplication.getInstance().isLogin()) {
                    showPW(bt_comment);
                } else {
                    SDToast.showToast("\u767b\u9646\u540e\u624d\u80fd\u8bc4\u8bba\u54e6");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        ids = SusProDetailActivity.deal_id;
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always passes 1. On success this clears the adapter before the new rows
                // are set.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(1);
            }
        });
        initdata();

    }

    //显示评论视图
    public void showPW(View view) {
        // et_content is assigned only inside this block. The send button's click handler reads it,
        // so the popup must be built before any send.
        if (pw == null) {
            pw = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // A non-null background lets outside touches dismiss the popup on older platform
            // versions, which setOutsideTouchable alone does not do there.
            pw.setBackgroundDrawable(new BitmapDrawable());
            View contentView = getActivity().getLayoutInflater().inflate(
                    R.layout.pw_addcomment, null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            // The popup asks for the input method and resizes for the soft keyboard. The keyboard
            // then pushes the input up instead of covering it.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal restores full window opacity, whether it comes from an
                    // outside touch, the back key or code.
                    backgroundAlpha(1f);

                }
            });
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = String.valueOf(et_content.getText());
                    // Whitespace-only input is rejected. For example, "   " trims to length 0 and
                    // shows the toast instead of posting.
                    if (comment.trim().length() > 0) {
                        SendComment(comment);
                    } else {
                        SDToast.showToast("\u8bc4\u8bba\u4e0d\u53ef\u4e3a\u7a7a\u54e6");
                    }
                }
            });
        }

        // A second call while the popup is showing closes it. So the same button both opens and
        // closes the input.
        if (pw.isShowing()) {
            pw.dismiss();
            backgroundAlpha(1f);
        } else {
            // The popup is anchored to the bottom of the window that holds the given view, with
            // the window behind dimmed to half opacity.
            pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            // Toggling the soft keyboard here brings it up together with the popup, which is
            // focusable so the edit text can take input.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    //提交评论
    private void SendComment(String comment) {
        RequestParams params = new RequestParams("https://api.app-backend.example/deal/savecomment");
        String token = BaseApplication.getInstance().getLoginUser().getToken();
        params.addHeader("token", token);
        params.addHeader("platform","android");
        params.addHeader("version","2017021601");
        // deal_id and the comment text are sent as query-string parameters of the POST, beside the
        // same token, platform and version headers used for reads.
        params.addQueryStringParameter("deal_id", ids);
        params.addQueryStringParameter("content", comment);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    ComBean comBean = gson.fromJson(result, ComBean.class);
                    // Gson returns null for an empty body. In that case nothing is shown and the
                    // popup stays open.
                    if (comBean != null) {
                        // Status 1 means the comment was saved. Any other status closes the popup
                        // and shows the server's info text as a toast.
                        if (comBean.getStatus() == 1) {
                            SDToast.showToast("\u8bc4\u8bba\u6210\u529f");
                            pw.dismiss();
                            // Reloading with argument 1 makes the callback clear the adapter, so
                            // the new comment appears in a fresh list rather than after the old
                            // rows.
                            Getdata(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            pw.dismiss();
                            SDToast.showToast(comBean.getInfo());

                        }
                    }
                    onFinished();
                } catch (Exception e) { //也可能在解析的时候出现异常
                    // Parse or view errors are sent to onError, which switches the whole layout to
                    // the network-error state.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }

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


    /**
     * Changes the activity window's alpha. 0.5f dims it behind the popup and 1f restores it.
     * FLAG_DIM_BEHIND is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page);
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request. Getdata then receives a value above 1,
                // so the adapter is not cleared.
                page++;
                Getdata(page);
            }
        });

    }


    /**
     * 获取评论
     *
     * @param i 页码，为1时清空已有数据
     */
    private void Getdata(int i) {
        // Every load, including load-more, shows the loading state until a callback replaces it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String item_bottom_url_comment = "https://api.app-backend.example/deal/comment/deal_id/" +ids;
        RequestParams params = new RequestParams(item_bottom_url_comment);
        String token = BaseApplication.getInstance().getLoginUser().getToken();
        params.addHeader("token", token);
        params.addHeader("platform","android");
        params.addHeader("version","2017021601");
        params.addBodyParameter("page", 1+"");
        params.addBodyParameter("page_size", 15000+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson=new Gson();
                    bottom_commentBean=gson.fromJson(result,Bottom_CommentBean.class);
                    // The count label is updated before the list is checked, so it changes even
                    // when the list is null.
                    tv_conmcount.setText(bottom_commentBean.getComment_count()+"\u4eba");
                    // A null list goes straight to no-data. An empty but non-null list is handled
                    // in initListView.
                    if (bottom_commentBean.getComment_list() ==null){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else{
                        // For example, a reply with 20 comments is below 1500, so load-more is
                        // switched off. A reply at or above 1500 keeps it on.
                        if (bottom_commentBean.getComment_list().size() < page_size) {
                            listview.setHaveMoreData(false);
                        } else {
                            listview.setHaveMoreData(true);
                        }
                        //如果i==1证明是从第一条开始加载数据
                        if (i == 1) {
                            // Clearing before setData drops rows from earlier loads, so a retry or
                            // a post-comment reload does not show duplicates.
                            adapter.clearAll();
                        }
                        initListView(bottom_commentBean.getComment_list());
                    }
                    onFinished();
                } catch (Exception e) { //也可能在解析的时候出现异常
                    LogUtils.showErrorTip(e.getCause());
                    // Parse or view errors go to onError and show the network-error state.
                    onError(null, false);
                }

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

    /**
     * 初始化数据
     *
     * @param cLisbean 评论列表
     */
    private void initListView(List<Bottom_CommentBean.CommentListBean> cLisbean) {
        // An empty reply while page is still 1 means the deal has no comments, so the no-data
        // state covers the list.
        if (cLisbean.size() <= 0 && page == 1) {//第一页就没有数据
            mErrorLayout.setErrorType(EmptyLayout.NODATA);

        } else { // 有数据
            // An empty reply on a later page turns off further loading. The empty list is still
            // passed to setData and the list view is told the load finished.
            if (cLisbean.size() <= 0) {  // 返回的是0条，没有更多数据
                listview.setHaveMoreData(false);
            }
            adapter.setData(cLisbean);
            listview.onLoadComplete();
            adapter.notifyDataSetChanged();
        }

    }

}

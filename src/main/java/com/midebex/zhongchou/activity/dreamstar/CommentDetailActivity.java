/*
 * Shows one comment with its replies and lets the user post a reply to it. onCreate reads the
 * comment id from the intent, and getdata posts it to the comment endpoint. On success, the parsed
 * top comment is bound into a header view above a list of son comments, and its id and notice id
 * are kept in fields. Tapping the comment bar opens a bottom popup with an edit box; its button
 * sends the text through repalycomment. On success that closes the popup and calls getdata again,
 * so the whole list and header are rebuilt.
 */
package com.midebex.zhongchou.activity.dreamstar;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.DreamCommentDetailAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.CommentDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.DateUtils;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommentDetailActivity extends BaseActivity {

    @ViewInject(R.id.rc_allatore)
    public RecyclerView mRecyclerView;
    /**
     * Created on the first showPW call and reused afterward; repalycomment, which dismisses it, is
     * only reached from the popup's own button, so it exists by then.
     */
    private PopupWindow pw;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private DreamCommentDetailAdapter adapter;
    List<CommentDetailBean.SonCommentBean> mDatas;
    /**
     * Comment id from the intent extra "detail_comment_id"; getdata is passed this same value
     * again after a reply is posted, to reload the screen.
     */
    String id = "";
    /**
     * Both comment_id and notice_id stay null until a load succeeds with a non-null comment_info;
     * repalycomment sends whatever they hold at that moment.
     */
    String comment_id;
    String notice_id;
    private InputMethodManager imm;
    /**
     * Assigned when the popup is first built; read by the send button to get the reply text.
     */
    private EditText et_content;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_draemcoment_detail);
        x.view().inject(this);
        //获得输入法管理对象
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        id = getIntent().getStringExtra("detail_comment_id");
        tv_title.setText("详情");

        getdata(id);

    }


    @Event({R.id.iv_back, R.id.rl_comment})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_comment:
                // tv_title only serves as the anchor view; showPW places the popup at the bottom
                // of the window.
                showPW(tv_title);
                break;
            default:
                break;
        }
    }

    private void getdata(String id) {
        // The loading state is replaced by the hidden state on any successful response, or by the
        // network error state on failure.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/noticecomment/comment_id/" + id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                LogUtils.e("redPeopleBean", "" + result);
                Gson gson = new Gson();
                CommentDetailBean bean = gson.fromJson(result, CommentDetailBean.class);
                // When comment_info is null the layout is still hidden, but no adapter is set, so
                // the list stays as it was.
                if (bean.getComment_info() != null) {
                    mDatas = bean.getSon_comment();
                    // A new adapter and a freshly inflated header are made on every load, so a
                    // reload after posting a reply replaces the previous list completely.
                    adapter = new DreamCommentDetailAdapter(CommentDetailActivity.this, mDatas);
                    View headerView = getLayoutInflater().inflate(R.layout.comment_head, null);

                    ImageView iv_com_head = (ImageView) headerView.findViewById(R.id.iv_com_head);
                    TextView tv_com_name = (TextView) headerView.findViewById(R.id.tv_com_name);
                    TextView tv_com_time = (TextView) headerView.findViewById(R.id.tv_com_time);
                    TextView tv_com_des = (TextView) headerView.findViewById(R.id.tv_com_des);
                    // The current date-time is appended as a query parameter, so the avatar URL
                    // differs between loads.
                    SDImageUtil.circleimage(CommentDetailActivity.this,
                            bean.getComment_info().getUser_header() + "?aaaa=" + DateUtils.getTodayDateTime(),
                            iv_com_head);
                    tv_com_name.setText("" + bean.getComment_info().getUser_name());
                    tv_com_time.setText("" + bean.getComment_info().getCreate_time());
                    tv_com_des.setText("" + bean.getComment_info().getContent());

                    // Kept so that a reply posted from the popup targets this comment and its
                    // notice.
                    comment_id = bean.getComment_info().getId();
                    notice_id = bean.getComment_info().getNotice_id();
                    adapter.setHeaderView(headerView);
                    // One span, vertical, so the staggered grid lays the items out as a single
                    // column.
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    mRecyclerView.setAdapter(adapter);
                }
                onFinished();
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

    public void showPW(View view) {
        if (pw == null) {
            // Full width, content height; the settings below run once, when the popup is first
            // built.
            pw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // With outside touches enabled, a background drawable lets a touch outside the popup
            // dismiss it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            View contentView = getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            //设置输入法收入
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //添加pop窗口关闭事件
            pw.setOnDismissListener(new poponDismissListener());
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = String.valueOf(et_content.getText());
                    // Text made only of whitespace counts as empty: a toast is shown and no
                    // request is sent.
                    if (comment.trim().length() > 0) {
                        repalycomment(comment_id, comment, notice_id);
                    } else {
                        SDToast.showToast("评论不能为空");
                    }

                }
            });
        }
        // Each call toggles: a visible popup is closed and the window restored to full opacity,
        // otherwise the popup is shown at the bottom and the window dimmed to half.
        if (pw.isShowing()) {
            pw.dismiss();
            backgroundAlpha(1.0f);
        } else {
            pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            // 自动打用输入法
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Restores full window opacity whenever the popup closes, including by an outside touch, which
     * does not pass through showPW.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Changes the alpha of the whole activity window (0.5f while the popup is up, 1.0f after) and
     * sets the dim-behind flag.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void repalycomment(String comment_id, String content, String notice_id) {
        // The progress dialog is closed by dismiss() in onSuccess and in onError; a parse failure
        // inside onSuccess also ends in onError, which calls dismiss() again.
        showDialog(this, "加载中");
        RequestParams params = new RequestParams("https://api.crowdfund.example/notice/replycomment");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("notice_id", notice_id);
        params.addBodyParameter("comment_id", comment_id);
        params.addBodyParameter("content", content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss();
                // If the body does not parse into ConmeBean, the catch routes to onError with a
                // null throwable.
                try {
                    Gson gson = new Gson();
                    ConmeBean dreamDetail = gson.fromJson(result, ConmeBean.class);
                    SDToast.showToast(dreamDetail.getInfo());
                    // The popup is closed and the comment list reloaded whatever status the
                    // response carries; only the server's info text is shown.
                    pw.dismiss();
                    getdata(id);
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null,false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss();
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

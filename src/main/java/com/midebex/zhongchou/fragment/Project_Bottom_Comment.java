/*
 * Shows the comment list for the project whose id is read from
 * ProJectDetailNewActivity.project_id, and lets a logged-in user post a new comment. onViewCreated
 * adds a header row holding the comment button, wires the adapter and the error overlay, then
 * initdata calls Getdata, which posts to the server, parses the reply with Gson into
 * Bottom_CommentBean and fills the adapter through initListView. The header button opens a bottom
 * popup (showPW) whose send button calls SendComment; when the reply's status is 1 the popup
 * closes and Getdata(1) reloads the list. Both requests share the EmptyLayout to show loading,
 * error, no-data or hidden states, and backgroundAlpha dims the window while the popup is open.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.adapter.ProjectBottomCommentAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseProFragment;
import com.midebex.zhongchou.bean.Bottom_CommentBean;
import com.midebex.zhongchou.bean.ComBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.verticalslide.CustListView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目评论fragment
 */
@ContentView(R.layout.fragment_bottom_comment)
public class Project_Bottom_Comment extends BaseProFragment {

    /**
     * Backs the comment list; it is emptied before a first-page result is added and filled by
     * initListView.
     */
    ProjectBottomCommentAdapter adapter;
    @ViewInject(R.id.listView)
    CustListView listview;
    @ViewInject(R.id.tv_conmcount)
    TextView tv_conmcount;
    int page_size = 1000;
    /**
     * Page passed to Getdata by initdata and checked by initListView; nothing in this class
     * changes it from 1.
     */
    int page = 1;
    /**
     * Created on the first showPW call and reused afterwards, so et_content refers to the EditText
     * inside it from then on.
     */
    private PopupWindow pw;
    private EditText et_content;

    /**
     * 项目对应的id
     */
    private String ids;
    /**
     * Overlay over the list for the loading, error and no-data states; tapping it reloads page 1.
     */
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Last reply parsed by Getdata, holding the total count and the comment list.
     */
    Bottom_CommentBean bottom_commentBean;
    /**
     * The button sits in the list header rather than the fragment layout, so it is looked up from
     * the inflated header view.
     */
    TextView bt_comment;
    private InputMethodManager imm;

    @Override
    public void goTop() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflating with the list as parent but attachToRoot false gives the header the list's
        // layout params; addHeaderView does the attaching.
        View listViewHeader = getActivity().getLayoutInflater().inflate(R.layout.lv_comment_header, listview, false);
        bt_comment = (TextView) listViewHeader.findViewById(R.id.bt_comment);

        listview.addHeaderView(listViewHeader);

        // Kept for showPW, which toggles the soft keyboard when the popup opens.
        imm = (InputMethodManager) getActivity().getSystemService("input_method");
        adapter = new ProjectBottomCommentAdapter(getActivity(), R.layout.item_bottom_comment_item);
        listview.setAdapter(adapter);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs the login token, so guests get a toast and LoginActivity instead
                // of the popup.
                if (BaseApplication.getInstance().isLogin()) {
                    showPW(bt_comment);
                } else {
                    SDToast.showToast("登陆后才能评论哦");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        // The id comes from a static field on the detail activity and must be set before this view
        // is created, because both requests build their URL or query from it.
        ids = ProJectDetailNewActivity.project_id;

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows loading and asks for page 1, so the adapter is emptied before new
                // comments are added.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata(1);
            }
        });

        initdata();


    }

    /**
     * Opens the comment popup at the bottom of the window, or closes it and restores full opacity
     * if it is already showing.
     */
    public void showPW(View v) {
        if (pw == null) {
            pw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置触摸以外的地方可以隐藏
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // Setting a background drawable lets touches outside the popup dismiss it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            // These modes let the keyboard open for the popup and resize it upward instead of
            // covering the text field.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Restores the window alpha however the popup is closed, including outside taps and
            // the dismiss calls in SendComment.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending an empty string turns the Editable into a String; text made only
                    // of whitespace is refused, for example three spaces trim to length 0 and show
                    // the empty-comment toast.
                    String comment = et_content.getText() + "";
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
            backgroundAlpha(1f);
        } else {
            //显示的位置
            pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            // toggleSoftInput flips the keyboard's state, opening it for the popup's text field
            // when it was hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Posts the comment text and the project id as query parameters, with the token, platform and
     * version headers. When the reply's status is 1 the popup closes and the list reloads from
     * page 1. Any other status closes the popup and shows the server's info text.
     */
    private void SendComment(final String comment) {
        RequestParams params = new RequestParams("https://api.filmfund.example/deal/savecomment");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);

        params.addQueryStringParameter("deal_id", ids);
        params.addQueryStringParameter("content", comment);


        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body; both branches are then skipped and the
                    // popup stays open.
                    ComBean comBean = gson.fromJson(result, ComBean.class);


                    if (comBean != null) {
                        if (comBean.getStatus() == 1) {
                            SDToast.showToast("评论成功");
                            pw.dismiss();
                            Getdata(1);
                            adapter.notifyDataSetChanged();

                        } else {
                            pw.dismiss();
                            SDToast.showToast(comBean.getInfo());
                        }

                    }
                    onFinished();
                } catch (Exception e) {
                    com.midebex.zhongchou.utils.LogUtils.showErrorTip(e.getCause());
                    // Exceptions from parsing or from the UI updates end here and show the
                    // network-error overlay, the same as a failed request.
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
     * Sets the host window's alpha: 0.5 dims the screen behind the popup and 1 restores it.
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
    }

    /**
     * Loads the project's comments with the token, platform and version headers. The body asks for
     * page 1 with a size of 15000, so one call returns the whole list. The page argument only
     * decides whether the adapter is emptied first.
     */
    private void Getdata(final int page) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params;
        params = new RequestParams("https://api.filmfund.example/deal/comment/deal_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("page_size", "15000");
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                try {
                    Gson gson = new Gson();
                    bottom_commentBean = gson.fromJson(result, Bottom_CommentBean.class);
                    // The count is set before the empty check, so it updates even when there are
                    // no comments; a count of 0 shows 0 followed by the people suffix.
                    tv_conmcount.setText(bottom_commentBean.getComment_count() + "人");
                    // A null or empty list switches to the no-data overlay and leaves the
                    // adapter's earlier items in place.
                    if (bottom_commentBean.getComment_list() != null && bottom_commentBean.getComment_list().size() > 0) {
                        // On page 1 the adapter is emptied before initListView hands it the new
                        // list.
                        if (page == 1) {
                            adapter.clearAll();
                        }
                        initListView(bottom_commentBean.getComment_list());
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }

                    onFinished();
                } catch (Exception e) {
                    com.midebex.zhongchou.utils.LogUtils.showErrorTip(e.getCause());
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
     * Gives the parsed comments to the adapter and redraws the list; an empty list on page 1 shows
     * the no-data overlay instead.
     */
    private void initListView(List<Bottom_CommentBean.CommentListBean> comment_list) {
        if (comment_list.size() <= 0 && page == 1) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            if (comment_list.size() <= 0 && page != 1) {
            }
            adapter.setData(comment_list);
            adapter.notifyDataSetChanged();
        }


    }
}

/*
 * Shows a paged list of comments for one project and lets the user post a new comment from a
 * bottom popup. Getdata sends a page number, a page size of 15 and the login token, parses the
 * reply with Gson, and passes it through initListView into the adapter, clearing the list first on
 * a refresh. The page field is shared by pull-to-refresh, load-more, the error-layout retry and a
 * successful post. Each of these resets it to 1 except load-more. SendComment posts the popup text
 * and, when the server status is 1, reloads the first page.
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
import com.midebex.zhongchou.adapter.ProjectCommentAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.Bottom_CommentBean;
import com.midebex.zhongchou.bean.ComBean;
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

/**
 * Describe:项目评论列表页
 */

public class ProjectCommentActivity extends BaseActivity {


    @ViewInject(R.id.lv_support)
    RecyclerView recyclerView;
    ProjectCommentAdapter mAdapter;
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.id_refresh_com)
    RecyclerRefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Project id read from the launching intent's "project_id" extra. Both requests send it: in
     * the path when listing, and as deal_id when posting.
     */
    private String ids;
    /**
     * Next page to request, starting at 1. Load-more advances it, and a failed load-more rolls it
     * back in onError.
     */
    int page = 1;
    /**
     * Last parsed list reply, overwritten on each successful page load.
     */
    Bottom_CommentBean bottom_commentBean;
    /**
     * Built on the first showPW call and reused afterwards.
     */
    private PopupWindow pw;//评论提交框
    private EditText et_content;//评论内容
    private InputMethodManager imm;//输入法控制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_comment);
        x.view().inject(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_title.setText("评论");
        ids=getIntent().getStringExtra("project_id");
        // Tapping the error or empty layout retries from the first page and replaces the list.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                Getdata(1,true);
            }
        });
        mAdapter = new ProjectCommentAdapter(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        mAdapter.setState(5, false);
        mRefreshLayout.setColorSchemeResources(R.color.red1);
        mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                page = 1;
                Getdata(page,true);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request is made and is rolled back in onError if
                // the request fails.
                page = page+1;
                Getdata(page,false);
            }
        });
        initdata();
    }

    private void initdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Getdata(page,true);
    }

    /**
     * The page parameter shadows the field, so the callbacks use this request's value, and onError
     * writes back through ProjectCommentActivity.this to reach the field.
     */
    private void Getdata(final int page, final Boolean clearData){
        RequestParams params = new RequestParams("https://api.project-site.example/deal/comment/deal_id/"+ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version",Constants.VersionCode);
        params.addBodyParameter("page",page+"");
        params.addBodyParameter("page_size","15");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mRefreshLayout.setRefreshing(false);
                try {
                    Gson gson = new Gson();
                    bottom_commentBean = gson.fromJson(result,Bottom_CommentBean.class);
                    // A non-empty list is shown. An empty later page only changes the adapter
                    // state, while an empty first page shows the no-data message instead of a
                    // blank list.
                    if (bottom_commentBean.getComment_list()!=null&&bottom_commentBean.getComment_list().size()>0) {
                        LogUtils.e("page: "+page+" size  :"+bottom_commentBean.getComment_list().size());
                        initListView(bottom_commentBean.getComment_list(),clearData);
                    }else if (page!=1){
                        mAdapter.setState(1,true);
                    } else if(page==1){
                        mErrorLayout.setNoDataContent("来做第一个评论的人哦");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    // This direct call ends the refresh or load-more animation through
                    // mRefreshLayout.onComplete once the list is updated.
                    onFinished();
                }catch (Exception e){
                    LogUtils.showErrorTip(e.getCause());
                    // A parse failure is routed to onError with a null throwable, so a failed
                    // load-more also has its page rolled back.
                    onError(null,false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Only load-more requests (clearData false) roll back. For example, onLoadMore
                // moves the field from 3 to 4, the request for 4 fails, and the field is set back
                // to 3 so the next load-more asks for 4 again.
                if (!clearData) {
                    ProjectCommentActivity.this.page = page - 1;
                }
                // The error layout is shown even when earlier pages are already listed.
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
     * 把数据集合装填进列表
     * @param comment_list
     */
    private void initListView(List<Bottom_CommentBean.CommentListBean> comment_list,Boolean clearData) {
        // A refresh replaces the list; load-more appends to it.
        if (clearData) {
            mAdapter.clear();
        }
        mAdapter.setState(8,false);
        mAdapter.addAll(comment_list);
        // This compares the adapter's total count, not the size of this batch. A first page of 10
        // sets state 1 with true, while a second page of 7 after 15 makes 22 and leaves the state
        // unchanged.
        if (mAdapter.getItems().size()<15){
            mAdapter.setState(1,true);
        }
    }

    /**
     * xUtils binds this handler to clicks on the back button and the comment bar.
     */
    @Event({R.id.iv_back,R.id.ll_comment})
    private void getEvent(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comment:
                // tv_title serves only as the anchor whose window hosts the popup.
                showPW(tv_title);
                break;
        }
    }


    /**
     * 显示评论框
     * @param view
     */
    public void showPW(View view) {
        // The popup and its views are built on first use only, so et_content stays null until the
        // comment bar is first tapped.
        if (pw==null){
            pw=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // A background drawable is set so outside touches can dismiss the popup, which then
            // runs the dismiss listener that restores full opacity.
            pw.setBackgroundDrawable(new BitmapDrawable());
            View contentView=getLayoutInflater().inflate(R.layout.pw_addcomment,null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            // Lets the soft keyboard open with the popup and resizes the layout so the input stays
            // visible above the keyboard.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                }
            });
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = String.valueOf(et_content.getText());
                    // Whitespace-only input is rejected with a toast; otherwise the untrimmed text
                    // is sent.
                    if (comment.trim().length()>0){
                        SendComment(comment);
                    }else {
                        SDToast.showToast("评论不能为空");
                    }
                }
            });

        }
        // Each call toggles the popup. An open popup is closed; a closed one is shown at the
        // bottom, the page is dimmed to half opacity and the keyboard is toggled.
        if (pw.isShowing()){
            pw.dismiss();
            backgroundAlpha(1);
        }else {
            //在指定位置中显示PopupWindow
            pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交评论
     * @param comment 评论内容
     */
  private void SendComment(String comment){
      RequestParams params = new RequestParams("https://api.project-site.example/deal/savecomment");
      params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
      params.addHeader("platform","android");
      params.addHeader("version",Constants.VersionCode);
      // The id and text are sent as query string parameters on a POST.
      params.addQueryStringParameter("deal_id",ids);
      params.addQueryStringParameter("content",comment);
      x.http().post(params, new Callback.CommonCallback<String>() {
          @Override
          public void onSuccess(String result) {
                // Hiding the error layout first means a successful post also clears an earlier
                // network-error screen.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
              try {
                  Gson gson = new Gson();
                  ComBean comBean = gson.fromJson(result,ComBean.class);
                  if (comBean!=null){
                      // Status 1 means the comment was accepted: the popup closes and the first
                      // page is reloaded with clearData true so the new comment appears. Any other
                      // status closes the popup and shows the server's info text. A null reply
                      // does neither.
                      if (comBean.getStatus()==1){
                          SDToast.showToast("评论成功");
                          pw.dismiss();
                          page = 1;
                          Getdata(1,true);
                          mAdapter.notifyDataSetChanged();
                      }else {
                          pw.dismiss();
                          SDToast.showToast(comBean.getInfo());
                      }
                  }
                  onFinished();
              }catch (Exception e){
                  LogUtils.showErrorTip(e.getCause());
                  // A parse failure falls through to onError, which shows the network-error layout
                  // over the list.
                  onError(null,false);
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
     * 设置弹出框主页面透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. A value of 1 restores it, and 0.5 is
        // used while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1, and is never cleared
        // here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

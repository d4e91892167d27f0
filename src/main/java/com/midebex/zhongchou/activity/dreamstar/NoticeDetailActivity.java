/*
 * Shows one notice's detail page: it fetches the notice by the id passed in the intent, then
 * renders a header (image, fields, applicant strip) above the notice's comment list in one
 * RecyclerView. From this page the user can comment, reply to or delete a comment, start an
 * application, open applicant management, or close the notice with a picked reason. Every request
 * sends the same token, platform and version headers, and each successful change calls getdata
 * again, which rebuilds the adapter and header from scratch. getdata sets isApplied and
 * is_infomation, which the apply click reads. The adapter's reply callback sets comment_id and
 * notice_id1, which the reply popup sends later.
 */
package com.midebex.zhongchou.activity.dreamstar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.usercenter.UserManageApplyActivity;
import com.midebex.zhongchou.adapter.NoticeYiBaoMingAdapter;
import com.midebex.zhongchou.adapter.StarNoticeCommentAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.CardBean;
import com.midebex.zhongchou.bean.ConmeBean;
import com.midebex.zhongchou.bean.actbean.DreamDetail;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen state lives in fields, because the asynchronous request callbacks and the popup listeners
 * all read and write it after onCreate has returned.
 */
public class NoticeDetailActivity extends BaseActivity{
    /**
     * Gets a one-column vertical StaggeredGridLayoutManager and a new adapter on every successful
     * getdata, with the notice header as the adapter's header view.
     */
    @ViewInject(R.id.rc_dream)
    RecyclerView mRecyclerView;
    /**
     * getdata changes its label and colour and hides it when the logged-in user owns the notice;
     * getEvent reads the label back to decide whether a click may proceed.
     */
    @ViewInject(R.id.bt_dream_notice_apply)
    Button bt_dream_notice_apply;
    /**
     * Starts false and is set to true only when the detail response has a non-zero is_boming;
     * while true, apply clicks do nothing.
     */
    private boolean isApplied=false;
    /**
     * Replaced on every getdata success, so its reply/delete listener and header view are attached
     * again each time.
     */
    StarNoticeCommentAdapter adapter;
    /**
     * Notice id read from the "dream_notice_id" extra; it is used by every request and forwarded
     * to the screens this page opens.
     */
    public String id;
    /**
     * Comment list from the latest detail response, handed to the new adapter.
     */
    List<DreamDetail.NoticeCommentListBean> mDatas;
    /**
     * Used only to toggle the soft keyboard when a comment popup opens.
     */
    private InputMethodManager imm;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Created lazily on first use and then reused: pw posts a new comment on the notice, pw2 posts
     * a reply to one comment.
     */
    private PopupWindow pw,pw2;
    /**
     * Input fields inside pw and pw2; because the popups are reused, the text in them stays
     * between openings.
     */
    private EditText et_content,et_content2;
    /**
     *  menu
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Opens the close-reason picker; its text changes once a close request returns status 1.
     */
    @ViewInject(R.id.rl_notice_item)
    Button rl_notice_item;
    /**
     * Built once in onCreate through initSexOptionPicker; it lists the four close reasons from
     * cardItem.
     */
    private OptionsPickerView pvSexOptions;
    /**
     * Shows loading from onCreate until getdata answers, then is hidden on success or switched to
     * the network error state on failure.
     */
    @ViewInject(R.id.error_layout_noticedetail)
    EmptyLayout mErrorLayout;
    /**
     * Bar shown only to the notice's owner, i.e. when the notice's user_id equals the logged-in
     * user's id.
     */
    @ViewInject(R.id.ll_bootom)
    LinearLayout ll_bootom;
    /**
     * Opens applicant management for this notice.
     */
    @ViewInject(R.id.bt_apply_man)
    Button bt_apply_man;
    /**
     * Set together by the adapter's reply callback just before pw2 opens, and read when the reply
     * is submitted.
     */
    String notice_id1,comment_id;
    /**
     * Copied from each detail response; 0 sends an apply click to the confirm dialog, any other
     * value opens MyDataCardListActivity. It is 0 until the first response arrives.
     */
    private int is_infomation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dream_notice_detail);
        // Injection must follow setContentView, since the annotated views and @Event handlers are
        // looked up in the inflated layout.
        x.view().inject(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_title.setText("详情");
        // Building the picker here fills cardItem once and makes pvSexOptions non-null before any
        // click can reach getEvent.
        initSexOptionPicker();

            // If the extra is absent, id stays null, and onResume then skips its reload.
            id = getIntent().getStringExtra("dream_notice_id");
            // The loading layout stays visible until getdata's first response or failure.
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            getdata(id);
    }

    /**
     *      repaly comment
     * @param comment_id
     * @param content
     */
    private void repalycomment(String comment_id, String content,String notice_id) {
        // The progress dialog is closed in both onSuccess and onError.
        showDialog(this,"加载中");
        // This request sends the notice and comment ids as form fields in the body, unlike
        // deletecomment, which puts its id in the path.
        RequestParams params = new RequestParams("https://api.app.example/notice/replycomment");
        // Requires a logged-in user, since the token is read from getLoginUser() without a check;
        // the other requests use the same header.
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("notice_id", notice_id);
        params.addBodyParameter("comment_id",comment_id);
        params.addBodyParameter("content", content);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismiss();
                try {
                    Gson gson = new Gson();
                    // The response's info text is toasted whatever its status value; the reply
                    // popup is then closed and the whole page reloaded.
                    ConmeBean dreamDetail = gson.fromJson(result, ConmeBean.class);
                    SDToast.showToast(dreamDetail.getInfo());
                    pw2.dismiss();
                    getdata(id);
                    onFinished();
                } catch (Exception e) {
                    // Any exception in the parse-and-refresh block is routed to onError with a
                    // null throwable, which closes the dialog again and logs.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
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
    /**
     * Deletes one comment by its id as soon as the adapter reports a delete; a confirmation, if
     * any, comes from the adapter.
     */
    private void deletecomment(String comment_id) {
        showDialog(this,"加载中");
        // The comment id is appended to the request path, so no body parameters are sent.
        RequestParams params = new RequestParams("https://api.app.example/notice/delcomment/comment_id/"+comment_id);
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismiss();
                try {
                    Gson gson = new Gson();
                    ConmeBean dreamDetail = gson.fromJson(result, ConmeBean.class);
                    SDToast.showToast(dreamDetail.getInfo());
                    // Reloading rebuilds the list from the server, which removes the deleted row
                    // from view.
                    getdata(id);
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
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

    /**
     * Reloads the detail each time the activity resumes with a known id, so the apply state and
     * comments reflect what the server now holds.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(id!=null){
            // Re-reads the same extra before reloading; the intent does not change here, so the
            // value matches what onCreate read.
            id = getIntent().getStringExtra("dream_notice_id");
            getdata(id);
        }
    }

    /**
     * xUtils binds these view ids to this method; each case below handles one of them.
     */
    @Event({R.id.iv_back,R.id.bt_dream_notice_apply,R.id.rl_notice_item, R.id.ll_notice_comment,R.id.bt_apply_man})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_dream_notice_apply:
                /**
                 * 前往报名表
                 */
                if(!isApplied&&!bt_dream_notice_apply.getText().equals("已结束")){
                    // With is_infomation 0 a confirm dialog is shown first; otherwise
                    // MyDataCardListActivity opens directly with the notice id.
                    if(is_infomation==0){
                        clicktodatacard();
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("dream_notice_id",id);
                        intent.setClass(this,MyDataCardListActivity.class);
                        startActivity(intent);
                    }
                    }
                break;
            case R.id.bt_apply_man:
                // Applicant management receives the notice id under the "ma_notice_id" key.
                Intent intent=new Intent();
                intent.putExtra("ma_notice_id", id);
                intent.setClass(this, UserManageApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_notice_item:
                // pvSexOptions is built in onCreate, so the toast branch is reached only if that
                // build did not happen.
                if (pvSexOptions != null) {
                    pvSexOptions.show();
                } else {
                    SDToast.showToast("初始化数据中......");
                }
                break;
            case R.id.ll_notice_comment:
                // The comment popup is anchored to the title view; only its root window matters,
                // because it is shown at the bottom.
                showPW(tv_title);
                break;
        }
    }
    /**
     * 底部menu
     */
    private void initSexOptionPicker() {
        // options1 is the picked row index into cardItem, and that row's text is sent as the close
        // reason. For example, picking row 1 sends "重复发布" as close_content.
        pvSexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                if(id!=null) {
                    closenotice(tx,id);
                }else{
                    SDToast.showToast("ID为null");
                }
            }
        }).build();
        // cardItem must be filled before setPicker so the picker has its four rows; getCardData
        // appends, so it runs only once, from here.
        getCardData();
        pvSexOptions.setPicker(cardItem);
    }

    /**
     * Four fixed close reasons; each CardBean's number matches its picker row, from 0 to 3.
     */
    private void getCardData() {
        cardItem.add(new CardBean(0, "活动取消"));
        cardItem.add(new CardBean(1, "重复发布"));
        cardItem.add(new CardBean(2, "信息有误"));
        cardItem.add(new CardBean(3, "其它"));
    }

    /**
     * Posts the notice id and the chosen reason text as form fields; only the response's status
     * decides the outcome.
     */
    private void closenotice(String tx,String noticeid) {
        showDialog(this,"加载中...");
        RequestParams params = new RequestParams("https://api.app.example/settings/shutnotice/");
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version",Constants.VersionCode);
        params.addBodyParameter("notice_id", noticeid);
        params.addBodyParameter("close_content", tx);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        try {
                            Gson gson = new Gson();
                            ConmeBean bean = gson.fromJson(result, ConmeBean.class);
                            // Only status 1 relabels the button and sends the broadcast; any other
                            // status just shows the server's info text in a toast.
                            if(bean.getStatus()==1){
                                rl_notice_item.setText("通告已关闭");
                                Intent intent =new Intent();
                                // The broadcast carries this action and a "name" extra so
                                // receivers elsewhere in the app can learn that the notice closed.
                                intent.setAction("com.midebex.zhongchou");
                                intent.putExtra("name","通告已关闭");
                                sendBroadcast(intent);
                            }
                            SDToast.showToast(bean.getInfo());
                            onFinished();
                        } catch (Exception e) {
                            LogUtils.showErrorTip(e.getCause());
                            onError(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed close request is told in a toast; the loaded page stays.
                        dismiss();
                        SDToast.showToast("关闭失败");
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
    /**
     * btn 点击去完善数据卡
     */
    private void clicktodatacard() {
        // Asks the user to complete their data card first; the listener passed here opens
        // ApplyNoticeActivity with the notice id under the "noticeid" key.
        CustomDialog.confirm(this, "前往完善资料卡", "取消", "确定",null,
                new CustomDialog.OnCancelsListener() {
                    @Override
                    public void onCancelListener() {
                        Intent intent=new Intent();
                        intent.putExtra("noticeid",id);
                        intent.setClass(NoticeDetailActivity.this,ApplyNoticeActivity.class);
                        startActivity(intent);
                    }
                });
    }
    /**
     *      comment 本通告
     * @param view
     */
    public void showPW(View view) {
        // Built on the first call only; later calls reuse the same window, field and click
        // listener.
        if (pw == null) {
            pw = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外边窗口消失
            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // A background drawable is set along with outside-touchable so that a tap outside the
            // popup dismisses it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体的布局
            final View contentView= getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            et_content = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw.setContentView(contentView);
            // Lets the keyboard open for the field and resizes the window so the popup sits above
            // the keyboard.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置弹出窗口的输入法模式
            // Every dismissal, including one from an outside tap, restores full window alpha
            // through this listener.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 注意窗口关闭后调用backgroundAlpha（1）进行窗口加载
                    backgroundAlpha(1);
                }
            });
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment=String.valueOf(et_content.getText());
                    // Text made only of whitespace, such as "   ", counts as empty and is rejected
                    // with a toast.
                    if(comment.trim().length()>0){
                        sendcomment(comment);
                    }else{
                        SDToast.showToast("评论不能为空");
                    }
                }
            });
        }
        // Calling again while the popup is showing closes it, so the same entry point both opens
        // and closes it.
        if (pw.isShowing()) {
            pw.dismiss();
            //注意窗口关闭后调用backgroundAlpha（1）进行窗口加载
            backgroundAlpha(1);
        } else {
            // 设置窗口出现位置
            pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the activity window to half alpha while the popup is open.
            backgroundAlpha(0.5f);
            // Toggles the soft keyboard so it opens along with the popup.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     *   comment  回复评论
     * @param view
     */
    public void showrePW(View view) {
        // Same construction as showPW, but with its own window and field, so reply text and
        // comment text are kept apart.
        if (pw2 == null) {
            pw2 = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外边窗口消失
            pw2.setTouchable(true);
            pw2.setFocusable(true);
            pw2.setOutsideTouchable(true);
            pw2.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体的布局
            final View contentView= getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            et_content2 = (EditText) contentView.findViewById(R.id.et_content);
            Button btn_addContent = (Button) contentView.findViewById(R.id.btn_addContent);
            pw2.setContentView(contentView);
            pw2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pw2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置弹出窗口的输入法模式
            pw2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 注意窗口关闭后调用backgroundAlpha（1）进行窗口加载
                    backgroundAlpha(1);
                }
            });
            btn_addContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment=String.valueOf(et_content2.getText());
                    if(comment.trim().length()>0){
                        // comment_id and notice_id1 are whatever the adapter's reply callback
                        // stored last, which is set right before this popup opens.
                        repalycomment(comment_id,comment,notice_id1);
                    }
                    else{
                        SDToast.showToast("评论不能为空");
                    }
                }
            });
        }
        if (pw2.isShowing()) {
            pw2.dismiss();
            //注意窗口关闭后调用backgroundAlpha（1）进行窗口加载
            backgroundAlpha(1);
        } else {
            // 设置窗口出现位置
            pw2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 发送通告评论
     * @param comment
     */
    private void sendcomment(String comment) {
        // The notice id goes in the path and the text in the body; unlike the other requests, no
        // progress dialog is shown.
        RequestParams params = new RequestParams("https://api.app.example/notice/replycomment/notice_id/"+id);
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        params.addBodyParameter("content", comment);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                    // No try block here, so a response that fails to parse throws out of onSuccess
                    // instead of being logged.
                    Gson gson = new Gson();
                    ConmeBean dreamDetail = gson.fromJson(result, ConmeBean.class);
                    SDToast.showToast(dreamDetail.getInfo());
                    // Dismissing pw fires its dismiss listener, which restores the window alpha
                    // before the page reloads.
                    pw.dismiss();
                    getdata(id);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 设置弹窗透明度的方法
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window: 1 restores it, 0.5f half-dims it behind
        // an open popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // The dim-behind flag is added on every call, including when alpha goes back to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 拿到通告详情的数据
     * @param cate_id
     */
    private void getdata(String cate_id){
        // The notice id is sent in the query string of this request.
        RequestParams params = new RequestParams("https://api.app.example/notice/detail?notice_id="+ cate_id);
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform","android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Hides the loading or error layout so the list behind it shows.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Gson gson = new Gson();
                    DreamDetail dreamDetail = gson.fromJson(result, DreamDetail.class);
                    // is_boming 0 leaves isApplied false; any other value marks the button as
                    // applied and greys it out.
                    if(dreamDetail.getIs_boming()==0){
                        isApplied=false;
                    }else{
                        bt_dream_notice_apply.setText("已报名");
                        bt_dream_notice_apply.setBackgroundColor(getResources().getColor(R.color.gray));
                        isApplied=true;
                    }
                    // A status other than "0" overrides the label with the ended text, even after
                    // the applied branch. For example, is_boming 1 with status "1" leaves
                    // isApplied true and the label showing ended.
                    if(!dreamDetail.getNotice_info().getStatus().equals("0")){
                        bt_dream_notice_apply.setText("已结束");
                        bt_dream_notice_apply.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                    /**
                     *    show 底部view
                     */
                    String userid = BaseApplication.getInstance().getLoginUser().getId()+"";
                    // The owner gets the bottom management bar instead of the apply button, and a
                    // non-owner gets the reverse.
                    if(dreamDetail.getNotice_info().getUser_id().equals(userid)){
                        ll_bootom.setVisibility(View.VISIBLE);
                        bt_dream_notice_apply.setVisibility(View.GONE);
                    }else{
                        ll_bootom.setVisibility(View.GONE);
                        bt_dream_notice_apply.setVisibility(View.VISIBLE);
                    }
                    is_infomation=dreamDetail.getIs_infomation();
                    mDatas = dreamDetail.getNotice_comment_list();
                    /**
                     *  holder点击事件
                     */
                    adapter = new StarNoticeCommentAdapter(NoticeDetailActivity.this, mDatas);
                    adapter.setOnCallListener(new StarNoticeCommentAdapter.CallListener() {
                        @Override
                        public void repalycomment(String id, String notice_id) {
                            comment_id = id;
                            notice_id1 = notice_id;
                            showrePW(tv_title);
                        }

                        @Override
                        public void deletecommet(String commentid) {
                            // Delegates to the activity's deletecomment, which reloads the page on
                            // success.
                            deletecomment(commentid);
                        }
                    });
                    /**
                     *    中间增加头部分 headerview
                     */
                    View headerView = getLayoutInflater().inflate(R.layout.act_dream_notice_headerview, null);
                    final ImageView iv_notice_detail_head = (ImageView) headerView.findViewById(R.id.iv_notice_detail_head);
                    TextView tv_notice_detail_title = (TextView) headerView.findViewById(R.id.tv_notice_detail_title);
                    TextView tv_notice_detail_endtime = (TextView) headerView.findViewById(R.id.tv_notice_detail_endtime);
                    TextView tv_notice_detail_workplace = (TextView) headerView.findViewById(R.id.tv_notice_detail_workplace);
                    TextView tv_notice_detail_sex = (TextView) headerView.findViewById(R.id.tv_notice_detail_sex);
                    TextView tv_notice_detail_type = (TextView) headerView.findViewById(R.id.tv_notice_detail_type);
                    TextView tv_notice_detail_price = (TextView) headerView.findViewById(R.id.tv_notice_detail_price);
                    TextView tv_notice_detail_info = (TextView) headerView.findViewById(R.id.tv_notice_detail_info);
                    TextView tv_yibaoming=headerView.findViewById(R.id.tv_yibaoming);
                    LinearLayout ll_yibaoming = headerView.findViewById(R.id.ll_yibaoming);
                    /**
                     *    报名者
                     */
                    if(dreamDetail.getNotice_user()!=null&&dreamDetail.getNotice_user().size()>0){
                        tv_yibaoming.setText(dreamDetail.getNotice_user().size()+"");
                        RecyclerView mRecyclerView1 =  headerView.findViewById(R.id.id_recyclerview_1);
                        mRecyclerView1.setLayoutManager(new LinearLayoutManager(NoticeDetailActivity.this,LinearLayoutManager.HORIZONTAL,false));
                        NoticeYiBaoMingAdapter adapter_yibaoming = new NoticeYiBaoMingAdapter(NoticeDetailActivity.this, dreamDetail.getNotice_user());
                        mRecyclerView1.setAdapter(adapter_yibaoming);
                        ll_yibaoming.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                // The applied-people screen gets the notice id under the
                                // "notice_dream_yibaoming" key.
                                intent.putExtra("notice_dream_yibaoming",id);
                                intent.setClass(NoticeDetailActivity.this,AppliedPeopleActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        ll_yibaoming.setVisibility(View.GONE);
                    }
                    /**
                     *    点击评论
                     */
                    final LinearLayout ll_notice_comment=headerView.findViewById(R.id.ll_notice_comment);
                    ll_notice_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The header's comment entry opens the same pw popup as the
                            // activity-level comment click.
                            showPW(ll_notice_comment);
                        }
                    });
                    if (dreamDetail.getNotice_info() != null) {
                        tv_notice_detail_title.setText(dreamDetail.getNotice_info().getTitle());
                        tv_notice_detail_endtime.setText("截止时间 ："+dreamDetail.getNotice_info().getEnd_time());
                        // Province and city are joined with no separator between them.
                        tv_notice_detail_workplace.setText("工作地址 ："+dreamDetail.getNotice_info().getProvince()+dreamDetail.getNotice_info().getCity());
                        tv_notice_detail_sex.setText("性别要求 ："+dreamDetail.getNotice_info().getSex());
                        tv_notice_detail_type.setText("通告类型 ："+dreamDetail.getNotice_info().getCate_name());
                        tv_notice_detail_price.setText("薪资报酬 ："+dreamDetail.getNotice_info().getPrice_limit());
                        tv_notice_detail_info.setText("  "+dreamDetail.getNotice_info().getBrief());
                        /**
                         * 图片大小控制
                         */
                        Display display = getWindow().getWindowManager().getDefaultDisplay();
                        DisplayMetrics  dm = new DisplayMetrics();
                        display.getMetrics(dm);
                        // The image is as wide as the screen and 9/16 as tall, using integer math.
                        // For example, a width of 1080 gives 1080*9/16 = 607.
                        int itemWidth=dm.widthPixels;
                        ViewGroup.LayoutParams lp = iv_notice_detail_head.getLayoutParams();
                        lp.width =itemWidth;
                        lp.height=itemWidth*9/16;
                        iv_notice_detail_head.setLayoutParams(lp);
                        SDImageUtil.bindimagecenterCrop(NoticeDetailActivity.this, dreamDetail.getNotice_info().getImg(), iv_notice_detail_head);
                    }
                    // The header must be set on the adapter before it is attached, so the first
                    // layout already includes it.
                    adapter.setHeaderView(headerView);
                    // One span in a vertical staggered grid lays items out as a single-column
                    // list.
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                            StaggeredGridLayoutManager.VERTICAL));
                    mRecyclerView.setAdapter(adapter);
                    onFinished();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed detail request swaps the page for the network error layout.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

/*
 * Shows the top part of a crowdfunding project's detail screen: a video player with a thumbnail,
 * target and raised amounts, term, title, progress ring, status badge, countdown and a follow
 * button. When the view is created, it reads the project id from a static field of
 * ProJectDetailNewActivity, starts a countdown and posts to the deal detail endpoint. Gson parses
 * the JSON reply, and initdata fills the views and restarts the countdown with the remaining time.
 * Some parsed values are written into static fields so other screens can read them. Share and
 * follow clicks go through getEvent, and scrolling moves the header image at half speed.
 */
package com.midebex.zhongchou.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.activity.ProJectDetailNewActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseProFragment;
import com.midebex.zhongchou.bean.LikeBean;
import com.midebex.zhongchou.bean.ProDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.ProgressWheel;
import com.midebex.zhongchou.view.TimerTextView;
import com.midebex.zhongchou.view.vertical.VerticalScrollView;
import com.midebex.zhongchou.view.verticalslide.CustScrollView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_scrollview)
public class Project_Top_Detail extends BaseProFragment implements VerticalScrollView.OnScrollChangedListener {

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    @ViewInject(R.id.scrollView)
    public CustScrollView scrollView;
    @ViewInject(R.id.iv_head)
    public ImageView imgHead;



    /**
     * toolbar
     */
    @ViewInject(R.id.top)
    View toolbar;

    /**
     * 图片是否切换到全屏
     */
    private boolean isFullscreen;
    private float headerHeight;
    private float minHeaderHeight;
    private int cachedHeight;
    private int mSeekPosition;


    @ViewInject(R.id.tv_days)
    TextView tv_days;
    @ViewInject(R.id.tv_hours)
    TextView tv_hours;
    @ViewInject(R.id.tv_mins)
    TextView tv_mins;
    @ViewInject(R.id.tv_sends)
    TextView tv_sends;

    @ViewInject(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;

    @ViewInject(R.id.rl_2)
    RelativeLayout rl_2;
    @ViewInject(R.id.rl_3)
    RelativeLayout rl_3;
    @ViewInject(R.id.rl_6)
    RelativeLayout rl_6;
    @ViewInject(R.id.rl_info)
    RelativeLayout rl_info;
    private String ids;

    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;

    @ViewInject(R.id.tv_needmoney)
    TextView tv_needmoney;
    @ViewInject(R.id.tv_hasmoney)
    TextView tv_hasmoney;
    @ViewInject(R.id.tv_needtime)
    TextView tv_needtime;
    @ViewInject(R.id.progress_projectdetail_clcle)
    public ProgressWheel progress_projectdetail_clcle;

    @ViewInject(R.id.iv_iszc)
    public ImageView iv_iszc;
    @ViewInject(R.id.bt_like)
    ImageView bt_like;
    @ViewInject(R.id.tv_pro_title)
    TextView tv_pro_title;
    /**
     * The last detail reply parsed by Getdata; it stays null until the first request succeeds.
     */
    ProDetailBean proDetailBean;

    private int days;
    private int hours;
    private int min;
    private int sec;
    /**
     * Filled from the detail reply and passed to the share dialog, so they are null if the user
     * shares before data has loaded.
     */
    private String share_title, share_content, share_imgurl, share_url;
    // 视频资源地址
    private String VIDEO_URL = "";
    /**
     * The last reply from the follow request, which carries the new follow state and a message to
     * show.
     */
    LikeBean likeBean;
    @ViewInject(R.id.start)
    public ImageView mStart;
    /**
     * The novice URL from the latest detail reply; initdata also copies it into the host
     * activity's static field.
     */
    public static String Bounsurl;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress_projectdetail_clcle.setProgress(200);
        // The host activity must set this static id before this view is created, because both
        // requests append it to their URLs.
        ids = ProJectDetailNewActivity.project_id;
        initMeasure();
        // At this point days, hours, min and sec are still 0; initdata calls initTimer again once
        // the real remaining time arrives.
        initTimer();

        //init scroll view
        scrollView.smoothScrollTo(0, 20);
        Getdata();
        // When a load fails, the error layout is shown, and tapping it sends the detail request
        // again.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getdata();
            }
        });


    }

    /**
     * xUtils sends clicks on these views to this method, and the switch picks the action from the
     * view id.
     */
    @Event({R.id.ll_share, R.id.ll_like, R.id.rl_3})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                UmengShare umengShare = new UmengShare();
                umengShare.StartShare(getActivity(), share_title, share_content, share_imgurl, share_url);
                break;
            case R.id.ll_like:
                // Following a project needs a login token, so a logged-out user gets a toast and
                // is sent to the login screen.
                if (BaseApplication.getInstance().isLogin()) {
                    like();
                } else {
                    SDToast.showToast("登陆后才能收藏哦");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }

    }


    /**
     * Posts a follow toggle for this project. The server replies with the resulting state, which
     * sets the button icon and the toast text.
     */
    private void like() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/focus/deal_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    likeBean = gson.fromJson(result, LikeBean.class);
                    // is_focus 1 selects the collect2 icon; any other value selects the plain one.
                    if (likeBean.getIs_focus() == 1) {
                        bt_like.setImageResource(R.mipmap.icon_collect2);
                    } else {
                        bt_like.setImageResource(R.mipmap.icon_collect);
                    }
                    SDToast.showToast(likeBean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Parse errors are passed on with a null throwable, which is why onError
                    // checks ex for null before reading its cause.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex != null ? ex.getCause() : null);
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
     * Shows the loading state, then posts for the project detail. On success the views are filled
     * and the overlay is hidden; on failure the overlay switches to the network error state.
     */
    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/detail/deal_id/" + ids);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    proDetailBean = gson.fromJson(result, ProDetailBean.class);
                    // This reads deal info before the null check below. A null deal info throws
                    // here, and the catch turns that into the error layout.
                    ProJectDetailNewActivity.status = proDetailBean.getDeal_info().getStatus();
                    // This must be set before initdata runs, because initdata passes VIDEO_URL to
                    // the player's setUp.
                    VIDEO_URL = proDetailBean.getVideo();
                    if (proDetailBean.getDeal_info() != null) {
                        initdata(proDetailBean.getDeal_info());
                    }
                    share_title = proDetailBean.getShare_title();
                    share_content = proDetailBean.getShare_content();
                    share_imgurl = proDetailBean.getShare_img();
                    share_url = proDetailBean.getShare_url();
                    LogUtils.d("jun--", result + "result");
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    onFinished();
                } catch (Exception e) {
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
     * Puts one deal's fields into the views. It is called only after VIDEO_URL has been set from
     * the same reply.
     */
    private void initdata(ProDetailBean.DealInfoBean deal_info) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        x.image().bind(jcVideoPlayerStandard.thumbImageView, deal_info.getProject_app_img(), imageOptions);
        jcVideoPlayerStandard.setUp(VIDEO_URL, 0, " ");

        // These are static fields, so they set the orientation for every JCVideoPlayer in the app:
        // landscape in fullscreen, portrait otherwise.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        try {
            if (deal_info.getIs_focus() == 1) {
                bt_like.setImageResource(R.mipmap.icon_collect2);
            } else {
                bt_like.setImageResource(R.mipmap.icon_collect);
            }
        } catch (Exception e) {
            SDToast.showToast(" " + e);
        }

        Bounsurl = deal_info.getNovice_url();
        ProJectDetailNewActivity.bounsurl = Bounsurl;
        tv_needmoney.setText("目标金额" + deal_info.getLimit_price_format());
        tv_hasmoney.setText(deal_info.getSupport_amount_format());
        tv_needtime.setText("期限 ：" + deal_info.getInvestlimit() + "天");
        tv_pro_title.setText(deal_info.getName());

        // Scales the percent to a range of 0 to 360: 50 gives 180, and the int cast cuts 33.3
        // (119.88) down to 119.
        int rate = (int) (deal_info.getPercent() * 3.6);
        progress_projectdetail_clcle.setProgress(rate);

        // Remaining time split into units. initTimer reads these fields, so they must be set
        // before it is called.
        days = deal_info.getRemain_days();
        hours = deal_info.getRemain_hour();
        min = deal_info.getRemain_mins();
        sec = deal_info.getRemain_secs();
        initTimer();

        // Status codes: "3" and "1" set a badge image, "0" and "2" hide the badge, and any other
        // value leaves it as it was. A null status throws, and the caller's catch handles it.
        if (deal_info.getStatus().equals("3")) {
            iv_iszc.setImageResource(R.mipmap.zhongchouzhong);
        } else if (deal_info.getStatus().equals("0")) {
            iv_iszc.setVisibility(View.GONE);
        } else if (deal_info.getStatus().equals("1")) {
            iv_iszc.setImageResource(R.mipmap.icon_pro_sus);
        } else if (deal_info.getStatus().equals("2")) {
            iv_iszc.setVisibility(View.GONE);
        }


    }


    /**
     * Builds a new countdown from the current fields each time it is called; the array order
     * (days, hours, min, sec) matches the order of the four TextViews.
     */
    private void initTimer() {
        TimerTextView timerTextView = new TimerTextView(getActivity());
        long[] times = {days, hours, min, sec};
        timerTextView.setTimes(times);
        timerTextView.setTime(tv_days, tv_hours, tv_mins, tv_sends);
        if (!timerTextView.isRun()) {
            timerTextView.beginRun();
        }
    }

    @Override
    public void goTop() {
        // Jumps straight to the top with no animation, unlike the smooth scroll used at start-up.
        scrollView.scrollTo(0, 0);
    }

    /**
     * init member variable which need measure
     */
    private void initMeasure() {
        // Full header height and action bar height, read once so that onScrollChanged does not
        // read resources on every scroll event.
        headerHeight = getResources().getDimension(R.dimen.dimen_220);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }


    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

        float scrollY = who.getScrollY();
        // The distance the header can shrink before only the action bar height is left.
        float headerBarOffsetY = headerHeight - minHeaderHeight;

        float ratio = 1 - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0.0F);
        // The image moves down by half the scroll distance, so it scrolls at half speed: a scroll
        // of 100 px shifts it 50 px, and it appears to move up only 50 px.
        imgHead.setTranslationY(scrollY / 2);
    }


}

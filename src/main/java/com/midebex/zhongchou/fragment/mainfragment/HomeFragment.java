/*
 * Home screen fragment. When its view is created it checks login and network, then posts one
 * request whose JSON reply Gson parses into HomeBeanHs. The parsed reply fills the notice count,
 * an ad carousel, two featured film cards and two activity cards. The film and activity fill-ins
 * store the ids and detail URLs that getEvent later puts into Intents, so those taps carry the
 * defaults, or null, until a reply has arrived. An EmptyLayout covers the content while loading or
 * after an error, and tapping it repeats the request.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.news.DailyNewsActivity;
import com.midebex.zhongchou.activity.DailyQuestActivity;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.activity.MainActivity;
import com.midebex.zhongchou.activity.MicroFilmActivity;
import com.midebex.zhongchou.activity.NewPersonActivity;
import com.midebex.zhongchou.activity.ProjectDetailActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.activity.SafeActivity;
import com.midebex.zhongchou.activity.huodong.HDActivity;
import com.midebex.zhongchou.activity.huodong.HDWebViewDetailsActivity;
import com.midebex.zhongchou.activity.suspro.SusProjectActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.frgbean.HomeBeanHs;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDIntentUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDValidateUtil;
import com.midebex.zhongchou.utils.TDevice;
import com.midebex.zhongchou.view.AdSlidingPlayView;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.ProgressWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils annotations supply the layout frag_home and look up each ViewInject field by its id,
 * so these fields are usable only once the view exists.
 */
@ContentView(R.layout.frag_home)
public class HomeFragment extends BaseFragment {

    @ViewInject(R.id.bt_onlineworks)
     Button bt_onlineworks;        //在线作品
    @ViewInject(R.id.bt_new_course)
     Button bt_new_course;               //新人指南
    @ViewInject(R.id.bt_safe_Introduction)
     Button bt_safe_Introduction;   //安全保障指南
    @ViewInject(R.id.iv_new)
    ImageView iv_new;  //今日要闻
    @ViewInject(R.id.iv_daily_quest)
     ImageView iv_daily_quest; //每日任务
    @ViewInject(R.id.iv_one_Crowdfunding)
    ImageView iv_one_Crowdfunding;   //1元众筹
    @ViewInject(R.id.rr_cinemafilm)
     RelativeLayout rr_cinemafilm;   //影城样片更多按钮
    @ViewInject(R.id.rr_onlinefilm)
     RelativeLayout rr_onlinefilm;  //原线样片更多按钮

    @ViewInject(R.id.iv_cinema_left)
    ImageView iv_cinema_left;      //影城样片的左侧图
    @ViewInject(R.id.iv_cinema_right)
     ImageView iv_cinema_right;     //影城样片的右侧图
    @ViewInject(R.id.iv_cinema_san)
     ImageView iv_cinema_san;    //影城样片的三角形状态图
    @ViewInject(R.id.iv_online_left)
     ImageView iv_online_left;  //原线样片的左侧图
    @ViewInject(R.id.iv_online_right)
     ImageView iv_online_right;   //原线样片的右侧图
    @ViewInject(R.id.iv_online_san)
     ImageView iv_online_san;   //原线样片的三角形状态图

    @ViewInject(R.id.progress_cinema_clcle)
    ProgressWheel progress_cinema_clcle;  //影城样片的进度条
    @ViewInject(R.id.progress_online_clcle)
     ProgressWheel progress_online_clcle;  //原线样片的进度条

    @ViewInject(R.id.item_cinemafilm)
     RelativeLayout item_cinemafilm;   //影城样片的整体点击布局
    @ViewInject(R.id.item_onlinefilm)
     RelativeLayout item_onlinefilm;  //原线样片的整体点击布局

    @ViewInject(R.id.poster_cinema_title)
     TextView poster_cinema_title;     //影城样片的电影名称
    @ViewInject(R.id.poster_cinema_daoyan)
     TextView poster_cinema_daoyan;   //影城样片的电影导演
    @ViewInject(R.id.poster_cinema_zhuyan)
     TextView poster_cinema_zhuyan;   //影城样片的电影主演
    @ViewInject(R.id.poster_online_title)
     TextView poster_online_title;    //原线样片的电影名称
    @ViewInject(R.id.poster_online_daoyan)
     TextView poster_online_daoyan;   //原线样片的电影导演
    @ViewInject(R.id.poster_online_zhuyan)
     TextView poster_online_zhuyan;   //原线样片的电影主演


    @ViewInject(R.id.item_town_activity2)
    ImageView item_town_activity2;   //乡活动下2个
    @ViewInject(R.id.item_town_activity)
    ImageView item_town_activity;   //乡活动上

    @ViewInject(R.id.tv_hd_title)
    TextView tv_hd_title;
    @ViewInject(R.id.tv_hd_address)
    TextView tv_hd_address;
    @ViewInject(R.id.tv_hd_title2)
    TextView tv_hd_title2;
    @ViewInject(R.id.tv_hd_address2)
    TextView tv_hd_address2;
    @ViewInject(R.id.tv_hd_state2)
    TextView tv_hd_state2;
    @ViewInject(R.id.tv_hd_state)
    TextView tv_hd_state;


    @ViewInject(R.id.tv_home_noticebunmber)
    TextView tv_home_noticebunmber;       //数据栏 公告数量
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.slidingplayview)
    AdSlidingPlayView mSpvAds;   //轮播图



    int wheelProgress = 0;
    int pieProgress = 0;
    boolean wheelRunning;
    boolean pieRunning;
    @ViewInject(R.id.rl_Town_Activity)
    RelativeLayout rl_Town_Activity;   //乡活动
    @ViewInject(R.id.rl_Town_Entertainment)
    RelativeLayout rl_Town_Entertainment;
   @ViewInject(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    //初始化变量
    String onlineID = "1"; //影城样片
    /**
     * Default id sent by item_onlinefilm taps until initYuanmovie replaces it.
     */
    String YuanXianID = "1";//原线样片
    String hdids;
   /**
    * Detail URLs of the first and second activity cards, set by inithuodong and sent as the
    * "hdids" extra; null until a reply sets them.
    */
   String url;
     String url2;

    /**
     * Last parsed reply. initAbSlidingPlayView reads its ad list from here, not from a parameter,
     * so it must run after this is assigned in onSuccess.
     */
    HomeBeanHs homeBean;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The carousel stays hidden until initAbSlidingPlayView has views for it, so an empty ad
        // list keeps it hidden.
        mSpvAds.setVisibility(View.GONE);
        // Getdata needs the logged-in user's token, so without a login no request is sent and the
        // login screen opens instead.
        if (BaseApplication.getInstance().isLogin()) {
            if (TDevice.hasInternet()) {
                Getdata();
            } else {
                SDToast.showToast("世界上最遥远的距离就是没有网络");
            }
        } else {
            SDToast.showToast("请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // The error layout works as a retry button: it switches back to loading and sends the
        // request again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = 1;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                Getdata();
            }
        });
        // Adds the library's over-scroll bounce to the horizontal scroll row.
        OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);
        LogUtils.i("dev","HomeFragment......................");
    }

    /**
     * xUtils registers this method as the click listener of every listed id, and the switch routes
     * each view id to its destination.
     */
    @Event(value = {R.id.bt_onlineworks, R.id.bt_safe_Introduction, R.id.bt_new_course, R.id.rr_cinemafilm, R.id.item_onlinefilm,
            R.id.rr_onlinefilm, R.id.item_cinemafilm, R.id.iv_daily_quest, R.id.iv_new, R.id.iv_micro_film, R.id.iv_one_Crowdfunding,
            R.id.rl_Town_Activity, R.id.item_town_activity, R.id.item_town_activity2, 2131755526})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.bt_onlineworks:   //点击在线作品
                startActivity(new Intent(getActivity(), SusProjectActivity.class));
                break;
            case R.id.bt_safe_Introduction:     //点击安全保障指南
                startActivity(new Intent(getActivity(), SafeActivity.class));
                break;
            case R.id.bt_new_course:  //点击新人指南
                startActivity(new Intent(getActivity(), NewPersonActivity.class));
                break;
            // Both "more" buttons do the same thing: they start MainActivity with home_page "1"
            // and finish the current activity.
            case R.id.rr_cinemafilm://点击影城样片的更多按钮
                Intent intent = new Intent();
                intent.putExtra("home_page", "1");
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            // Opens the detail of the id stored by initYuanmovie, or "1" if no reply has set it
            // yet.
            case R.id.item_onlinefilm://点击原线样片的整体布局
                Intent intent3 = new Intent();
                intent3.putExtra("ids", YuanXianID);
                intent3.setClass(getActivity(), ProjectDetailActivity.class);
                startActivity(intent3);
                break;
            case R.id.rr_onlinefilm://点击原线样片的更多按钮
                Intent intent2 = new Intent();
                intent2.putExtra("home_page", "1");
                intent2.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent2);
                getActivity().finish();
                break;
            // Opens the detail of the id stored by initDealmovie, or "1" before any reply.
            case R.id.item_cinemafilm://点击影城样片的整体布局
                Intent intent4 = new Intent();
                intent4.putExtra("ids", onlineID);
                intent4.setClass(getActivity(), ProjectDetailActivity.class);
                startActivity(intent4);

                break;
            case R.id.iv_daily_quest://点击每日任务
                startActivity(new Intent(getActivity(), DailyQuestActivity.class));
                break;
            case R.id.iv_new://点击今日要闻
                startActivity(new Intent(getActivity(), DailyNewsActivity.class));
                break;
            case R.id.iv_micro_film://点击微影视
                startActivity(new Intent(getActivity(), MicroFilmActivity.class));
                break;
            // Shows a toast only; no screen is opened.
            case R.id.iv_one_Crowdfunding://点击1元众筹
                SDToast.showToast("一元众筹-暂未开放");
                break;
            case R.id.rl_Town_Activity: //点击乡活动
                startActivity(new Intent(getActivity(), HDActivity.class));
                break;
            // Carries url from the first activity entry; it is null until a reply with at least
            // one activity arrives.
            case R.id.item_town_activity: //活动上面一条
                Intent intent5 = new Intent();
                intent5.putExtra("hdids", url);
                intent5.setClass(getActivity(), HDWebViewDetailsActivity.class);
                startActivity(intent5);
                break;
            // url2 is set only when the reply lists at least two activities, so otherwise this
            // extra is null.
            case R.id.item_town_activity2://活动下面一条
                Intent intent6 = new Intent();
                intent6.putExtra("hdids", url2);
                intent6.setClass(getActivity(), HDWebViewDetailsActivity.class);
                startActivity(intent6);
                break;

        }
    }

    /**
     * Shows the loading state, then posts with the user's token plus platform and version headers.
     * On success the reply fills every section and hides the overlay; on failure the network error
     * overlay is shown.
     */
    private void Getdata() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RequestParams params = new RequestParams("https://api.crowdfund.example/index/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Gson leaves fields missing from the JSON as null; the film and activity init
                // methods check for null before use.
                homeBean = gson.fromJson(result, HomeBeanHs.class);
                LogUtils.d("dev--", result + "result");

                tv_home_noticebunmber.setText(homeBean.getDeal_profit_count());

                initAbSlidingPlayView();
                initDealmovie(homeBean.getDeal_movie());   //影城样片模块
                initYuanmovie(homeBean.getDeal_yuanxian());   //原线样片模块
                inithuodong(homeBean.getActivity_list());  //乡活动模块


                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
                // Shows the network error state, whose tap runs the retry listener set in
                // onViewCreated.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
/***乡活动数据初始化*/
    private void inithuodong(List<HomeBeanHs.ActivityListBean> activity_info){
        if (activity_info!=null && !activity_info.isEmpty()){

            x.image().bind(item_town_activity, activity_info.get(0).getApp_shouye_img());
            tv_hd_title.setText(activity_info.get(0).getTitle());
            tv_hd_address.setText(activity_info.get(0).getAddress());
           url=activity_info.get(0).getDetails_url();

            if (activity_info.size() > 1) {
            x.image().bind(item_town_activity2, activity_info.get(1).getApp_shouye_img());
            tv_hd_title2.setText(activity_info.get(1).getTitle());
            tv_hd_address2.setText(activity_info.get(1).getAddress());
            url2=activity_info.get(1).getDetails_url();
            }
        }

    }
    /** 原线样片初始化信息*/
    private void initYuanmovie(HomeBeanHs.DealYuanxianBean deal_yuanxian) {
        if (deal_yuanxian != null) {
            // 乘3.6的原因是三角刻度是100    而wheel的刻度是360 所以要乘3.6倍
            int rate = (int) ((deal_yuanxian.getPercentage()) * 3.6);
            progress_online_clcle.setProgress(rate);

            poster_online_title.setText(deal_yuanxian.getName());//电影名称
            poster_online_daoyan.setText("导演：" + deal_yuanxian.getDeal_director());//导演
            // Appending "" makes a string from the performer value; a null value shows as the text
            // "null".
            poster_online_zhuyan.setText(deal_yuanxian.getDeal_performer() + ""); //主演

            // Any status other than 4 or 2, such as 1 or 3, falls through to the preheat image.
            if (deal_yuanxian.getStatus() == 4) {     //状态是4时候 代表成功
                iv_online_san.setImageResource(R.mipmap.san_succ);

            } else if (deal_yuanxian.getStatus() == 2) {  //状态是2代表进行
                iv_online_san.setImageResource(R.mipmap.san_ing);

            } else {
                iv_online_san.setImageResource(R.mipmap.san_yure);
            }
            YuanXianID = deal_yuanxian.getId();     //电影的id  传值要用
            x.image().bind(iv_online_left, deal_yuanxian.getLeft_img());  //左边电影海报图片
            x.image().bind(iv_online_right, deal_yuanxian.getRight_img());


        }
    }

    /** 影城样片初始化信息*/
    private void initDealmovie(HomeBeanHs.DealMovieBean deal_movie) {
        if (deal_movie != null) {
            // 乘3.6的原因是三角刻度是100    而wheel的刻度是360 所以要乘3.6倍
            int rate = (int) ((deal_movie.getPercentage()) * 3.6);
            progress_cinema_clcle.setProgress(rate);

            poster_cinema_title.setText(deal_movie.getName());      //电影名称
            poster_cinema_daoyan.setText("导演：" + deal_movie.getDeal_director());  //导演
            poster_cinema_zhuyan.setText(deal_movie.getDeal_performer() + ""); //主演

            if (deal_movie.getStatus() == 4) {  // 成功
                iv_cinema_san.setImageResource(R.mipmap.san_succ);

            } else if (deal_movie.getStatus() == 2) {  //进行中
                iv_cinema_san.setImageResource(R.mipmap.san_ing);

            } else { // 已预热
                iv_cinema_san.setImageResource(R.mipmap.san_yure);
            }
            onlineID = deal_movie.getId();    //电影id  传值要用
            x.image().bind(iv_cinema_left, deal_movie.getLeft_img());     //左边图片
            x.image().bind(iv_cinema_right, deal_movie.getRight_img());

        }
    }

    /** 轮播图初始化数据*/
    private void initAbSlidingPlayView() {
        final List<HomeBeanHs.AdvListBean> list = homeBean.getAdv_list();
        // An empty list adds no views and leaves the carousel hidden.
        if (list.size() > 0) {
            ArrayList<View> views = new ArrayList<View>();
            for (int i = 0; i < list.size() * 4; i++) {   // 循环次数；
                final ImageView img = new ImageView(getActivity());
                x.image().bind(img, list.get(i % list.size()).getApp_img());
                views.add(img);
                img.setTag(list.get(i % list.size()));
                // Each view gets its own listener object, so the 1000 ms debounce applies to each
                // image on its own: a second tap on the same image within a second is ignored,
                // while a tap on another image still goes through.
                img.setOnClickListener(new View.OnClickListener() {
                    public static final int MIN_CLICK_DELAY_TIME = 1000;
                    private long lastClickTime = 0;

                    @Override
                    public void onClick(View v) {
                        // The tag is the image's ad. When the tag is null, the tap does nothing
                        // apart from updating lastClickTime.
                        HomeBeanHs.AdvListBean nModel = (HomeBeanHs.AdvListBean) v.getTag();
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {

                            lastClickTime = currentTime;
                            if (nModel != null) {
                                Intent intent = new Intent(getActivity(), ProjectDetailWebviewActivity.class);
                                intent.putExtra("is_share", 1);
                                // Type "2" is a link, opened only if data passes
                                // SDValidateUtil.isUrl. Open type "0" shows it in the web view
                                // activity, "1" hands it to SDIntentUtil.showHTML, and any other
                                // open type does nothing. Type "1" sends data as an article id,
                                // and every other type does nothing.
                                if ("2".equals(nModel.getType())) {

                                    if (SDValidateUtil.isUrl(nModel.getData())) {
                                        if ("0".equals(nModel.getOpen_url_type())) {

                                            intent.putExtra("extra_url", nModel.getData());
                                            intent.putExtra("extra_title", nModel.getName());
                                            startActivity(intent);
                                        } else if ("1".equals(nModel.getOpen_url_type())) {
                                            SDIntentUtil.showHTML(getActivity(), nModel.getData());
                                        }
                                    }

                                } else if ("1".equals(nModel.getType())) {

                                    intent.putExtra("extra_article_id", nModel.getData());
                                    intent.putExtra("extra_title", nModel.getName());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

            }

            // The views are handed over only after every one has its image, tag and listener, and
            // the carousel is made visible only then.
            mSpvAds.addView(views);    //设置轮播信息内容  图片等信息
            mSpvAds.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        // Auto-play runs only while the fragment is resumed and is stopped again in onPause; the
        // null check covers a call before the field has been injected.
        if (mSpvAds != null) {
            mSpvAds.startPlay();
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        if (mSpvAds != null) {
            mSpvAds.stopPlay();
        }
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


}

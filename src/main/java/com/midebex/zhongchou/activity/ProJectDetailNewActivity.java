/*
 * Shows one crowdfunding project: it reads the project id from the launching intent, posts a
 * detail request, parses the JSON reply with Gson and binds the video, funding progress, timing,
 * initiator card and share data to the views. A three-tab ViewPager below the header holds the
 * detail, bonus and supporter fragments. The favourite button sends a second request and redraws
 * its icon from the reply. The static `project_id`, `status` and `bounsurl` are shared across
 * instances: the support button reads `status`, and `onResume` restores the id and status of the
 * screen being shown.
 */
package com.midebex.zhongchou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.LikeBean;
import com.midebex.zhongchou.bean.ProDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.fragment.Project_Bottom_Bonus;
import com.midebex.zhongchou.fragment.Project_Bottom_Detail;
import com.midebex.zhongchou.fragment.Project_Bottom_Support;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.StringUtils;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.EmptyLayout;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.view.translate.EasyTransition;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Views are bound by xUtils annotation injection. The detail request is started before the pager
 * is built, so every data-driven view is filled later, when its callback arrives.
 */
public class ProJectDetailNewActivity extends BaseActivity {
    /**
     * Static, so each detail screen that is created or resumed overwrites the values seen by every
     * other instance and by any class that reads them.
     */
    public static String project_id,bounsurl;
    /**
     * Drives the support button: "3" opens the support list, "0" shows a warm-up toast, and any
     * other value, including this default before data loads, shows an ended toast.
     */
    public static String status="1" ;
    /**
     * Becomes true only when the detail reply carries a non-null share title; until then the share
     * icon just shows a failure toast.
     */
    private boolean canshare = false;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tabs)
    TabLayout tab;
    @ViewInject(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Filled by the adapter constructor. Insertion order fixes the tab order: 详情 at 0, 收益 at 1, 支持
     * at 2.
     */
    private LinkedHashMap<String, Fragment> fragments; // 指定Pager里显示的fragment
    List<Fragment> mFragments;
    ProDetailBean proDetailBean;
    LikeBean likeBean;
    @ViewInject(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Set from the detail reply just before `initdata` hands it to the video player; empty until
     * then.
     */
    private String VIDEO_URL="";
    @ViewInject(R.id.ll_userinfo)
    LinearLayout ll_userinfo;
    @ViewInject(R.id.ll_company)
    LinearLayout ll_company;
    @ViewInject(R.id.ll_companyuser)
    RelativeLayout ll_companyuser;
    @ViewInject(R.id.iv_company)
    ImageView iv_company;
    @ViewInject(R.id.iv_isvertify)
    ImageView iv_isvertify;
    @ViewInject(R.id.tv_companyoffer)
    TextView tv_companyoffer;
    @ViewInject(R.id.tv_campanyname)
    TextView tv_campanyname;
    @ViewInject(R.id.tv_campanyside)
    TextView tv_campanyside;
    /**
     * Number dialled from the customer-service dialog, used in both the direct-call and
     * dial-screen paths.
     */
    private String mStrServiceNumber = "4000000000";
    /**
     * Initiator page and enterprise page URLs from the detail reply. The click handlers refuse to
     * open them while they are empty.
     */
    private String Detail_URL="";
    private String USer_URL ="";
    @ViewInject(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @ViewInject(R.id.tv_pro_title)
    TextView tv_pro_title;
    @ViewInject(R.id.tv_needmoney)
    TextView tv_needmoney;
    @ViewInject(R.id.tv_hasmoney)
    TextView tv_hasmoney;
    @ViewInject(R.id.tv_rate)
    TextView tv_rate;
    @ViewInject(R.id.tv_havetime)
    TextView tv_havetime;
    @ViewInject(R.id.tv_support_num)
    TextView tv_support_num;
    @ViewInject(R.id.pr_project)
    ProgressBar pr_project;
    @ViewInject(R.id.ll_time_sus)
    LinearLayout ll_time_sus;
    @ViewInject(R.id.ll_time_ing)
    LinearLayout ll_time_ing;
    @ViewInject(R.id.tv_project_endtime2)
    TextView tv_project_endtime2;
    @ViewInject(R.id.tv_project_endtime)
    TextView tv_project_endtime;
    @ViewInject(R.id.tv_all_needmoney)
    TextView tv_all_needmoney;
    /**
     * Copied from the detail reply only when the share title is non-null. The other three may
     * still be null and are passed to the share call as they are.
     */
    private String share_title;
    private String share_content;
    private String share_imgurl;
    private String share_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_projectdetail);
        // Must run before any injected field is touched; `tv_title` on the next line would
        // otherwise be null.
        x.view().inject(this);
        tv_title.setText("项目详情");
        //获取传来的参数
        Intent intent = getIntent();
        project_id = intent.getStringExtra("ids");
        // Asynchronous: this returns at once, and the views are filled when the response callback
        // fires, after the pager below is set up.
        Getdata(project_id);


        FragmentManager manager = getSupportFragmentManager();
        mViewPager.setAdapter(new MyPagerAdapter(manager));
        // Creates one tab per adapter page, titled by `getPageTitle`, so `getTabAt(0..2)` below
        // are valid only after this call.
        tab.setupWithViewPager(mViewPager);
        tab.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The selected tab gets the "2" icon variant and the other two get plain icons.
                // For example, selecting position 1 gives tab 1 `icon_shouyi2` and tabs 0 and 2
                // their plain icons.
                switch (position) {
                    case 0:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_xiangqing2);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        break;
                    case 1:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_shouyi2);
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        break;
                    case 2:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_zhichizhe2);
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        break;
                    case 3:
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the initial page through `onPageSelected`, so page 0's
        // selected state is drawn here by hand.
        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing2);
        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
        // `FLAG_TRANSLUCENT_STATUS` only exists from API 19, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);
        }
        EasyTransition.enter(this);

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears just the translucent-status bit and leaves the other window flags
        // unchanged; the change takes effect only once `setAttributes` is called.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * xUtils routes clicks on each listed view id to this method; an id is handled only if it is
     * both listed here and has a case below.
     */
    @Event({R.id.iv_back, R.id.ll_like, R.id.btn_support, R.id.iv_kefu, R.id.ll_company, R.id.ll_companyuser, R.id.ll_comment, R.id.iv_share})
    private void getEvent(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comment:
                Intent intent = new Intent();
                intent.putExtra("project_id", project_id);
                intent.setClass(ProJectDetailNewActivity.this, ProjectCommentActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_share:
                // Guarded because the share fields stay null until a detail reply with a share
                // title arrives.
                if (canshare) {
                    UmengShare umengShare = new UmengShare();
                    umengShare.StartShare(this, share_title, share_content, share_imgurl, share_url);
                } else {
                    SDToast.showToast("分享信息获取失败");
                }

                break;
            case R.id.iv_kefu:
                clickServicePhone();
                break;
            case R.id.ll_company:
                if(!StringUtils.isEmpty(Detail_URL)){
                    IntentActivity.openLocalH5(ProJectDetailNewActivity.this, Detail_URL);
                }else {
                    SDToast.showToast("跳转地址为空");
                }
                break;
            case R.id.ll_companyuser:
                if(!StringUtils.isEmpty(USer_URL)){
                    IntentActivity.openLocalH5(ProJectDetailNewActivity.this, USer_URL);
                }else {
                    SDToast.showToast("跳转地址为空");
                }
                break;
            case R.id.ll_like:
                // Favouriting needs a login because `like` sends the logged-in user's token;
                // otherwise the login screen is opened instead.
                if (BaseApplication.getInstance().isLogin()) {
                    like();
                } else {
                    SDToast.showToast("登陆后才能收藏哦");
                    startActivity(new Intent(ProJectDetailNewActivity.this,LoginActivity.class));

                }

                break;
            case R.id.btn_support:
                // Reads the static status, so the result depends on the last detail reply or
                // resume that set it.
                if (status.equals("3")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ids", project_id);
                    intent1.setClass(this, SupportActivity_list.class);
                    startActivity(intent1);
                } else if (status.equals("0")) {
                    SDToast.showToast("项目预热中...");
                } else {
                    SDToast.showToast("项目已结束...");
                }

                break;
        }
    }

    /**
     * 收藏
     */
    private void like() {
        // Posts a favourite request for the current project id. The reply's `is_focus` picks the
        // icon (1 gives the filled icon, anything else the outline), and its `info` text is shown
        // as a toast.
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/focus/deal_id/" + project_id);
        //带token认证
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    likeBean = gson.fromJson(s, LikeBean.class);
                    if(likeBean.getIs_focus()==1){
                        bt_like.setImageResource(R.mipmap.icon_collect2);
                    }else {
                        bt_like.setImageResource(R.mipmap.icon_collect);
                    }
                    SDToast.showToast(likeBean.getInfo());
                    // Called by hand after a successful parse; the method body is empty, so this
                    // has no effect.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse or binding failure is sent to the error handler with a null
                    // throwable, so a null cause is logged.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.showErrorTip(throwable != null ? throwable.getCause() : null);

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化项目数据
     */
    private void Getdata(String id) {
        // 2: 加载中
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Shows the loading state, then posts the detail request. Success hides the overlay;
        // failure, or an exception while binding, switches it to the network-error view.
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/detail/deal_id/" + id);
        //带token认证
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {

                    Gson gson = new Gson();
                    proDetailBean = gson.fromJson(s, ProDetailBean.class);
                    // Status is taken from the reply here and set again at the end of `initdata`
                    // from the same deal info.
                    status=proDetailBean.getDeal_info().getStatus();
                    // Must be assigned before `initdata` runs, because `initdata` passes this
                    // field to the player's `setUp`.
                    VIDEO_URL=proDetailBean.getVideo();
                    if (proDetailBean.getDeal_info() != null) {
                        initdata(proDetailBean.getDeal_info());
                    }
                    // The initiator card is shown only when both the user info and its avatar are
                    // present; otherwise it keeps its layout visibility.
                    if (proDetailBean.getUserinfo() != null && proDetailBean.getUserinfo().getAvatar() != null) {
                        //项目发起人信息
                        ll_userinfo.setVisibility(View.VISIBLE);
                        SDImageUtil.bindimage_xutils(proDetailBean.getUserinfo().getAvatar(), iv_company);
                        // The `""+` concatenation turns a null field into the literal text "null"
                        // instead of throwing.
                        tv_companyoffer.setText(""+proDetailBean.getUserinfo().getUser_type_name());
                        tv_campanyname.setText(""+proDetailBean.getUserinfo().getNkname());
                        tv_campanyside.setText(""+proDetailBean.getUserinfo().getUser_enterprise());
                        Detail_URL=proDetailBean.getUserinfo().getUrl();
                        USer_URL =proDetailBean.getUserinfo().getUrl_enterprise();
                        // `is_acct_no` equal to "1" shows the verified badge; any other value
                        // hides it.
                        if(proDetailBean.getUserinfo().getIs_acct_no().equals("1")){
                            iv_isvertify.setVisibility(View.VISIBLE);
                        }else {
                            iv_isvertify.setVisibility(View.GONE);
                        }

                    }
                    // Only a non-null share title enables sharing; the content, image and URL are
                    // copied without checks.
                    if(proDetailBean.getShare_title()!=null){
                     canshare = true;
                     share_title = proDetailBean.getShare_title();
                     share_content = proDetailBean.getShare_content();
                     share_imgurl =proDetailBean.getShare_img();
                     share_url = proDetailBean.getShare_url();

                   }

                    // 4: 隐藏
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Any exception from parsing or binding lands here, so a partly bound screen
                    // ends up under the network-error overlay.
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.showErrorTip(throwable);
                // 1: 网络错误
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Favourite icon, updated both by `initdata` from the deal's `is_focus` and by `like` from the
     * toggle reply.
     */
    @ViewInject(R.id.bt_like) ImageView bt_like;
    /**
     * 项目数据绑定
     */

    private void initdata(ProDetailBean.DealInfoBean deal_info) {
        // The thumbnail comes from the project image and the stream from `VIDEO_URL`; the title
        // passed to the player is a single space.
        SDImageUtil.bindimage_xutils(deal_info.getProject_app_img(),jcVideoPlayerStandard.thumbImageView);
        jcVideoPlayerStandard.setUp(VIDEO_URL
                , 0, " ");
        // These are static player settings, so they apply to every player in the app, not just
        // this screen.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//横向全屏
        JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//非全屏显示为竖屏

        try {
            // Any exception while reading `is_focus` is caught here and shown as a toast, and the
            // rest of the binding still runs.
            if(deal_info.getIs_focus()==1){
                bt_like.setImageResource(R.mipmap.icon_collect2);
            }else {
                bt_like.setImageResource(R.mipmap.icon_collect);
            }
        } catch (Exception e) {
            SDToast.showToast(" "+e);
        }

        // Stored in a static field, so whichever detail screen binds last decides the value other
        // classes read.
        bounsurl=deal_info.getNovice_url();
        tv_needmoney.setText("目标金额:"+deal_info.getLimit_price_format());
        tv_hasmoney.setText("已筹："+deal_info.getSupport_amount_format());
        tv_pro_title.setText(deal_info.getName());
        tv_rate.setText(deal_info.getPercent()+"%");
        // `is_success` "1" shows 众筹成功 and the end-time row. Any other value shows the remaining
        // days, the end time and the target amount in the other row.
        if(deal_info.getIs_success().equals("1")){
            tv_havetime.setText("众筹成功");
            ll_time_sus.setVisibility(View.GONE);
            ll_time_ing.setVisibility(View.VISIBLE);
            tv_project_endtime2.setText(""+deal_info.getDisplay_end_time());
        }else {
            ll_time_sus.setVisibility(View.VISIBLE);
            ll_time_ing.setVisibility(View.GONE);
            tv_havetime.setText("剩余："+deal_info.getDisplay_end_days());
            tv_project_endtime.setText(""+deal_info.getDisplay_end_time());
            tv_all_needmoney.setText(deal_info.getLimit_price_format());
        }
        tv_support_num.setText(deal_info.getSupport_count()+"人支持");
        // The bar runs from 0 to 100, so a percent of 45 fills 45/100 and the text reads "45%";
        // ProgressBar clamps values above its maximum, so 130 shows full.
        pr_project.setMax(100);
        pr_project.setProgress(deal_info.getPercent());
        status=deal_info.getStatus();



    }

    @Override
    public void onBackPressed() {
        // When the video player reports it handled the back press, for example by leaving full
        // screen, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another detail screen may have replaced the shared id and status while this was hidden.
        project_id = getIntent().getStringExtra("ids");
        // Before the first detail reply arrives the bean is null, and the static status keeps
        // whatever value it last had.
        if (proDetailBean != null && proDetailBean.getDeal_info() != null) {
            status = proDetailBean.getDeal_info().getStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so playback does
        // not continue in the background.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Serves the three fragments kept in the outer `fragments` map, with titles taken from the
     * map's keys.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Writes the outer activity's field, so building a second adapter would replace the
            // fragments the activity holds.
            fragments = new LinkedHashMap<String, Fragment>();
            fragments.put("详情", new Project_Bottom_Detail());
            fragments.put("收益", new Project_Bottom_Bonus());
            fragments.put("支持", new Project_Bottom_Support());
            titles = new ArrayList<String>();
            // `LinkedHashMap` keeps insertion order, so `titles.get(i)` and `getItem(i)` line up
            // for the same position.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already attached for the
            // position; the fragment is looked up by its title.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Three pages, matching the three tabs whose icons are set by hand.
            return fragments.size();
        }

    }

    /**
     * 客服电话
     */
    private void clickServicePhone() {
        // The call happens only after the user confirms; the cancel button has no listener.
        CustomDialog.confirm(
                ProJectDetailNewActivity.this,
                "确定拨打客服电话?", "确定",
                "取消", new CustomDialog.OnConfirmListener() {

                    @Override
                    public void onConfirmListener() {
                        if (mStrServiceNumber != null) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + mStrServiceNumber);
                            intent.setData(data);
                            // `ACTION_CALL` needs `CALL_PHONE`. Without it a toast asks for the
                            // permission and the dial screen is opened instead, which needs no
                            // permission.
                            if (ActivityCompat.checkSelfPermission(ProJectDetailNewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // 无拨号权限时改为打开拨号界面
                                SDToast.showToast("请授予众筹助手拨打电话的权限");
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                Uri data1 = Uri.parse("tel:" + mStrServiceNumber);
                                dialIntent.setData(data1);
                                startActivity(dialIntent);
                            } else {
                                startActivity(intent);
                            }
                        } else {
                            // Reached only if the service number is null.
                            SDToast.showToast("未找到客服电话");
                        }
                    }
                }, null);
    }
}

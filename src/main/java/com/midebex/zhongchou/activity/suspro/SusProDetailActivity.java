/*
 * Shows one item's detail page, opened with two intent extras: "susid" selects the record to fetch
 * and "Deal_id" is used for the like request. onCreate builds a three-page ViewPager bound to a
 * TabLayout and then starts an asynchronous POST (getdata). That POST's response fills the header
 * views, the video player, the like icon and the share fields. The share fields and the static
 * deal_id are state shared between the click handler and the two network callbacks, so sharing
 * before the detail response arrives passes null values. The tab icons are swapped by hand on each
 * page change.
 */
package com.midebex.zhongchou.activity.suspro;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.LoginActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.LikeBean;
import com.midebex.zhongchou.bean.actbean.SusProBean;
import com.midebex.zhongchou.fragment.susproject.Project_Sus_Comment_Fragment;
import com.midebex.zhongchou.fragment.susproject.Project_Sus_Detail_Fragment;
import com.midebex.zhongchou.fragment.susproject.Project_Sus_bouns_Fragment_noh5;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.UmengShare;
import com.midebex.zhongchou.view.NoScrollViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.LinkedHashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SusProDetailActivity extends AppCompatActivity{
    @ViewInject(R.id.id_stickynavlayout_viewpager)
    NoScrollViewPager mViewPager;
    /**
     * The "susid" extra; getdata appends it as the last path segment of the detail URL.
     */
    String id;
    private FragmentPagerAdapter mAdapter;
    /**
     * Exactly three pages, built once in initDatas; index 0..2 must match the tab titles and icons
     * set there and the cases in onPageSelected.
     */
    private BaseFragment mFragments[] = new BaseFragment[3];
    private LinkedHashMap<String, Fragment> fragments;
    @ViewInject(R.id.iv_like)
    ImageView iv_like;
    @ViewInject(R.id.iv_share)
    ImageView iv_share;
    @ViewInject(R.id.iv_head)
    ImageView iv_head;
    @ViewInject(R.id.tv_biaoti)
    TextView tv_biaoti;
    @ViewInject(R.id.tv_daoyan)
    TextView tv_daoyan;
    @ViewInject(R.id.tv_yanyuan)
    TextView tv_yanyuan;

    @ViewInject(R.id.tv_time)
    TextView tv_time;

    @ViewInject(R.id.bt_cate1)
    Button bt_cate1;
    @ViewInject(R.id.bt_cate2)
    Button bt_cate2;

    /**
     * Filled from the detail response in getdata and read by the share click; they stay null until
     * that response parses.
     */
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_imgurl;
    /**
     * Short video URL from profit_info, assigned just before initvideo reads it.
     */
    private String url;

    @ViewInject(R.id.ll_like)
    LinearLayout ll_like;
    @ViewInject(R.id.ll_share)
    LinearLayout ll_share;

    @ViewInject(R.id.id_stickynavlayout_indicator)
    TabLayout tab;
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    /**
     * Static, so every instance of this class and any other code share one value, and opening a
     * second detail screen overwrites it.
     */
    public static String deal_id;
    SusProBean susProBean;
    LikeBean  likeBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_susprodetail);
        // Must run before initDatas and initEvents, because the @ViewInject fields are null until
        // injection.
        x.view().inject(this);
        Intent intent=getIntent();
        id=intent.getStringExtra("susid");
        deal_id=intent.getStringExtra("Deal_id");
        initDatas();
        initEvents();
        getdata();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    private void initvideo() {
        JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Only called from getdata after url is assigned. The thumbnail is bound to the share
        // image, not to profit_info's image.
        videoPlayer.setUp(url ,
                0, " ");
        ImageOptions options = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_loading)
                .setFailureDrawableId(R.mipmap.ic_loaderror)
                .build();
        x.image().bind(videoPlayer.thumbImageView, share_imgurl, options);
        // These are static fields of the player library, so they apply to every player in the
        // process, not just this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }
    private void initEvents() {
        mViewPager.setNoScroll(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case gives the selected tab its highlighted icon and resets the other two.
                // For example, selecting 1 sets tab 1 to icon_shouyi2, tab 0 to icon_xiangqing and
                // tab 2 to icon_zhichizhe. Any position outside 0..2 changes nothing.
                switch (position){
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initDatas() {
        mFragments[0] = new Project_Sus_bouns_Fragment_noh5();
        mFragments[1] = new Project_Sus_Detail_Fragment();
        mFragments[2] = new Project_Sus_Comment_Fragment();
        // getItem hands back the prebuilt instance; FragmentPagerAdapter asks for it only when the
        // manager does not already hold that page's fragment.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);

        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no titles, so text
        // and icons have to be set after this call.
        tab.setupWithViewPager(mViewPager);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.getTabAt(0).setText("收益详情");
        tab.getTabAt(1).setText("影片介绍");
        tab.getTabAt(2).setText("评论");

        // Initial icons match the position-0 case, because onPageSelected does not fire for the
        // page that is already current.
        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing2);
        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
    }
    /**
     * Back closes the screen, and share passes whatever share fields getdata has stored so far.
     * Like requires a login: without one it shows a toast and opens LoginActivity instead of
     * sending the request.
     */
    @Event({R.id.iv_back,R.id.ll_share,R.id.ll_like,R.id.iv_share})
    private void getEvent(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                UmengShare share=new UmengShare();
                share.StartShare(this, share_title, share_content, share_imgurl, share_url);
                break;
            case R.id.ll_like:
                if(BaseApplication.getInstance().isLogin()){
                    like();
                }else {
                    SDToast.showToast("登陆后才能收藏哦");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }

    /**
     * Posts to the focus endpoint for the static deal_id. The icon is then set from the is_focus
     * value in the reply (1 shows icon_collect2, anything else icon_collect), so the server reply
     * decides the state shown.
     */
    private void like() {
        //点赞
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/focus/deal_id/"+ deal_id);
        // Only reached from the click handler after isLogin() succeeded, so a login user is
        // expected here.
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {

                    //解析gson化的数据
                    Gson gson = new Gson();
                    likeBean =gson.fromJson(result, LikeBean.class);
                    if (likeBean.getIs_focus()==1){
                        iv_like.setImageResource(R.mipmap.icon_collect2);
                    } else {
                        iv_like.setImageResource(R.mipmap.icon_collect);
                    }

                    SDToast.showToast(likeBean.getInfo());
                    onFinished();
                } catch (Exception e) {
                    // A parse or binding failure is logged and handed to this callback's own
                    // onError.
                    LogUtils.showErrorTip(e.getCause());
                    onError(e, false);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex.getCause());
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    /**
     * Loads the detail record for id and populates the screen. Share fields are stored whenever
     * parsing succeeds; everything else needs profit_info.
     */
    private void getdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/dealprofit/detail/profit_id/"+ id);
        params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {

                    //解析gson化的数据
                    Gson gson = new Gson();
                    susProBean =gson.fromJson(result, SusProBean.class);
                    share_title=susProBean.getShare_title();
                    share_content=susProBean.getShare_content();
                    share_url=susProBean.getShare_url();
                    share_imgurl=susProBean.getShare_img();
                    if(susProBean.getProfit_info()!=null){
                        // Kept in its own try so a failure while setting the like icon only shows
                        // a toast, and the rest of the header still fills.
                        try {
                            if (susProBean.getProfit_info().getIs_focus()==1){
                                iv_like.setImageResource(R.mipmap.icon_collect2);
                            } else {
                                iv_like.setImageResource(R.mipmap.icon_collect);
                            }

                        }catch (Exception e){
                            SDToast.showToast(" "+e);
                        }

                        // Must precede initvideo, which reads this field for setUp.
                        url=susProBean.getProfit_info().getApp_video_short();
                        initvideo();
                        x.image().bind(iv_head,susProBean.getProfit_info().getImg());
                        tv_biaoti.setText(susProBean.getProfit_info().getName());
                        tv_daoyan.setText("导演："+susProBean.getProfit_info().getDeal_director());
                        tv_yanyuan.setText("演员："+susProBean.getProfit_info().getDeal_performer());
                        // Reads the first two tag entries. A list with fewer than two throws into
                        // the outer catch, after the views above have already been filled.
                        bt_cate1.setText(susProBean.getProfit_info().getBiao_qian().get(0));
                        bt_cate2.setText(susProBean.getProfit_info().getBiao_qian().get(1));
                    }

                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Passes a null throwable into onError, which logs it.
                    onError(null, false);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    @Override
    public void onBackPressed() {
        // When backPress returns true the player handled the press itself, so the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the extra on every resume restores this screen's own id into the static field
        // after another detail screen has overwritten it.
        deal_id=getIntent().getStringExtra("Deal_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

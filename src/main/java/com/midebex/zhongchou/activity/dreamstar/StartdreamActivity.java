package com.midebex.zhongchou.activity.dreamstar;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.SeverActivity;
import com.midebex.zhongchou.activity.usercenter.UserMessagesActivity;
import com.midebex.zhongchou.adapter.FragmentDreamAdapter;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.DreamTabTitleBean;
import com.midebex.zhongchou.bean.UserStateBean;
import com.midebex.zhongchou.bean.frgbean.BannerBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.fragment.dreamyuan.Dream_noticeFragment;
import com.midebex.zhongchou.fragment.dreamyuan.Dream_red_peopleFragment;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.PreferenceUtils;
import com.midebex.zhongchou.view.GlideImageLoader;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_startdream)
public class StartdreamActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.viewpager_start)
    ViewPager mViewPager;
    @ViewInject(R.id.rg_dream)
    RadioGroup radioGroup;
    @ViewInject(R.id.tabs)
    TabLayout tab;
    private List<View> dots;
    private ArrayList<String> titleList = new ArrayList<>();
    private List<String> titleList_red = new ArrayList<>();
    private Boolean isload = false;
    private Boolean ishavedread = false;
    @ViewInject(R.id.banner)
    Banner banner;
    private List<String> images;
    private int page = 0;
    List<String> Bannertitle;
    List<BannerBean.BannerListBean> bannerdata = new ArrayList<>();
    /**
     * Static, so the broadcast Receiver can set it without an instance; onPause clears it, so a
     * broadcast only triggers a reload if it arrives while the screen is paused and before the
     * next onResume.
     */
    private static boolean isrefersh = false;
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.bt_dream_notice)
    Button bt_dream_notice;
    @ViewInject(R.id.liftButtonArea)
    FrameLayout message;
    @ViewInject(R.id.rightButtonArea)
    LinearLayout search;
    @ViewInject(R.id.iv_message_dot)
    ImageView iv_message_dot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text);
        x.view().inject(this);
        // Translucent status flags and status bar tinting need API 19 (KitKat) or later.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);
        }
        // "start_page" chooses which tab group loads first: 2 opens the red people list, and any
        // other value (including a missing extra, which reads as 0) opens the notice list.
        page = getIntent().getIntExtra("start_page", 0);
        if (page == 2) {
            GetRedData("12");
            // Checking the radio button here happens before the listener is attached below, so it
            // does not fire onCheckedChanged and the data is not fetched twice.
            radioGroup.check(R.id.rb_redpeople);
        } else {
            GetNoticeData("11");
            radioGroup.check(R.id.rb_notice);
        }
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.orange));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        radioGroup.setOnCheckedChangeListener(this);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartdreamActivity.this, UserMessagesActivity.class));
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartdreamActivity.this, SearchActivity.class));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onResume runs right after onCreate, so this flag lets the user status request fire on
        // first display as well as on every later return to the screen.
        isload = true;
        // The saved "ishaveres" flag only sets the unread dot's first state, and "0" means unread;
        // when it is missing it falls back to "1", so the dot starts hidden. Once isload is set,
        // updateuserdata in onResume overwrites it with the server's is_read value.
        if (PreferenceUtils.getPrefString(this, "ishaveres","1").equals("0"))
            ishavedread=true;
        else
            ishavedread=false;
        if (ishavedread) {
            iv_message_dot.setVisibility(View.VISIBLE);
        } else {
            iv_message_dot.setVisibility(View.GONE);
        }

    }

    /**
     * Adds or clears only the translucent status bit and leaves the other window flags as they
     * were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void Getdata() {
        RequestParams params = new RequestParams("https://api.crowdapp.example/banner/banner/cate/appindex");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    BannerBean starBannerBean = gson.fromJson(result, BannerBean.class);
                    images = new ArrayList<>();
                    Bannertitle = new ArrayList<>();
                    bannerdata = starBannerBean.getBanner_list();
                    // images and Bannertitle are filled side by side, so position i in the banner
                    // matches entry i of bannerdata, which the click handler depends on.
                    for (int i = 0; i < starBannerBean.getBanner_list().size(); i++) {
                        images.add(starBannerBean.getBanner_list().get(i).getImg());
                        Bannertitle.add(starBannerBean.getBanner_list().get(i).getName());
                    }
                    initBanner();
                    // onFinished is called here by hand, since the request callback may not call
                    // it after this handler has already been run.
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // A parse or layout failure is sent to the same error handler as a network
                    // failure, and that handler only shows an error tip.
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


    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(Bannertitle);
        banner.isAutoPlay(true);
        // Auto play moves to the next slide every 3000 ms, that is, every 3 seconds.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                int pos = position;
                // The banner "type" decides where a tap leads; a type that is not a number makes
                // parseInt throw inside the click handler, and types outside 0 to 6 do nothing.
                int type = Integer.parseInt(bannerdata.get(pos).getType());
                switch (type) {
                    case 0:
                        IntentActivity.openLocalH5(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 1:
                        IntentActivity.openExternalH5(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 2:
                        IntentActivity.openRedPeopleDetail(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 3:
                        IntentActivity.openNoticeDetail(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 4:
                        IntentActivity.openProjectDetail(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 5:
                        IntentActivity.openJuBenDetail(StartdreamActivity.this, bannerdata.get(pos).getUrl());
                        break;
                    case 6:
                        // For type 6 the url field is a code, not an address: "01" opens
                        // SeverActivity, "02" opens the start dream list, and any other value does
                        // nothing.
                        if (bannerdata.get(pos).getUrl().equals("01")) {
                            startActivity(new Intent(StartdreamActivity.this, SeverActivity.class));
                        } else if (bannerdata.get(pos).getUrl().equals("02")) {
                            IntentActivity.openStartDreamList(StartdreamActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        banner.start();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_notice:
                GetNoticeData("11");
                bt_dream_notice.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_redpeople:
                bt_dream_notice.setVisibility(View.GONE);
                GetRedData("12");
                break;
        }
    }

    /**
     * Reloads the notice tabs for the given category: it rebuilds one fragment per returned sub
     * category and reattaches the pager and the tabs. Both tab groups share fragmentList and the
     * one ViewPager, so whichever response arrives last decides what is shown.
     */
    private void GetNoticeData(String cate_id) {
        RequestParams params = new RequestParams("https://api.crowdapp.example/notice/cate/cate_id/" + cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    DreamTabTitleBean dreamTabTitleBean = gson.fromJson(result, DreamTabTitleBean.class);
                    // The title list is cleared before it is rebuilt, so repeated loads do not add
                    // duplicate tabs; every fragment is given the same list.
                    if (titleList.size() > 0) {
                        titleList.clear();
                    }
                    fragmentList.clear();
                    LogUtils.e("fragmentList not", fragmentList + "");
                    LogUtils.e("titleList not", titleList + "");
                    for (int i = 0; i < dreamTabTitleBean.getCate_list().size(); i++) {
                        titleList.add(dreamTabTitleBean.getCate_list().get(i).getName());
                        // Each sub category id has to be numeric, or parseInt throws and the whole
                        // tab set fails to load.
                        int flag = Integer.parseInt(dreamTabTitleBean.getCate_list().get(i).getId());
                        Dream_noticeFragment testFm = Dream_noticeFragment.newInstance(titleList, flag);
                        fragmentList.add(testFm);
                    }
                    FragmentDreamAdapter fragmentDreamAdapter = new FragmentDreamAdapter(getSupportFragmentManager(), fragmentList);
                    mViewPager.removeAllViews();
                    // A new adapter is created on every load, so old pages are not reused after a
                    // refresh.
                    mViewPager.setAdapter(fragmentDreamAdapter);
                    fragmentDreamAdapter.notifyDataSetChanged();
                    // setupWithViewPager takes its tab names from the adapter, and the loop below
                    // then sets each one from the server names. This assumes the tab count matches
                    // titleList; otherwise getTabAt returns null.
                    tab.setupWithViewPager(mViewPager);
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList.size(); i++) {
                        tab.getTabAt(i).setText(titleList.get(i));
                    }
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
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

    /**
     * Works like GetNoticeData but keeps its own title list, so the red people titles do not
     * overwrite the notice titles.
     */
    private void GetRedData(String cate_id) {
        RequestParams params = new RequestParams("https://api.crowdapp.example/notice/cate/cate_id/" + cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    DreamTabTitleBean dreamTabTitleBean = gson.fromJson(result, DreamTabTitleBean.class);
                    if (titleList_red.size() > 0) {
                        titleList_red.clear();
                    }
                    fragmentList.clear();
                    LogUtils.e("fragmentList red", fragmentList + "");
                    LogUtils.e("titleList_red red", titleList_red + "");
                    for (int i = 0; i < dreamTabTitleBean.getCate_list().size(); i++) {
                        titleList_red.add(dreamTabTitleBean.getCate_list().get(i).getName());
                        int flag = Integer.parseInt(dreamTabTitleBean.getCate_list().get(i).getId());
                        Dream_red_peopleFragment testFm1 = Dream_red_peopleFragment.newInstance(titleList_red, flag);
                        fragmentList.add(testFm1);
                    }
                    FragmentDreamAdapter fragmentDreamAdapter = new FragmentDreamAdapter(getSupportFragmentManager(), fragmentList);
                    mViewPager.removeAllViews();
                    mViewPager.removeAllViewsInLayout();
                    mViewPager.setAdapter(fragmentDreamAdapter);
                    tab.setupWithViewPager(mViewPager);
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList_red.size(); i++) {
                        tab.getTabAt(i).setText(titleList_red.get(i));
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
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

    private void clicktodatacard() {
        // The listener passed here is the one that opens ApplyNoticeActivity; its result code 100
        // is handled in onActivityResult.
        CustomDialog.confirm(StartdreamActivity.this, "前往完善资料卡", "取消", "确定", null, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                Intent intent = new Intent();
                intent.setClass(StartdreamActivity.this, ApplyNoticeActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    // Marks the notice list for reloading on the next onResume
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() returns null for an intent sent with no extras, and reading "name" would
            // then throw.
            String name = intent.getExtras().getString("name");
            isrefersh = true;
            LogUtils.i("Recevier1", "接收到:" + name + "广播");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("Recevier1", "onResume刷新数据" + isrefersh);
        if (isrefersh) {
            LogUtils.i("Recevier1", "接收到广播 开始:刷新数据");
            GetNoticeData("11");
        }
        if (isload) {
            updateuserdata();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isrefersh = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request and result code pair (100/100 or 101/101) reloads the notice
        // list, so a cancelled child screen does not trigger a refetch.
        if (requestCode == 100 && resultCode == 100) {
            LogUtils.e("接收到 100： 刷新数据");
            GetNoticeData("11");
        } else if (requestCode == 101 && resultCode == 101) {
            LogUtils.e("接收到 101： 刷新数据");
            GetNoticeData("11");
        }
    }

    private void updateuserdata() {
        RequestParams params = new RequestParams("https://api.crowdapp.example/index/userstatus");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    UserStateBean userStateBean = gson.fromJson(result, UserStateBean.class);
                    LogUtils.i("homefragment：main        ", "homefragment_coming" + userStateBean.getIs_read());
                    // is_read equal to 0 means there are unread messages, so the dot is shown; any
                    // other value hides it.
                    if (userStateBean.getIs_read() == 0) {
                        iv_message_dot.setVisibility(View.VISIBLE);
                    } else {
                        iv_message_dot.setVisibility(View.GONE);
                    }
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            // A failed status request leaves the dot as it was, with no error tip.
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
}

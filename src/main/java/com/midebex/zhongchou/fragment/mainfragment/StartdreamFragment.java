/*
 * Fragment that shows a banner carousel over a tabbed pager that switches between notice
 * categories (id "11") and red-people categories (id "12") through a radio group. Each category
 * response clears the shared fragmentList, fills it with one child fragment per category, sets a
 * new adapter on the ViewPager and relabels the tabs from the category names. The notice response
 * also sets ishavedatacrad, which decides whether the publish button opens PublishNotice or a
 * dialog leading to ApplyNoticeActivity. Notice tabs are reloaded when either activity returns a
 * matching result code, or on resume after the static Receiver has set isrefersh, which onPause
 * clears.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.dreamstar.ApplyNoticeActivity;
import com.midebex.zhongchou.activity.dreamstar.PublishNotice;
import com.midebex.zhongchou.activity.dreamstar.SearchActivity;
import com.midebex.zhongchou.adapter.FragmentDreamAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.DreamTabTitleBean;
import com.midebex.zhongchou.bean.frgbean.StarBannerBean;
import com.midebex.zhongchou.fragment.dreamyuan.Dream_noticeFragment;
import com.midebex.zhongchou.fragment.dreamyuan.Dream_red_peopleFragment;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.GlideImageLoader;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_startdream)
public class StartdreamFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.banner)
    Banner banner;
    @ViewInject(R.id.rightButtonArea)
    LinearLayout search;
    @ViewInject(R.id.rg_dream)
    RadioGroup radioGroup;
    @ViewInject(R.id.bt_dream_notice)
    Button bt_dream_notice;

    @ViewInject(R.id.tabs)
    TabLayout tab;

    @ViewInject(R.id.viewpager_start)
    ViewPager mViewPager;

    /**
     * Banner captions, kept index-aligned with images so caption i belongs to image i; both are
     * replaced as new lists on every banner response.
     */
    List<String> Bannertitle;
    private List<String> images;
    private List<View> dots;
    /**
     * Static so the static nested Receiver, which has no fragment instance, can set it; it is
     * therefore shared by every instance of this fragment.
     */
    private static boolean isrefersh = false;
    /**
     * Names of the current notice categories in response order; it is handed to PublishNotice and
     * to each Dream_noticeFragment and is cleared and refilled on each notice response.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private List<String> titleList_red = new ArrayList<>();

    /**
     * Stays false until a notice response reports is_infomation 1, so a publish click before the
     * first response always opens the dialog.
     */
    private Boolean ishavedatacrad = false;

    /**
     * Shared by both radio modes; whichever category response arrives last decides what the pager
     * shows.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only starts an asynchronous request; the banner is configured later, inside the success
        // callback.
        Getdata();
        //默认选择通知rg_notice
        radioGroup.check(R.id.rb_notice);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.orange));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        // Looks the publish button up again in the given view by the same id used for its
        // injection.
        bt_dream_notice = (Button) view.findViewById(R.id.bt_dream_notice);

        //发布通知，没有资料卡时先提示完善资料卡
        bt_dream_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users without the flag get the dialog instead; it can lead to
                // ApplyNoticeActivity, whose result code 100 reloads the notice data and so
                // refreshes this flag.
                if (ishavedatacrad) {
                    Intent intent = new Intent();
                    // Request code 101 pairs with the 101 branch in onActivityResult, which
                    // reloads the notice tabs after publishing.
                    intent.putStringArrayListExtra("titleList", titleList);
                    intent.setClass(getActivity(), PublishNotice.class);
                    startActivityForResult(intent, 101);
                } else {
                    clicktodatacard();
                }
            }
        });

        // Registered after check(rb_notice), so the preselection does not fire onCheckedChanged;
        // the first notice load is instead the explicit call below.
        radioGroup.setOnCheckedChangeListener(this);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        // Same category id that the rb_notice branch of onCheckedChanged uses.
        GetNoticeData("11");
    }

    //头部轮播图
    private void Getdata() {
        RequestParams params = new RequestParams("https://api.dreamfund.example/banner/star");
        // Each request sends the logged-in user's token plus platform and version headers; the
        // same three headers are built again in GetNoticeData and GetRedData.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    StarBannerBean starBannerBean = gson.fromJson(result, StarBannerBean.class);
                    images = new ArrayList<>();
                    Bannertitle = new ArrayList<>();
                    // Walks star_info once, taking image and name from the same entry so the two
                    // lists stay the same length.
                    for (int i = 0; i < starBannerBean.getStar_info().size(); i++) {
                        images.add(starBannerBean.getStar_info().get(i).getImg());
                        Bannertitle.add(starBannerBean.getStar_info().get(i).getName());
                    }
                    // Runs only after both lists are filled; onFinished is called by hand here,
                    // but its body is empty.
                    initBanner();
                    onFinished();
                } catch (Exception e) {
                    LogUtils.showErrorTip(e.getCause());
                    // Any parse or setup failure is passed to onError with a null throwable, which
                    // only logs, so the banner is left unconfigured.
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

    /*头部轮播图初始化*/
    private void initBanner() {
        // 设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(Bannertitle);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting page position 1 stops and restarts auto-play; every other
                // position leaves it running unchanged.
                switch (position) {
                    case 1:
                        banner.stopAutoPlay();
                        banner.startAutoPlay();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*底部tabfragment导航切换*/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The publish button is shown only in notice mode; each switch refetches its categories,
        // and an unlisted id changes nothing.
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

    /*通知的tablayout获取数据*/
    private void GetNoticeData(String cate_id) {
        RequestParams params;
        // The category id is appended as the last path segment; notice mode passes "11".
        params = new RequestParams("https://api.dreamfund.example/notice/cate/cate_id/" + cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    DreamTabTitleBean dreamTabTitleBean = gson.fromJson(result, DreamTabTitleBean.class);
                    // Any value other than 1, including a missing field read as 0, turns
                    // publishing off.
                    if (dreamTabTitleBean.getIs_infomation() == 1) {
                        ishavedatacrad = true;
                    } else {
                        ishavedatacrad = false;
                    }
                    //初始化传值数据
                    if (titleList.size() > 0) {
                        titleList.clear();
                    }
                    //fragment数据初始化
                    fragmentList.clear();

                    LogUtils.e("fragmentList not", "" + String.valueOf(fragmentList));
                    LogUtils.e("titleList not", "" + String.valueOf(titleList));
                    // One tab per category: for example, an entry with name "A" and id "7" adds
                    // "A" to titleList and a Dream_noticeFragment built with flag 7; a non-numeric
                    // id throws and falls into the catch with the lists only partly rebuilt.
                    for (int i = 0; i < dreamTabTitleBean.getCate_list().size(); i++) {
                        titleList.add(dreamTabTitleBean.getCate_list().get(i).getName());
                        int flag = Integer.parseInt(dreamTabTitleBean.getCate_list().get(i).getId());
                        Dream_noticeFragment testFm = new Dream_noticeFragment();
                        testFm = Dream_noticeFragment.newInstance(titleList, flag);
                        fragmentList.add(testFm);
                    }

                    // The adapter is built on the activity's fragment manager, not this fragment's
                    // child manager, and wraps the freshly filled fragmentList.
                    FragmentDreamAdapter fragmentDreamAdapter = new FragmentDreamAdapter(getActivity().getSupportFragmentManager(), fragmentList);

                    //刷新tab前 刷新viewpager数据
                    mViewPager.removeAllViews();
                    // Setting a new adapter replaces the previous mode's pages.
                    mViewPager.setAdapter(fragmentDreamAdapter);
                    //重置适配器?然后刷新界面
                    fragmentDreamAdapter.notifyDataSetChanged();
                    // setupWithViewPager rebuilds the tabs from the adapter; the loop then
                    // relabels tab i with titleList entry i, which assumes the adapter yields
                    // exactly one page per title, otherwise getTabAt can return null.
                    tab.setupWithViewPager(mViewPager);
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList.size(); i++) {
                        //第一个位置的值对应第一个位置的标题文本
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

    /*红人的tablayout获取数据*/
    private void GetRedData(String cate_id) {
        RequestParams params;
        params = new RequestParams("https://api.dreamfund.example/notice/cate/cate_id/" + cate_id);
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", "2017021601");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // Unlike the notice response, is_infomation is not read here, so
                    // ishavedatacrad keeps its value from the last notice load.
                    DreamTabTitleBean dreamTabTitleBean = gson.fromJson(result, DreamTabTitleBean.class);
                    // A separate title list is used so that titleList, which the publish button
                    // passes on, still holds the notice categories while red-people tabs are
                    // shown.
                    if (titleList_red.size() > 0) {
                        titleList_red.clear();
                    }
                    //fragment数据初始化
                    fragmentList.clear();
                    LogUtils.e("fragmentList red", "" + String.valueOf(fragmentList));
                    LogUtils.e("titleList_red red", "" + String.valueOf(titleList_red));
                    // Same construction as the notice loop, but each category becomes a
                    // Dream_red_peopleFragment built from titleList_red and the parsed id.
                    for (int i = 0; i < dreamTabTitleBean.getCate_list().size(); i++) {
                        titleList_red.add(dreamTabTitleBean.getCate_list().get(i).getName());
                        int flag = Integer.parseInt(dreamTabTitleBean.getCate_list().get(i).getId());
                        Dream_red_peopleFragment testFm1 = new Dream_red_peopleFragment();
                        testFm1 = Dream_red_peopleFragment.newInstance(titleList_red, flag);
                        fragmentList.add(testFm1);
                    }

                    FragmentDreamAdapter fragmentDreamAdapter = new FragmentDreamAdapter(getActivity().getSupportFragmentManager(), fragmentList);
                    //刷新tab前 刷新viewpager数据
                    mViewPager.removeAllViews();
                    //清除缓存
                    mViewPager.removeAllViewsInLayout();
                    // As in notice mode, the new adapter replaces the previous pages, and the tabs
                    // are rebuilt and relabelled below.
                    mViewPager.setAdapter(fragmentDreamAdapter);

                    tab.setupWithViewPager(mViewPager);
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList_red.size(); i++) {
                        tab.getTabAt(i).setText(titleList_red.get(i));
                    }
                    // onFinished is empty, so this call has no effect.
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

    /**
     * 弹出dialog
     */
    private void clicktodatacard() {
        // The listener passed in starts ApplyNoticeActivity with request code 100, which
        // onActivityResult matches to reload the notice categories.
        CustomDialog.confirm(getActivity(), "前往完善资料卡", "取消", "确定", null, new CustomDialog.OnCancelsListener() {
            @Override
            public void onCancelListener() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ApplyNoticeActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }


    @Override
    public void onResume() {
        // A reload happens here only if Receiver fired after the last onPause, because onPause
        // resets the flag.
        super.onResume();
        /*接收广播是更新数据*/
        LogUtils.i("Recevier1", "onResume刷新数据" + isrefersh);
        if (isrefersh) {
            LogUtils.i("Recevier1", "接收到广播 开始:刷新数据");
            GetNoticeData("11");
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the whole root view while the fragment is not menu-visible and shows it again when
        // it is; before the view exists, only the superclass call runs.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting on every pause means only broadcasts arriving between a pause and the next
        // resume trigger a reload.
        isrefersh = false;
    }

    /**
     * 用于接收广播
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "name" extra is used only for the log line; getExtras must not be null here.
            String name = intent.getExtras().getString("name");
            // Only raises the shared flag; the actual reload waits for the next onResume.
            isrefersh = true;
            LogUtils.i("Recevier1", "接收到:" + name + "广播");
        }
    }

    /*页面跳转回传回来刷新数据*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires the result code to equal its request code; any other pair,
        // including a cancelled result, leaves the tabs as they are.
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes back from ApplyNoticeActivity; reloading refreshes ishavedatacrad along
        // with the tabs.
        if (requestCode == 100 && resultCode == 100) {
            LogUtils.e("接收到 100： 刷新数据");
            //刷新数据
            GetNoticeData("11");
        } else if (requestCode == 101 && resultCode == 101) {
            // Code 101 comes back from PublishNotice, and the same notice reload follows.
            LogUtils.e("接收到 101： 刷新数据");
            GetNoticeData("11");
        }
    }
}

/*
 * Shows a collapsing header with an image banner above a tab strip and a ViewPager, where each tab
 * is a Project_new_Fragment for one project category. Once the view exists, GetCatedata posts to
 * the category endpoint and rebuilds titleList, fragmentList, the pager adapter and the tab texts
 * from the reply. Getdata posts to the banner endpoint, keeps the returned list in bannerdata and
 * fills images and Bannertitle from it, then initBanner configures and starts the carousel, whose
 * click handler looks up bannerdata by slide position. Both requests send the same three headers.
 */
package com.midebex.zhongchou.fragment.mainfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.activity.ProjectSearchActivity;
import com.midebex.zhongchou.activity.SeverActivity;
import com.midebex.zhongchou.adapter.FragmentDreamAdapter;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.ProjectCateBean;
import com.midebex.zhongchou.bean.frgbean.BannerBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_project)
public class ProjectAndRoadFragment extends BaseFragment {

    // 轮播的图片list
    private List<String> images;
    //Banner
    @ViewInject(R.id.banner)
    Banner banner;
    /**
     * Slide i of the banner is bannerdata.get(i), because images and Bannertitle are built from
     * this list in the same order; a click position therefore indexes all three the same way.
     */
    List<BannerBean.BannerListBean> bannerdata=new ArrayList<>();
    List<String> Bannertitle;
    @ViewInject(R.id.tabs)
    TabLayout tab;
    @ViewInject(R.id.viewpager_start)
    ViewPager viewPager;

    private LinkedHashMap<String, Fragment> fragments;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private int page;
    private int curPosition;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CollapsingToolbarLayout collapsingToolbarLayout=view.findViewById(R.id.collapsing);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.orange));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // The category request starts only after the view is created, because its callback writes
        // to viewPager and tab.
        GetCatedata();

    }
    private void Getdata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/banner/banner/cate/appdeal");
        // The token is read from the current login user each time the request is built.
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(final String result) {
                try {
                    Gson gson = new Gson();
                    BannerBean starBannerBean = gson.fromJson(result, BannerBean.class);
                    images = new ArrayList<>();
                    Bannertitle = new ArrayList<>();
                    // The whole entries are kept for the click handler, while the banner itself
                    // only receives each entry's image and name.
                    bannerdata = starBannerBean.getBanner_list();
                    for (int i = 0; i < starBannerBean.getBanner_list().size(); i++) {
                        images.add(starBannerBean.getBanner_list().get(i).getImg());
                        Bannertitle.add(starBannerBean.getBanner_list().get(i).getName());
                    }
                        // initBanner runs only after both lists are complete, because it hands
                        // them to the banner before start.
                        initBanner();
                    onFinished();
                } catch (Exception e) {
                    // A parse or view error is logged through its cause and then passed to onError
                    // with a null throwable, which only logs it.
                    LogUtils.showErrorTip(e.getCause());
                    onError(null, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.showErrorTip(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }
    private void GetCatedata() {
        RequestParams params = new RequestParams("https://api.crowdfund.example/deal/cate");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(final String result) {


                try {
                    Gson gson = new Gson();
                    ProjectCateBean bean = gson.fromJson(result, ProjectCateBean.class);

                    // titleList and fragmentList start empty on each success, so a repeated
                    // success does not duplicate tabs.
                    titleList = new ArrayList<>();
                    fragmentList = new ArrayList<>();
                    // Example: a catelist of {id 3, name A} and {id 7, name B} gives titles [A, B]
                    // and two fragments with flag 3 and 7, so each tab loads the projects of its
                    // own category id.
                    for (int i = 0; i < bean.getData().getCatelist().size(); i++) {
                        titleList.add(bean.getData().getCatelist().get(i).getName());
                        int flag = bean.getData().getCatelist().get(i).getId();

                        // The fragment receives titleList and the category id as flag; the
                        // fragment sends that id as cate_id.
                        Project_new_Fragment testFm = Project_new_Fragment.newInstance(titleList, flag);
                        fragmentList.add(testFm);

                    }


                    // Built on the child fragment manager, so the tab fragments belong to this
                    // fragment and not to the activity.
                    FragmentDreamAdapter fragmentDreamAdapter = new FragmentDreamAdapter(getChildFragmentManager(), fragmentList);

                    // Page views left from an earlier adapter are removed before the new adapter
                    // is attached.
                    viewPager.removeAllViews();
                    viewPager.setAdapter(fragmentDreamAdapter);
                    fragmentDreamAdapter.notifyDataSetChanged();
                    // setupWithViewPager makes one tab per adapter page; the loop below then
                    // overwrites each tab's text with the category name at the same index.
                    tab.setupWithViewPager(viewPager);
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList.size(); i++) {
                        tab.getTabAt(i).setText(titleList.get(i));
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
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }
            /**
             * Every setting is applied before start(), which is the last call; with auto play on,
             * each slide stays for 3000 ms.
             */
            private void initBanner() {

            /*
            * 设置banner样式
            */
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new GlideImageLoader());//图片加载
            banner.setImages(images);
                banner.setBannerAnimation(Transformer.Default);

                    banner.setBannerTitles(Bannertitle);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
            /*
            * 设置点击事件
            * */
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    int pos = position;
                    // The entry's type string is parsed as a number and selects the target screen,
                    // with the entry's url passed to it; a type outside 0 to 6 matches no case and
                    // the click does nothing.
                    switch (Integer.parseInt(bannerdata.get(pos).getType())) {
                        case 0://打开app页面

                            IntentActivity.openLocalH5(getActivity(),bannerdata.get(pos).getUrl());
                            break;
                        case 1:
                            //打开外部浏览器
                            IntentActivity.openExternalH5(getActivity(),bannerdata.get(pos).getUrl());
                            break;

                        case 2:
                            //打开红人详情
                            IntentActivity.openRedPeopleDetail(getActivity(),bannerdata.get(pos).getUrl());
                            break;
                        case 3:
                            //打开公告详情
                            IntentActivity.openNoticeDetail(getActivity(), bannerdata.get(pos).getUrl());
                            break;
                        case 4:
                            //打开项目详情
                            IntentActivity.openProjectDetail(getActivity(),bannerdata.get(pos).getUrl());
                            break;
                        case 5:
                            //打开剧本详情
                            IntentActivity.openJuBenDetail(getActivity(),bannerdata.get(pos).getUrl());
                            break;
                        case 6:
                            //服务页或梦想列表
                            if (bannerdata.get(pos).getUrl().equals("01")) {
                                startActivity(new Intent(getActivity(), SeverActivity.class));
                            } else if (bannerdata.get(pos).getUrl().equals("02")) {
                                IntentActivity.openStartDreamList(getActivity());
                            }
                            break;

                    }
                }
            });
            //开始轮播
            banner.start();
        }
        /**
         * Bound by xUtils to clicks on bar_right_button; the switch handles only that id and opens
         * project search.
         */
        @Event(R.id.bar_right_button)
        private void getEvent(View v){

            switch (v.getId()){
                case R.id.bar_right_button:
                    startActivity(new Intent(getActivity(),ProjectSearchActivity.class));
                    break;
            }
        }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

/*
 * Shows cooperation categories as tabs over a pager, with a header of up to two companies for the
 * selected category. onCreate fetches the categories, and getCatedata's response builds three
 * index-aligned lists of names, ids and CollaborateFragment pages. It then wires the pager to the
 * TabLayout and requests the header for the first category. Each later tab selection calls
 * getHeaddata with that tab's category id, and the header response sets the company names and
 * logos plus the two link fields that header taps open. Request and parse failures are only
 * logged.
 */
package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.bean.HeZuoCateBean;
import com.midebex.zhongchou.bean.HeZuoHeadBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.fragment.CollaborateFragment;
import com.midebex.zhongchou.utils.IntentActivity;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDImageUtil;
import com.midebex.zhongchou.utils.StringUtils;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：合作列表
 */
public class CollaborateNewActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tabs)
    TabLayout tab;
    @ViewInject(R.id.viewpager_start)
    ViewPager viewPager;
    @ViewInject(R.id.ll_head)
    LinearLayout ll_head;
    @ViewInject(R.id.ll_company2)
    LinearLayout ll_company2;

    @ViewInject(R.id.tv_company_name1)
    TextView tv_company_name1;
    @ViewInject(R.id.tv_company_name2)
    TextView tv_company_name2;

    @ViewInject(R.id.tv_company_img1)
    ImageView tv_company_img1;
    @ViewInject(R.id.tv_company_img2)
    ImageView tv_company_img2;

    @ViewInject(R.id.v_line)
    View v_line;

    /**
     * Index i of titleList, cateIdList and fragmentList all describe the same category, and tab
     * position i reads cateIdList; anything added to one list must be added to the others at the
     * same place.
     */
    private ArrayList<String> titleList = new ArrayList<String>();
    private ArrayList<String> cateIdList = new ArrayList<String>();
    /**
     * Handed to FragmentDreamAdapter as the same list object, so the adapter pages over exactly
     * these entries.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    //左右跳转链接
    String companyUrl_lift, companyUrl_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_newfund);
        x.view().inject(this);
        tv_title.setText("合作");
        //初始化分类
        getCatedata();
    }

    /**
     * 点击事件
     */
    @Event(value = {R.id.iv_back, R.id.tv_partner_more, R.id.ll_company2, R.id.ll_company1})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //官方合伙人跳转
            case R.id.tv_partner_more:
                // Explicit intent to the official partner list; no extras are passed.
                Intent intent = new Intent();
                intent.setClass(this, OfficialPartnerActivity.class);
                startActivity(intent);
                break;

            //左右跳转
            case R.id.ll_company1:
                // companyUrl_lift is null until a header response with one or two companies
                // arrives, and is passed on as it stands.
                IntentActivity.openLocalH5(CollaborateNewActivity.this, companyUrl_lift);
                break;
            case R.id.ll_company2:
                // Only reachable while ll_company2 is visible, which needs a two-company header
                // response.
                IntentActivity.openLocalH5(CollaborateNewActivity.this, companyUrl_right);
                break;
        }
    }

    /**
     * 获取类型
     */
    private void getCatedata() {
        // Takes no body parameters; the category list depends only on the headers.
        RequestParams params = new RequestParams("https://api.crowdfund.example/cooperation/cate");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    // get(0) below runs before any list is filled, so an empty category list
                    // throws there, the catch routes to onError and no tabs are built.
                    HeZuoCateBean bean = gson.fromJson(result, HeZuoCateBean.class);
                    //初次请求头部分类
                    getHeaddata(bean.getData().get(0).getId());

                    // Each category adds its name, its id and a fragment built from the id
                    // converted by StringUtils.toInt with 0 as the default argument, keeping the
                    // three lists aligned.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        titleList.add(bean.getData().get(i).getName());
                        cateIdList.add(bean.getData().get(i).getId());
                        String flag = bean.getData().get(i).getId();
                        CollaborateFragment testFm = new CollaborateFragment();
                        testFm = CollaborateFragment.newInstance(StringUtils.toInt(flag, 0));
                        fragmentList.add(testFm);
                    }

                    // The adapter gets fragmentList itself, so its page count is the number of
                    // categories added above.
                    FragmentDreamAdapter adapter = new FragmentDreamAdapter(getSupportFragmentManager(), fragmentList);
                    viewPager.removeAllViews();
                    viewPager.removeAllViewsInLayout();
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // setupWithViewPager creates one tab per adapter page; the adapter has no
                    // getPageTitle, so the loop below supplies each tab's text by position.
                    tab.setupWithViewPager(viewPager);
                    // Fixed mode divides the bar width among all tabs instead of scrolling them.
                    tab.setTabMode(TabLayout.MODE_FIXED);
                    for (int i = 0; i < titleList.size(); i++) {
                        tab.getTabAt(i).setText(titleList.get(i));
                    }
                    // Registered after the tabs are created, so it reacts only to later
                    // selections; the first category's header was already requested before the
                    // loop. Reselecting the current tab does nothing.
                    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab1) {
                            //请求所选分类的头部信息
                            getHeaddata(cateIdList.get(tab1.getPosition()));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab1) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab1) {

                        }
                    });
                    // onFinished is empty, so this direct call adds nothing now; any code placed
                    // there would run from here as well as from xUtils.
                    onFinished();
                } catch (Exception e) {
                    // Any parse, index or view failure from the block above ends here; the cause
                    // is logged and onError logs again with null.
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
     * 获取头部详细信息
     */
    private void getHeaddata(String cate_id) {
        RequestParams params = new RequestParams("https://api.crowdfund.example/enterprise/index");
        params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
        params.addHeader("platform", "android");
        params.addHeader("version", Constants.VersionCode);
        // The header content depends on cate_id, and each tab selection sends a new request.
        params.addBodyParameter("cate_id", cate_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    HeZuoHeadBean bean = gson.fromJson(result, HeZuoHeadBean.class);
                    // Exactly one company fills the left slot and hides the second slot and
                    // divider, and exactly two fill both; a null list, an empty one, or three or
                    // more hide the whole header.
                    if (bean.getData().getUser_enterprise_list() != null && bean.getData().getUser_enterprise_list().size() == 1) {
                        ll_head.setVisibility(View.VISIBLE);
                        companyUrl_lift = bean.getData().getUser_enterprise_list().get(0).getUser_enterprise_url();
                        tv_company_name1.setText(bean.getData().getUser_enterprise_list().get(0).getName() + "");
                        SDImageUtil.bindimageFitCenter(CollaborateNewActivity.this, bean.getData().getUser_enterprise_list().get(0).getLogo_img()
                                , tv_company_img1);
                        // companyUrl_right keeps whatever an earlier two-company response stored,
                        // but its slot is hidden so it cannot be tapped.
                        ll_company2.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    } else if (bean.getData().getUser_enterprise_list() != null && bean.getData().getUser_enterprise_list().size() == 2) {
                        ll_head.setVisibility(View.VISIBLE);
                        ll_company2.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                        companyUrl_lift = bean.getData().getUser_enterprise_list().get(0).getUser_enterprise_url();
                        companyUrl_right = bean.getData().getUser_enterprise_list().get(1).getUser_enterprise_url();
                        tv_company_name1.setText(bean.getData().getUser_enterprise_list().get(0).getName() + "");
                        tv_company_name2.setText(bean.getData().getUser_enterprise_list().get(1).getName() + "");
                        SDImageUtil.bindimageFitCenter(CollaborateNewActivity.this, bean.getData().getUser_enterprise_list().get(0).getLogo_img()
                                , tv_company_img1);
                        SDImageUtil.bindimageFitCenter(CollaborateNewActivity.this, bean.getData().getUser_enterprise_list().get(1).getLogo_img()
                                , tv_company_img2);

                    } else {
                        // The stored URLs are not cleared; they cannot be reached while the header
                        // is hidden.
                        ll_head.setVisibility(View.GONE);
                    }


                    onFinished();
                } catch (Exception e) {
                    // As in getCatedata, the failure is logged and passed to onError; the header
                    // keeps whatever the code above had set before the failure.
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
     * 分类页面adapter
     */
    class FragmentDreamAdapter extends FragmentStatePagerAdapter {
        /**
         * Same list object as the activity's fragmentList.
         */
        private ArrayList<BaseFragment> fragments;
        private FragmentManager fm;

        public FragmentDreamAdapter(FragmentManager fm, ArrayList<BaseFragment> fs) {
            super(fm);
            this.fm = fm;
            this.fragments = fs;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged a fragment still in the list keeps its page; only pages
            // whose fragment is no longer in the list are dropped and recreated.
            int index = fragments.indexOf(object);
            // Example: a fragment at index 2 reports position 2 and keeps its page; one removed
            // from the list reports POSITION_NONE and its page is dropped.
            return index >= 0 ? index : PagerAdapter.POSITION_NONE;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; if the state adapter destroyed that page's fragment,
            // a later call here hands back the same object.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

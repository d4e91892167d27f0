/*
 * Shows the user's orders in a swipeable pager with a tab strip, offering two sets of three order
 * lists (all, unpaid, paid) that the rb_zhouchou and rb_juben buttons swap between. onCreate
 * inflates the layout and injects the views first, because both the status-bar setup and the first
 * adapter use them, and then installs the ZhouChou set. Each adapter's constructor refills the
 * activity's shared fragments map and takes its tab titles from the map's keys, so the map always
 * holds the set built most recently.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseFragment;
import com.midebex.zhongchou.fragment.order.AllOrderFragment;
import com.midebex.zhongchou.fragment.order.NotPayOrderFragment;
import com.midebex.zhongchou.fragment.order.PayOrderFragment;
import com.midebex.zhongchou.fragment.order.juben.AllJuBenOrderFragment;
import com.midebex.zhongchou.fragment.order.juben.NotPayJuBenOrderFragment;
import com.midebex.zhongchou.fragment.order.juben.PayJuBenOrderFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 全部订单
 */

public class UserOrderAllActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.vp_store)
    ViewPager viewPager;
    @ViewInject(R.id.tb_store)
    TabLayout tab;
    /**
     * Rebuilt by whichever adapter was constructed last; LinkedHashMap keeps insertion order,
     * which fixes the tab order, and each key is also the tab title.
     */
    private LinkedHashMap<String, Fragment> fragments;
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_all);
        x.view().inject(this);

        // The tint manager and FLAG_TRANSLUCENT_STATUS exist only from API 19, which is why this
        // block is guarded and setTranslucentStatus carries @TargetApi(19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            //设置状态栏颜色，4.4+才有
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置颜色
            tintManager.setStatusBarTintResource(R.color.transparent);
        }

        // The ZhouChou order set is shown first and stays until the user taps rb_juben.
        TransZhouChouAdapter();

    }

        /**
         * Each call builds a new adapter, so new fragment instances are created rather than
         * earlier ones being reused.
         */
        private void TransZhouChouAdapter(){
            FragmentManager fm = getSupportFragmentManager();
            // Drops the pages left by the previous adapter before the new one is attached.
            viewPager.removeAllViews();
            viewPager.removeAllViewsInLayout();
            viewPager.setAdapter(new MyZhouChouAdapter(fm));
            // Re-links the tab strip so its tabs are rebuilt from the new adapter's page titles.
            tab.setupWithViewPager(viewPager);
        }

    /**
     * Same steps as TransZhouChouAdapter, but installs the JuBen set.
     */
    private void TransJuBenAdapter(){
        FragmentManager fm = getSupportFragmentManager();
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        viewPager.setAdapter(new MyJuBenAdapter(fm));
        tab.setupWithViewPager(viewPager);
    }


     /**
      * Titles are "全部订单", "待支付" and "已支付的"; the titles list is copied from the map's keys at
      * construction, and each position maps to a title, which getItem then looks up in the shared
      * map.
      */
     private class MyJuBenAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> titles;

        public MyJuBenAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<>();

            fragments.put("全部订单",new AllJuBenOrderFragment());
            fragments.put("待支付",new NotPayJuBenOrderFragment());
            fragments.put("已支付的",new PayJuBenOrderFragment());


            titles = new ArrayList<String>();
            // Keys come out in insertion order, e.g. position 1 gives "待支付", which getItem
            // resolves to NotPayJuBenOrderFragment.
            titles.addAll(fragments.keySet());

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the activity-wide map, so the fragment returned comes from the map the most
            // recent adapter filled.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Equals the number of distinct keys; putting a title twice would replace the earlier
            // fragment and leave one tab fewer.
            return fragments.size();
        }
    }



    /**
     * Mirrors MyJuBenAdapter, except that the third tab is titled "我支持的" and backed by
     * PayOrderFragment.
     */
    private class MyZhouChouAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> titles;

        public MyZhouChouAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<>();

            fragments.put("全部订单",new AllOrderFragment());
            fragments.put("待支付",new NotPayOrderFragment());
            fragments.put("我支持的",new PayOrderFragment());


            titles = new ArrayList<String>();
            titles.addAll(fragments.keySet());


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Sets or clears only the translucent-status bit; with on=false, flags &= ~bits leaves every
     * other window flag as it was, and setAttributes applies the edited params to the window.
     */
    @TargetApi(19)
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

    /**
     * Click handler bound by xUtils; bar_right_button closes the screen, and each tap on a radio
     * button rebuilds the pager with that button's order set.
     */
    @Event({R.id.bar_right_button,R.id.rb_zhouchou,R.id.rb_juben})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.bar_right_button:
                finish();
                break;
            case R.id.rb_zhouchou:
                TransZhouChouAdapter();
                break;
            case R.id.rb_juben:
                TransJuBenAdapter();
                break;

        }
    }

}

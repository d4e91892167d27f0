/*
 * Manages sign-ups for one notice in three tabs, each backed by its own fragment. onCreate reads
 * the notice id from the "ma_notice_id" extra into a static field, then sets a pager adapter. The
 * adapter's constructor fills an ordered map from tab title to fragment. The TabLayout is bound to
 * the pager so its labels come from getPageTitle. Swipe-back is turned off, and the back image
 * closes the screen.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyManageFragment;
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyManageacceptFragment;
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyManageingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserManageApplyActivity extends BaseActivity {

    @ViewInject(R.id.tb_store)
    TabLayout tab;
    @ViewInject(R.id.vp_store)
    ViewPager viewPager;
    /**
     * Filled by MyPagerAdapter's constructor; insertion order is the tab order.
     */
    private LinkedHashMap<String, Fragment> fragments;
    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Static, so any class can read the current notice id without a reference to this activity.
     * Each onCreate overwrites it with the latest extra.
     */
    public static String notice_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_usermanage_second);
        x.view().inject(this);
        tv_title.setText("报名管理");
        setSwipeBackEnable(false);//  设置不滑动返回
        Intent intent = getIntent();
        // Read before the adapter and its fragments are created, so the id is already set when
        // they are built.
        notice_id = intent.getStringExtra("ma_notice_id");
        FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(fm));
        // Bound after the adapter is set, so three tabs are created from its titles.
        tab.setupWithViewPager(viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<String, Fragment>();
            fragments.put("未处理", new UserMyApplyManageingFragment());
            fragments.put("已接受", new UserMyApplyManageacceptFragment());
            fragments.put("已拒绝", new UserMyApplyManageFragment());
            titles = new ArrayList<>();
            // Copies the keys in insertion order, so position 2 maps to the third title and,
            // through getItem, to its fragment.
            titles.addAll(fragments.keySet());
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
}

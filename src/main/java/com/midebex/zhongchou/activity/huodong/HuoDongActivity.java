/*
 * Hosts two activity tabs in a ViewPager linked to a TabLayout, with a back icon that closes the
 * screen. The pager adapter builds the tab fragments and their titles in its constructor. The
 * TabLayout takes its labels from getPageTitle, so tab order and labels both come from the same
 * map.
 */
package com.midebex.zhongchou.activity.huodong;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.fragment.huodong.OtherhdFragment;
import com.midebex.zhongchou.fragment.huodong.hdingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HuoDongActivity extends FragmentActivity {

    /**
     * Filled by MyPagerAdapter's constructor. LinkedHashMap keeps insertion order, and that order
     * fixes the tab order.
     */
    private LinkedHashMap<String,Fragment> fragments;

    @ViewInject(R.id.iv_back)
    ImageView iv_back;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tb_store)
    TabLayout tab;

    @ViewInject(R.id.vp_store)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_second);
        x.view().inject(this);
        tv_title.setText("活动");

        FragmentManager manager = getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(manager));
        tab.setupWithViewPager(viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
}
    /**
     * Turns a position into a title through titles, then into the fragment stored under that
     * title. With two entries, position 0 gives the first fragment put and position 1 the second.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<String> titles;
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<String,Fragment>();
            fragments.put("正在进行",new hdingFragment());
            fragments.put("其他活动",new OtherhdFragment());
            titles = new ArrayList<String>();
            // Copying the keys into a list gives index access in the same order as the map.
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
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

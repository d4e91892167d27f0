/*
 * Hosts two news tabs in a ViewPager linked to a TabLayout, with a back icon that closes the
 * screen. A title-keyed pager adapter builds the fragments and labels in its constructor, and the
 * TabLayout reads the labels through getPageTitle. setTranslucentStatus can switch the status
 * bar's translucent flag on or off.
 */
package com.midebex.zhongchou.activity.news;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.fragment.news.XzNewFragment;
import com.midebex.zhongchou.fragment.news.XzNoticeFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DailyNewsActivity extends FragmentActivity {

    /**
     * Filled by MyPagerAdapter's constructor. The insertion order of this map is the tab order.
     */
    private LinkedHashMap<String, Fragment> fragments;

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
        tv_title.setText("小镇新闻");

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
     * Tab titles are the map keys in insertion order. getItem maps a position to a title and then
     * to its fragment, so position 0 is the first fragment put and getCount is 2.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Assigns the activity's fragments field, so the map is rebuilt each time a new
            // adapter is created.
            fragments = new LinkedHashMap<String, Fragment>();
            fragments.put("小镇影讯", new XzNewFragment());
            fragments.put("小镇公告", new XzNoticeFragment());

            titles = new ArrayList<String>();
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

/*
 * Shows the user's favorites as two swipeable tabs, each backed by its own fragment, under a title
 * bar with a back button. onCreate inflates the layout, injects the views, and sets a pager
 * adapter. The adapter's constructor fills the activity's ordered map from tab title to fragment.
 * The TabLayout is then bound to the pager, so its labels come from getPageTitle.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.favorite.JuBenFavoriteFragment;
import com.midebex.zhongchou.fragment.favorite.ProjectFavoriteFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserFavoriteActivity extends BaseActivity {
    @ViewInject(R.id.tabs)
    TabLayout tab;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Filled by MyPagerAdapter's constructor. Insertion order fixes the page order, so the first
     * key put is page 0.
     */
    private LinkedHashMap<String, Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_userfavorite);
        // Runs after setContentView so the annotated fields find their views; tv_title would be
        // null before this.
        x.view().inject(this);
        tv_title.setText("我的收藏");
        FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(fm));
        // Called after the adapter is set, so the tabs are built from the adapter's page count and
        // titles.
        tab.setupWithViewPager(viewPager);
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
            fragments.put("项目收藏", new ProjectFavoriteFragment());
            fragments.put("版权收藏", new JuBenFavoriteFragment());
            titles = new ArrayList<>();
            // The keys are copied into a list so a page index can look up its title. Position 1
            // gives the second key, and getItem maps that key back to its fragment.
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

    /**
     * The annotation binds the back button's click to this method, which closes the screen.
     */
    @Event(R.id.iv_back)
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}

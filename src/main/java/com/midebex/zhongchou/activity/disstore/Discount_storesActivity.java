/*
 * Shows discount-store listings as four tabbed fragment pages under a collapsing toolbar. onCreate
 * sets up the toolbar and collapsing title, then attaches MyPagerAdapter to the ViewPager and
 * links the TabLayout to it. The tab labels come from the adapter's page titles. Insertion order
 * into the fragments map fixes both the tab order and the page order.
 */
package com.midebex.zhongchou.activity.disstore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.discountstore.AllDisStoreFragment;
import com.midebex.zhongchou.fragment.discountstore.BeautyDisStoreFragment;
import com.midebex.zhongchou.fragment.discountstore.FoodDisStoreFragment;
import com.midebex.zhongchou.fragment.discountstore.HapplyDisStoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Discount_storesActivity extends BaseActivity {
    @ViewInject(R.id.tabs)
    TabLayout tab;
    @ViewInject(R.id.viewpager)
    ViewPager mViewPager;
    List<Fragment> mFragments;
    String[] mTitles = {"主页", "微博", "相册"};
    @ViewInject(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Maps each tab label to its fragment. It is null until the MyPagerAdapter constructor fills
     * it, and a LinkedHashMap is used because it keeps the insertion order that titles copies.
     */
    private LinkedHashMap<String, Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_disstore);
        x.view().inject(this);

        // The toolbar's own title is a single space in a transparent color, which leaves the
        // visible title to the collapsing layout.
        mToolbar.setTitle(" ");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.transparent));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        collapsingToolbarLayout.setTitle("小镇优惠");
        // The collapsing title is transparent while the header is expanded and white once it
        // collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        FragmentManager manager = getSupportFragmentManager();
        mViewPager.setAdapter(new MyPagerAdapter(manager));
        // Runs after setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page titles.
        tab.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        // In fixed mode all four tabs share the bar width and do not scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式

    }

    /**
     * The iv_back view also closes the screen, like the toolbar's navigation button.
     */
    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<>();
            fragments.put("全部", new AllDisStoreFragment());
            fragments.put("玩乐", new HapplyDisStoreFragment());
            fragments.put("丽人", new BeautyDisStoreFragment());
            fragments.put("美食", new FoodDisStoreFragment());
            titles = new ArrayList<>();
            // titles copies the map's keys in insertion order, so a position resolves to a label
            // and then to a fragment. For example, position 2 gives "丽人" and then
            // BeautyDisStoreFragment.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Four, matching the four entries put in the constructor.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

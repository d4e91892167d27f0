/*
 * Hosts four project-detail child fragments in a ViewPager, with a TabLayout whose titles come
 * from the key order of a LinkedHashMap. MyPagerAdapter builds that map when it is constructed and
 * serves both titles and fragments by position from it. A page-change listener swaps the tab icons
 * so that only the selected tab shows its highlighted icon. The starting icons are set after
 * setupWithViewPager, because that call builds the tabs from the adapter.
 */
package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseProFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Fragment_ViewPager extends BaseProFragment {

    /**
     * Maps each title to its fragment. Insertion order fixes the tab order and is filled in by
     * MyPagerAdapter.
     */
    private LinkedHashMap<String, Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_viewpager, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        final TabLayout tab = (TabLayout) rootView.findViewById(R.id.tab);
        // The child fragment manager nests the pages under this fragment rather than its activity.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tab.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case highlights the selected tab and resets the other three to their plain
                // icons. Positions above 3 leave the icons as they are.
                switch (position){
                    case 0:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_xiangqing2);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        tab.getTabAt(3).setIcon(R.mipmap.icon_pinglun);
                        break;
                    case 1:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_shouyi2);
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        tab.getTabAt(3).setIcon(R.mipmap.icon_pinglun);
                        break;
                    case 2:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_zhichizhe2);
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        tab.getTabAt(3).setIcon(R.mipmap.icon_pinglun);
                        break;
                    case 3:
                        tab.getTabAt(position).setIcon(R.mipmap.icon_pinglun2);
                        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing);
                        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
                        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the state for page 0, because onPageSelected does not fire for the page shown at
        // start.
        tab.getTabAt(0).setIcon(R.mipmap.icon_xiangqing2);
        tab.getTabAt(1).setIcon(R.mipmap.icon_shouyi);
        tab.getTabAt(2).setIcon(R.mipmap.icon_zhichizhe);
        tab.getTabAt(3).setIcon(R.mipmap.icon_pinglun);
        return rootView;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Copied from the map's keys in insertion order, so one position indexes both a title and
         * its fragment.
         */
        private ArrayList<String> titles;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // Each adapter construction, one per onCreateView, makes a new map and new child
            // fragment instances.
            fragments = new LinkedHashMap<>();
            fragments.put("详情",new Project_Bottom_Detail());
            fragments.put("收益计算",new Project_Bottom_Bonus());
            fragments.put("支持者",new Project_Bottom_Support());
            fragments.put("评论",new Project_Bottom_Comment());

            titles = new ArrayList<>();
            titles.addAll(fragments.keySet());
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            // Resolves the fragment through the title at the same position. For example, position
            // 1 gives "收益计算", which maps to Project_Bottom_Bonus.
            return fragments.get(titles.get(position));
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Overrides the base class hook with no action.
     */
    @Override
    public void goTop() {

    }
}

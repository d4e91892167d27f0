package com.midebex.zhongchou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Pages of a category ViewPager, one fragment each; after notifyDataSetChanged every page whose
 * fragment is no longer in the list is made again from the list.
 */
public class FragmentDreamAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> mFragments;

    public FragmentDreamAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares by equals. A fragment still in the list moves to its new index.
        // POSITION_NONE makes the pager drop that page, and getItem rebuilds it from the list.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

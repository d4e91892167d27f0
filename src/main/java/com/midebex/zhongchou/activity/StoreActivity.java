/*
 * Shows the store category screen: a TabLayout bound to a ViewPager whose five category fragments
 * live in an insertion-ordered map, so tab order follows the order in which the fragments are put.
 * The starting tab comes from the "page" intent extra, and the back icon closes the activity.
 */
package com.midebex.zhongchou.activity;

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

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.fragment.storefragment.AllStoreFragment;
import com.midebex.zhongchou.fragment.storefragment.SBStoreFragment;
import com.midebex.zhongchou.fragment.storefragment.SPStoreFragment;
import com.midebex.zhongchou.fragment.storefragment.WJStoreFragment;
import com.midebex.zhongchou.fragment.storefragment.YPStoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：商城分类页
 */
public class StoreActivity extends FragmentActivity {

    /**
     * Created and filled inside the MyPagerAdapter constructor, so it is null until the adapter
     * exists; LinkedHashMap keeps the put order that page positions rely on.
     */
    private LinkedHashMap<String, Fragment> fragments;

    @ViewInject(R.id.tb_store)
    TabLayout tab;

    @ViewInject(R.id.vp_store)
    ViewPager viewPager;

    @ViewInject(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_second);
        x.view().inject(this);

        FragmentManager manager = getSupportFragmentManager();
        // Attached first because setCurrentItem and setupWithViewPager both read the adapter; the
        // tabs are built from its page titles.
        viewPager.setAdapter(new MyPagerAdapter(manager));
        // Defaults to 0, the first category; ViewPager clamps an index past 4 to the last page.
        int page = getIntent().getIntExtra("page",0);
        viewPager.setCurrentItem(page);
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

        /**
         * Fills the map and copies its keys into titles in insertion order, giving positions 0 to
         * 4. Putting the same key twice would replace that entry and shrink getCount.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<>();

            fragments.put("全部",new AllStoreFragment());
            fragments.put("手办",new SBStoreFragment());
            fragments.put("用品",new YPStoreFragment());
            fragments.put("饰品",new SPStoreFragment());
            fragments.put("玩具",new WJStoreFragment());

            titles = new ArrayList<>();
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // Looks the fragment up by its title, so it hands back the instances created in the
            // constructor rather than building new ones.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            // Five while the constructor puts five distinct keys.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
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

}

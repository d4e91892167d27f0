package com.midebex.zhongchou.activity.usercenter;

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
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyPublishAcceptFragment;
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyPublishAllFragment;
import com.midebex.zhongchou.fragment.mypublish.UserMyApplyPublishRefuseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows the notices the user applied to, in three tabs: all, accepted and refused.
 */
public class UserMyApplyActivity extends BaseActivity {

    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    //定义一个LinkedHashMap 用户记录所有的Fragment
    private LinkedHashMap<String, Fragment> fragments;
    @ViewInject(R.id.vp_store)
    ViewPager viewPager;
    @ViewInject(R.id.tb_store)
    TabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_second);
        x.view().inject(this);
        tv_title.setText("报名的通告");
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
     * Tab titles and pages come from one LinkedHashMap, so tab order is insertion order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // The map is rebuilt each time an adapter is created, with new fragment instances.
            fragments = new LinkedHashMap<>();
            fragments.put("全部", new UserMyApplyPublishAllFragment());
            fragments.put("已接受", new UserMyApplyPublishAcceptFragment());
            fragments.put("已拒绝", new UserMyApplyPublishRefuseFragment());
            // 标题按添加顺序取出
            titles=new ArrayList<>();
            // Titles double as map keys. A duplicate title would overwrite an entry and drop a
            // tab, and getCount would shrink to match.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are found by title, so position i always pairs with the i-th title.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
